/*
 * Signs the user out locally as soon as it is created. Every way out, which covers both back hooks
 * and the two buttons, clears the activity stack through ActivityStackManager and then opens
 * MainActivity.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.helper.ActivityStackManager;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;

/**
 * 注销账号成功：清除本地登录信息，返回首页
 */
public class AccountCancelSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancel_success);
        // 账号已注销，本地与退出登录时一样清除
        LoginManager.getInstance().logOut();
        // Passing null for every field removes the profile and the user token; the saved password
        // is removed separately because saveInfo does not touch that key.
        SaveUserInfo.saveInfo(this, null, null, null, null, null, null, null, null);
        SaveUserInfo.saveInfo_pwd(this, null);
        SaveLoginStatus.saveLoginStatus_un_login(this);
        SPUtils.saveBoolean(this, "user_join_vip_invite", false);

        ((TextView) findViewById(R.id.tv_title_title_bar)).setText(getString(R.string.tv_title_account_cancel_success));
        View.OnClickListener toMain = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToMain();
            }
        };
        findViewById(R.id.rela_back_title_bar).setOnClickListener(toMain);
        findViewById(R.id.tv_confirm_account_cancel_success).setOnClickListener(toMain);
    }

    /**
     * Both back hooks are overridden so that neither the title bar nor the system back key can
     * return to screens that belonged to the cancelled account.
     */
    @Override
    protected void onBackPress() {
        backToMain();
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    private void backToMain() {
        // The stack is cleared first, MainActivity is started next, and finish() closes this
        // screen.
        ActivityStackManager.getInstance().finishAllActivities();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
