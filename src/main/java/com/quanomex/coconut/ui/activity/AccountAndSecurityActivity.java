/*
 * Shows the account-security menu and sends each of its three rows to its own screen, while the
 * title-bar back area goes through the base class's onBackPress. The activity keeps no state and
 * stays open under each screen it starts.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;

/**
 * 账号与安全：修改登录密码、修改支付密码、注销账号
 */
public class AccountAndSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_and_security);
        ((TextView) findViewById(R.id.tv_title_title_bar)).setText(getString(R.string.tv_title_account_and_security));
        findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        findViewById(R.id.rela_login_pwd_account_security).setOnClickListener(this);
        findViewById(R.id.rela_pay_pwd_account_security).setOnClickListener(this);
        findViewById(R.id.rela_cancel_account_security).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row opens its screen on top of this one, so leaving that screen returns to this
        // menu; clicks on any other view are ignored.
        if (v.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (v.getId() == R.id.rela_login_pwd_account_security) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else if (v.getId() == R.id.rela_pay_pwd_account_security) {
            startActivity(new Intent(this, ModifyPayPwdActivity.class));
        } else if (v.getId() == R.id.rela_cancel_account_security) {
            startActivity(new Intent(this, AccountCancel_VeriLoginPwd.class));
        }
    }
}
