/*
 * Creates a payee and a payer for each test, tops the payer up to 30,000 and gives it a payment
 * password. It then drives a transfer from the Me tab through TransferActivity to the payment
 * dialog. startTransfer fills in the payee's uid and the amount and returns the dialog, confirm
 * types the password into it, and the tests compare the wallets the server reports. The last test
 * posts a transfer directly and checks that the wallet screen lists it and opens its details.
 */
package com.quanomex.coconut.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.AppTestSupport;
import com.quanomex.coconut.R;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.util.MD5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Transfers from the Me tab to another account's ID, confirmed with the payment password, and the wallet's log of them. */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest extends AppTestSupport {

    private final Context context = RuntimeEnvironment.getApplication();
    private String payee, payeeName, payeeUid, payer;

    @Before
    public void twoAccounts() throws Exception {
        // Six digits, 100000 to 999999, so both phone numbers and names are new on each run.
        String n = String.valueOf((int) (Math.random() * 900000 + 100000));
        payeeName = "payee" + n;
        payee = signIn("0962" + n, payeeName, "secret1");
        payeeUid = post("me/GetUserInfo", "token", payee).getAsJsonObject("data").get("uid").getAsString();
        // The payer signs in second, and the tests expect its wallet to be the one debited.
        payer = signIn("0963" + n, "payer" + n, "secret1");
        topUp(payer, 30000);
        // The payment password is set as the MD5 hash of 123456, sent as both the value and its
        // repeat; confirm later types the plain digits.
        post("transfer/setPayPwd", "token", payer, "paypwd", MD5Util.encrypt("123456"), "repeat", MD5Util.encrypt("123456"));
        SaveLoginStatus.saveLoginStatus_login(context);
    }

    private static long wallet(String token) throws Exception {
        return post("me/GetUserInfo", "token", token).getAsJsonObject("data").get("wallet").getAsLong();
    }

    private MainActivity meTab() throws Exception {
        MainActivity main = fromLauncher();
        // Switches the launched main screen to the Me tab, and run gives it 2000 to load before
        // its rows are tapped.
        main.findViewById(R.id.linear_me_main).performClick();
        run(2000);
        return main;
    }

    /** Opens the transfer screen from the Me tab, fills it in and returns the payment dialog. */
    private Dialog startTransfer(String amount) throws Exception {
        MainActivity main = meTab();
        main.findViewById(R.id.rela_transfer_me).performClick();
        // The transfer screen is the activity the tap started; follow returns it as an Activity,
        // hence the cast.
        TransferActivity transfer = (TransferActivity) follow(main);
        ((EditText) transfer.findViewById(R.id.edt_uid_transfer)).setText(payeeUid);
        ((EditText) transfer.findViewById(R.id.edt_amount_transfer)).setText(amount);
        transfer.findViewById(R.id.tv_next_transfer).performClick();
        run(1500);
        Dialog pay = dialog();
        // The dialog naming the payee shows that the uid was resolved before payment.
        assertTrue(texts(pay.getWindow().getDecorView()).contains(payeeName));
        return pay;
    }

    private static void confirm(Dialog pay, String password) {
        ((EditText) ((ViewGroup) pay.findViewById(R.id.pay_pwd_tv_pay_dialog)).getChildAt(0)).setText(password);
        pay.findViewById(R.id.tv_confirm_pay_dialog).performClick();
        run(1500);
    }

    @Test
    public void transferMovesTheAmountBetweenTheAccounts() throws Exception {
        Dialog pay = startTransfer("12000");
        confirm(pay, "123456");
        // 30,000 less 12,000 leaves 18,000 with the payer, and the new payee holds exactly 12,000.
        assertEquals(18000, wallet(payer));
        assertEquals(12000, wallet(payee));
    }

    @Test
    public void aWrongPaymentPasswordIsShownAndMovesNothing() throws Exception {
        Dialog pay = startTransfer("5000");
        confirm(pay, "654321");
        assertEquals("Wrong payment password", ((TextView) pay.findViewById(R.id.tv_alert_pay_dialog)).getText().toString());
        // The dialog stays open with the alert, so the password can be typed again.
        assertTrue(pay.isShowing());
        // Both wallets are still as they were set up: 30,000 and 0.
        assertEquals(30000, wallet(payer));
        assertEquals(0, wallet(payee));
    }

    @Test
    public void thePaymentDialogComesBackWhenTheDeviceIsTurned() throws Exception {
        startTransfer("5000");
        // controllers maps each launched activity to its controller, and recreating the transfer
        // screen's controller acts as the device turning.
        for (Activity shown : controllers.keySet()) {
            if (shown instanceof TransferActivity) controllers.get(shown).recreate();
        }
        // After recreation, the payee, the uid and the amount of 5,000 must all be back in the
        // dialog.
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(Arrays.asList(payeeName, payeeUid, " 5,000")));
    }

    @Test
    public void theWalletsTransferListShowsTheTransfer() throws Exception {
        // The transfer is posted to the server directly, so this test checks only the listing,
        // with a remark to find in the details.
        post("transfer/transfer", "token", payer, "uid", payeeUid, "amount", "7000", "paypwd", MD5Util.encrypt("123456"), "remark", "for the rent");
        MainActivity main = meTab();
        main.findViewById(R.id.linear_wallet_me).performClick();
        TransactionActivity wallet = (TransactionActivity) follow(main);
        // After this bar is tapped, the list must hold the outgoing 7,000, named by both payee
        // name and uid.
        wallet.findViewById(R.id.tv_transfer_in_bar_transaction).performClick();
        run(1500);
        RecyclerView list = wallet.findViewById(R.id.recyclerview_wallet_transaction);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("Transfer out", "KHR 7,000", "To " + payeeName + " (" + payeeUid + ")")));

        // The only row is this transfer, and tapping it opens a details screen that also carries
        // the remark.
        list.getChildAt(0).performClick();
        List<String> details = texts(follow(wallet).getWindow().getDecorView());
        assertTrue(details.toString(), details.containsAll(Arrays.asList("Transfer out", "KHR 7,000", payeeName, payeeUid, "for the rent")));
    }

    /** Tops up on the stand-in's page as its form does. */
}
