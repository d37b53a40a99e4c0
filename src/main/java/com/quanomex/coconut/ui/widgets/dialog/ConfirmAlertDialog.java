/*
 * Shows one confirm dialog at a time through static methods. showDialog first closes any dialog
 * still held in the static field, so a second call replaces the first. dissmissDialog closes
 * whatever the field holds, and both buttons call it. A confirm tap then sends an empty message
 * with the given what to the caller's handler, which is how the caller learns of the choice.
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

/**
 * Confirm dialog kept in a single static field; only confirm notifies the handler, with what.
 */
public class ConfirmAlertDialog {
    /**
     * Both methods share this field. It keeps the latest dialog after it closes, because nothing
     * sets it back to null.
     */
    private static Dialog dialog;

    /** 取消Dialog */
    public static void dissmissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * @param title      null keeps the layout's title
     * @param showCancel false hides the cancel button and its separator
     */
    public static void showDialog(Context context, String title, String message, final Handler handler, final int what, boolean showCancel) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_alert_dialog, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_confirm_alert_dialog);
        // The root is 70% of the screen width and 20% of its height, so a 1080 by 1920 screen
        // gives 756 by 384 pixels.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.getScreenWidth(context) * 70 / 100, Util.getScreenHeight(context) * 20 / 100);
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

        // Hiding the separator together with cancel leaves confirm alone in the button row.
        if (!showCancel) {
            cancelTV.setVisibility(View.GONE);
            separateView.setVisibility(View.GONE);
        }
        if (title != null) {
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
                dissmissDialog();
                // The message goes onto the handler's queue and is handled on the handler's thread
                // after this click returns.
                handler.sendEmptyMessage(what);
            }
        });
    }
}
