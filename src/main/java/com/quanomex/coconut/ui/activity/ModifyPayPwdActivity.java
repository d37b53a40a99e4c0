/*
 * Changes the user's payment password. The screen collects the old password and the new one twice,
 * checks the two new entries locally, then sends all three as MD5 hashes with the user token and
 * closes itself on success. A link opens ReceiveSMSCodeActivity for users who do not remember the
 * current password.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.ModifyPayPwd;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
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

/**
 * 修改支付密码
 */
public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout rela_top_title_bar, rela_back_title_bar;
    private TextView tv_title_title_bar;


    private EditText edt_old_pwd, edt_new_pwd, edt_new_pwd_again;
    private TextView tv_forget_pay_pwd;
    private TextView tv_confirm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);

        initView();

    }

    private void initView() {

        rela_top_title_bar = (RelativeLayout) findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);


        edt_old_pwd = (EditText) findViewById(R.id.edt_old_pwd);
        edt_new_pwd = findViewById(R.id.edt_new_pwd);
        edt_new_pwd_again = findViewById(R.id.edt_new_pwd_again);

        tv_forget_pay_pwd = (TextView) findViewById(R.id.tv_forget_pay_pwd);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);


        tv_title_title_bar.setText(getResources().getString(R.string.change_pay_pwd));

        // Registers the three password fields with tv_confirm as the main view of an
        // InputTextHelper built here.
        InputTextHelper.with(this)
                .addView(edt_old_pwd)
                .addView(edt_new_pwd)
                .addView(edt_new_pwd_again)
                .setMain(tv_confirm)
                .build();


        rela_back_title_bar.setOnClickListener(this);
        tv_forget_pay_pwd.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (view.getId() == R.id.tv_forget_pay_pwd) {
            // Opens the SMS code screen with the flag true and request 41, leaving this activity
            // in place underneath.
            ReceiveSMSCodeActivity.actionStart(ModifyPayPwdActivity.this, true, 41);
        } else if (view.getId() == R.id.tv_confirm) {

            String password = edt_new_pwd.getText().toString();
            String confirmPass = edt_new_pwd_again.getText().toString();
            // Only the new password and its repetition go through judge2PayPass; when it returns
            // false the method stops without sending a request.
            boolean check_input = JudgeInputInfoUtil.judge2PayPass(this, password, confirmPass);
            if (!check_input) {
                return;
            }

            // The old password is passed on as typed and is checked only by the server.
            String oldPwd = edt_old_pwd.getText().toString();

            modifyPayPwd(oldPwd, password, confirmPass);
        }

    }

    /**
     * Shows a blocking loading dialog for the whole request; both callbacks dismiss it before
     * anything else.
     */
    private void modifyPayPwd(String oldPwd, String newPwd, String newPwdAgain) {
        LoadingDialog.showLoadingDialog(this);

        // Each password goes through MD5Util.encrypt before the call is built, so the request
        // carries hashes rather than the typed text.
        Call<ResultBean> resultBeanCall = RetrofitCreateHelper.createApi(ModifyPayPwd.class).commit(
                "2"
                , "3.12"
                , Constants.APPLanguage
                , SaveUserInfo.getUserToken(this)
                , MD5Util.encrypt(oldPwd)
                , MD5Util.encrypt(newPwd)
                , MD5Util.encrypt(newPwdAgain)
        );

        resultBeanCall.enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {

                LoadingDialog.dissmissLoadingDialog();
                // A null body shows the generic failure toast and keeps the screen open with its
                // input.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(ModifyPayPwdActivity.this);
                    return;
                }
                // Code "_0000" shows a success dialog with the server message and finishes the
                // activity; any other code only shows the message, so the user can correct the
                // input and retry.
                if (response.body().getCode().equals("_0000")) {
                    ToastDialog.showToast(ModifyPayPwdActivity.this, R.drawable.success_ic, response.body().getMessage());
                    finish();
                } else {
                    ToastUtils.centerToastShort(ModifyPayPwdActivity.this, response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(ModifyPayPwdActivity.this);
            }
        });
    }
}
