package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The level job: the user's level, what was bet towards the next, and each level's coupon rewards. */
@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest extends AppTestSupport {

    @Test
    public void theLevelPageShowsTheLevelAndItsRewards() throws Exception {
        signIn("0123450021", "leveller", "secret12");
        LevelActivity level = launch(LevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class));
        View root = level.getWindow().getDecorView();
        assertEquals("leveller", ((TextView) level.findViewById(R.id.tv_username_level)).getText().toString());
        assertEquals("LV1", ((TextView) level.findViewById(R.id.tv_current_level_level)).getText().toString());
        assertEquals("LV2", ((TextView) level.findViewById(R.id.tv_level_height_level)).getText().toString());
        assertEquals("KHR 0", ((TextView) level.findViewById(R.id.tv_current_khr_level)).getText().toString());

        // the levels still ahead first, each to level up to; the level reached last, received
        ListView rewards = level.findViewById(R.id.lv_level);
        assertEquals(10, rewards.getAdapter().getCount());
        assertNotNull(texts(root).toString(), byText(rewards, "LV2"));
        assertNotNull(byText(rewards, "Over KHR 20,000 less KHR 2,000"));
        assertNotNull(byText(rewards, "Level up"));
        rewards.setSelection(9);
        run(500);
        assertNotNull(texts(rewards).toString(), byText(rewards, "LV1"));
        assertNotNull(byText(rewards, "Received"));

        click(root, "Description");
        assertNotNull(byText(root, "Level description"));
    }

    /** Back pressed before the level data came: the reply finds the page closed and is dropped. */
    @Test
    public void backBeforeTheLevelsReplyDoesNotCrash() throws Exception {
        signIn("0123450022", "leaver", "secret12");
        ActivityController<LevelActivity> controller;
        synchronized (server) { // the stand-in answers only after the page is closed
            controller = Robolectric.buildActivity(LevelActivity.class, new Intent(RuntimeEnvironment.getApplication(), LevelActivity.class)).setup();
            controller.get().findViewById(R.id.rela_back_title_bar_has_right).performClick();
            assertTrue(controller.get().isFinishing());
            controller.pause().stop().destroy();
        }
        run(1500);
    }
}
