/*
 * Shows a dialog with a message, a caller-labelled confirm button and a cancel button, without a
 * title. One static dialog is shared by showDialog and dissmissDialog, so a new call closes the
 * previous dialog first. Confirm closes the dialog and then sends the caller's what code as an
 * empty message to the Handler. Cancel, back and touch outside only close it.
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
import com.quanomex.coconut.util.Util;

public class NoTitleSimilarConfirmAlertDialog {
    private static String TAG = "NoTitleSimilarConfirmAlertDialog";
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
     * @param message
     * @param handler
     * @param what
     */
    public static void showDialog(Context context, String message, String buttonContent, final Handler handler, final int what){

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_similar_confirm_alert_dialog, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_similar_confirm_alert_dialog);
        // Width is 70% and height 15% of the screen; a 1080x1920 screen gives 756 by 288 px.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.getScreenWidth(context)*70/100, Util.getScreenHeight(context)*15/100);
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView messageTV = view.findViewById(R.id.tv_message_similar_confirm_alert_dialog);
        TextView cancelTV = view.findViewById(R.id.tv_cancel_similar_confirm_alert_dialog);
        TextView confirmTV = view.findViewById(R.id.tv_confirm_similar_confirm_alert_dialog);

        messageTV.setText(message);
        // Only the confirm text is set here; the cancel button keeps its layout text.
        confirmTV.setText(buttonContent);

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, then the message is queued for the handler.
                dissmissDialog();

                // The handler is called unchecked, so callers must pass a non-null one.
                handler.sendEmptyMessage(what);
            }
        });
    }
}
