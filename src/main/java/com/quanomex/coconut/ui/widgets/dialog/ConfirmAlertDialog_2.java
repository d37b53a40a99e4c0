/*
 * Shows a confirm dialog whose two buttons both report to the caller's Handler, told apart by
 * arg1. Each showDialog closes any dialog this class is still showing and replaces the static
 * field that dissmissDialog acts on. Either button closes the dialog first, then sends a Message
 * whose what is the caller's code, with arg1 set to 1 for confirm and 0 for cancel. Closing by
 * back or touch outside sends no message, and the button labels come from the layout.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

public class ConfirmAlertDialog_2 {
    private static String TAG = "ConfirmAlertDialog_2";
    private static Dialog dialog;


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
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_alert_dialog, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_confirm_alert_dialog);
        // Same 70% by 20% sizing as the other confirm dialogs; a 720x1280 screen gives 504 by 256
        // px.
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

        // With the cancel button gone, confirm is the only way to send a message.
        if (!showCancel){
            cancelTV.setVisibility(View.GONE);
            separateView.setVisibility(View.GONE);
        }
        if (title != null){
            titleTV.setText(title);
        }
        messageTV.setText(message);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is used without a null check, so callers must pass one.
                dissmissDialog();
                Message msg = new Message();
                // arg1 0 marks cancel, so one handler case for what can branch on arg1 to tell the
                // buttons apart.
                msg.arg1 = 0;
                msg.what = what;
                handler.sendMessage(msg);
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
                Message msg = new Message();
                // arg1 1 marks confirm; what is the same code as on cancel.
                msg.arg1 = 1;
                msg.what = what;
                handler.sendMessage(msg);
            }
        });
    }
}
