/*
 * Places one order on the server, then checks the bet record screen against it in three places:
 * the list row, the detail page opened by clicking that row, and the list again after the title
 * bar's back button. The order id comes from order/GetOrderList, so the screens are matched to the
 * server's own record.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The bet record job: the list shows the user's order, and its detail opens from it and goes back. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theRecordListShowsTheOrderAndItsDetailOpens() throws Exception {
        String token = signIn("012300011", "recorder", "secret123");
        topUp(token, 50000);
        String issue = post("hall/GetData20").getAsJsonObject("data").getAsJsonObject("issue").getAsJsonObject("now").get("issue").getAsString();
        // A 3D bet on prizes AB at KHR 1,000 per unit. The detail later shows KHR 1,000 x 4, and
        // the list row shows the total, 1,000 × 4 = KHR 4,000.
        post("order/PayOrder", "token", token, "issue", issue,
                "order_info", "[{\"prize\":\"AB\",\"bet_type\":\"3D\",\"bet_extends\":\"p\",\"bet\":\"1|2|3,4\",\"amount\":\"1000\",\"rand\":\"0\"}]");
        String orderId = post("order/GetOrderList", "token", token).getAsJsonArray("data").get(0).getAsJsonObject().get("order_id").getAsString();

        RecordActivity records = launch(RecordActivity.class, new Intent(context, RecordActivity.class));
        // The root is looked up once and read again after each click, since both the list and the
        // detail are drawn under it.
        View root = records.findViewById(R.id.root_record_activity);
        RecyclerView list = records.findViewById(R.id.recyclerview_bet_record);
        assertEquals(1, list.getAdapter().getItemCount());
        List<String> row = texts(list.getChildAt(0));
        // The row prints its labels with no space after the colon ("Order ID:"), while the detail
        // adds one ("Order ID: "). Both forms are matched literally.
        assertTrue(row.toString(), row.contains("Order ID:" + orderId) && row.contains("Draw:" + issue) && row.contains("KHR 4,000"));

        list.getChildAt(0).performClick();
        run(1500);
        List<String> detail = texts(root);
        assertTrue(detail.toString(), detail.contains("Order details") && detail.contains("Order ID: " + orderId) && detail.contains("Draw: " + issue)
                && detail.contains("Waiting for the draw") && detail.contains("3D AB") && detail.contains("1|2|3,4") && detail.contains("KHR 1,000 x 4"));

        // The title bar's back button returns from the detail to the list within the same
        // activity, still showing the order.
        records.findViewById(R.id.rela_back_title_bar).performClick();
        run(1500);
        assertTrue(texts(root).toString(), texts(root).contains("Order ID:" + orderId));
    }
}
