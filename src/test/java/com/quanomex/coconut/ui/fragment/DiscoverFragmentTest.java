/*
 * Opens the Discover tab of the main screen and checks its two point-earning tasks against the
 * points that task/GetData returns. Each task test signs in an account, taps the task and expects
 * the shown points, the task button and the server's count to agree. The share test plays
 * Facebook's result back into the activity. Without a sign-in, tapping a task leads to
 * SignActivity.
 */
package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Discover tab's tasks: the daily sign-in, the Facebook share. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity openDiscover() {
        // MainActivity is launched directly and switched to the Discover tab, whose views the
        // tests then read from the activity.
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.linear_find_main).performClick();
        run(1500);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theDailySignInEarnsItsPointsOnceADay() throws Exception {
        String token = signIn("0123450041", "daily", "secret12");
        MainActivity main = openDiscover();
        // The account starts with 0 points, and the daily sign-in is worth 10.
        assertEquals("My points: 0", text(main, R.id.tv_points_discover));
        assertEquals("Reward: 10", text(main, R.id.tv_sign_reward_discover));
        TextView signIn = main.findViewById(R.id.tv_sign_discover);
        assertTrue(signIn.isEnabled());

        // After the tap the points go from 0 to 10, and the button reads Done and is disabled, so
        // it can't be tapped a second time.
        signIn.performClick();
        run(1500);
        assertEquals("My points: 10", text(main, R.id.tv_points_discover));
        assertEquals("Done", signIn.getText().toString());
        assertFalse(signIn.isEnabled());
        assertEquals("10", post("task/GetData", "token", token).getAsJsonObject("data").get("points").getAsString());
    }

    @Test
    public void theShareTaskEarnsItsPointsAfterTheShare() throws Exception {
        String token = signIn("0123450042", "sharer", "secret12");
        MainActivity main = openDiscover();
        assertEquals("Reward: 5", text(main, R.id.tv_share_reward_discover));
        main.findViewById(R.id.tv_share_discover).performClick();
        run(1500);

        // Facebook's share dialog returns the post, as its activity does
        ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), share.intent.getComponent().getClassName());
        Bundle posted = new Bundle();
        posted.putString("post_id", "100_200");
        // The reply is built with Facebook's protocol helper around a bundle carrying a post_id,
        // and is delivered as an OK result for the started intent.
        shadowOf(main).receiveResult(share.intent, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(share.intent, posted, null));
        run(1500);
        // The 5 points appear and the task reads Done only after that result.
        assertEquals("My points: 5", text(main, R.id.tv_points_discover));
        assertEquals("Done", text(main, R.id.tv_share_discover));
        assertEquals("5", post("task/GetData", "token", token).getAsJsonObject("data").get("points").getAsString());
    }

    @Test
    public void signedOutATaskOpensTheSignInPage() {
        // There is no signIn here, so tapping the daily task opens SignActivity instead of earning
        // points.
        MainActivity main = openDiscover();
        main.findViewById(R.id.tv_sign_discover).performClick();
        run(500);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
    }
}
