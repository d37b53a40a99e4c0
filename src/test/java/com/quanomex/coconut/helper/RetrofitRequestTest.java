/*
 * Points the app at a local port that nothing listens on, opens the free money screen, and expects
 * the request-failed toast, no loading dialog, and the screen still open. The base URL is kept in
 * a system property that is restored in finally. A second launch afterwards therefore reaches the
 * server and shows an experience money of 0.
 */
package com.quanomex.coconut.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.ui.activity.FreeMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.List;

/** A server that can't be reached: the screen says so and is left usable; once it is back, requests reach it. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitRequestTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void unreachableServerShowsTheRequestFailedToast() throws Exception {
        signIn("0967" + (int) (Math.random() * 900000 + 100000), "offline", "secret1");
        String base = System.getProperty(Constants.KEY_BASE_URL);
        int closed;
        // Binding port 0 takes a free port from the OS; closing the socket right away leaves a
        // port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty(Constants.KEY_BASE_URL, "http://127.0.0.1:" + closed);
        try {
            FreeMoneyActivity free = launch(FreeMoneyActivity.class, new Intent(context, FreeMoneyActivity.class));
            assertEquals(context.getString(R.string.toast_request_fail), ShadowToast.getTextOfLatestToast());
            assertNull("the loading dialog is gone", dialog());
            assertFalse(free.isFinishing());
        } finally {
            // Restored even when an assertion fails, because later tests read the same property.
            System.setProperty(Constants.KEY_BASE_URL, base);
        }
        FreeMoneyActivity again = launch(FreeMoneyActivity.class, new Intent(context, FreeMoneyActivity.class));
        // The new launch reads the restored property, so its request succeeds and fills the field
        // with "0".
        assertEquals(List.of("0"), texts(again.findViewById(R.id.tv_data_2_2_experience_money)));
    }
}
