package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
