/*
 * Exercises the points mall and the coupon list against the server. Points come from topUp, and
 * coupons are bought either through the mall screens or straight through points/BuyCoupon; results
 * are checked in both the UI and the server's replies. One rule of arithmetic ties the tests
 * together: a top-up of KHR 100,000 earns 150 points, and the first mall coupon costs 100. The
 * last two tests also place an order with a coupon, or switch tabs quickly, to check how the
 * coupon list filters by status.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The points and coupons jobs: buying a coupon with points in the mall, the points record, the coupon list. */
@RunWith(RobolectricTestRunner.class)
public class PointMallActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Tops up on the stand-in's top-up page (setup): KHR 100,000 earns 150 points. */

    private static String points(String token) throws Exception {
        // Reads the points balance from task/GetData as a string, so expected values are written
        // as strings such as "50".
        return post("task/GetData", "token", token).getAsJsonObject("data").get("points").getAsString();
    }

    /** Opens the mall's first coupon (General, 100 points) from the points page. */
    private PointMallActivity openFirstCoupon() {
        // Starts on the points page, switches to the mall tab by its label and clicks the grid's
        // first cell. getChildAt(0) returns null until the grid has laid out a child, so the cell
        // must already exist here.
        PointMallActivity mall = launch(PointMallActivity.class, new Intent(context, PointMallActivity.class));
        click(mall.getWindow().getDecorView(), "Points mall");
        GridView grid = mall.findViewById(R.id.gv_integral_mall);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        run(1500);
        return mall;
    }

    @Test
    public void buyingACouponDebitsThePointsAndAddsTheCoupon() throws Exception {
        String token = signIn("0123450001", "buyer", "secret12");
        topUp(token, 100000);
        PointMallActivity mall = openFirstCoupon();
        View root = mall.getWindow().getDecorView();
        // The coupon page shows the first coupon's rule: over KHR 10,000, less KHR 1,000.
        assertTrue(texts(root).contains("Over KHR 10,000 less KHR 1,000"));

        click(root, "Buy");
        // Buying asks for confirmation in a dialog; the purchase is checked only after Confirm is
        // clicked.
        click(dialog().getWindow().getDecorView(), "Confirm");
        assertNotNull(byText(root, "Purchase successful. The coupon is in My coupons."));
        // 150 points from the top-up minus 100 for the coupon leaves 50. The server must then list
        // exactly one coupon, with status active.
        assertEquals("50", points(token));
        JsonArray coupons = post("coupon/GetData", "token", token).getAsJsonArray("data");
        assertEquals(1, coupons.size());
        assertEquals("active", coupons.get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void withTooFewPointsTheMallSaysSoAndBuysNothing() throws Exception {
        String token = signIn("0123450002", "poor", "secret12");
        // No topUp here, so the account holds no points. After the refusal toast, the Buy button
        // is still shown and the server lists no coupons.
        PointMallActivity mall = openFirstCoupon();
        View root = mall.getWindow().getDecorView();
        click(root, "Buy");
        click(dialog().getWindow().getDecorView(), "Confirm");
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        assertNotNull(byText(root, "Buy"));
        assertEquals(0, post("coupon/GetData", "token", token).getAsJsonArray("data").size());
    }

    @Test
    public void thePointsRecordListsEachChange() throws Exception {
        String token = signIn("0123450003", "recorder", "secret12");
        topUp(token, 100000);
        // Buys one coupon directly on the server, so the record holds two changes: +150 from the
        // top-up and -100 from the purchase. The balance shown on opening is therefore 50.
        post("points/BuyCoupon", "token", token, "mall_id", "1", "number", "1");
        PointMallActivity mall = launch(PointMallActivity.class, new Intent(context, PointMallActivity.class));
        View root = mall.getWindow().getDecorView();
        assertNotNull(byText(root, "50"));

        click(root, "Points record");
        for (String shown : new String[]{"Top-up reward", "+150", "Bought 1 coupon(s)", "-100"}) {
            // Each expected entry is checked on its own, and a miss prints every text on screen.
            assertNotNull(shown + " in " + texts(root), byText(root, shown));
        }
    }

    @Test
    public void theCouponListShowsTheUsersCouponsByStatus() throws Exception {
        String token = signIn("0123450004", "holder", "secret12");
        // Two top-ups give 300 points, enough for the two coupons bought next at 100 each.
        topUp(token, 100000);
        topUp(token, 100000);
        post("points/BuyCoupon", "token", token, "mall_id", "1", "number", "2");
        // A single 2D bet of KHR 10,000, which meets the coupon's over-KHR-10,000 rule.
        // coupon/GetActive returns the coupons usable for this bet, and the first one's id is
        // taken.
        String bet = "[{\"bet_type\":\"2D\",\"prize\":\"A\",\"amount\":\"10000\",\"bet\":\"1|2\",\"bet_extends\":\"\"}]";
        String coupon = post("coupon/GetActive", "token", token, "order_info", bet).getAsJsonObject("data").getAsJsonArray("coupon")
                .get(0).getAsJsonObject().get("coupon_id").getAsString();
        // Places the order in the hall's current issue with that coupon and requires reply code
        // "_0000". One of the two coupons is now used and one stays active.
        String issue = post("hall/GetData20").getAsJsonObject("data").getAsJsonObject("issue").getAsJsonObject("now").get("issue").getAsString();
        assertEquals("_0000", post("order", "token", token, "issue", issue, "coupon_id", coupon).get("code").getAsString());

        CouponActivity list = launch(CouponActivity.class, new Intent(context, CouponActivity.class));
        View root = list.getWindow().getDecorView();
        ListView rows = list.findViewById(R.id.lv_coupon);
        // The default tab lists only the coupon still active, with its rule and Use now.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(texts(root).contains("Over KHR 10,000 less KHR 1,000") && texts(root).contains("Use now"));

        // The used tab lists the one coupon spent on the order; the invalid tab that follows lists
        // none.
        list.findViewById(R.id.tv_has_use_coupon).performClick();
        run(1500);
        assertEquals(1, rows.getAdapter().getCount());
        assertNotNull(byText(rows, "Used"));
        list.findViewById(R.id.tv_invalidate_coupon).performClick();
        run(1500);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void aTabLeftBeforeItsCouponsArriveLeavesTheShownTabsList() throws Exception {
        String token = signIn("0123450005", "switcher", "secret12");
        topUp(token, 100000);
        post("points/BuyCoupon", "token", token, "mall_id", "1", "number", "1");
        CouponActivity list = launch(CouponActivity.class, new Intent(context, CouponActivity.class));
        ListView rows = list.findViewById(R.id.lv_coupon);
        assertEquals(1, rows.getAdapter().getCount());

        // Clicks the used tab and then, before any wait, the usable tab. The used tab's reply
        // therefore arrives after the usable tab is chosen, yet the list must still show the
        // active coupon with Use now.
        list.findViewById(R.id.tv_has_use_coupon).performClick();
        list.findViewById(R.id.tv_can_use_coupon).performClick();
        run(1500);
        assertEquals(1, rows.getAdapter().getCount());
        assertNotNull(byText(rows, "Use now"));
    }
}
