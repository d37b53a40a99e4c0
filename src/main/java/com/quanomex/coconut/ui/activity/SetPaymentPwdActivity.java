/*
 * Collects a new payment password twice, checks it locally, and sends both entries hashed to the
 * server. On success it records that the user now has a payment password and closes screens back
 * to a set chosen by the caller. actionStart stores the caller's "from" value in the intent, and
 * onCreate reads it before building the view. The confirm click runs validation and then
 * setPayPwd, whose asynchronous Retrofit callback uses that value to decide which activities stay
 * open. A loading dialog is shown before the request and dismissed in both callbacks.
 */
package com.quanomex.coconut.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.Register;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.ToastDialog;
import com.quanomex.coconut.util.JudgeInputInfoUtil;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetPaymentPwdActivity extends BaseActivity {
    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    private EditText edt_pwd;
    private EditText edt_pwd_again;
    private TextView tv_confirm;
    /**
     * Read from the "from" intent extra and 0 when the extra is absent; setPayPwd only checks
     * whether it equals 2.
     */
    private int from;

    /**
     * The from value passed here decides what survives a successful save: 2 keeps only
     * MainActivity, while any other value also keeps SettingActivity and
     * AccountAndSecurityActivity.
     */
    public static void actionStart(Activity mActivity, int from) {
        Intent intent = new Intent(mActivity, SetPaymentPwdActivity.class);
        intent.putExtra("from", from);
        mActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            from = getIntent().getIntExtra("from", 0);
        }
        setContentView(R.layout.activity_set_payment_pwd);
        initView();
    }

    private void initView() {
        rela_top_title_bar = (RelativeLayout) this.findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout) this.findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView) this.findViewById(R.id.tv_title_title_bar);
        edt_pwd = this.findViewById(R.id.edt_pwd);
        edt_pwd_again = this.findViewById(R.id.edt_pwd_again);
        tv_confirm = this.findViewById(R.id.tv_confirm);
        tv_title_title_bar.setText(getResources().getString(R.string.set_pay_pwd));
        InputTextHelper.with(this)
                .addView(edt_pwd)
                .addView(edt_pwd_again)
                .setMain(tv_confirm)
                .build();
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPress();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = edt_pwd.getText().toString();
                String pwd_again = edt_pwd_again.getText().toString();
                // The raw, untrimmed strings are validated; when judge2PayPass returns false no
                // request is sent, so any message shown to the user comes from that utility.
                if (!JudgeInputInfoUtil.judge2PayPass(SetPaymentPwdActivity.this,pwd,pwd_again)){
                    return;
                }
                setPayPwd(pwd,pwd_again);
            }
        });
    }

    private void setPayPwd(String pwd, String pwd_again) {
        LoadingDialog.showLoadingDialog(SetPaymentPwdActivity.this);
        // Both entries are trimmed before hashing, so surrounding spaces are not part of what is
        // sent, and the server receives only MD5 digests together with the stored user token.
        Call<ResultBean> call = RetrofitCreateHelper.createApi(Register.class).setPwd(
                "2", "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(this), MD5Util.encrypt(pwd.trim()), MD5Util.encrypt(pwd_again.trim()));
        call.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Retrofit gives a null body for non-successful HTTP responses, and that case is
                // reported like a network failure.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(SetPaymentPwdActivity.this);
                    return;
                }
                if (response.body().getCode().equals("_0000")) {
                    // The has-payment-password flag is stored before the activity stack is
                    // trimmed.
                    SaveUserInfo.saveInfo_hasPayPwd(SetPaymentPwdActivity.this, true);
                    // The toast uses the application context rather than this activity, which the
                    // next call may close.
                    ToastDialog.showToast(getApplicationContext(), R.drawable.success_ic, response.body().getMessage());
                    // Example: a caller that passed 2 returns straight to MainActivity, while a
                    // start with no extra (from = 0) leaves SettingActivity and
                    // AccountAndSecurityActivity open as well.
                    if (from == 2) {
                        ActivityStackManager.getInstance().finishAllActivities(MainActivity.class);
                    } else {
                        ActivityStackManager.getInstance().finishAllActivities(MainActivity.class, SettingActivity.class, AccountAndSecurityActivity.class);
                    }
                } else {
                    // Any code other than _0000 only shows the server message, and the user stays
                    // on this screen to try again.
                    ToastUtils.centerToastShort(SetPaymentPwdActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(SetPaymentPwdActivity.this);
            }
        });

    }
}
