/*
 * Opens the share link page as a user would, from the main screen's Discover tab and its Invite
 * entry. It then checks two things: saving the QR picture, and the refresh confirmation after a
 * recreate. Saving is verified through the inserts recorded on the content resolver.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The share link page: its link and QR code, saved as a picture in the gallery; its refresh note. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void saveThePictureOfTheQrCode() throws Exception {
        Activity share = openShareLink("012370001", "agent");
        String link = ((TextView) share.findViewById(R.id.tv_link_content_share_link)).getText().toString();
        // The shown link must start with http.
        assertTrue(link, link.startsWith("http"));

        tap(share, R.id.tv_save_share_link);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // Exactly one insert reaches the content resolver, and it carries the display name
        // my_qr_code.jpg.
        List<InsertStatement> inserts = shadowOf(context.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues saved = inserts.get(0).getContentValues();
        assertEquals("my_qr_code.jpg", saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void theRefreshNoteComesBackWhenTheDeviceIsTurned() throws Exception {
        Activity share = openShareLink("012370002", "agent2");
        tap(share, R.id.rela_refresh_invitation);
        // Recreates the activity through its controller while the refresh dialog is open.
        // Afterwards a dialog must show both the note and the cancel button, with the expected
        // texts read from the app's own resources.
        controllers.get(share).recreate();
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList(
                context.getString(R.string.note_content_share_link_refresh), context.getString(R.string.tv_cancel_confirm_dialog))));
    }

    /** Signs in and opens Discover, then Invite, as a user does. */
    private Activity openShareLink(String phone, String name) throws Exception {
        signIn(phone, name, "secret1");
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        // Discover tab, then Invite; follow(main) returns the page that this tap started.
        tap(main, R.id.linear_find_main);
        tap(main, R.id.tv_invite_discover);
        return follow(main);
    }
}
