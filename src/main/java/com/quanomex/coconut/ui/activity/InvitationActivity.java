/*
 * Shows the signed-in user's uid as the invite code and shares it as plain text through the system
 * chooser. The code is read once in onCreate and kept in a field for the share button.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.sharepref.SaveUserInfo;

/**
 * 我的邀请码：用户ID即邀请码（注册时填写的邀请码），可分享给好友
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {
    private String inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // Read once here; with no saved uid this is "", so both the screen and the shared text
        // show an empty code.
        inviteCode = SaveUserInfo.getUID(this);
        ((TextView) findViewById(R.id.tv_title_title_bar)).setText(getString(R.string.tv_title_invitation));
        ((TextView) findViewById(R.id.tv_code_invitation)).setText(inviteCode);
        findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        findViewById(R.id.tv_share_invitation).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            onBackPress();
        } else if (v.getId() == R.id.tv_share_invitation) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tv_share_description_invitation, inviteCode));
            // createChooser shows the app picker every time instead of reusing a remembered
            // default app.
            startActivity(Intent.createChooser(intent, getString(R.string.tv_title_invitation)));
        }
    }
}
