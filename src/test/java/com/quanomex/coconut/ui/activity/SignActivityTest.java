/*
 * Runs the sign-in page's flows end to end against the server: three-step registration with a
 * payment password, login by phone or by user id, forgotten password, and Facebook and TikTok
 * sign-in. Tests that need an existing account create it with signIn, then wipe the local session
 * with saveInfo of nulls and saveLoginStatus_un_login. The account thus exists on the server while
 * the app starts logged out. facebookSignsIn answers Facebook's login and is shared with
 * PersonalInfoActivityTest; turned() recreates the activity and keeps the controllers map in step.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.internal.ProfileInformationCache;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.tiktokapi.TikTokEntryActivity;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.util.MD5Util;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/**
 * The sign-in jobs: register (with a payment password), log in (and a wrong password), forgotten password, Facebook and
 * TikTok sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private SignActivity open() {
        return launch(SignActivity.class, new Intent(context, SignActivity.class));
    }

    /**
     * Joins every text under the page's root with "|". Asserts can then test how the page starts,
     * such as "Login successful|…", and a failure prints what was showing.
     */
    private static String shown(SignActivity sign) {
        return String.join("|", texts(sign.findViewById(R.id.root_activity_sign)));
    }

    /**
     * Logs in on the server directly, sending the password's MD5, and returns only the reply code.
     */
    private static String login(String account, String password) throws Exception {
        return post("login/login", "account", account, "password", MD5Util.encrypt(password)).get("code").getAsString();
    }

    @Test
    public void registerSignsTheNewAccountIn() throws Exception {
        SignActivity sign = open();
        // The register tap brings up a dialog, answered with Agree before the phone step is filled
        // in.
        tap(sign, R.id.tv_register_login);
        click(dialog().getWindow().getDecorView(), "Agree");

        type(sign, R.id.edt_phonenum_register1, "012340001");
        tap(sign, R.id.tv_send_code_register1);
        // The SMS code is read from the test server for the number just sent.
        type(sign, R.id.edt_phonecode_register1, server.smsCode("012340001"));
        tap(sign, R.id.tv_register_register);

        type(sign, R.id.edt_username_register2, "newbie");
        type(sign, R.id.edt_input_password_register2, "secret1");
        type(sign, R.id.edt_confirm_password_register2, "secret1");
        // Step two sets the username and login password; step three sets the six-digit payment
        // password.
        tap(sign, R.id.tv_confirm_register2);
        type(sign, R.id.edt_input_password_register3, "123456");
        type(sign, R.id.edt_confirm_password_register3, "123456");
        tap(sign, R.id.tv_confirm_register3);

        // After step three the account is signed in locally, and the start button goes on to
        // MainActivity.
        assertTrue(shown(sign), shown(sign).startsWith("Registration successful"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
        assertEquals("newbie", SaveUserInfo.getInfo(context).get(SaveUserInfo.USERNAME));
        tap(sign, R.id.tv_start_login_success);
        assertTrue(follow(sign) instanceof MainActivity);
        assertEquals("_0000", login("012340001", "secret1"));
        // checkPayPwd must answer ident 1 for the new account's token.
        assertEquals(1, post("transfer/checkPayPwd", "token", SaveUserInfo.getUserToken(context)).get("ident").getAsInt());
    }

    @Test
    public void loginWithPhoneAndPasswordAndAWrongPassword() throws Exception {
        signIn("012340002", "player", "secret2");
        // Clears the locally saved user and login state while the account stays on the server, so
        // the page opens logged out.
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        // Marks the privacy policy as agreed. The tests that set this flag answer no Agree dialog,
        // while register and facebookLogin do.
        SPUtils.saveBoolean(context, "is_agree_privacy_policy", true);
        SignActivity sign = open();

        type(sign, R.id.edt_phonenum_login, "012340002");
        type(sign, R.id.edt_password_login, "wrong12");
        tap(sign, R.id.tv_login_login);
        // The wrong password raises a toast, leaves the user logged out and keeps the login button
        // on screen for a second try.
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

    /** The activity as Android recreates it when the device is turned. */
    private static SignActivity turned(SignActivity sign) {
        // recreate yields a new activity instance, and later lookups in controllers go by
        // activity. The controller is therefore removed under the old activity and stored under
        // the new one.
        ActivityController<?> controller = controllers.remove(sign).recreate();
        SignActivity again = (SignActivity) controller.get();
        controllers.put(again, controller);
        run(1500);
        return again;
    }

    @Test
    public void loginAfterTheDeviceIsTurned() throws Exception {
        signIn("012340006", "turner", "secret6");
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        SPUtils.saveBoolean(context, "is_agree_privacy_policy", true);
        SignActivity sign = turned(open());

        type(sign, R.id.edt_phonenum_login, "012340006");
        type(sign, R.id.edt_password_login, "secret6");
        tap(sign, R.id.tv_login_login);
        assertTrue(shown(sign), shown(sign).startsWith("Login successful"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
    }

    @Test
    public void backAfterTheDeviceIsTurnedGoesBackOneStep() throws Exception {
        SPUtils.saveBoolean(context, "is_agree_privacy_policy", true);
        SignActivity sign = open();
        // With the policy already agreed, the register tap goes straight to the phone step, and
        // that step must still be showing after the turn.
        tap(sign, R.id.tv_register_login);
        sign = turned(sign);
        assertNotNull(sign.findViewById(R.id.edt_phonenum_register1));

        // Back on the recreated page returns to the login step instead of finishing the activity.
        sign.onBackPressed();
        run(1500);
        assertFalse(sign.isFinishing());
        assertNotNull("back on the login page", sign.findViewById(R.id.tv_login_login));
    }

    @Test
    public void loginByUserIdFromTheLauncher() throws Exception {
        // The uid is fetched with the token signIn returns, and is later typed as the account in
        // place of a phone number.
        String uid = post("me/GetUserInfo", "token", signIn("012340005", "byid", "secret4")).getAsJsonObject("data").get("uid").getAsString();
        SaveUserInfo.saveInfo(context, null, null, null, null, null, null, null, null);
        SaveLoginStatus.saveLoginStatus_un_login(context);
        // Starts from the launcher and reaches the sign-in page through Me and its login button.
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
        // The picture code is looked up by init token. A fresh token is therefore saved before the
        // page opens, and the same token is used to fetch the code typed below.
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
        // After the new password is confirmed, the page returns to login. The new password then
        // logs in, and the old one gets _3001.
        assertNotNull("back on the login page", sign.findViewById(R.id.tv_login_login));
        assertEquals("_0000", login("012340003", "newpass"));
        assertEquals("_3001", login("012340003", "oldpass"));
    }

    /**
     * Returns Facebook's sign-in to the activity that asked for it, as the SDK's login activity does: the request the app
     * sent, answered with a token for the user. The SDK's servers can't be reached here, so the user's Graph profile is
     * put in the SDK's own cache, where it looks first.
     */
    static void facebookSignsIn(Activity activity, String userId, String name) throws Exception {
        // Takes the activity the tap started for a result; it must be the SDK's FacebookActivity.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // The app's LoginClient.Request is read from that intent, so the reply can echo its
        // application id and permissions.
        LoginClient.Request request = login.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        // A token named after the user id, so each user's token string differs.
        AccessToken token = new AccessToken("fbtoken" + userId, request.getApplicationId(), userId, request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        // Stores the profile under that token string, which is how the app receives the user id
        // and name.
        ProfileInformationCache.putProfileInformation(token.getToken(), new JSONObject().put("id", userId).put("name", name));
        // Wraps a token result for the same request and delivers it as RESULT_OK to the activity
        // that asked.
        Intent result = new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, result);
        run(1500);
    }

    private SignActivity facebookLogin(String userId, String name) throws Exception {
        SaveAppConfigureInfo.saveLoginConfigureInfo(context, "1", "1"); // Facebook and TikTok sign-in on, as the launch saves it
        SignActivity sign = open();
        // With the saved configuration the Facebook button is shown. The tap asks for privacy
        // agreement before the SDK login starts.
        assertTrue(sign.findViewById(R.id.tv_facebook_login).isShown());
        tap(sign, R.id.tv_facebook_login);
        click(dialog().getWindow().getDecorView(), "Agree");
        facebookSignsIn(sign, userId, name);
        return sign;
    }

    @Test
    public void aNewFacebookUserIsAskedToBindAPhone() throws Exception {
        SignActivity sign = facebookLogin("100201", "Dara Sok");
        // A Facebook id new to the server signs the user in and names them from the Facebook
        // profile. The server marks is_fb, and the page then asks for a phone.
        assertTrue(shown(sign), shown(sign).contains("Bind phone"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
        assertEquals("Dara Sok", SaveUserInfo.getInfo(context).get(SaveUserInfo.USERNAME));
        assertEquals("1", post("me/GetUserInfo", "token", SaveUserInfo.getUserToken(context)).getAsJsonObject("data").get("is_fb").getAsString());
    }

    @Test
    public void aReturningFacebookUserIsSignedIn() throws Exception {
        // Creates the Facebook account on the server and binds a phone with an SMS code. The later
        // sign-in finds an account with a phone and saves that phone locally.
        String token = post("login/fbRegister", "fb_id", "100202", "username", "Vanna Chan").getAsJsonObject("data").get("token").getAsString();
        post("login/getBindCaptcha", "token", token, "mobile_number", "012340004");
        post("login/bindPhone", "token", token, "mobile_number", "012340004", "captcha", server.smsCode("012340004"));

        SignActivity sign = facebookLogin("100202", "Vanna Chan");
        assertTrue(shown(sign), shown(sign).startsWith("Login successful"));
        assertEquals("012340004", SaveUserInfo.getInfo(context).get(SaveUserInfo.PHONE));
    }

    @Test
    public void tikTokSignsInWithItsCodeAndAnErrorIsRefused() throws Exception {
        SaveAppConfigureInfo.saveLoginConfigureInfo(context, "1", "1");
        SPUtils.saveBoolean(context, "is_agree_privacy_policy", true);
        SignActivity sign = open();
        assertTrue(sign.findViewById(R.id.iv_tiktok_login).isShown());
        tap(sign, R.id.iv_tiktok_login);
        // An error reply shows its description as a toast and leaves the user logged out.
        launch(TikTokEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://response?error=access_denied&error_description=Access+denied")));
        assertEquals("Access denied", ShadowToast.getTextOfLatestToast());
        assertFalse(SaveLoginStatus.getLoginStatus(context));

        // State 117 is not the state the request sent, so this code must not sign the user in.
        launch(TikTokEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://response?code=tk301&state=117")));
        assertFalse("a code that doesn't bring back the request's state is not taken", SaveLoginStatus.getLoginStatus(context));

        String sent = null;
        // Finds the app's own LoginFragment, written out in full because the Facebook
        // LoginFragment is imported. Its private request field is read by reflection to get the
        // state it sent.
        for (Fragment page : sign.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.quanomex.coconut.ui.fragment.LoginFragment) sent = ((Authorization.Request) ReflectionHelpers.getField(page, "request")).state;
        }
        // Returning the same state lets the code through; the new TikTok user is signed in and
        // asked to bind a phone.
        launch(TikTokEntryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://response?code=tk300&state=" + sent)));
        assertTrue(shown(sign), shown(sign).contains("Bind phone"));
        assertTrue(SaveLoginStatus.getLoginStatus(context));
    }
}
