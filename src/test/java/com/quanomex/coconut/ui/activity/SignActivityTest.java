package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The sign-in jobs: register (with a payment password), log in (and a wrong password), forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each test starts and ends as a fresh process would: the app's statics outlive a Robolectric
     * test while its preferences, clock and application do not (the cached preferences, the last
     * click time, the activity list registered on the first application).
     */

    private SignActivity open() {
        return launch(SignActivity.class, new Intent(context, SignActivity.class));
    }

    private static String shown(SignActivity sign) {
        return String.join("|", texts(sign.findViewById(R.id.root_activity_sign)));
    }

    private static String login(String account, String password) throws Exception {
        return post("login/login", "account", account, "password", MD5Util.encrypt(password)).get("code").getAsString();
    }

    @Test
    public void registerSignsTheNewAccountIn() throws Exception {
        SignActivity sign = open();
        tap(sign, R.id.tv_register_login);
        click(dialog().getWindow().getDecorView(), "Agree");

        type(sign, R.id.edt_phonenum_register1, "012340001");
        tap(sign, R.id.tv_send_code_register1);
        type(sign, R.id.edt_phonecode_register1, server.smsCode("012340001"));
        tap(sign, R.id.tv_register_register);

        type(sign, R.id.edt_username_register2, "newbie");
        type(sign, R.id.edt_input_password_register2, "secret1");
        type(sign, R.id.edt_confirm_password_register2, "secret1");
        tap(sign, R.id.tv_confirm_register2);
        type(sign, R.id.edt_input_password_register3, "123456");
        type(sign, R.id.edt_confirm_password_register3, "123456");
        tap(sign, R.id.tv_confirm_register3);

        assertTrue(shown(sign), shown(sign).startsWith("Registration successful"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
        assertEquals("newbie", SaveUserInfo.getInfo(context).get(SaveUserInfo.USERNAME));
        tap(sign, R.id.tv_start_login_success);
        assertTrue(follow(sign) instanceof MainActivity);
        assertEquals("_0000", login("012340001", "secret1"));
        assertEquals(1, post("transfer/checkPayPwd", "token", SaveUserInfo.getUserToken(context)).get("ident").getAsInt());
    }

    @Test
    public void loginWithPhoneAndPasswordAndAWrongPassword() throws Exception {
        signIn("012340002", "player", "secret2");
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        SPUtils.saveBoolean(context, "is_agree_privacy_policy", true);
        SignActivity sign = open();

        type(sign, R.id.edt_phonenum_login, "012340002");
        type(sign, R.id.edt_password_login, "wrong12");
        tap(sign, R.id.tv_login_login);
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SaveLoginStatus.getLoginStatus(context));
        assertNotNull(sign.findViewById(R.id.tv_login_login));

        run(1000);
        type(sign, R.id.edt_password_login, "secret2");
        tap(sign, R.id.tv_login_login);
        assertTrue(shown(sign), shown(sign).startsWith("Login successful"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
        assertEquals("player", SaveUserInfo.getInfo(context).get(SaveUserInfo.USERNAME));
        assertEquals("_0000", post("me/GetUserInfo", "token", SaveUserInfo.getUserToken(context)).get("code").getAsString());
    }

    @Test
    public void loginByUserIdFromTheLauncher() throws Exception {
        String uid = post("me/GetUserInfo", "token", signIn("012340004", "byid", "secret4")).getAsJsonObject("data").get("uid").getAsString();
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        MainActivity main = fromLauncher();
        tap(main, R.id.linear_me_main);
        tap(main, R.id.tv_login_me);
        SignActivity sign = (SignActivity) follow(main);

        type(sign, R.id.edt_phonenum_login, uid);
        type(sign, R.id.edt_password_login, "secret4");
        tap(sign, R.id.tv_login_login);
        assertTrue(shown(sign), shown(sign).startsWith("Login successful"));
        assertEquals(uid, SaveUserInfo.getUID(context));
    }

    @Test
    public void forgottenPasswordIsReplacedByANewOne() throws Exception {
        signIn("012340003", "forgetful", "oldpass");
        SaveUserInfo.saveInitToken(context, post("other/init").getAsJsonObject("data").get("init_token").getAsString());
        SignActivity sign = open();
        tap(sign, R.id.tv_forget_pass_login);

        type(sign, R.id.edt_picturecode_forget1, server.pictureCode(SaveUserInfo.getInitToken(context)));
        type(sign, R.id.edt_phonenum_forget1, "012340003");
        tap(sign, R.id.tv_send_code_forget1);
        type(sign, R.id.edt_phonecode_forget1, server.smsCode("012340003"));
        tap(sign, R.id.tv_next_forget1);

        type(sign, R.id.edt_newpass_forget2, "newpass");
        type(sign, R.id.edt_confirm_newpass_forget2, "newpass");
        tap(sign, R.id.tv_confirm_forget2);
        assertNotNull("back on the login page", sign.findViewById(R.id.tv_login_login));
        assertEquals("_0000", login("012340003", "newpass"));
        assertEquals("_3001", login("012340003", "oldpass"));
    }
}
