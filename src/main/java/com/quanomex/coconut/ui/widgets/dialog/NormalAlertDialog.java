/*
 * Shows a message in a single-button dialog that is 95% of the screen wide, with a height set from
 * Util.dp2px for 260. The button, back or touch outside close it, and nothing is reported to the
 * caller. The static dialog is shared with dissmissDialog, and each new call closes the previous
 * dialog first.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.util.Util;

public class NormalAlertDialog {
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
     */
    public static void showDialog(Context context, String message){

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_normal_alert_dialog, null);

        // The layout's root view must be a RelativeLayout, or this cast throws.
        RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.root_normal_alert_dialog);
        // 95% of a 1080 px wide screen is 1026 px; the height does not change with screen height.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(Util.getScreenWidth(context)*95/100, Util.dp2px(context, 260.0F));
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView messageTV = view.findViewById(R.id.tv_message_normal_alert_dialog);
        TextView confirmTV = view.findViewById(R.id.tv_confirm_nomral_alert_dialog);

        // The message is the only text set; the button keeps its layout label.
        messageTV.setText(message);
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
    }
}
