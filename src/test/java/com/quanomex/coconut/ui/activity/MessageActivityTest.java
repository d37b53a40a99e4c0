/*
 * Tests MessageActivity, reached from the home screen's message button. Announcement rows open
 * WebViewActivity at a message address. A private letter shows an unread dot, then its content,
 * and the server marks it read. A load-more with the IP switch at "0" ends the loading. row climbs
 * from a title to the list row that takes clicks.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The messages jobs: the announcements and their page, a private message's content, which marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    private MessageActivity open() throws Exception {
        MainActivity main = fromLauncher();
        // The page is opened by tapping the home screen's message button rather than launched
        // directly, so the real entry path is covered.
        tap(main, R.id.tv_message_home);
        return (MessageActivity) follow(main);
    }

    /** The list row showing the title. */
    private static View row(View root, String title) {
        View v = byText(root, title);
        assertNotNull(title + " in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void theAnnouncementsAreListedAndOpenTheirPage() throws Exception {
        signIn("0123450031", "reader", "secret12");
        MessageActivity messages = open();
        View root = messages.getWindow().getDecorView();
        for (String title : new String[]{"Welcome", "Draw schedule", "Football guessing", "Points mall", "Play responsibly"}) {
            assertNotNull(title + " in " + texts(root), byText(root, title));
        }
        row(root, "Draw schedule").performClick();
        // The click starts the page at once, so no run is needed before reading the started
        // intent.
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // "Draw schedule" must open an address under "/frontend/message/" that ends with "&id=2".
        assertTrue(page.getStringExtra(WebViewActivity.PARAME_URL), page.getStringExtra(WebViewActivity.PARAME_URL).contains("/frontend/message/") && page.getStringExtra(WebViewActivity.PARAME_URL).endsWith("&id=2"));
    }

    @Test
    public void aPrivateMessageShowsItsContentAndIsMarkedRead() throws Exception {
        String token = signIn("0123450032", "reader", "secret12");
        MessageActivity messages = open();
        View root = messages.getWindow().getDecorView();
        // Switching to the private letters tab loads the user's messages.
        messages.findViewById(R.id.tv_private_letter_message).performClick();
        run(1500);
        View welcome = row(root, "Welcome");
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.view_unread_item_private_letter_message).getVisibility());

        welcome.performClick();
        run(1500);
        // The user's uid comes from the server, since the shown content is "Welcome, reader! Your
        // ID is " + uid + ".".
        String uid = post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("uid").getAsString();
        assertNotNull(texts(root).toString(), byText(root, "Welcome, reader! Your ID is " + uid + "."));
        for (JsonElement news : post("message/getNewsList", "token", token).getAsJsonArray("data")) {
            String title = news.getAsJsonObject().get("title").getAsString();
            // Only "Welcome" must have is_read "1"; every other message stays "0".
            assertEquals(title, title.equals("Welcome") ? "1" : "0", news.getAsJsonObject().get("is_read").getAsString());
        }

        messages.onBackPressed();
        run(500);
        // Back on the list, the dot is INVISIBLE rather than GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, row(root, "Welcome").findViewById(R.id.view_unread_item_private_letter_message).getVisibility());
    }

    @Test
    public void pullingToLoadMoreOutsideCambodiaEndsTheLoad() throws Exception {
        signIn("0123450033", "reader", "secret12");
        // The IP switch "0" is the case the test name calls outside Cambodia.
        SaveAppConfigureInfo.saveIpSwitch(context, "0");
        MessageActivity messages = launch(MessageActivity.class, new Intent(context, MessageActivity.class));
        PullRefreshLayout list = messages.findViewById(R.id.swipeRefreshLayout_messsage);
        list.setLoading(true);
        run(3000);
        // After the load-more is started, the layout must return to RefreshState.None rather than
        // stay loading.
        assertEquals(RefreshState.None, list.getState());
    }
}
