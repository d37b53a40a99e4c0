/*
 * Drives the profile page through signed-in sessions and checks each change twice: once on screen
 * and once on the server, read back through serverInfo. Each test signs in with its own phone
 * number first, so the token that serverInfo reads belongs to that test's account. The Facebook
 * test reuses SignActivityTest.facebookSignsIn to answer the login activity that the bind tap
 * starts. The invitation test follows the share button to the chooser it launches and unwraps the
 * send intent inside.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The profile jobs: change the username, change the phone, bind Facebook, share the invitation code. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest extends AppTestSupport {

    /**
     * The application context, the same one the preference helpers are given, so values saved by
     * signIn are read back here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads a view's text; a view that is not a TextView fails the cast with ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private PersonalInfoActivity open() {
        return launch(PersonalInfoActivity.class, new Intent(context, PersonalInfoActivity.class));
    }

    /**
     * Asks the server for the signed-in user's info with the token saved at sign-in and returns
     * one field of its data object as a string. The asserts therefore compare the server's copy,
     * not the screen's.
     */
    private String serverInfo(String key) throws Exception {
        return post("me/GetUserInfo", "token", SaveUserInfo.getUserToken(context)).getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void changeTheUsername() throws Exception {
        signIn("012360001", "oldname", "secret1");
        PersonalInfoActivity info = open();
        assertEquals("oldname", text(info, R.id.tv_username_personal_info));

        // The username row opens the edit form, and the new name only takes effect after the
        // confirm tap. After that, both the label and the server must show it.
        tap(info, R.id.rela_username_personal_info);
        type(info, R.id.edt_username_change_username, "newname");
        tap(info, R.id.rela_confirm_change_username);

        assertEquals("newname", text(info, R.id.tv_username_personal_info));
        assertEquals("newname", serverInfo("username"));
    }

    @Test
    public void changeThePhoneWithACodeSentToTheNewOne() throws Exception {
        signIn("012360002", "mover", "secret2");
        PersonalInfoActivity info = open();
        tap(info, R.id.rela_phone_personal_info);
        // The change-phone form shows the current number before anything is typed. The code typed
        // is the one the server issued for the new number, 012360003, not the old one.
        assertEquals("012360002", text(info, R.id.tv_current_phone_change_phone));

        type(info, R.id.edt_phone_change_phone, "012360003");
        tap(info, R.id.tv_send_code_change_phone);
        type(info, R.id.edt_phonecode_change_phone, server.smsCode("012360003"));
        tap(info, R.id.rela_confirm_change_phone);
        assertEquals("012360003", text(info, R.id.tv_phone_personal_info));
        assertEquals("012360003", serverInfo("phone"));
    }

    @Test
    public void bindFacebookToTheAccount() throws Exception {
        signIn("012360005", "binder", "secret5");
        SaveAppConfigureInfo.saveLoginConfigureInfo(context, "1", "1"); // Facebook sign-in on, as the launch saves it
        PersonalInfoActivity info = open();
        // Before binding, the arrow is showing. After the Facebook result arrives, the bound
        // marker shows instead and the server reports is_fb as "1".
        assertTrue(info.findViewById(R.id.tv_arrow_bing_fb_personal_info).isShown());
        tap(info, R.id.rela_band_fb_personal_info);
        SignActivityTest.facebookSignsIn(info, "100205", "Binder Fb");

        assertTrue(info.findViewById(R.id.tv_bound_bing_fb_personal_info).isShown());
        assertEquals("1", serverInfo("is_fb"));
    }

    @Test
    public void theInvitationCodeIsTheUserIdAndIsShared() throws Exception {
        signIn("012360004", "host", "secret4");
        String uid = SaveUserInfo.getUID(context);
        Activity invitation = launch(InvitationActivity.class, new Intent(context, InvitationActivity.class));
        assertEquals(uid, text(invitation, R.id.tv_code_invitation));

        tap(invitation, R.id.tv_share_invitation);
        // The share tap starts a chooser, and the send intent it wraps sits under EXTRA_INTENT.
        // Its text must carry the user id, which is the same value shown as the invitation code.
        Intent chooser = shadowOf(invitation).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(uid));
    }
}
