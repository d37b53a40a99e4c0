/*
 * Robolectric tests of the Results tab and its notification switches. The first test compares the
 * list's rows with draw JSON fetched through `post`, for the first page and for the page that
 * loading more appends after the tenth issue. The second test turns both switches off, then starts
 * `PollingService` for the newest drawn issue and checks that the issue is saved while no
 * open-result broadcast goes out. `row` and `assertShows` turn a row into its texts and compare
 * them with one draw's fields.
 */
package com.quanomex.coconut.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.receiver.MyAnimationBroadCast;
import com.quanomex.coconut.service.PollingService;
import com.quanomex.coconut.sharepref.SaveAnimationStatus;
import com.quanomex.coconut.sharepref.SaveSession;
import com.quanomex.coconut.sharepref.SaveWinPrizeNotificationStatus;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The results jobs: the Results tab shows the latest draws and loads older ones when pulled up; its bell's notification
 * switches.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultFragmentTest extends AppTestSupport {

    /** The texts of the list's row at position, scrolled into view. */
    private static List<String> row(RecyclerView list, int position) {
        // RecyclerView binds only rows near the viewport, and `findViewHolderForAdapterPosition`
        // gives null for an unbound one, so the row is scrolled to first and laid out during
        // `run`.
        list.scrollToPosition(position);
        run(200);
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void assertShows(List<String> row, JsonObject draw) {
        // The first text must be "Draw: " followed by the draw's issue.
        assertEquals("Draw: " + draw.get("issue").getAsString(), row.get(0));
        // Each of the four prize fields must appear among the row's texts, in any order.
        for (String prize : new String[]{"A1", "B2", "C3", "D4"}) assertTrue(row.toString(), row.contains(draw.get(prize).getAsString()));
    }

    @Test
    public void theResultsTabShowsTheDrawsAndLoadsMore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is launched directly, without signing in, since the tab is read without a
        // token.
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.linear_results_main).performClick();
        run(1500);
        RecyclerView list = main.findViewById(R.id.recyclerview_result);
        // The first load holds 10 draws, and row 0 must match the server's latest result.
        assertEquals(10, list.getAdapter().getItemCount());
        assertShows(row(list, 0), post("order/getNowResult").getAsJsonObject("data"));

        // Cuts the "Draw: " prefix off the tenth row to get its issue, which the server is then
        // asked to page from.
        String tenth = row(list, 9).get(0).substring("Draw: ".length());
        ((PullRefreshLayout) main.findViewById(R.id.swipeRefreshLayout_result)).setLoading(true);
        run(3000);
        // One more page of 10 makes 20 rows. Rows 10 and 19 must match the first and last draws
        // the server returns after the tenth issue.
        assertEquals(20, list.getAdapter().getItemCount());
        JsonArray older = post("hall/GetResultData", "last_issue", tenth).getAsJsonArray("data");
        assertShows(row(list, 10), older.get(0).getAsJsonObject());
        assertShows(row(list, 19), older.get(9).getAsJsonObject());
    }

    @Test
    public void theOpenResultSwitchTurnsTheDrawBroadcastOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.linear_results_main).performClick();
        run(1500);
        tap(main, R.id.tv_announcement_result);
        Activity notification = follow(main);
        // Tapping both switches turns them off; the two saved statuses are checked right after.
        tap(notification, R.id.bt_win_prize_notification);
        tap(notification, R.id.bt_open_result_notification);
        assertEquals(SaveWinPrizeNotificationStatus.STATUS_CLOSE, SaveWinPrizeNotificationStatus.getInfo(context));
        assertEquals(SaveAnimationStatus.STATUS_CLOSE, SaveAnimationStatus.getInfo(context));

        // the session just drawn, as it was awaited before its draw: seen, and not announced
        String drawn = post("hall/GetSRData").getAsJsonArray("data").get(0).getAsJsonObject().get("issue").getAsString();
        Intent polling = new Intent(PollingService.ACTION).putExtra(PollingService.EXTRA_ISSUE, drawn);
        // Creates the service with the polling intent and delivers it through `startCommand` with
        // flags 0 and start id 1.
        Robolectric.buildService(PollingService.class, polling).create().startCommand(0, 1);
        run(1500);
        // The issue is recorded as seen even though the animation switch is off.
        assertEquals(drawn, SaveSession.getInfo(context));
        // Every broadcast the application sent is scanned, and none may carry the open-result
        // action.
        for (Intent told : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse(MyAnimationBroadCast.ACTION_OPEN_RESULT.equals(told.getAction()));
        }
    }
}
