/*
 * Shows a confirm dialog at 35% of the screen in each direction, with Cancel and Confirm labels
 * chosen from the saved language setting. One static dialog is shared by showDialog and
 * dissmissDialog, so a new call closes the previous dialog first. Confirm closes the dialog and
 * then sends the caller's what code as an empty message to the Handler. Cancel, back and touch
 * outside only close it, and no message is sent for them.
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

public class ConfirmAlertDialog_Horizontal {
    private static String TAG = "ConfirmAlertDialog";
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
    public static void showDialog(Context context, String title, String message, final Handler handler, final int what){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_alert_dialog, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_confirm_alert_dialog);
        // Both sides are 35% of the screen, truncated; a 1920x1080 screen gives 672 by 378 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.getScreenWidth(context)*35/100, Util.getScreenHeight(context)*35/100);
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView titleTV = view.findViewById(R.id.tv_title_confirm_alert_dialog);
        TextView messageTV = view.findViewById(R.id.tv_message_confirm_alert_dialog);
        TextView cancelTV = view.findViewById(R.id.tv_cancel_confirm_alert_dialog);
        TextView confirmTV = view.findViewById(R.id.tv_confirm_confirm_alert_dialog);

        // Codes 0 and 1 give the English labels, code 3 uses the escaped strings as written, and
        // any other code leaves both labels empty.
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

        // A null title keeps the layout's own title text.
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
                // The dialog closes before the message is queued; the handler must be non-null
                // because it is called unchecked.
                dissmissDialog();

                handler.sendEmptyMessage(what);
            }
        });
    }

}
