/*
 * Checks that the web screen's JavaScript bridge gives the signed-in token only to the page the
 * app opened it with. The page-start callback is called by hand, first with that page and then
 * with another host. The bridge's answer follows the latest call.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page screen: the bridge hands the login token only to the pages the app opened. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestSupport {

    @Test
    public void onlyThePageTheAppOpenedGetsTheToken() throws Exception {
        String token = signIn("0967012347", "reader", "secret1");
        String page = Constants.getBaseUrl() + "/frontend/message/index?id=2";
        WebViewActivity activity = launch(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.PARAME_URL, page));
        WebView view = activity.findViewById(R.id.webview_activity_webview);
        WebViewClient client = shadowOf(view).getWebViewClient();
        WebViewActivity.webJSInterface bridge = (WebViewActivity.webJSInterface) shadowOf(view).getJavascriptInterface("JSInterface");
        // Calling onPageStarted directly acts out a navigation without loading anything, and the
        // bridge is asked after each call.
        client.onPageStarted(view, page, null);
        assertEquals(token, bridge.IsOrigin());
        client.onPageStarted(view, "https://ads.example.com/offer", null);
        // The other host gets the empty string in place of the token.
        assertEquals("", bridge.IsOrigin());
    }
}
