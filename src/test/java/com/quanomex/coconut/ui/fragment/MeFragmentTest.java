/*
 * Robolectric tests of the Me tab. Each test starts from a user signed in by `signedIn`, opens the
 * tab through `meTab` or `fromLauncher`, and checks what it shows and where each entry leads: the
 * balance text, the top-up URL carrying the token, the hotline dialog and its call intent, the
 * payment-password gate before withdraw, and the unread markers of activity records. The last
 * three tests destroy the activity at set points while the tab's requests are under way and pass
 * only if nothing throws. Every click is followed by `run`, `follow` or a looper idle before its
 * results are asserted.
 */
package com.quanomex.coconut.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;


/** The Me tab: the signed-in user's name and balance, its top-up and withdraw entries, contact us. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTestSupport {

    /**
     * The Robolectric application, used to read the phone number the app saved at sign-in.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void signedIn() throws Exception {
        // `Math.random() * 900000 + 100000` lies in [100000, 1000000), so the cast gives six
        // digits. For example, 0.5 gives 550000 and the phone "0961550000", so each test most
        // likely signs up a number not used before.
        token = signIn("0961" + (int) (Math.random() * 900000 + 100000), "meuser", "secret1");
    }

    /**
     * Launches the app, clicks the Me bottom item and lets 2000 ms pass through `run` before
     * handing back the activity.
     */
    private MainActivity meTab() throws Exception {
        MainActivity main = fromLauncher();
        main.findViewById(R.id.linear_me_main).performClick();
        run(2000);
        return main;
    }

    @Test
    public void showsTheUserNameAndBalance() throws Exception {
        // The top-up is done before the tab opens, so the profile the tab loads already holds it.
        // 25000 is expected with grouping, as "KHR 25,000".
        topUp(token, 25000);
        View me = meTab().findViewById(R.id.swipeRefreshLayout_me);
        // The screen's texts are passed as the assertion message, so a failure prints what was
        // actually shown.
        assertTrue(texts(me).toString(), texts(me).contains("meuser"));
        assertTrue(texts(me).toString(), texts(me).contains("KHR 25,000"));
    }

    @Test
    public void topUpOpensThePageWithTheToken() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.linear_topup_me).performClick();
        // The cast fails if the click started an activity other than `WebViewActivity`.
        WebViewActivity web = (WebViewActivity) follow(main);
        WebView view = web.findViewById(R.id.webview_activity_webview);
        // The shadow WebView records the last URL given to `loadUrl`, so no page has to render.
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("/frontend/topup/index") && url.contains("token=" + token));
    }

    @Test
    public void contactUsShowsTheHotlineAndCallDialsIt() throws Exception {
        MainActivity main = meTab();
        // Contact us first asks for CALL_PHONE; the hotline dialog is checked only after the
        // result is fed back.
        tap(main, R.id.rela_contact_us_me);
        // the call permission asked for, and allowed
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        // The grant is recorded on the application before the callback, so the permission state
        // and the reported result agree.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric records a permission request but never answers it, so the callback is called
        // by hand with the request code and permissions the activity asked with.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        run(500);

        View box = dialog().getWindow().getDecorView();
        assertTrue(texts(box).toString(), texts(box).contains("012 345678"));
        click(box, "Call");
        // `getNextStartedActivity` takes the next intent that `main` started, here the one from
        // the dialog's Call button.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data URI keeps the number exactly as shown, space included.
        assertEquals("tel:012 345678", call.getData().toString());
    }

    @Test
    public void withdrawAsksForAPaymentPasswordFirstThenOpensThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // allowed at the first start
        MainActivity main = meTab();
        // A freshly signed-up user has no payment password, so withdraw must show the gate dialog
        // rather than the page.
        tap(main, R.id.linear_withdraw_me);
        View gate = dialog().getWindow().getDecorView();
        assertTrue(texts(gate).toString(), texts(gate).contains("Please set your payment password first."));
        click(gate, "Confirm");
        Activity sms = follow(main);
        tap(sms, R.id.tv_send_code);
        // The SMS code is read from the server object for the phone the app saved, and typed as
        // the user would.
        type(sms, R.id.edt_sms_code, server.smsCode(SaveUserInfo.getPhone(context)));
        tap(sms, R.id.tv_next);
        Activity set = follow(sms);
        type(set, R.id.edt_pwd, "123456");
        type(set, R.id.edt_pwd_again, "123456");
        tap(set, R.id.tv_confirm);
        // `ident` 1 from checkPayPwd shows the server now holds a payment password, which the
        // second withdraw attempt relies on.
        assertEquals(1, post("transfer/checkPayPwd", "token", token).get("ident").getAsInt());

        // A second `meTab` launch opens the tab again, after the password has been set.
        main = meTab();
        tap(main, R.id.linear_withdraw_me);
        WebViewActivity withdraw = (WebViewActivity) follow(main);
        String url = shadowOf((WebView) withdraw.findViewById(R.id.webview_activity_webview)).getLastLoadedUrl();
        // The withdraw page is identified by the title of the page behind the loaded URL, not by
        // the URL text.
        assertTrue(url, page(url).contains("<title>Withdraw</title>"));
        assertTrue(withdraw.findViewById(R.id.rela_help_webview).isShown());
        tap(withdraw, R.id.rela_help_webview);
        // The help page opens as a new activity whose URL travels in the `PARAME_URL` extra.
        String help = follow(withdraw).getIntent().getStringExtra(WebViewActivity.PARAME_URL);
        assertTrue(help, page(help).contains("<title>Withdrawal</title>"));
    }

    @Test
    public void aSignInRewardIsListedOpenedAndThenNoLongerUnread() throws Exception {
        MainActivity main = fromLauncher();
        // Signing in on the discover tab creates a reward record, so the Me tab's red point must
        // then be visible.
        tap(main, R.id.linear_find_main);
        tap(main, R.id.tv_sign_discover);
        tap(main, R.id.linear_me_main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_redpoint_me).getVisibility());

        tap(main, R.id.rela_activity_record_me);
        Activity records = follow(main);
        ListView list = records.findViewById(R.id.lv_activity_records);
        assertEquals("Daily sign-in: 10 points", text(list.getChildAt(0), R.id.tv_name_child_activity_records));
        // Position 0 and id 0 open the first record. `run(1500)` lets its details load before the
        // detail fields are read.
        list.performItemClick(list.getChildAt(0), 0, 0);
        run(1500);
        assertEquals("10 points", text(records.getWindow().getDecorView(), R.id.tv_award_activity_records_details));
        assertEquals("Daily sign-in", text(records.getWindow().getDecorView(), R.id.tv_event_name_activity_records_details));

        // The first back press leaves the details and the second finishes the records activity, as
        // `isFinishing` then checks.
        records.onBackPressed();
        records.onBackPressed();
        run(500);
        assertTrue(records.isFinishing());
        // Switching to another tab and back makes the Me tab show anew, so its red points are
        // checked after the record was read.
        tap(main, R.id.linear_results_main); // back on the main screen, the Me tab shown again
        tap(main, R.id.linear_me_main);
        assertEquals(View.GONE, main.findViewById(R.id.iv_redpoint_me).getVisibility());
        // Both markers, on the tab and on the activity-record entry, must clear once the only
        // unread record is opened.
        assertEquals(View.GONE, main.findViewById(R.id.iv_redpoint_me_activity_record).getVisibility());
    }

    /** The app closed within 500 ms of the Me tab showing: the delayed requests do not start on the closed tab. */
    @Test
    public void closingTheAppRightAfterTheMeTabShowsDoesNotCrash() throws Exception {
        MainActivity main = fromLauncher();
        main.findViewById(R.id.linear_me_main).performClick();
        // Only 200 ms of looper time pass, under the 500 ms named above, so the delayed work is
        // still queued when the activity is destroyed.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        // The `ActivityController` drives pause, stop and destroy in lifecycle order.
        controllers.get(main).pause().stop().destroy();
        // There is no assertion; the test fails only if the queued work throws on the destroyed
        // activity.
        run(1500);
    }

    /** The app closed after the Me tab asked for the profile, before the reply: the reply is dropped. */
    @Test
    public void closingTheAppBeforeTheProfileRepliesDoesNotCrash() throws Exception {
        MainActivity main = fromLauncher();
        main.findViewById(R.id.linear_me_main).performClick();
        // The server object's monitor is held through the idle and the destroy, so the profile
        // request goes out during the 500 ms and its reply is handled only in the later `run`.
        synchronized (server) { // the stand-in answers only after the app is closed
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            controllers.get(main).pause().stop().destroy();
        }
        run(1500);
    }

    /** The login had expired and the app closed while AutoLogin renewed it: the renewal does not reload the closed tab. */
    @Test
    public void closingTheAppWhileAnExpiredLoginIsRenewedDoesNotCrash() throws Exception {
        MainActivity main = fromLauncher();
        // The token is ended on the server, so the tab's profile request gets the expired-login
        // reply.
        post("other/Logout", "token", token); // the session ends on the server
        main.findViewById(R.id.linear_me_main).performClick();
        synchronized (server) { // the profile asked for, not yet answered
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Real time, not looper time, passes here, so the reply produced off the main thread can
        // reach the main looper's queue.
        Thread.sleep(1000); // its "_3003" reply waits on the main looper
        synchronized (server) { // AutoLogin signs in again, answered only after the app is closed
            // `idle()` handles the queued expired reply, which starts the renewal. The destroy
            // then happens while the monitor is still held, before the renewal is answered.
            shadowOf(getMainLooper()).idle();
            controllers.get(main).pause().stop().destroy();
        }
        run(1500);
    }

    /**
     * Throws if `id` is missing under `root` or is not a `TextView`.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
