/*
 * Tests the agent's pages: the PerformanceActivity summary, its commission, order record, rank and
 * my-users pages, and ShareLinkActivity's invite link. agentWithABettingFriend builds the data
 * through server calls: it signs in an agent and registers a friend with the agent's uid as
 * inviter. The friend then tops up and bets KHR 20,000 on 2D. The assertions expect a commission
 * of 200 on that bet, 1% of 20,000. Each test uses its own phone prefix so its accounts do not
 * clash with another test's.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The agent jobs: the downline's bets on the performance, commission, rank and user pages; the invite link. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Signs the agent in (phone + "1") and registers a friend (phone + "2") with the agent's uid as inviter, who tops up
     * on the stand-in's page and bets KHR 20,000 on 2D; returns the friend's uid.
     */
    private static String agentWithABettingFriend(String phone) throws Exception {
        // With prefix "01234501" the agent is "012345011" and the friend "012345012".
        String agent = signIn(phone + "1", "agent", "secret12");
        String uid = post("me/GetUserInfo", "token", agent).getAsJsonObject("data").get("uid").getAsString();
        // The tump_token from register ties the following steps together, so captcha request,
        // captcha check and registerEnd must run in this order.
        String tump = post("login/register").get("tump_token").getAsString();
        post("login/getPhoneCaptcha", "tump_token", tump, "mobile_number", phone + "2");
        // The code is read from the server's sent SMS. Passing the agent's uid as inviter_number
        // is what makes the friend a downline.
        post("login/checkPhoneCaptcha", "tump_token", tump, "mobile_number", phone + "2", "captcha", server.smsCode(phone + "2"), "inviter_number", uid);
        // The password goes to the server as its MD5 digest, as the app sends it.
        String friend = post("login/registerEnd", "tump_token", tump, "username", "friend", "password", MD5Util.encrypt("secret12"))
                .getAsJsonObject("data").get("token").getAsString();
        // A top-up of 50,000 covers the 20,000 bet.
        topUp(friend, 50000);
        // The bet needs the current issue, read from data.issue.now.issue of hall/GetData20.
        String issue = post("hall/GetData20").getAsJsonObject("data").getAsJsonObject("issue").getAsJsonObject("now").get("issue").getAsString();
        String bet = "[{\"bet_type\":\"2D\",\"prize\":\"A\",\"amount\":\"20000\",\"bet\":\"1|2\",\"bet_extends\":\"\"}]";
        // "_0000" is the code the bet must return for the order to count.
        assertEquals("_0000", post("order/PayOrder", "token", friend, "issue", issue, "order_info", bet).get("code").getAsString());
        return post("me/GetUserInfo", "token", friend).getAsJsonObject("data").get("uid").getAsString();
    }

    private PerformanceActivity open() {
        return launch(PerformanceActivity.class, new Intent(context, PerformanceActivity.class));
    }

    private static void open(PerformanceActivity page, int row) {
        // This overload opens one of the page's rows and waits for its data.
        page.findViewById(row).performClick();
        run(1500);
    }

    @Test
    public void thePagesShowTheDownlinesBetAndCommission() throws Exception {
        agentWithABettingFriend("01234501");
        PerformanceActivity page = open();
        View root = page.getWindow().getDecorView();
        // Today's commission is 200, 1% of the friend's 20,000 bet, from one user who is also
        // active.
        assertEquals("200", ((TextView) page.findViewById(R.id.tv_today_commission_performance)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_total_users_today_performance)).getText().toString());
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_active_today_performance)).getText().toString());

        open(page, R.id.rela_commission_performance);
        List<String> commission = texts(root);
        assertTrue(commission.toString(), commission.contains("KHR 20,000") && commission.contains("KHR 200"));
        // Going back to the summary comes before the next row's click, so each page opens from the
        // summary.
        page.onBackPressed();
        run(500);

        open(page, R.id.rela_order_record_performance);
        List<String> orders = texts(root);
        assertTrue(orders.toString(), orders.contains("friend") && orders.contains("KHR 20,000") && orders.contains("KHR 200"));
        page.onBackPressed();
        run(500);

        open(page, R.id.rela_rank_performance);
        List<String> products = texts(root);
        assertTrue(products.toString(), products.contains("2D") && products.contains("KHR 20,000"));
        // This switches the rank page from products to downline users.
        page.findViewById(R.id.tv_downline_rank).performClick();
        run(1500);
        List<String> users = texts(root);
        assertTrue(users.toString(), users.contains("friend") && users.contains("KHR 20,000"));
    }

    @Test
    public void anAgentWithoutDownlinesCanPullUpOnTheEmptyCommissionAndOrderPages() throws Exception {
        signIn("0123450401", "newagent", "secret12");
        PerformanceActivity page = open();
        View root = page.getWindow().getDecorView();

        open(page, R.id.rela_commission_performance);
        ((PullRefreshLayout) page.findViewById(R.id.pullrefresh_commission)).setLoading(true);
        run(1500);
        assertTrue(texts(root).contains(context.getString(R.string.commission)));
        page.onBackPressed();
        run(500);

        open(page, R.id.rela_order_record_performance);
        ((PullRefreshLayout) page.findViewById(R.id.pullrefresh_order_record)).setLoading(true);
        run(1500);
        assertTrue(texts(root).contains(context.getString(R.string.order_record)));
    }

    @Test
    public void myUsersFindsOnlyTheAgentsOwnDownlineByItsUid() throws Exception {
        String friendUid = agentWithABettingFriend("01234502");
        PerformanceActivity page = open();
        View root = page.getWindow().getDecorView();
        open(page, R.id.rela_my_users_performance);
        EditText account = page.findViewById(R.id.edt_my_users);
        account.setText("999999");
        click(root, "Search");
        // A uid outside the agent's downline only raises this toast, so no details view is
        // inflated.
        assertEquals("This user is not one of your users", ShadowToast.getTextOfLatestToast());
        assertNull(page.findViewById(R.id.tv_username_my_users_details));

        account.setText(friendUid);
        click(root, "Search");
        assertEquals("friend", ((TextView) page.findViewById(R.id.tv_username_my_users_details)).getText().toString());
        // The detail fields show bare numbers, while the bet list below them shows "KHR 20,000".
        assertEquals("20,000", ((TextView) page.findViewById(R.id.tv_total_amount_my_users_details)).getText().toString());
        assertEquals("200", ((TextView) page.findViewById(R.id.tv_total_commission_my_users_details)).getText().toString());
        assertTrue(texts(root).contains("KHR 20,000"));
    }

    @Test
    public void shareLinkShowsTheInviteLinkAndItsQrCodeAndRefreshesIt() throws Exception {
        String uid = post("me/GetUserInfo", "token", signIn("0123450301", "inviter", "secret12")).getAsJsonObject("data").get("uid").getAsString();
        ShareLinkActivity share = launch(ShareLinkActivity.class, new Intent(context, ShareLinkActivity.class));
        TextView link = share.findViewById(R.id.tv_link_content_share_link);
        // The link ends with "/frontend/invite?code=" followed by the signed-in user's uid.
        assertTrue(link.getText().toString(), link.getText().toString().endsWith("/frontend/invite?code=" + uid));
        ImageView qr = share.findViewById(R.id.iv_qrcode_share_link);
        assertNotNull(qr.getDrawable());

        click(share.getWindow().getDecorView(), "Copy");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the shown link into the clipboard's primary clip.
        assertEquals(link.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String before = link.getText().toString();
        share.findViewById(R.id.rela_refresh_invitation).performClick();
        run(500);
        // Refreshing asks for confirmation first, and only Confirm replaces the link with a
        // different one.
        click(dialog().getWindow().getDecorView(), "Confirm");
        assertNotEquals(before, link.getText().toString());
    }
}
