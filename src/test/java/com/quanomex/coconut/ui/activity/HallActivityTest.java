/*
 * Covers placing lottery bets from the hall and home tabs, and checks each result against the
 * orders and the wallet on the server. Before each test the static cart is emptied. Helpers sign
 * in and top up a user, store the switch that picks Main's first tab, open a session's bet screen,
 * tick digits, move the cart to the order screen, and submit through the confirm dialog. Order
 * lines are read back as "bet prize amount" strings and wallets as plain numbers, so amounts can
 * be compared exactly.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The betting jobs: a hall session's bet through the cart and the order screen (with a coupon, with quick bets added one by
 * one), a bet the wallet can't pay, the home tab's quick bet, and how to play.
 */
@RunWith(RobolectricTestRunner.class)
public class HallActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyCart() {
        SaveShopCarDatas.clearDatas(); // kept in a static, as the hall left open in an earlier test keeps it
    }

    /** Signs a new user in, with the wallet topped up through the stand-in's top-up form. */
    private String signedIn(String mobile, long wallet) throws Exception {
        String token = signIn(mobile, "u" + mobile, "secret123");
        // A wallet of 0 or less skips the top-up, leaving the new user's balance as the server
        // starts it.
        if (wallet > 0) topUp(token, wallet);
        return token;
    }

    /** Main, its first tab chosen by the switch (signed in: "0" the hall, "2" home). */
    private Activity openMain(String switchInfo) {
        // Stored before the launch, because Main reads the switch when it starts to choose its
        // first tab.
        SaveAppConfigureInfo.saveConfigureInfo(context, switchInfo, "0", "", "", null, null, null, "1", null, null, null, null, null, null);
        SaveAppConfigureInfo.saveIpSwitch(context, "1");
        return launch(MainActivity.class, new Intent(context, MainActivity.class));
    }

    /** The orders the stand-in holds for the token. */
    private static JsonArray orders(String token) throws Exception {
        return post("order/GetOrderList", "token", token).getAsJsonArray("data");
    }

    /** The latest order's detail on the stand-in. */
    private static JsonObject lastOrder(String token) throws Exception {
        // Takes the first order in the list as the latest; each test that reads it has placed a
        // single order.
        String id = orders(token).get(0).getAsJsonObject().get("order_id").getAsString();
        return post("order/GetOrderInfo", "token", token, "order_id", id).getAsJsonObject("data");
    }

    /** An order's bet line as "bet prize amount". */
    private static String line(JsonObject order, int i) {
        JsonObject line = order.getAsJsonArray("original_info").get(i).getAsJsonObject();
        return line.get("bet").getAsString() + " " + line.get("prize").getAsString() + " " + line.get("amount").getAsString();
    }

    private static String wallet(String token) throws Exception {
        return post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsString();
    }

    /** Main with the hall as first tab; the play (2D, 2D Quick, 3D, 5D) tapped on the first session still on sale. */
    private HallActivity betOnASession(String play) throws Exception {
        Activity main = openMain("0");
        ListView sessions = main.findViewById(R.id.lv_session_hall);
        // Scrolls the session list one row at a time until a row shows the play's text or the list
        // ends, because only rows on screen have views to search.
        for (int i = 0; i < sessions.getCount() && byText(sessions, play) == null; i++) {
            sessions.setSelection(i);
            run(100);
        }
        click(sessions, play);
        // Clicking the play starts HallActivity, which follow returns.
        return (HallActivity) follow(main);
    }

    /** Ticks the digit on the given row (0: ten thousands, 1: thousands) of the 2D bet screen. */
    private static void pick(Activity hall, int row, int digit) {
        // A row's grid is child 2 × row + 1 of the digits layout: row 0 is at 1, row 1 is at 3.
        GridView grid = (GridView) ((LinearLayout) hall.findViewById(R.id.linear_digits_bet)).getChildAt(2 * row + 1);
        // The digit serves as both the grid position and the item id, so the cells must hold the
        // digits in order from 0.
        grid.performItemClick(grid.getChildAt(digit), digit, digit);
    }

    /** Picks 1 | 2,3 on prizes A and C with the amount, bets, and submits the cart; returns the screen's root. */
    private static View toOrderScreen(HallActivity hall, String amount) {
        pick(hall, 0, 1);
        pick(hall, 1, 2);
        pick(hall, 1, 3);
        // Adds prize C, which makes the line's prizes "AC".
        hall.findViewById(R.id.cb_c_bet).performClick();
        ((EditText) hall.findViewById(R.id.edt_input_amount_bet)).setText(amount);
        View root = hall.findViewById(R.id.root_hall_activity);
        click(root, "Bet");
        // 1 with 2,3 gives two numbers on two prizes, so the expected total is 4 × amount: KHR
        // 4,000 for 1000.
        assertEquals("KHR " + String.format(Locale.US, "%,d", 4 * Long.parseLong(amount)), ((TextView) hall.findViewById(R.id.tv_totalbet_shopcar)).getText().toString());
        // Submit on the bet screen moves the cart to the order screen; submitOrder then submits
        // again there.
        click(root, "Submit");
        return root;
    }

    private static void submitOrder(View root) {
        click(root, "Submit");
        // The order is sent only after the confirm dialog's Confirm.
        click(dialog().getWindow().getDecorView(), "Confirm");
    }

    @Test
    public void aBetGoesThroughTheCartAndIsPaidFromTheWallet() throws Exception {
        String token = signedIn("012300001", 100000);
        HallActivity hall = betOnASession("2D");
        submitOrder(toOrderScreen(hall, "1000"));

        assertEquals(1, orders(token).size());
        JsonObject order = lastOrder(token);
        // The single line is 1|2,3 on prizes A and C at 1000 each; the 4000 net paid from 100000
        // leaves 96000.
        assertEquals("1|2,3 AC 1000", line(order, 0));
        assertEquals("4000", order.get("net_pay").getAsString());
        assertEquals("96000", wallet(token));
        run(500);
        // After 500 ms, the hall has closed itself following the successful order.
        assertTrue(hall.isFinishing());
    }

    @Test
    public void theCartOutlastsTurningTheDevice() throws Exception {
        signedIn("012300007", 0);
        HallActivity hall = betOnASession("2D");
        pick(hall, 0, 1);
        pick(hall, 1, 2);
        ((EditText) hall.findViewById(R.id.edt_input_amount_bet)).setText("1000");
        click(hall.findViewById(R.id.root_hall_activity), "Bet");
        hall.onBackPressed(); // back on the bet screen, the cart kept
        run(500);
        // Recreating the activity, as a rotation does, must keep the single cart entry, which is
        // held in the static store.
        controllers.get(hall).recreate();
        assertEquals(1, SaveShopCarDatas.getDatas().size());
    }

    @Test
    public void aCouponTakesItsAmountOffTheOrder() throws Exception {
        String token = signedIn("012300004", 100000);
        post("points/BuyCoupon", "token", token, "mall_id", "1", "number", "1"); // KHR 1,000 off an order from KHR 10,000
        HallActivity hall = betOnASession("2D");
        View root = toOrderScreen(hall, "5000");
        RecyclerView coupons = hall.findViewById(R.id.recyclerview_coupon_submit_orders);
        assertEquals(1, coupons.getAdapter().getItemCount());
        coupons.getChildAt(0).performClick();
        run(200);
        // Bet 5000 gives 4 × 5000 = 20,000; the coupon takes 1,000 off, so 19,000 is paid.
        assertEquals("KHR 19,000", ((TextView) hall.findViewById(R.id.tv_net_pay_submit_orders)).getText().toString());
        submitOrder(root);

        assertEquals("19000", lastOrder(token).get("net_pay").getAsString());
        // 100000 − 19000 leaves 81000.
        assertEquals("81000", wallet(token));
    }

    @Test
    public void notEnoughBalanceShowsTheErrorAndOpensTopUp() throws Exception {
        String token = signedIn("012300002", 3000);
        HallActivity hall = betOnASession("2D");
        // A wallet of 3000 cannot cover the 4000 order.
        submitOrder(toOrderScreen(hall, "1000"));

        assertEquals("Insufficient balance, please top up", ShadowToast.getTextOfLatestToast());
        Intent topUp = shadowOf(hall).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), topUp.getComponent().getClassName());
        // The top-up URL carries the language and this user's token.
        assertTrue(topUp.getStringExtra(WebViewActivity.PARAME_URL).contains("/frontend/topup/index?lang=en&token=" + token));
        assertEquals(0, orders(token).size());
        // The refusal leaves no order and no charge.
        assertEquals("3000", wallet(token));
    }

    @Test
    public void homeQuickBetPaysTheCurrentSession() throws Exception {
        String token = signedIn("012300003", 20000);
        View home = openMain("2").findViewById(R.id.swipeRefreshLayout_home);
        ((EditText) home.findViewById(R.id.edt_number_home)).setText("47");
        // The 5,000 amount is looked up only inside the amount row.
        click(home.findViewById(R.id.linear_money_home), "5,000");
        click(home, "Pay");

        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertEquals("4|7 A 5000", line(lastOrder(token), 0));
        // 20000 − 5000 leaves 15000.
        assertEquals("15000", wallet(token));
    }

    @Test
    public void aQuickBetRefusedAfterHomeIsLeftOnlySaysWhy() throws Exception {
        signedIn("012300008", 0);
        Activity main = openMain("2");
        View home = main.findViewById(R.id.swipeRefreshLayout_home);
        ((EditText) home.findViewById(R.id.edt_number_home)).setText("47");
        click(home.findViewById(R.id.linear_money_home), "5,000");
        // performClick is called directly, so no queued work runs before Main is paused, stopped
        // and destroyed; the server's answer is handled only after that.
        byText(home, "Pay").performClick();
        controllers.get(main).pause().stop().destroy();
        run(1500);
        // The refusal that arrives after Main is gone still shows its toast, and the test gets
        // there without an exception.
        assertEquals("Insufficient balance, please top up", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quickBetsAddedOneByOneGoInOneOrder() throws Exception {
        String token = signedIn("012300005", 10000);
        HallActivity hall = betOnASession("2D Quick");
        View root = hall.findViewById(R.id.root_hall_activity);
        for (String quick : new String[]{"Big", "Odd"}) {
            click(root, quick);
            ((EditText) hall.findViewById(R.id.edt_input_amount_bet)).setText("1000");
            click(root, "Bet");
            if (quick.equals("Big")) {
                // After the first quick bet, this button adds it to the cart by hand; 1500 ms lets
                // that finish before the second pick.
                hall.findViewById(R.id.rela_manual_add_shopcar).performClick();
                run(1500);
            }
        }
        // Two bets of 1000 make a total of 2,000.
        assertEquals("KHR 2,000", ((TextView) hall.findViewById(R.id.tv_totalbet_shopcar)).getText().toString());
        click(root, "Submit");
        submitOrder(root);

        JsonObject order = lastOrder(token);
        assertEquals("Big A 1000", line(order, 0));
        assertEquals("Odd A 1000", line(order, 1));
        // Both lines are in the one order, and 10000 − 2000 leaves 8000.
        assertEquals("8000", wallet(token));
    }

    @Test
    public void howToPlayOpensItsPageFromTheBetScreen() throws Exception {
        signedIn("012300006", 0);
        HallActivity hall = betOnASession("2D");
        tap(hall, R.id.tv_how_to_play_bet);
        assertTrue(texts(hall.findViewById(R.id.root_hall_activity)).contains("How to play"));
        // Robolectric records the URL the WebView last loaded; the test fetches that page and
        // checks its title.
        String url = shadowOf((WebView) hall.findViewById(R.id.webview_how_to_play)).getLastLoadedUrl();
        assertTrue(url, page(url).contains("<title>How to play</title>"));
    }
}
