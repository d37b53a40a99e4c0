/*
 * Shows a full-screen loading dialog that cannot be cancelled by the user and closes itself after
 * a timeout if nothing dismisses it first. The static Handler posts the shared Runnable when the
 * dialog is shown. When the dialog is showing, dissmissLoadingDialog removes that pending Runnable
 * before dismissing it and clears the field.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quanomex.coconut.R;

public class LoadingDialog {
    /**
     * Timeout in milliseconds: 45000 ms is 45 seconds.
     */
    private static long DEFAULT_TIMEOUT = 45000;
    private static Dialog dialog;
    private static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The timeout uses the same path as a manual dismiss, so it also clears the field.
            dissmissLoadingDialog();
        }
    };

    /** 取消Dialog */
    public static void dissmissLoadingDialog()
    {
        if (dialog!=null&&dialog.isShowing()) {
            handler.removeCallbacks(runnable);
            dialog.dismiss();
            // Clearing the field makes a repeated dismiss a no-op and lets the next show start
            // fresh.
            dialog = null;
        }
    }

    /** 显示Dialog */
    public static void showLoadingDialog(Context context){
        if (dialog != null && dialog.isShowing()) {
            dissmissLoadingDialog();
        }

        // A null context returns only after any previous dialog has been closed, so nothing is
        // left on screen.
        if (context == null) return;

        dialog = new Dialog(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);


        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.root_loading_dialog);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        // Back and touch outside are ignored, so only a dismiss call or the timeout closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Starts the 45-second countdown for this dialog.
        handler.postDelayed(runnable, DEFAULT_TIMEOUT);
    }
}
