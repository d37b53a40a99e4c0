package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.fragment.DiscoverFragment;
import com.quanomex.coconut.ui.fragment.HallFragment;
import com.quanomex.coconut.ui.fragment.HomeFragment;
import com.quanomex.coconut.ui.fragment.MeFragment;
import com.quanomex.coconut.ui.fragment.ResultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The main tabs job: the first tab by the stored switches and login state, each tab, back twice; links to the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity open() {
        // Each call launches a new MainActivity, so it reads whatever store last saved.
        return launch(MainActivity.class, new Intent(context, MainActivity.class));
    }

    /** The page the pager shows (androidx tags each page with the pager's id and its position). */
    private static Fragment shown(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_vp);
        // For position 2 the tag is "android:switcher:" + the pager id + ":2". The assertion
        // requires that fragment to exist and its view to be on screen.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + pager.getCurrentItem());
        assertTrue("page " + pager.getCurrentItem() + ": " + f, f != null && f.getView() != null && f.getView().isShown());
        return f;
    }

    /** A link as a browser hands it on: the manifest resolves it to MainActivity, a single task. */
    private Intent link(String query) {
        // The browsable category is what a browser adds, and the manifest's filter must match it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("coconut://link/moha/b2c?" + query)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = context.getPackageManager().resolveActivity(view, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.activityInfo.launchMode);
        // The class name is set from the resolved entry, which makes the intent explicit so the
        // activity controller can start it.
        return view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    private void store(String switchInfo, String ipSwitch) {
        // Only switchInfo varies between calls; the other configure fields stay fixed, so each
        // case differs by the switches alone.
        SaveAppConfigureInfo.saveConfigureInfo(context, switchInfo, "0", "", "", null, null, null, "1", null, null, null, null, null, null);
        SaveAppConfigureInfo.saveIpSwitch(context, ipSwitch);
    }

    @Test
    public void firstTabFollowsTheSwitchesAndTheLogin() {
        // Signed out: switch info "1" with IP switch "1" opens Home, and with IP switch "0" opens
        // Hall.
        store("1", "1");
        assertTrue(shown(open()) instanceof HomeFragment);
        store("1", "0");
        assertTrue(shown(open()) instanceof HallFragment);

        // This saves a signed-in user locally without calling the server, so the next two cases
        // run with a login.
        SaveUserInfo.saveInfo(context, "012345678", "1001", "tester", "0", "signed-in", "0", "0", "");
        store("2", "1");
        // Signed in: switch info "2" with IP switch "1" opens Home, and "0" with "1" opens Hall.
        assertTrue(shown(open()) instanceof HomeFragment);
        store("0", "1");
        assertTrue(shown(open()) instanceof HallFragment);
    }

    @Test
    public void eachTabShowsAndBackTwiceExits() {
        MainActivity main = open();
        // The two arrays pair by index: each tab id with the fragment class it must show.
        int[] tabs = {R.id.linear_results_main, R.id.linear_find_main, R.id.linear_me_main, R.id.linear_hall_main};
        Class<?>[] pages = {ResultFragment.class, DiscoverFragment.class, MeFragment.class, HallFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            run(1500);
            assertEquals(pages[i], shown(main).getClass());
        }

        main.onBackPressed();
        run(100);
        // The first back only arms the exit, so the activity stays open.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        run(500);
        // A second back soon after the first finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aDiscoverLinkOpensDiscoverAndPostsItsSkipIdOnce() {
        Intent other = new Intent(Intent.ACTION_VIEW, Uri.parse("coconut://link/other?type=3"));
        // A link with another path resolves to no activity, so only the moha/b2c path reaches
        // MainActivity.
        assertNull(context.getPackageManager().resolveActivity(other, PackageManager.MATCH_DEFAULT_ONLY));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link("type=3&skip_id=SK42")).setup();
        run(1500);
        MainActivity main = controller.get();
        assertTrue(shown(main) instanceof DiscoverFragment);
        // The first link opens Discover and posts its skip id to the server exactly once.
        assertEquals(List.of("SK42"), server.skipIds());

        // a later link reaches the running activity
        main.findViewById(R.id.linear_me_main).performClick();
        run(1500);
        controller.newIntent(link("type=3&skip_id=SK43"));
        run(1500);
        assertTrue(shown(main) instanceof DiscoverFragment);
        // A link into the running activity opens Discover again but posts nothing new. Its skip id
        // SK43 is only saved under "deep_link_skip_id".
        assertEquals(List.of("SK42"), server.skipIds());
        assertEquals("SK43", SPUtils.getString(main, "deep_link_skip_id", ""));
    }

    @Test
    public void anInviteLinkOpensSignInWithTheInvite() throws Exception {
        MainActivity main = launch(MainActivity.class, link("type=6&invite=12345678"));
        // An invite link closes MainActivity and hands on to SignActivity. The invite uid travels
        // both as an intent extra and as the "invite_uid" preference.
        assertTrue(main.isFinishing());
        SignActivity sign = (SignActivity) follow(main);
        assertEquals("12345678", sign.getIntent().getStringExtra(MainActivity.PARAME_INVITE_UID));
        assertEquals("12345678", SPUtils.getString(sign, "invite_uid", ""));
    }
}
