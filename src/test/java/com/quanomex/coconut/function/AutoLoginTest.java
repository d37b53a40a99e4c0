/*
 * Drives the Me tab through an expired login and checks both outcomes of the fragment's automatic
 * renewal. Before each test, a static retry counter on MeFragment is reset through reflection, and
 * a new user with a random phone is signed in and topped up with 25,000. Each test then logs the
 * token out on the server, so the tab's first request meets an expired login. The first test
 * expects a new saved token that the server accepts; the second changes the password on the server
 * first, so renewal with the saved one is refused and sign-in opens.
 */
package com.quanomex.coconut.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.fragment.MeFragment;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** An expired login (_3003) on the Me tab: renewed with the saved phone and password, or, when refused, back to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void signedIn() throws Exception {
        // The field is static, so a value left by an earlier test in the same process would carry
        // over; setting it back to 0 lets the fragment try the renewal again.
        Field retried = MeFragment.class.getDeclaredField("flag_stop_autoLogin"); // once per process
        retried.setAccessible(true);
        retried.set(null, 0);
        // A random six-digit suffix from 100000 to 999999 gives each run a new phone, so a user
        // left by an earlier run does not collide with it.
        token = signIn("0966" + (int) (Math.random() * 900000 + 100000), "renewer", "secret1");
        topUp(token, 25000);
    }

    /**
     * Opens Main from the launcher and switches to the Me tab. It lets 3000 ms of queued work run
     * for the tab's requests and any renewal, then returns the tab's root so its texts can be
     * read.
     */
    private View meTab() throws Exception {
        MainActivity main = fromLauncher();
        main.findViewById(R.id.linear_me_main).performClick();
        run(3000);
        return main.findViewById(R.id.swipeRefreshLayout_me);
    }

    @Test
    public void expiredLoginIsRenewedAndTheRequestGoesThrough() throws Exception {
        // Logging the token out makes the server answer the tab's next request with this token as
        // an expired login.
        post("other/Logout", "token", token);
        View me = meTab();
        // The balance text shows only if the request retried after renewal succeeded; the message
        // lists the tab's texts when it does not.
        assertTrue(texts(me).toString(), texts(me).contains("KHR 25,000"));
        String renewed = SaveUserInfo.getUserToken(context);
        // The renewed token must differ from the logged-out one, and the server must accept it
        // with _0000.
        assertNotEquals(token, renewed);
        assertEquals("_0000", post("me/GetUserInfo", "token", renewed).get("code").getAsString());
    }

    @Test
    public void refusedRenewalClearsTheLoginAndOpensSignIn() throws Exception {
        // Changing the password on the server leaves the password the app saved out of date, so
        // the renewal that follows is refused.
        post("me/UpPwd", "token", token, "password", MD5Util.encrypt("changed1"));
        post("other/Logout", "token", token);
        meTab();
        // Started activities are kept in a queue; the loop drains it until it reaches the first
        // SignActivity, skipping any other activity started on the way.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(SignActivity.class.getName())))
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("SignActivity opened", next != null);
        // The default passed here is 0, so a 1 shows the extra was set by this path.
        assertEquals(1, next.getIntExtra(SignActivity.EXTRA_FROM, 0));
        // The refusal also clears the saved login flag and the saved password; the test counts
        // either null or empty as cleared.
        assertFalse(SaveLoginStatus.getLoginStatus(context));
        assertTrue(SaveUserInfo.getPwd(context) == null || SaveUserInfo.getPwd(context).isEmpty());
    }
}
