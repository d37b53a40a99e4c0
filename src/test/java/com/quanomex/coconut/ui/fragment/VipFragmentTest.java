/*
 * Robolectric tests of the VIP tab. Each test signs in its own phone number and sets VIP status on
 * the server with vip/confirm before or after launching. They check the tab's sections and quick
 * bet, that a pick is dropped when the page reloads, that a user whose VIP was closed is sent to
 * the first tab, and that joining from the invitation message opens the tab. `shown` finds the
 * page fragment the pager displays, so assertions go to whichever fragment is current.
 */
package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.VipMessageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The VIP jobs: the VIP tab and its quick bet, a closed VIP sent back, joining from the invitation. */
@RunWith(RobolectricTestRunner.class)
public class VipFragmentTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * `FragmentPagerAdapter` tags each page "android:switcher:" + pager id + ":" + position.
     * Reading the current item therefore gives the displayed fragment, for example position 2
     * gives "android:switcher:<id>:2".
     */
    private static Fragment shown(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.main_vp);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":" + pager.getCurrentItem());
    }

    private MainActivity openVipTab() throws Exception {
        MainActivity main = fromLauncher();
        // The VIP entry must be visible before it is clicked, so a missing entry fails here rather
        // than later.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_vip).getVisibility());
        main.findViewById(R.id.ll_vip).performClick();
        run(1500);
        return main;
    }

    /**
     * Checks the exact balance text, a non-empty home team label and three non-empty game lists.
     */
    private static void assertSections(View vip, String balance) {
        assertEquals(balance, ((TextView) vip.findViewById(R.id.tv_balance)).getText().toString());
        assertTrue(((TextView) vip.findViewById(R.id.tv_home_fg_home)).getText().length() > 0);
        assertTrue(((RecyclerView) vip.findViewById(R.id.rv_football_guess)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) vip.findViewById(R.id.rv_horizontal_game_list)).getAdapter().getItemCount() > 0);
        assertTrue(((RecyclerView) vip.findViewById(R.id.rv_vertical_game_list)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aVipSeesItsSectionsAndBetsOnTheCurrentMatch() throws Exception {
        String token = signIn("012000201", "vipfan", "secret1");
        // Status "1" makes the user VIP on the server before the app starts.
        post("vip/confirm", "token", token, "status", "1");
        topUp(token, 5000);
        MainActivity main = openVipTab();
        Fragment vip = shown(main);
        assertTrue(vip instanceof VipFragment);
        View page = vip.getView();
        // The 5000 top-up is shown with grouping, as "5,000".
        assertSections(page, "5,000");

        String home = ((TextView) page.findViewById(R.id.tv_home_fg_home)).getText().toString();
        String odd = ((TextView) page.findViewById(R.id.tv_home_odd_fg_home)).getText().toString();
        // The odds row is picked before Play; the confirm dialog is then accepted and `run(1500)`
        // lets the order go out.
        page.findViewById(R.id.rl_odd_info_home_fg_home).performClick();
        page.findViewById(R.id.tv_play_fg_home).performClick();
        run(300);
        click(dialog().getWindow().getDecorView(), "Confirm");
        run(1500);
        // The user has placed only this order, so the first entry of the order list is the one
        // checked.
        JsonObject order = post("order/GetOrderInfo", "token", token, "order_id",
                post("order/GetOrderList", "token", token).getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString()).getAsJsonObject("data");
        assertEquals(home, order.get("home").getAsString());
        assertEquals(odd, order.get("odd").getAsString());
        // The quick bet stakes 1000, and 5000 − 1000 = 4000 appears as "4,000".
        assertEquals("1000", order.get("amount").getAsString());
        assertEquals("4,000", ((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void aPickIsClearedWhenThePageReloadsOnReturn() throws Exception {
        String token = signIn("012000204", "vipback", "secret1");
        post("vip/confirm", "token", token, "status", "1");
        topUp(token, 5000);
        MainActivity main = openVipTab();
        shown(main).getView().findViewById(R.id.rl_odd_info_home_fg_home).performClick();
        // A pause and resume reloads the page; Play afterwards must give the incomplete-bet toast,
        // showing the pick was cleared.
        controllers.get(main).pause().resume();
        run(1500);

        shown(main).getView().findViewById(R.id.tv_play_fg_home).performClick();
        run(300);
        assertEquals(context.getString(R.string.toast_complete_bet_info), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedVipIsSentBackToTheFirstTab() throws Exception {
        String token = signIn("012000202", "exvip", "secret1");
        post("vip/confirm", "token", token, "status", "1");
        MainActivity main = fromLauncher();
        // VIP is closed on the server after launch, so the entry is still shown when tapped and
        // the tab finds the closed status.
        post("vip/confirm", "token", token, "status", "0");
        main.findViewById(R.id.ll_vip).performClick();
        run(1500);

        click(dialog().getWindow().getDecorView(), "Got it");
        // After "Got it" the pager is back on item 0 and the VIP entry is gone.
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.ll_vip).getVisibility());
    }

    @Test
    public void joiningFromTheInvitationOpensTheVipTab() throws Exception {
        String token = signIn("012000203", "invited", "secret1");
        // The last message whose `news_cate` is "1" gives the id. `id` stays null if there is
        // none.
        String id = null;
        for (JsonElement n : post("message/getNewsList", "token", token).getAsJsonArray("data"))
            if ("1".equals(n.getAsJsonObject().get("news_cate").getAsString())) id = n.getAsJsonObject().get("id").getAsString();
        // The main screen is launched before the message detail, which is opened with that id.
        fromLauncher();
        Activity invite = launch(VipMessageDetailActivity.class, new Intent(context, VipMessageDetailActivity.class).putExtra("id", id));
        assertTrue(((TextView) invite.findViewById(R.id.tv_message_content)).getText().toString().contains("VIP"));

        click(invite.getWindow().getDecorView(), "Join");
        // Join must set `vip_status` to "1" on the server before the main screen opens on the VIP
        // tab.
        assertEquals("1", post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("vip_status").getAsString());
        MainActivity main = (MainActivity) follow(invite);
        assertTrue(shown(main) instanceof VipFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_gif).getVisibility());
        // No top-up was made, so the balance reads "0".
        assertSections(shown(main).getView(), "0");
    }
}
