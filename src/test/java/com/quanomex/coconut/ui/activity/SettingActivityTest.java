/*
 * Drives the settings screen and the pages it opens: logout, language choice, account cancellation
 * behind a password check, and about us. Each page reached by a tap is taken with follow().
 * Outcomes are checked in saved preferences, in Constants and against the server, for example
 * whether the old token or password still works.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.sharepref.SaveLanguageInfo;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings jobs: log out, switch the app language, cancel the account, about us and the version. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private SettingActivity open() {
        return launch(SettingActivity.class, new Intent(context, SettingActivity.class));
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        // The token is kept so it can be tried on the server after logout.
        String token = signIn("012350001", "leaver", "secret1");
        SettingActivity setting = open();
        tap(setting, R.id.rela_logout_setting);

        assertFalse(SaveLoginStatus.getLoginStatus(context));
        // After logout, the saved token may be either empty or "0"; both are accepted.
        assertTrue(SaveUserInfo.getUserToken(context).isEmpty() || "0".equals(SaveUserInfo.getUserToken(context)));
        assertTrue(setting.isFinishing());
        // The token from before logout, sent to the server, now yields code _3003 instead of the
        // user's data.
        assertEquals("_3003", post("me/GetUserInfo", "token", token).get("code").getAsString());
    }

    @Test
    public void switchingTheLanguageReopensMainInIt() throws Exception {
        SettingActivity setting = open();
        tap(setting, R.id.rela_language_setting);
        Activity language = follow(setting);
        // English is the checked language before any change.
        assertTrue(((CheckBox) language.findViewById(R.id.cb_english_language)).isChecked());

        // Choosing Chinese finishes the language page and starts MainActivity. The saved language
        // becomes CHINESE and Constants.APPLanguage becomes "zn".
        tap(language, R.id.rela_chinese_language);
        assertTrue(language.isFinishing());
        assertTrue(follow(language) instanceof MainActivity);
        assertEquals(SaveLanguageInfo.CHINESE, SaveLanguageInfo.getLanguage(context));
        assertEquals("zn", Constants.APPLanguage);
    }

    @Test
    public void cancellingTheAccountAfterItsPassword() throws Exception {
        signIn("012350002", "quitter", "secret2");
        SettingActivity setting = open();
        tap(setting, R.id.rela_account_cancel);
        Activity verify = follow(setting);

        ((EditText) verify.findViewById(R.id.edt_veriLPWD)).setText("wrong12");
        // A wrong password only raises a toast and leaves the page open, so the right one can be
        // typed into the same field.
        tap(verify, R.id.tv_confirm_veriLPWD);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());

        ((EditText) verify.findViewById(R.id.edt_veriLPWD)).setText("secret2");
        tap(verify, R.id.tv_confirm_veriLPWD);
        // The right password opens a confirm dialog. Its Cancel account button leads to the
        // success page; afterwards the user is logged out, and logging in with the same password
        // yields _3011.
        click(dialog().getWindow().getDecorView(), "Cancel account");
        assertTrue(follow(verify) instanceof AccountCancelSuccessActivity);
        assertFalse(SaveLoginStatus.getLoginStatus(context));
        assertEquals("_3011", post("login/login", "account", "012350002", "password", MD5Util.encrypt("secret2")).get("code").getAsString());
    }

    @Test
    public void aboutUsOpensItsPageAndTheVersionIsShown() throws Exception {
        SettingActivity setting = open();
        // The version label is compared as written, V3.12.
        assertEquals("V3.12", ((TextView) setting.findViewById(R.id.tv_version_no_setting)).getText().toString());
        tap(setting, R.id.rela_about_us_setting);
        Activity about = follow(setting);
        // The about page is a WebView. The last URL it loaded is fetched with page() and must
        // carry the About us title.
        String url = shadowOf((WebView) about.findViewById(R.id.webview_activity_webview)).getLastLoadedUrl();
        assertTrue(url, page(url).contains("<title>About us</title>"));
    }
}
