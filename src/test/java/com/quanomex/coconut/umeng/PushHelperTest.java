package com.quanomex.coconut.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.activity.X5WebViewActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tapped push notification that names a game: the game page for a signed-in user, the sign-in page otherwise. */
@RunWith(RobolectricTestRunner.class)
public class PushHelperTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The notification for game 31, tapped: the push service hands it to the click handler the app set. */
    private X5WebViewActivity tapGameNotification(Activity current) throws Exception {
        UMessage msg = new UMessage();
        msg.extra.put("game_id", "31");
        PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
        return (X5WebViewActivity) follow(current);
    }

    @Test
    public void aGameNotificationOpensTheGameOrSignIn() throws Exception {
        MainActivity main = fromLauncher(); // push starts once the user agrees to the privacy policy

        X5WebViewActivity game = tapGameNotification(main);
        assertTrue(game.isFinishing());
        assertTrue(follow(game) instanceof SignActivity);

        String token = signIn("0967012345", "player", "secret1");
        game = tapGameNotification(main);
        String url = shadowOf((WebView) game.findViewById(R.id.webview_origina_ctivity_webview)).getLastLoadedUrl();
        assertEquals(Constants.getBaseUrl() + "/frontend/game/index?id=31&token=" + token, url);
    }
}
