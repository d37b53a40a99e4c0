package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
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
    }

    private MainActivity meTab() throws Exception {
        MainActivity main = fromLauncher();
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

    @Test
    public void aSignInRewardIsListedOpenedAndThenNoLongerUnread() throws Exception {
        MainActivity main = fromLauncher();
        tap(main, R.id.linear_find_main);
        tap(main, R.id.tv_sign_discover);
        tap(main, R.id.linear_me_main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_redpoint_me).getVisibility());

        tap(main, R.id.rela_activity_record_me);
        Activity records = follow(main);
        ListView list = records.findViewById(R.id.lv_activity_records);
        assertEquals("Daily sign-in: 10 points", text(list.getChildAt(0), R.id.tv_name_child_activity_records));
        list.performItemClick(list.getChildAt(0), 0, 0);
        run(1500);
        assertEquals("10 points", text(records.getWindow().getDecorView(), R.id.tv_award_activity_records_details));
        assertEquals("Daily sign-in", text(records.getWindow().getDecorView(), R.id.tv_event_name_activity_records_details));

        records.onBackPressed();
        records.onBackPressed();
        run(500);
        assertTrue(records.isFinishing());
        tap(main, R.id.linear_results_main); // back on the main screen, the Me tab shown again
        tap(main, R.id.linear_me_main);
        assertEquals(View.GONE, main.findViewById(R.id.iv_redpoint_me).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_redpoint_me_activity_record).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
