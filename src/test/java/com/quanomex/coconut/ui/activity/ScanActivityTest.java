/*
 * Feeds scanned text to the scan screen through its analyze callback and checks the paid, losing
 * and invalid results. It also checks the wallet balance on the server and the activity records
 * list. Each test first signs in a new random phone number, so the wallet reflects only that
 * test's payouts.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Scan-to-cash: a scanned ticket serial is paid into the wallet and listed in the activity records. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private String token;

    @Before
    public void signedIn() throws Exception {
        // The suffix is a six-digit number from 100000 to 999999, because Math.random() stays
        // below 1 and the int cast drops the fraction.
        token = signIn("0966" + (int) (Math.random() * 900000 + 100000), "scanner", "secret1");
    }

    /** The camera is a stand-in: the scanned text arrives as the scanner library hands it on. */
    private ScanActivity scan(String text) {
        ScanActivity scan = launch(ScanActivity.class, new Intent(context, ScanActivity.class));
        // Calls the callback directly, with null as its first argument and the scanned text as its
        // second, so no camera is involved.
        scan.analyzeCallback.onAnalyzeSuccess(null, text);
        run(1500);
        return scan;
    }

    private long wallet() throws Exception {
        return post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsLong();
    }

    @Test
    public void aWinningTicketIsPaidIntoTheWallet() throws Exception {
        // A full link is accepted. The serial is taken from it and shown as SC240003 with Lv2 and
        // KHR 50,000, and the same amount reaches the wallet.
        ScanActivity scan = scan("https://tickets.example/check?sn=SC240003");
        List<String> shown = texts(scan.findViewById(R.id.ll_payout_result_scan));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SC240003", "Lv2", "KHR 50,000")));
        assertEquals(50000, wallet());
    }

    @Test
    public void aLosingOrUnknownTicketPaysNothing() throws Exception {
        // SC240002 shows the losing panel, and XX999 shows the error panel with its single
        // message. Neither pays, so the wallet stays at 0.
        assertEquals(View.VISIBLE, scan("SC240002").findViewById(R.id.ll_lose_ticket_scan).getVisibility());
        ScanActivity unknown = scan("XX999");
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.ll_result_error_region_scan).getVisibility());
        assertEquals(List.of("This ticket is not valid"), texts(unknown.findViewById(R.id.tv_error_info_scan)));
        assertEquals(0, wallet());
    }

    @Test
    public void theActivityRecordsOpenAPaidTicketsDetails() throws Exception {
        // Cashes SC240001 directly on the server, so the records list starts with exactly one row.
        // Clicking that row must show the serial, Lv3, KHR 10,000 and Paid.
        post("card/scanToCash", "token", token, "scan_info", "SC240001");
        ActivityRecordActivity records = launch(ActivityRecordActivity.class, new Intent(context, ActivityRecordActivity.class));
        ListView list = records.findViewById(R.id.lv_activity_records);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        run(1500);
        List<String> shown = texts(records.findViewById(R.id.root_activity_record_activity));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("SC240001", "Lv3", "KHR 10,000", "Paid")));
    }
}
