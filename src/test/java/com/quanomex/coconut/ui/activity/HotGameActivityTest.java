/*
 * Tests that a VIP player's tap on a hot game opens X5WebViewActivity at the game's address
 * carrying the sign-in token. They also test that the page's JavaScript bridge hands out that
 * token only while the started page is that same game address.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hot games: a VIP member's tap on a game opens the game's address in the web view. */
@RunWith(RobolectricTestRunner.class)
public class HotGameActivityTest extends AppTestSupport {

    /**
     * The application context builds the intents that launch each activity directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aGameOpensItsUrl() throws Exception {
        String token = signIn("0967012345", "player", "secret1");
        // Confirming VIP status for this token comes before the launch, so the game list opens for
        // a VIP member.
        post("vip/confirm", "token", token, "status", "1");
        HotGameActivity games = launch(HotGameActivity.class, new Intent(context, HotGameActivity.class));
        RecyclerView grid = games.findViewById(R.id.recyclerView);
        // The failure message lists every text in the grid, so a missing game shows what was
        // listed instead.
        assertTrue(texts(grid).toString(), texts(grid).contains("Lucky slots"));

        // The text view is nested inside its row, so the loop climbs to the grid's direct child,
        // the row that takes the click.
        View item = byText(grid, "Lucky slots");
        while (item.getParent() != grid) item = (View) item.getParent();
        item.performClick();
        run(1500);
        X5WebViewActivity game = (X5WebViewActivity) follow(games);
        String url = shadowOf((WebView) game.findViewById(R.id.webview_origina_ctivity_webview)).getLastLoadedUrl();
        // With token "abc" the expected address is the base URL followed by
        // "/frontend/game/index?id=31&token=abc".
        assertEquals(Constants.getBaseUrl() + "/frontend/game/index?id=31&token=" + token, url);
    }

    @Test
    public void onlyTheGamePageTheAppOpenedGetsTheToken() throws Exception {
        String token = signIn("0967012346", "player", "secret1");
        String game = Constants.getBaseUrl() + "/frontend/game/index?id=31&token=" + token;
        X5WebViewActivity activity = launch(X5WebViewActivity.class, new Intent(context, X5WebViewActivity.class)
                .putExtra(X5WebViewActivity.PARAME_URL, game).putExtra(X5WebViewActivity.PARAME_IS_GAME, true));
        WebView view = activity.findViewById(R.id.webview_origina_ctivity_webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The bridge is the object the activity registered under the name "JSInterface".
        X5WebViewActivity.webJSInterface bridge = (X5WebViewActivity.webJSInterface) shadowOf(view).getJavascriptInterface("JSInterface");
        client.onPageStarted(view, game, null);
        assertEquals(token, bridge.IsOrigin());
        // For a page on any other host, IsOrigin returns no token.
        client.onPageStarted(view, "https://games.example.com/play", null);
        assertEquals("", bridge.IsOrigin());
    }
}
