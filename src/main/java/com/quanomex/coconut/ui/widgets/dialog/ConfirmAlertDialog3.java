/*
 * Shows one confirm dialog at a time, sized as a share of the screen, with button labels chosen
 * from the saved language setting. The static dialog field is shared by showDialog and
 * dissmissDialog, so each new showDialog first closes whatever this class is still showing.
 * Confirm notifies the optional Handler with the caller's what code, then the listener registered
 * through setOnConfirmClickLitener, and then closes the dialog. Cancel, back and touch outside
 * only close it.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.util.Util;

public class ConfirmAlertDialog3 {
    private static String TAG = "ConfirmAlertDialog";
    /**
     * Holds the most recently created dialog and is not cleared after dismissal, which is why
     * every use checks isShowing first.
     */
    private static Dialog dialog;
    /**
     * Static, so one registered listener applies to every later dialog from this class until it is
     * replaced.
     */
    private static OnConfirmClickLitener mOnConfirmClickLitener;

    /** 取消Dialog */
    public static void dissmissDialog()
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**显示LayoutInflater对话框
     * @param context
     * @param title
     * @param message
     * @param handler
     * @param what
     */
    public static void showDialog(Context context, String title, String message, final Handler handler, final int what, boolean showCancel){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_alert_dialog3, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_confirm_alert_dialog);
        // Width is 70% and height 20% of the screen, truncated by integer division; a 1080x1920
        // screen gives 756 by 384 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.getScreenWidth(context)*70/100, Util.getScreenHeight(context)*20/100);
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView titleTV = view.findViewById(R.id.tv_title_confirm_alert_dialog);
        TextView messageTV = view.findViewById(R.id.tv_message_confirm_alert_dialog);
        TextView cancelTV = view.findViewById(R.id.tv_cancel_confirm_alert_dialog);
        TextView confirmTV = view.findViewById(R.id.tv_confirm_confirm_alert_dialog);
        View separateView = view.findViewById(R.id.view_separate_confirm_alert_dialog);

        // Codes 0 and 1 both give the English labels, and code 3 uses the escaped strings as
        // written; any other value leaves both labels as empty strings.
        int userLanguage = SaveLanguageInfo.getLanguage(context);
        String cancelContent = "", confirmContent = "";
        switch (userLanguage){
            case 0:
            case 1:
                cancelContent = "Cancel";
                confirmContent = "Confirm";
                break;
            case 2:
                cancelContent = "取消";
                confirmContent = "确认";
                break;
            case 3:
                cancelContent = "\u179b\u17bb\u1794\u1785\u17c4\u179b";
                confirmContent = "\u1794\u1789\u17d2\u1787\u17b6\u1780";
                break;
        }

        cancelTV.setText(cancelContent);
        confirmTV.setText(confirmContent);

        // GONE takes the cancel button and its separator out of the layout instead of leaving
        // blank space.
        if (!showCancel){
            cancelTV.setVisibility(View.GONE);
            separateView.setVisibility(View.GONE);
        }

        // A null title leaves whatever text the layout defines.
        if (title != null){
            titleTV.setText(title);
        }
        messageTV.setText(message);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler and listener are each optional; the handler message is queued first,
                // then the listener receives the same what value as its position argument.
                if (handler != null) {
                    handler.sendEmptyMessage(what);
                }
                if (mOnConfirmClickLitener != null)
                {
                    mOnConfirmClickLitener.onClick(what);
                }
                dissmissDialog();
            }
        });
    }

    /**
     * Passing null removes the listener for all later confirm clicks.
     */
    public static void setOnConfirmClickLitener(OnConfirmClickLitener mOnConfirmClickLitener) {
        ConfirmAlertDialog3.mOnConfirmClickLitener = mOnConfirmClickLitener;
    }

    public interface OnConfirmClickLitener {
        void onClick(int position);
    }
}
