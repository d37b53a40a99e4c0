/*
 * Drives the hall from the launcher, with the server set so that main starts on the hall. One test
 * builds a cart of several play types and submits it as a single order, one shows the draw dialog
 * when the polling service finds a result, and one pays a scanned ticket. Bets go through the bet
 * screen's digit grids, amount fields and buttons found by their text. Results are checked both on
 * screen and in the server's order, draw and wallet data. draw() starts the polling service from
 * the alarm it schedules and returns the dialog's texts, or null when no dialog shows.
 */
package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.service.PollingService;
import com.quanomex.coconut.service.PollingUtils;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;
import com.quanomex.coconut.ui.activity.HallActivity;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.NotificationActivity;
import com.quanomex.coconut.ui.activity.ScanActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hall page's jobs from the launcher: a cart of several play types, the draw animation, the scan entry. */
@RunWith(RobolectricTestRunner.class)
public class HallFragmentTest extends AppTestSupport {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A client outside Cambodia: main starts with the hall. */
    @Before
    public void outsideCambodia() {
        server.ipSwitch = "0";
    }

    /** Ticks digits on the given row (0 the highest position shown) of the bet screen. */
    private static void pick(Activity hall, int row, int... digits) {
        // The grids sit at odd child indices of the digits layout, so row 0 is child 1 and row 2
        // is child 5; each digit is clicked at its own position, with the same value as its id.
        GridView grid = (GridView) ((LinearLayout) hall.findViewById(R.id.linear_digits_bet)).getChildAt(2 * row + 1);
        for (int digit : digits) grid.performItemClick(grid.getChildAt(digit), digit, digit);
    }

    private static void bet(HallActivity hall, int amountId, String amount) {
        ((EditText) hall.findViewById(amountId)).setText(amount);
        // The Bet button is found by its text within the hall's root.
        click(hall.findViewById(R.id.root_hall_activity), "Bet");
    }

    private static void addMore(HallActivity hall) {
        // Goes from the cart back to the bet screen so the next play type can be added, and run
        // lets it settle.
        hall.findViewById(R.id.rela_manual_add_shopcar).performClick();
        run(1500);
    }

    @Test
    public void oneCartHoldsBetsOfSeveralPlayTypes() throws Exception {
        String token = signIn("012300012", "multi", "secret123");
        topUp(token, 10000);
        // The cart is stored in shared preferences, so it is cleared first and holds only this
        // test's bets.
        SaveShopCarDatas.clearDatas();
        Activity main = fromLauncher();
        ListView sessions = main.findViewById(R.id.lv_session_hall);
        // The 2D row may not be laid out yet, so rows are selected one at a time to scroll,
        // stopping as soon as one shows or the list ends.
        for (int i = 0; i < sessions.getCount() && byText(sessions, "2D") == null; i++) {
            sessions.setSelection(i);
            run(100);
        }
        click(sessions, "2D");
        HallActivity hall = (HallActivity) follow(main);
        View root = hall.findViewById(R.id.root_hall_activity);

        // For 2D Standard, 1 on the first row and 2 and 3 on the second make two pairs, 1-2 and
        // 1-3, at 1000 each, which gives the KHR 2,000 subtotal later.
        pick(hall, 0, 1);
        pick(hall, 1, 2, 3);
        bet(hall, R.id.edt_input_amount_bet, "1000");
        // The cart separates positions with | and digits within one position with commas, the same
        // form the order line uses.
        assertNotNull("the cart shows the digits as the order sends them", byText(root, "1|2,3"));
        addMore(hall);
        // For 3D, one digit per row gives a single combination at 1000.
        click(root, "3D");
        pick(hall, 0, 4);
        pick(hall, 1, 5);
        pick(hall, 2, 6);
        bet(hall, R.id.edt_input_amount_bet, "1000");
        addMore(hall);
        click(root, "5D+");
        // For 5D+, digits 1 to 5 on rows 0 to 4 give one combination at 100.
        for (int row = 0; row < 5; row++) pick(hall, row, row + 1);
        bet(hall, R.id.edt_input_amount_bet, "100");
        addMore(hall);
        click(root, "2D");
        // The Quick form chooses a range of numbers with two sliders instead of the grids.
        click(root, "Quick");
        ((SeekBar) hall.findViewById(R.id.sb_max_ruler_bet)).setProgress(29);
        ((SeekBar) hall.findViewById(R.id.sb_min_ruler_bet)).setProgress(10);
        ((EditText) hall.findViewById(R.id.edt_input_amount_ruler_bet)).setText("2000");
        // Progress values 10 and 29 show as numbers 10 to 29, which is twenty numbers.
        assertNotNull(byText(root, "Numbers 10 to 29"));
        // KHR 2,000 over 20 numbers is 100 each, and 100 at 90 wins 9,000.
        assertNotNull("the 2D odds (90) shared by the 20 numbers", byText(root, "Win up to KHR 9,000"));
        click(root, "Bet");

        // The first Submit opens the orders listed by play type; the second sends them and brings
        // up the confirmation dialog.
        click(root, "Submit");
        List<String> subtotals = texts(hall.findViewById(R.id.lv_orders_submit_orders));
        // The subtotals add up to 2,000 + 2,000 + 1,000 + 100 = 5,100, the net pay checked below.
        assertEquals(Arrays.asList("2D Standard", "KHR 2,000", "2D Quick", "KHR 2,000", "3D", "KHR 1,000", "5D+", "KHR 100"), subtotals);
        click(root, "Submit");
        click(dialog().getWindow().getDecorView(), "Confirm");

        JsonArray orders = post("order/GetOrderList", "token", token).getAsJsonArray("data");
        // The whole cart becomes one order, with one line for each bet added.
        assertEquals(1, orders.size());
        JsonObject order = post("order/GetOrderInfo", "token", token, "order_id", orders.get(0).getAsJsonObject().get("order_id").getAsString())
                .getAsJsonObject("data");
        List<String> lines = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("original_info")) {
            JsonObject l = e.getAsJsonObject();
            lines.add(l.get("bet_type").getAsString() + " " + l.get("play").getAsString() + " " + l.get("bet").getAsString() + " "
                    + l.get("prize").getAsString() + " " + l.get("bet_amount").getAsString());
        }
        // On the server the lines keep the order they were added in, with the Quick range sent as
        // 10-29, while the screen listed both 2D lines first.
        assertEquals(Arrays.asList("2D p 1|2,3 A 2000", "3D p 4|5|6 A 1000", "5D+ p 1|2|3|4|5 A 100", "2D i 10-29 A 2000"), lines);
        assertEquals("5100", order.get("net_pay").getAsString());
        // 10,000 topped up less 5,100 paid leaves 4,900.
        assertEquals("4900", post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsString());
    }

    /** A draw of the session last drawn, as the polling alarm's service finds it; returns what the dialog then shows. */
    private List<String> draw() throws Exception {
        // The first entry of the hall's draw data is the session this test expects; its issue is
        // what the service is told to wait for.
        JsonObject drawn = post("hall/GetSRData").getAsJsonArray("data").get(0).getAsJsonObject();
        Bundle awaited = new Bundle();
        awaited.putString(PollingService.EXTRA_ISSUE, drawn.get("issue").getAsString());
        PollingUtils.startPollingService(app, 0, 30, PollingService.class, PollingService.ACTION, awaited);
        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // The last scheduled alarm is the one just set, and its pending intent's saved intent
        // carries the issue to the service.
        Intent alarm = shadowOf(alarms.get(alarms.size() - 1).operation).getSavedIntent();
        // The service is not left to the alarm: it is built from the alarm's intent and started
        // once by hand.
        Robolectric.buildService(PollingService.class, alarm).create().startCommand(0, 1);
        // The long run leaves room for the service's lookup and the animation before the dialog is
        // read.
        run(10000);
        return dialog() == null ? null : texts(dialog().getWindow().getDecorView());
    }

    private static void assertShowsDraw(JsonObject drawn, List<String> shown) {
        assertNotNull("no draw dialog", shown);
        // The issue and each of the four drawn values must appear as text in the dialog.
        for (String key : new String[]{"issue", "A1", "B2", "C3", "D4"}) {
            assertTrue(shown + " lacks " + key, shown.contains(drawn.get(key).getAsString()));
        }
        // The dialog is closed so that the next draw() reports only what it brings up, including
        // null.
        click(dialog().getWindow().getDecorView(), "Close");
    }

    @Test
    public void aDrawWhileTheHallIsShownOpensTheAnimation() throws Exception {
        MainActivity main = (MainActivity) fromLauncher();
        JsonObject drawn = post("hall/GetSRData").getAsJsonArray("data").get(0).getAsJsonObject();
        assertShowsDraw(drawn, draw());

        // Messages opened from the hall and left again: the draw shows on the hall's activity
        main.findViewById(R.id.tv_message_hall).performClick();
        // Pausing main, finishing the messages screen and resuming main act out a return from
        // messages.
        controllers.get(main).pause();
        follow(main).finish();
        controllers.get(main).resume();
        assertShowsDraw(drawn, draw());

        Activity notification = launch(NotificationActivity.class, new Intent(app, NotificationActivity.class));
        tap(notification, R.id.bt_open_result_notification); // the open-result switch off
        // With the open-result switch off, no draw dialog appears; the second tap turns it back on
        // for the next step.
        assertNull(draw());
        tap(notification, R.id.bt_open_result_notification);

        main.findViewById(R.id.linear_me_main).performClick(); // the hall left
        run(1500);
        // Once main shows the Me tab, a draw no longer opens the dialog.
        assertNull(draw());
    }

    @Test
    public void theScanIconOpensTheScannerAndATicketIsPaid() throws Exception {
        String token = signIn("012300013", "scanhall", "secret123");
        Activity main = fromLauncher();
        // The Scan entry is found by its text, searching from the hall's root view.
        click(main.findViewById(R.id.lv_session_hall).getRootView(), "Scan");
        ScanActivity scan = (ScanActivity) follow(main);

        // the capture library hands the decoded text to the callback it was given
        CaptureFragment capture = (CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fl_scan_region);
        // analyzeCallback is a private field of CaptureFragment, so reflection makes it readable;
        // the call passes no bitmap, only the code.
        Field callback = CaptureFragment.class.getDeclaredField("analyzeCallback");
        callback.setAccessible(true);
        ((CodeUtils.AnalyzeCallback) callback.get(capture)).onAnalyzeSuccess(null, "SC240003");
        run(1500);

        // The payout area shows the ticket code and its KHR 50,000.
        assertTrue(texts(scan.findViewById(R.id.ll_payout_result_scan)).containsAll(Arrays.asList("SC240003", "KHR 50,000")));
        // The account was not topped up, so the wallet of 50,000 is the payout alone.
        assertEquals("50000", post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsString());
    }
}
