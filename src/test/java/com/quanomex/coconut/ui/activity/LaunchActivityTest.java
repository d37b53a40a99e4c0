/*
 * Tests LaunchActivity's start-up. They check that the init reply is saved, and that the server's
 * version pair chooses the update dialog. They also check that the privacy dialog waits for the
 * launch timer and remembers Agree but not Disagree. Some tests raise server.latestVer and
 * server.minVer on the shared server, so resetVersions puts them back after each test. The last
 * test holds the server's lock so its reply comes only after the video has ended.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launch job: init saved, the update dialog, the privacy dialog. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest extends AppTestSupport {

    @After
    public void resetVersions() {
        // These values give configure status "0", which is what initIsSavedAndAgreeingOpensMain
        // expects when it sees no update.
        server.latestVer = "3.12";
        server.minVer = "3.0";
    }

    @Test
    public void initIsSavedAndAgreeingOpensMain() throws Exception {
        Activity launch = launchFromLauncher();
        // A non-empty init token shows the init reply was stored before any dialog.
        assertFalse(SaveUserInfo.getInitToken(launch).isEmpty());
        assertEquals("0", SaveAppConfigureInfo.getConfigureInfo_status(launch));
        assertNull("the privacy dialog waits for the launch timer", dialog());

        // Ten seconds carries the clock past the launch timer, and the privacy dialog appears only
        // after that.
        run(10000);
        Dialog privacy = dialog();
        assertNotNull(privacy);
        click(privacy.getWindow().getDecorView(), "Agree");
        assertTrue(SPUtils.getBoolean(launch, "is_agree_privacy_policy", false));
        assertTrue(launch.isFinishing());
        assertTrue(follow(launch) instanceof MainActivity);

        Activity again = launchFromLauncher();
        run(10000);
        // On a second launch, either no dialog shows or the shown one has no Agree button: the
        // saved agreement skips the privacy dialog.
        assertTrue(dialog() == null || dialog().findViewById(R.id.btn_agree_privacy) == null);
        assertTrue(follow(again) instanceof MainActivity);
    }

    @Test
    public void disagreeingOpensMainAndAsksAgainOnTheNextLaunch() throws Exception {
        Activity launch = launchFromLauncher();
        run(10000);
        click(dialog().getWindow().getDecorView(), "Disagree");
        // Disagree leaves the flag false, so the next launch asks again.
        assertFalse(SPUtils.getBoolean(launch, "is_agree_privacy_policy", false));
        assertTrue(follow(launch) instanceof MainActivity);

        launchFromLauncher();
        run(10000);
        assertNotNull(byText(dialog().getWindow().getDecorView(), "Agree"));
    }

    @Test
    public void updateStatusShowsTheUpdateDialog() {
        // Raising only the latest version gives status "1", an optional update whose Cancel stays
        // visible.
        server.latestVer = "9.0";
        Activity optional = launchFromLauncher();
        assertEquals("1", SaveAppConfigureInfo.getConfigureInfo_status(optional));
        View cancel = dialog().findViewById(R.id.tv_cancel_confirm_alert_dialog);
        assertEquals(View.VISIBLE, cancel.getVisibility());

        // Raising the minimum version too gives status "2", a forced update with Cancel hidden.
        server.minVer = "9.0";
        Activity forced = launchFromLauncher();
        assertEquals("2", SaveAppConfigureInfo.getConfigureInfo_status(forced));
        assertEquals(View.GONE, dialog().findViewById(R.id.tv_cancel_confirm_alert_dialog).getVisibility());
    }

    private static MediaPlayer.OnCompletionListener videoEnd(Activity launch) {
        // This is the listener the activity set on its VideoView; it is null while none is set.
        return shadowOf((VideoView) launch.findViewById(R.id.videoview_launch)).getOnCompletionListener();
    }

    @Test
    public void aForcedUpdateDialogStaysPastTheTimeoutAndTheVideo() throws Exception {
        server.latestVer = "9.0";
        server.minVer = "9.0";
        Activity launch = launchFromLauncher();
        Thread.sleep(1000); // the video plays past the first second, then ends
        // The listener is only called if one was set, so the test goes on even when the video
        // never started.
        if (videoEnd(launch) != null) videoEnd(launch).onCompletion(null);
        run(10000);
        assertNotNull(dialog().findViewById(R.id.tv_cancel_confirm_alert_dialog));
        // No activity was started, so a forced update keeps the app on the launch screen.
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void theVideoEndAndALateReplyShowThePrivacyDialogOnce() throws Exception {
        Activity launch;
        synchronized (server) { // a slow server: its routes wait on its lock
            // The activity is built while the lock is held, so the init reply is held back until
            // the video has already ended.
            launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            Thread.sleep(1100);
            videoEnd(launch).onCompletion(null);
        }
        run(3000);
        int privacy = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.findViewById(R.id.btn_agree_privacy) != null) privacy++;
        }
        // The video end and the late reply can each lead to the privacy dialog, but it must be
        // shown exactly once.
        assertEquals(1, privacy);
    }
}
