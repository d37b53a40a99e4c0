/*
 * Runs the football guessing flow end to end: the guess list reached from the hall or the home
 * tab, a match's detail page, and the cart that places the order. Tests sign in a user with a
 * fixed phone, top up the wallet, pick odds by tapping visible texts, and buy through the cart's
 * confirm dialog. They then read the order and the wallet back from the server to check the amount
 * charged. The server's ip switch is set back to "1" after every test, because one test changes it
 * to "0".
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WindowConfiguration;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** The football guessing jobs: pick odds from the list or a match's page, buy them in the cart. */
@RunWith(RobolectricTestRunner.class)
public class BetFootballGuessActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void inCambodia() {
        // Undoes the "0" that the hall test sets, so the other tests, in whatever order they run,
        // start with the switch at "1".
        server.ipSwitch = "1";
    }

    /** Tops the wallet up as the stand-in's top-up page form does. */

    /** Taps a text: the nearest view around it that takes clicks, or its row in a list. */
    private static void tap(View root, String text) {
        // Walks up from the matching text view until it finds a view with a click listener, or a
        // view whose parent is an AdapterView. In the second case it clicks that row through the
        // list, because list rows take item clicks rather than listeners.
        View v = byText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // Passes the row's adapter position and its id from the adapter, as a real tap on the
            // row would.
            int at = list.getPositionForView(v);
            list.performItemClick(v, at, list.getItemIdAtPosition(at));
        }
        // 800 ms lets the click's follow-up work run before the next step.
        run(800);
    }

    /** The second match of the list: the first may be under way or closing, the second is open. */
    private static View secondMatch(Activity guess) {
        ListView list = guess.findViewById(R.id.recyclerview_bet_worldcup);
        list.setSelection(1);
        run(500);
        // setSelection(1) scrolls the second match to the top, and getChildAt counts only visible
        // children, so the child index is 1 minus the first visible position; with first visible 1
        // it is child 0.
        return list.getChildAt(1 - list.getFirstVisiblePosition());
    }

    /** Types the amount of the cart's one bet and confirms the order. */
    private static void buy(Activity cart, String amount) {
        ((EditText) cart.findViewById(R.id.edt_worldcup_shopcar_rv)).setText(amount);
        // Next opens a confirm dialog, and 300 ms lets the dialog appear before its Confirm is
        // clicked.
        cart.findViewById(R.id.tv_next_bet_worldcup).performClick();
        run(300);
        click(dialog().getWindow().getDecorView(), "Confirm");
    }

    /** The soft keyboard opened over half the screen, then closed: the visible frame the window reports shrinks and grows back. */
    private static void openAndCloseTheKeyboard(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect screen = new Rect();
        decor.getWindowVisibleDisplayFrame(screen);
        // The test changes the app bounds held in the default display's resources, which it reads
        // through the private mResources field; the visible frame the window reports follows those
        // bounds.
        Resources display = ReflectionHelpers.getField(ShadowDisplay.getDefaultDisplay(), "mResources");
        WindowConfiguration frame = display.getDisplayAdjustments().getConfiguration().windowConfiguration;
        // The bottom is first cut to half the screen height and then restored. For a frame 800
        // high, that is 400 and then 800. Each change dispatches a global layout, so the cart's
        // layout listener sees the shrink and then the recovery.
        for (int bottom : new int[]{screen.height() / 2, screen.bottom}) {
            frame.setAppBounds(0, 0, screen.width(), bottom);
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
            run(300);
        }
    }

    private static JsonObject lastOrder(String token) throws Exception {
        // Asserts that the user has exactly one order, then fetches that order's detail by its id.
        JsonArray orders = post("order/GetOrderList", "token", token).getAsJsonArray("data");
        assertEquals(1, orders.size());
        String id = orders.get(0).getAsJsonObject().get("order_id").getAsString();
        return post("order/GetOrderInfo", "token", token, "order_id", id).getAsJsonObject("data");
    }

    private static String wallet(String token) throws Exception {
        return post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsString();
    }

    @Test
    public void hallOpensTheGuessingAndTheCartBuysTheOdds() throws Exception {
        String token = signIn("012000101", "fan", "secret1");
        topUp(token, 20000);
        server.ipSwitch = "0"; // outside Cambodia the hall is the first tab
        MainActivity main = fromLauncher();
        // The logo in the hall opens the guess list, which follow returns.
        main.findViewById(R.id.tv_worldcup_logo_hall).performClick();
        Activity guess = follow(main);
        // The balance shows the 20,000 that was topped up, written with a thousands comma.
        assertEquals("20,000", ((TextView) guess.findViewById(R.id.tv_balance_bet_fbguess)).getText().toString());

        // Narrows the league bar to Premier League before the second match is read.
        tap(guess.findViewById(R.id.recycler_bar_bet_fb_guess), "Premier League");
        View match = secondMatch(guess);
        assertEquals("Premier League", ((TextView) match.findViewById(R.id.tv_organization_bet_fb_guess_rv)).getText().toString());
        String home = ((TextView) match.findViewById(R.id.tv_home_bet_fb_guess_rv)).getText().toString();
        // The odd is the text right after "Draw" in the match's text order; it is read before the
        // tap so it can be compared with the stored order.
        String odd = texts(match).get(texts(match).indexOf("Draw") + 1);
        tap(match, "Draw");
        // The cart count shows one pick; trim drops the spacing around the number.
        assertEquals("1", ((TextView) guess.findViewById(R.id.tv_num_piece_bet_worldcup)).getText().toString().trim());

        click(guess.getWindow().getDecorView(), "Next");
        Activity cart = follow(guess);
        // The cart lists the pick by its name, with the play in brackets.
        assertTrue(texts(cart.getWindow().getDecorView()).contains("Draw(1X2)"));
        buy(cart, "5000");

        assertTrue(cart.isFinishing());
        JsonObject order = lastOrder(token);
        assertEquals(home, order.get("home").getAsString());
        assertEquals("Draw", order.get("role_name").getAsString());
        assertEquals(odd, order.get("odd").getAsString());
        assertEquals("5000", order.get("amount").getAsString());
        // 20000 topped up minus the 5000 bet leaves 15000.
        assertEquals("15000", wallet(token));
    }

    @Test
    public void anAmountTheCartRoundsIsStoredAndChargedRounded() throws Exception {
        String token = signIn("012000104", "fan4", "secret1");
        topUp(token, 20000);
        MainActivity main = fromLauncher();
        tap(main, R.id.tv_football_home);
        Activity guess = follow(main);
        tap(secondMatch(guess), "Over 2.5");
        click(guess.getWindow().getDecorView(), "Next");
        Activity cart = follow(guess);

        ((EditText) cart.findViewById(R.id.edt_worldcup_shopcar_rv)).setText("1250");
        // The cart rewrites 1250 as 1,200 when the keyboard closes; the frame must shrink and grow
        // back for that to happen.
        openAndCloseTheKeyboard(cart);
        assertEquals("1,200", ((EditText) cart.findViewById(R.id.edt_worldcup_shopcar_rv)).getText().toString());
        cart.findViewById(R.id.tv_next_bet_worldcup).performClick();
        run(300);
        click(dialog().getWindow().getDecorView(), "Confirm");

        assertTrue(cart.isFinishing());
        // The server stores and charges the rewritten 1200, so 20000 − 1200 = 18800.
        assertEquals("1200", lastOrder(token).get("amount").getAsString());
        assertEquals("18800", wallet(token));
    }

    @Test
    public void aMatchPageBetsACorrectScore() throws Exception {
        String token = signIn("012000102", "fan2", "secret1");
        topUp(token, 20000);
        Activity guess = launch(BetFootballGuessActivity.class, new Intent(context, BetFootballGuessActivity.class));
        // Tapping the match header opens the match's detail page instead of picking an odd.
        secondMatch(guess).findViewById(R.id.ll_title_info).performClick();
        Activity detail = follow(guess);
        assertTrue(detail instanceof BetFootballGuessDetailActivity);

        tap(detail.getWindow().getDecorView(), "Tap to choose");
        // The score choices open in a popup window, so they are searched in the latest popup's
        // content rather than in the activity.
        View scores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String odd = texts(scores).get(texts(scores).indexOf("2:1") + 1);
        tap(scores, "2:1");
        tap(scores, "Confirm");
        // After Confirm, the chosen score shows on the detail page.
        assertNotNull(byText(detail.getWindow().getDecorView(), "2:1"));

        click(detail.getWindow().getDecorView(), "Next");
        Activity cart = follow(detail);
        buy(cart, "2000");

        JsonObject order = lastOrder(token);
        // The order is a Correct Score bet on 2:1 at the odd read from the popup, and 20000 − 2000
        // leaves 18000.
        assertEquals("Correct Score", order.get("game_name").getAsString());
        assertEquals("2:1", order.get("role_name").getAsString());
        assertEquals(odd, order.get("odd").getAsString());
        assertEquals("18000", wallet(token));
    }

    @Test
    public void aMatchPageThatCantReloadAfterTheCartStillTakesAPick() throws Exception {
        signIn("012000105", "fan5", "secret1");
        Activity guess = launch(BetFootballGuessActivity.class, new Intent(context, BetFootballGuessActivity.class));
        secondMatch(guess).findViewById(R.id.ll_title_info).performClick();
        Activity detail = follow(guess);
        tap(detail.getWindow().getDecorView(), "Over 2.5");
        click(detail.getWindow().getDecorView(), "Next");
        String reachable = System.getProperty(Constants.KEY_BASE_URL);
        // While the property points elsewhere, the reload started by the pause and resume below
        // cannot reach the server.
        System.setProperty(Constants.KEY_BASE_URL, "http://127.0.0.1:9"); // the server out of reach
        try {
            controllers.get(detail).pause().resume(); // back from the cart, the reload fails
            run(1500);
            // The pick after the failed reload must not close the page; getting to the assertion
            // without an exception is part of the check.
            tap(detail.getWindow().getDecorView(), "Under 2.5");
        } finally {
            // Restored in finally so that later tests reach the server again.
            System.setProperty(Constants.KEY_BASE_URL, reachable);
        }
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theCartRefusesANoPickSmallAmountsAndAnEmptyWallet() throws Exception {
        String token = signIn("012000103", "fan3", "secret1");
        Activity guess = launch(BetFootballGuessActivity.class, new Intent(context, BetFootballGuessActivity.class));
        click(guess.getWindow().getDecorView(), "Next");
        // With nothing picked, Next starts no activity.
        assertNull(shadowOf(guess).getNextStartedActivity());

        tap(secondMatch(guess), "Over 2.5");
        click(guess.getWindow().getDecorView(), "Next");
        Activity cart = follow(guess);
        ((EditText) cart.findViewById(R.id.edt_worldcup_shopcar_rv)).setText("500");
        cart.findViewById(R.id.tv_next_bet_worldcup).performClick();
        run(300);
        // Below 1000, the cart shows the minimum-amount toast and opens no confirm dialog.
        assertNull(dialog());
        assertEquals(context.getString(R.string.toast_amount_worldcup_at_least_1000), ShadowToast.getTextOfLatestToast());

        // This user was never topped up, so the 1000 order meets an empty wallet.
        buy(cart, "1000");
        run(1500);
        assertEquals("Insufficient balance, please top up", ShadowToast.getTextOfLatestToast());
        // The refusal opens the top-up web page; no order is recorded and the wallet stays at 0.
        assertTrue(shadowOf(cart).getNextStartedActivity().getStringExtra(WebViewActivity.PARAME_URL).contains("/frontend/topup/index"));
        assertEquals(0, post("order/GetOrderList", "token", token).getAsJsonArray("data").size());
        assertEquals("0", wallet(token));
    }
}
