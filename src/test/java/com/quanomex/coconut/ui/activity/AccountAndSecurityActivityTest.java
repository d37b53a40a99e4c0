/*
 * Drives the account and security screens as a user would, then checks each change on the server
 * as well as on screen. Each test signs in a user with a fixed phone, works through the screens
 * with the type and tap helpers, and uses follow to reach the activity each tap starts. It then
 * posts to the server with MD5-hashed passwords to confirm that the new password is accepted and
 * the old one refused.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The account and security jobs: change the login password, set and change the payment password. */
@RunWith(RobolectricTestRunner.class)
public class AccountAndSecurityActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The screen a row of Account and security opens. */
    private Activity fromSecurity(int row) throws Exception {
        Activity security = launch(AccountAndSecurityActivity.class, new Intent(context, AccountAndSecurityActivity.class));
        tap(security, row);
        return follow(security);
    }

    /**
     * Posts the fields as name and value pairs and returns only the response's code string.
     */
    private static String code(String path, String... fields) throws Exception {
        return post(path, fields).get("code").getAsString();
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        signIn("012370001", "careful", "oldpass");
        Activity modify = fromSecurity(R.id.rela_login_pwd_account_security);
        // The old password is entered and confirmed first; the new-password fields filled in after
        // that tap are the ones the second confirm submits.
        type(modify, R.id.edt_origin_pwd_modify_pwd, "oldpass");
        tap(modify, R.id.rela_confirm_modify_pwd);
        type(modify, R.id.edt_new_pwd_modify_pwd2, "newpass");
        type(modify, R.id.edt_confirm_new_pwd_modify_pwd2, "newpass");
        tap(modify, R.id.rela_confirm_modify_pwd2);

        // A finishing screen is how success shows here. The server then logs in with the new
        // password (_0000) and refuses the old one (_3001).
        assertTrue(modify.isFinishing());
        assertEquals("_0000", code("login/login", "account", "012370001", "password", MD5Util.encrypt("newpass")));
        assertEquals("_3001", code("login/login", "account", "012370001", "password", MD5Util.encrypt("oldpass")));
    }

    @Test
    public void setThePaymentPasswordAfterAnSmsCode() throws Exception {
        String token = signIn("012370002", "payer", "secret2");
        // as the Me page's "set a payment password" dialog opens it for a user with a phone
        Activity sms = launch(ReceiveSMSCodeActivity.class, new Intent(context, ReceiveSMSCodeActivity.class)
                .putExtra("is_bind_phone", true).putExtra("from", 2));
        // Asks the server for a code; the test reads the same code back from the server by phone
        // number.
        tap(sms, R.id.tv_send_code);
        type(sms, R.id.edt_sms_code, server.smsCode("012370002"));
        tap(sms, R.id.tv_next);
        // Next opens the screen for setting the payment password, which follow returns.
        Activity set = follow(sms);

        type(set, R.id.edt_pwd, "123456");
        // A second entry that differs (123465) is stopped in the app: the toast shows, and the
        // server still reports ident 0, meaning no payment password is set.
        type(set, R.id.edt_pwd_again, "123465");
        tap(set, R.id.tv_confirm);
        assertEquals("The two passwords are different", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post("transfer/checkPayPwd", "token", token).get("ident").getAsInt());

        type(set, R.id.edt_pwd_again, "123456");
        tap(set, R.id.tv_confirm);
        assertTrue(set.isFinishing());
        // Once both entries match, the screen closes and ident turns 1.
        assertEquals(1, post("transfer/checkPayPwd", "token", token).get("ident").getAsInt());
    }

    @Test
    public void changeThePaymentPasswordWithTheOldOne() throws Exception {
        String token = signIn("012370003", "changer", "secret3");
        // Sets 111111 as the payment password on the server directly, so the screen has an old
        // password to check against.
        post("transfer/setPayPwd", "token", token, "paypwd", MD5Util.encrypt("111111"), "repeat", MD5Util.encrypt("111111"));
        Activity modify = fromSecurity(R.id.rela_pay_pwd_account_security);
        type(modify, R.id.edt_old_pwd, "999999");
        type(modify, R.id.edt_new_pwd, "222222");
        type(modify, R.id.edt_new_pwd_again, "222222");
        tap(modify, R.id.tv_confirm);
        // A wrong old password leaves the screen open and shows this toast.
        assertEquals("Wrong payment password", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());

        type(modify, R.id.edt_old_pwd, "111111");
        tap(modify, R.id.tv_confirm);
        assertTrue(modify.isFinishing());
        String now = MD5Util.encrypt("222222");
        // Resetting with 222222 as the old password succeeds only if the screen stored 222222, so
        // _0000 proves the change was made.
        assertEquals("_0000", code("transfer/resetPayPwd", "token", token, "old_paypwd", now, "new_paypwd", now, "repeat", now));
    }
}
