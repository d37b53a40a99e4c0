/*
 * Tests the bonus and free money screens of an inviter whose single invitation is set up fresh for
 * each test through the server's own registration calls. The before-method signs the inviter in
 * and registers a friend under the inviter's uid. The tests then open the screens with Robolectric
 * and tap their views. They check both the text shown and the balances the server returns through
 * user(), so the bonus of 1,000 is the starting point of every test.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** What an invitation earns: the bonus, moved to the wallet in hundreds of at least 100, and the free money page. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private String token, friendUid;

    /** An account whose invitation brought a new user, which earns it a bonus of KHR 1,000. */
    @Before
    public void invitedAFriend() throws Exception {
        // A six-digit number from 100000 to 999999, so each run's phone numbers and usernames (for
        // example 0964123456 and inviter123456) are new to the server.
        String n = String.valueOf((int) (Math.random() * 900000 + 100000));
        token = signIn("0964" + n, "inviter" + n, "secret1");
        String uid = user().get("uid").getAsString(), friend = "0965" + n;
        // The friend's registration is four calls in this order, each passing the tump_token from
        // this first step; the captcha is read from the server's record of the SMS sent to the
        // friend's number.
        String tump = post("login/register").get("tump_token").getAsString();
        post("login/getPhoneCaptcha", "tump_token", tump, "mobile_number", friend);
        // inviter_number carries the inviter's uid, which links the friend to the signed-in
        // account.
        post("login/checkPhoneCaptcha", "tump_token", tump, "mobile_number", friend, "captcha", server.smsCode(friend), "inviter_number", uid);
        // The password is sent as its MD5 hash; friendUid is kept so the free money list can be
        // searched for it.
        friendUid = post("login/registerEnd", "tump_token", tump, "username", "friend" + n, "password", MD5Util.encrypt("secret2"))
                .getAsJsonObject("data").get("uid").getAsString();
    }

    /**
     * Asks the server again on every call, so the balances are checked against the server's record
     * and not the screen.
     */
    private JsonObject user() throws Exception {
        return post("me/GetUserInfo", "token", token).getAsJsonObject("data");
    }

    /** The bonus page, as the Me tab's bonus opens it, with its transfer-out form shown. */
    private TransactionActivity bonusTransferForm() {
        TransactionActivity bonus = launch(TransactionActivity.class,
                new Intent(context, TransactionActivity.class).putExtra(TransactionActivity.EXTRA_WALLET_BONUS, 1));
        // The transfer-out form appears only after this tap, and moveOut types into it.
        bonus.findViewById(R.id.tv_transfer_out_transaction).performClick();
        return bonus;
    }

    private static void moveOut(TransactionActivity bonus, String amount) throws InterruptedException {
        ((EditText) bonus.findViewById(R.id.edt_input_amount_transaction)).setText(amount);
        Thread.sleep(2000); // the button takes one tap per two seconds (of the device's clock)
        bonus.findViewById(R.id.tv_confirm_transfer_out_transaction).performClick();
        run(1500);
    }

    @Test
    public void bonusMovesToTheWallet() throws Exception {
        TransactionActivity bonus = bonusTransferForm();
        // Before any move, the balance shows the whole bonus of 1,000.
        assertTrue(texts(bonus.findViewById(R.id.tv_money_total_balance_transaction)).contains(" 1,000"));
        moveOut(bonus, "600");
        // Moving 600 of 1,000 leaves 400 in the bonus, and the wallet, new with the account, holds
        // exactly the 600.
        assertEquals(400, user().get("bonus").getAsLong());
        assertEquals(600, user().get("wallet").getAsLong());
        List<String> shown = texts(bonus.getWindow().getDecorView());
        // The page updates without being reopened: the new balance and a log line for the move
        // both appear.
        assertTrue(shown.toString(), shown.contains(" 400") && shown.contains("Transfer out") && shown.contains("KHR 600"));
    }

    @Test
    public void amountsUnder100OrNotInHundredsAreRefused() throws Exception {
        TransactionActivity bonus = bonusTransferForm();
        moveOut(bonus, "50");
        // 50 fails the minimum, while 250 passes it but is not a multiple of 100, so each amount
        // gets its own toast.
        assertEquals("Please enter an amount of at least 100", ShadowToast.getTextOfLatestToast());
        moveOut(bonus, "250");
        assertEquals("The amount must be a multiple of 100", ShadowToast.getTextOfLatestToast());
        // Neither refused amount changed the bonus.
        assertEquals(1000, user().get("bonus").getAsLong());
    }

    @Test
    public void freeMoneyShowsTheInvitedUsersAndTheBalance() {
        FreeMoneyActivity free = launch(FreeMoneyActivity.class, new Intent(context, FreeMoneyActivity.class));
        // The summary shows one invited user and the 1,000 it earned, and the list names the
        // friend by uid.
        assertEquals(List.of("1"), texts(free.findViewById(R.id.tv_data_2_2_experience_money)));
        assertEquals(List.of("1,000"), texts(free.findViewById(R.id.tv_data_4_2_experience_money)));
        assertTrue(texts(free.findViewById(R.id.rv_experience_money)).contains(friendUid));
    }
}
