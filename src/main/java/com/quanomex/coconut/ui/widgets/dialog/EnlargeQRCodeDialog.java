/*
 * Shows an enlarged QR code for the given content, built by CreateQRCodeUtil with the
 * logo_share_link drawable passed in, in a dialog that is 80% of the screen width and as tall as
 * its content. The static dialog is shared with dissmissDialog, so a new call closes the previous
 * one first. The close icon, back or touch outside close the dialog.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanomex.coconut.R;
import com.quanomex.coconut.util.CreateQRCodeUtil;
import com.quanomex.coconut.util.Util;

public class EnlargeQRCodeDialog {
    private static String TAG = "EnlargeQRCodeDialog";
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
    public static void showDialog(Context context, String qrcodeContent){

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_enlarge_qrcode_dialog, null);

        LinearLayout rootLayout = (LinearLayout) view.findViewById(R.id.root_enlarge_qrcode_dialog);
        // 80% of a 1080 px wide screen is 864 px; the height follows the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Util.getScreenWidth(context)*80/100, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(lp);

        dialog.setContentView(view);
        // Replaces the default window background with the given drawable resource.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_frame_white_radius_20);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        ImageView closeIV = view.findViewById(R.id.iv_close_enlarge_qrcode_dialog);
        ImageView qrcodeIV = view.findViewById(R.id.iv_qrcode_enlarge_qrcode_dialog);

        // The bitmap is generated again on each call, on the calling thread.
        qrcodeIV.setImageBitmap(CreateQRCodeUtil.getQRImage(context, R.drawable.logo_share_link, qrcodeContent));

        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dissmissDialog();
            }
        });
    }
}
