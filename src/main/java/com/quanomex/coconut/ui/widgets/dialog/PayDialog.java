/*
 * Shows a payment confirmation in a DialogFragment. It displays the payee name, id and amount,
 * collects a password through a PayPwdEditText, and passes the entered password to an
 * OnClickListener when confirm is tapped. The three display strings come from the constructor and
 * survive recreation through onSaveInstanceState and onCreate. The confirm button starts disabled
 * and is enabled once the password widget reports it has finished. Confirm does not dismiss the
 * dialog, so the caller decides the outcome and can call setAlertMsg to show an error and clear
 * the entry.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ycuwq.datepicker.R;
import com.quanomex.coconut.ui.widgets.PayPwdEditText;
import com.quanomex.coconut.util.Util;

public class PayDialog extends DialogFragment {
    private String username;
    private String uid;
    private String amount;

    /**
     * Used when the dialog is restored, for example after a rotation; onCreate reads the saved
     * name, id and amount back.
     */
    public PayDialog() {
    }

    /**
     * Preferred way to create the dialog. The name and id are shown as given in onCreateView, and
     * the amount goes through Util.qianweifenge before display.
     */
    public PayDialog(String username,String uid,String amount) {
        this.username = username;
        this.uid = uid;
        this.amount = amount;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame. setStyle must run here in onCreate,
        // before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.bigDialogStyle);
        // A non-null bundle means the fragment is being recreated, possibly through the
        // no-argument constructor. The fields are then filled from the keys written in
        // onSaveInstanceState, so the key names here and there must stay identical.
        if (savedInstanceState != null) {
            username = savedInstanceState.getString("username");
            uid = savedInstanceState.getString("uid");
            amount = savedInstanceState.getString("amount");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("username", username);
        outState.putString("uid", uid);
        outState.putString("amount", amount);
    }

    /**
     * Receives the password on confirm. It may stay null, in which case confirm taps do nothing.
     */
    private OnClickListener mOnClickListener;

    private ImageView iv_close_pay_dialog;
    private TextView tv_name_pay_dialog;
    private TextView tv_phone_pay_dialog;
    private TextView tv_amount_pay_dialog;
    private PayPwdEditText pay_pwd_tv_pay_dialog;
    private TextView tv_alert_pay_dialog;
    private TextView tv_confirm_pay_dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background so that only the inflated layout's own drawing is visible
        // around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(com.quanomex.coconut.R.layout.pay_dialog, container);

        iv_close_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.iv_close_pay_dialog);
        tv_name_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.tv_name_pay_dialog);
        tv_phone_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.tv_phone_pay_dialog);
        tv_amount_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.tv_amount_pay_dialog);
        pay_pwd_tv_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.pay_pwd_tv_pay_dialog);
        tv_alert_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.tv_alert_pay_dialog);
        tv_confirm_pay_dialog = view.findViewById(com.quanomex.coconut.R.id.tv_confirm_pay_dialog);


        // Confirm stays disabled, with the inactive background, until the password widget calls
        // onFinish below.
        tv_confirm_pay_dialog.setEnabled(false);
        tv_confirm_pay_dialog.setBackgroundResource(com.quanomex.coconut.R.drawable.shape_bg_send_code);


        pay_pwd_tv_pay_dialog.initStyle(com.quanomex.coconut.R.drawable.bg_edt_pay_password, 6, 0.66f,
                com.quanomex.coconut.R.color.colorE4, com.quanomex.coconut.R.color.colorBlack_32, 30);
        pay_pwd_tv_pay_dialog.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                tv_confirm_pay_dialog.setEnabled(true);
                tv_confirm_pay_dialog.setBackgroundResource(com.quanomex.coconut.R.drawable.shape_btn_full);
            }
        });

        tv_name_pay_dialog.setText(username);
        tv_phone_pay_dialog.setText(uid);
        tv_amount_pay_dialog.setText(" "+ Util.qianweifenge(amount));

        // Together with the key listener below, these leave the close icon and the caller's own
        // dismiss as the only ways to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        //屏蔽Back键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every back key event, both press and release, so the
                // dialog never acts on it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        iv_close_pay_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling mOnClickListener, so the caller gets no password and no
                // separate notice of the close.
                dismiss();
            }
        });

        tv_confirm_pay_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not dismiss. The listener receives the current password text and must close
                // the dialog or call setAlertMsg itself.
                if (mOnClickListener != null){
                    String pwd = pay_pwd_tv_pay_dialog.getPwdText();
                    mOnClickListener.onConfirm(pwd);
                }
            }
        });
        return view;
    }

    /**
     * Shows an error message and clears the entered password so the user can retry. It uses views
     * found in onCreateView, so it must only be called after the view has been created.
     */
    public void setAlertMsg(String st){
        tv_alert_pay_dialog.setVisibility(View.VISIBLE);
        tv_alert_pay_dialog.setText(st);

        pay_pwd_tv_pay_dialog.clearText();
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onConfirm(String pwd);
    }
}
