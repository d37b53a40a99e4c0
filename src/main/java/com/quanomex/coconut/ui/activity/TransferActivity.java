/*
 * Sends an amount from the user's wallet to another user id in two server steps. initData reads
 * the wallet balance once from SaveUserInfo. The amount watcher then reformats the field on every
 * edit and compares it with that balance, setting isBalanceEnough. Tapping next, when the balance
 * suffices, strips commas and calls checkUid. On success it opens a PayDialog showing the username
 * the server returned. Confirming the password calls transfer, which sends the MD5Util result of
 * the password plus the current remark. A success code clears the form and dismisses the dialog,
 * while "_6015" keeps the dialog open with the server message.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.Transfer;
import com.quanomex.coconut.api.bean.ResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.InputTextHelper;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.PayDialog;
import com.quanomex.coconut.ui.widgets.dialog.ToastDialog;
import com.quanomex.coconut.util.MD5Util;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 转点页面
 */
public class TransferActivity extends BaseActivity {
    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    private EditText edt_uid_transfer;
    private EditText edt_amount_transfer;
    private TextView tv_next_transfer;
    private TextView tv_blance_notice_transfer;


    /**
     * This stays 0 when the stored wallet string is null or blank, so any positive amount is then
     * flagged as not enough.
     */
    private double wallet;
    /**
     * It starts true so an untouched amount field does not trigger the balance toast. Only the
     * amount watcher changes it.
     */
    private boolean isBalanceEnough = true;
    /**
     * Kept as a field so the transfer callback can dismiss it or write an alert into it after the
     * request returns.
     */
    private PayDialog payDialog;
    private EditText edt_remark_transfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transfer);
        initView();
        initData();
    }

    private void initData() {
        String wallet1 = SaveUserInfo.getWallet(this);
        if (wallet1 != null && wallet1.trim().length() != 0) {
            wallet = Double.parseDouble(wallet1);
        }
    }

    private void initView() {

        rela_top_title_bar = (RelativeLayout) findViewById(R.id.rela_top_title_bar);

        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        edt_uid_transfer = (EditText) findViewById(R.id.edt_uid_transfer);
        edt_amount_transfer = (EditText) findViewById(R.id.edt_amount_transfer);
        tv_next_transfer = (TextView) findViewById(R.id.tv_next_transfer);
        tv_blance_notice_transfer = (TextView) findViewById(R.id.tv_blance_notice_transfer);
        edt_remark_transfer = findViewById(R.id.edt_remark_transfer);
        tv_title_title_bar.setText(getResources().getString(R.string.transfer));

        InputTextHelper.with(this)
                .addView(edt_uid_transfer)
                .addView(edt_amount_transfer)
                .setMain(tv_next_transfer)
                .build();

        // Every edit to the amount runs the grouping and balance check in watcher.
        edt_amount_transfer.addTextChangedListener(watcher);

        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        tv_next_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBalanceEnough) {
                    String uid = edt_uid_transfer.getText().toString();
                    // Commas are removed because the watcher inserts grouping separators. For
                    // example, a field showing "1,500" is sent as "1500".
                    String amount_transfer = edt_amount_transfer.getText().toString().replace(",", "");
                    getUidInfo(uid, amount_transfer);
                } else {
                    ToastUtils.centerToastShort(TransferActivity.this, getResources().getString(R.string.balance_not_enough));
                }
            }
        });

        // The remark watcher strips line breaks, keeping the remark on one line.
        edt_remark_transfer.addTextChangedListener(mTextWatch);
    }

    private TextWatcher mTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener is removed before the setText below, because otherwise that
            // programmatic change would call afterTextChanged again. It is re-added at the end.
            edt_remark_transfer.removeTextChangedListener(this);

            String tempContent = "" + s.toString();
            // Pasting "ab\ncd" becomes "abcd", and the cursor is moved to the end of the cleaned
            // text.
            if (tempContent.contains("\n")){
                tempContent = tempContent.replace("\n","");
                edt_remark_transfer.setText(tempContent);
                edt_remark_transfer.setSelection(edt_remark_transfer.getText().toString().length());
            }

            edt_remark_transfer.addTextChangedListener(this);
        }
    };

    /**
     * The loading dialog opened here is dismissed in both onResponse and onFailure.
     */
    private void getUidInfo(String uid, String amount_transfer) {
        LoadingDialog.showLoadingDialog(TransferActivity.this);
        Transfer transfer = RetrofitCreateHelper.createApi(Transfer.class);
        transfer.checkUid("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(TransferActivity.this), uid).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(TransferActivity.this);
                    return;
                }
                // Only "_0000" moves on to the password dialog, passing along the username from
                // the response. Any other code just shows the server message.
                if (response.body().getCode().equals("_0000")) {
                    showPasswordDialog(uid, amount_transfer, response.body().getUsername());
                } else {
                    ToastUtils.centerToastShort(TransferActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(TransferActivity.this);
            }
        });
    }

    /**
     * The uid and amount captured when next was tapped are reused for the transfer, even if the
     * fields change while the dialog is open.
     */
    private void showPasswordDialog(String uid, String amount_transfer, String username) {

        payDialog = new PayDialog(username, uid, amount_transfer);
        payDialog.setOnClickListener(new PayDialog.OnClickListener() {
            @Override
            public void onConfirm(String password) {
                transfer(uid, amount_transfer, password);
            }

        });
        payDialog.show(getSupportFragmentManager(), "TransferActivity");
    }

    private void transfer(String uid, String amount_transfer, String password) {
        LoadingDialog.showLoadingDialog(TransferActivity.this);
        Transfer transfer = RetrofitCreateHelper.createApi(Transfer.class);
        // The remark is read from the field at send time, not when next was tapped.
        transfer.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(TransferActivity.this), uid, amount_transfer, MD5Util.encrypt(password),edt_remark_transfer.getText().toString()).enqueue(new Callback<ResultBean>() {
            @Override
            public void onResponse(Call<ResultBean> call, Response<ResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(TransferActivity.this);
                    return;
                }
                // On success, clearing the amount field fires watcher, which empties the balance
                // notice and resets isBalanceEnough to true.
                if (response.body().getCode().equals("_0000")) {

                    edt_uid_transfer.setText("");
                    edt_amount_transfer.setText("");
                    edt_remark_transfer.setText("");
                    payDialog.dismiss();
                    ToastDialog.showToast(TransferActivity.this, R.drawable.success_ic, response.body().getMessage());
                } else if (response.body().getCode().equals("_6015")) {
                    payDialog.setAlertMsg(response.body().getMessage());
                } else {
                    ToastUtils.centerToastShort(TransferActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(TransferActivity.this);
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The same re-entry guard as the remark watcher, since setText below would otherwise
            // trigger this method again.
            edt_amount_transfer.removeTextChangedListener(this);

            String addedString = s.toString();
            // The text is reformatted with Util.qianweifenge and the cursor is moved to the end,
            // so an edit in the middle still leaves the cursor at the end.
            addedString = Util.qianweifenge(addedString);
            edt_amount_transfer.setText(addedString);
            edt_amount_transfer.setSelection(addedString.length());

            // An empty field clears the notice and lets next proceed again.
            if (addedString == null || addedString.trim().length() == 0) {
                tv_blance_notice_transfer.setText("");
                isBalanceEnough = true;
            } else {
                // Commas are stripped before parsing. For example, with a wallet of 1000, "1,500"
                // parses to 1500, which exceeds 1000, so the notice appears and next is blocked.
                if (Double.parseDouble(addedString.replace(",", "")) > wallet) {
                    tv_blance_notice_transfer.setText(getResources().getString(R.string.balance_not_enough));
                    isBalanceEnough = false;
                } else {
                    tv_blance_notice_transfer.setText("");
                    isBalanceEnough = true;
                }
            }

            edt_amount_transfer.addTextChangedListener(this);
        }
    };
}
