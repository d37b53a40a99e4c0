package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The Me tab: the signed-in user's name and balance, and its top-up entry. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void signedIn() throws Exception {
        token = signIn("0961" + (int) (Math.random() * 900000 + 100000), "meuser", "secret1");
        SaveAppConfigureInfo.saveConfigureInfo(context, "1", "0", "", "", null, null, null, "1", null, null, null, null, null, null);
        SaveAppConfigureInfo.saveIpSwitch(context, "1");
    }

    private MainActivity meTab() {
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.linear_me_main).performClick();
        run(2000);
        return main;
    }

    @Test
    public void showsTheUserNameAndBalance() throws Exception {
        topUp(token, 25000);
        View me = meTab().findViewById(R.id.swipeRefreshLayout_me);
        assertTrue(texts(me).toString(), texts(me).contains("meuser"));
        assertTrue(texts(me).toString(), texts(me).contains("KHR 25,000"));
    }

    @Test
    public void topUpOpensThePageWithTheToken() throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.linear_topup_me).performClick();
        WebViewActivity web = (WebViewActivity) follow(main);
        WebView view = web.findViewById(R.id.webview_activity_webview);
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url.contains("/frontend/topup/index") && url.contains("token=" + token));
    }

    /** Tops up on the stand-in's page as its form does. */
}
