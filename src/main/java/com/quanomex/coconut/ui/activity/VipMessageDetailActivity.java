/*
 * Shows one VIP invitation message and lets the user accept or refuse it. initView wires the
 * buttons, and initData then reads the message id from the "id" intent extra and loads it through
 * getDatas. showData fills the content and time, and enables both buttons only when the extend
 * vip_status is "1". joinVip sends "1" for accept or "0" for refuse. On success it records the
 * outcome in SPUtils flags and finishes, and accepting also opens MainActivity with WILL_SHOW_PAGE
 * set to 2. Error codes in either request are passed to AutoLogin.login before the message is
 * toasted.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetPrivateMsgContent;
import com.quanomex.coconut.api.JoinVipApi;
import com.quanomex.coconut.api.bean.JoinVipBean;
import com.quanomex.coconut.api.bean.PrivateMsgContentBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.ToastDialog;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipMessageDetailActivity extends BaseActivity {
    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tvMessageContent;
    private TextView tvRefuse;
    private TextView tvJoin;
    private TextView tvTime;

    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_message_detail);
        // initView must come first, because getDatas leads to showData, which writes into the
        // views bound there.
        initView();
        initData();
    }


    private void initView() {
        rela_top_title_bar = findViewById(R.id.rela_top_title_bar);
        rela_top_title_bar.setBackgroundColor(getResources().getColor(R.color.colorOrange));

        tv_title_title_bar = findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText("VIP");
        rela_back_title_bar = findViewById(R.id.rela_back_title_bar);

        tvMessageContent = findViewById(R.id.tv_message_content);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvTime = findViewById(R.id.tv_time);
        tvJoin = findViewById(R.id.tv_join);


        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinVip("0");
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinVip("1");
            }
        });
    }

    private void initData() {
        // The id is sent as-is to the content request. There is no check for a missing extra.
        messageId = getIntent().getStringExtra("id");
        getDatas();
    }

    private void getDatas() {

        LoadingDialog.showLoadingDialog(VipMessageDetailActivity.this);

        GetPrivateMsgContent getPrivateContentApi = RetrofitCreateHelper.createApi(GetPrivateMsgContent.class);

        getPrivateContentApi.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(VipMessageDetailActivity.this), messageId)
                .enqueue(new Callback<PrivateMsgContentBean>() {
                    @Override
                    public void onResponse(Call<PrivateMsgContentBean> call, Response<PrivateMsgContentBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(VipMessageDetailActivity.this);
                            return;
                        }
                        // On any other code, showData is not called, so the buttons keep their
                        // layout state.
                        if (response.body().getCode().equals("_0000")) {

                            showData(response.body().getData());

                        } else {

                            // The error code and message are handed to AutoLogin.login, with a
                            // null fourth argument and false, before the toast.
                            AutoLogin.login(VipMessageDetailActivity.this, response.body().getCode(), response.body().getMessage(), null, false);
                            ToastUtils.centerToastShort(VipMessageDetailActivity.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<PrivateMsgContentBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(VipMessageDetailActivity.this);
                    }
                });
    }

    private void showData(PrivateMsgContentBean.DataBean data) {
        tvMessageContent.setText(data.getContent());
        tvTime.setText(Util.getFormatTime_SelfDefine(data.getSend_time(), "HH:mm:ss dd-MM-yyyy"));

        // Calling "1".equals avoids an exception when vip_status is null. Any value other than
        // "1", null included, disables both buttons with their disabled backgrounds and text
        // colors.
        if ("1".equals(data.getExtend().getVip_status())) {
            tvRefuse.setEnabled(true);
            tvRefuse.setBackgroundResource(R.drawable.shape_refuse_btn_bg);

            tvJoin.setEnabled(true);
            tvJoin.setBackgroundResource(R.drawable.icon_join_btn_bg);
        } else {
            tvRefuse.setEnabled(false);
            tvRefuse.setBackgroundResource(R.drawable.shape_refuse_btn_bg1);
            tvRefuse.setTextColor(Color.WHITE);

            tvJoin.setEnabled(false);
            tvJoin.setBackgroundResource(R.drawable.icon_join_vip_unable);
            tvJoin.setTextColor(Color.parseColor("#323232"));
        }
    }


    /**
     * status is final so the anonymous callback can read it to choose the accept or refuse branch.
     */
    private void joinVip(final String status) {

        LoadingDialog.showLoadingDialog(VipMessageDetailActivity.this);

        JoinVipApi joinVipApi = RetrofitCreateHelper.createApi(JoinVipApi.class);

        joinVipApi.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(VipMessageDetailActivity.this), status)
                .enqueue(new Callback<JoinVipBean>() {
                    @Override
                    public void onResponse(Call<JoinVipBean> call, Response<JoinVipBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(VipMessageDetailActivity.this);
                            return;
                        }
                        if (response.body().getCode().equals("_0000")) {

                            // Accepting sets both preference flags to true, shows a success toast,
                            // opens MainActivity with WILL_SHOW_PAGE 2 and closes this screen.
                            if ("1".equals(status)) {
                                SPUtils.saveBoolean(VipMessageDetailActivity.this, "user_join_vip_invite", true);
                                SPUtils.saveBoolean(VipMessageDetailActivity.this, "join_vip_by_interface", true);

                                ToastDialog.showToast(VipMessageDetailActivity.this, R.drawable.icon_fb_success_1, getString(R.string.toast_success));

                                Intent intent = new Intent(VipMessageDetailActivity.this, MainActivity.class);
                                intent.putExtra("WILL_SHOW_PAGE", 2);
                                startActivity(intent);
                                finish();
                            } else {
                                // Refusing only sets user_join_vip_invite to false and leaves
                                // join_vip_by_interface untouched.
                                SPUtils.saveBoolean(VipMessageDetailActivity.this, "user_join_vip_invite", false);
                                finish();
                            }


                        } else {
                            // Failure codes get the same handling as in getDatas, and the screen
                            // stays open so the user can try again.
                            AutoLogin.login(VipMessageDetailActivity.this, response.body().getCode(), response.body().getMessage(), null, false);
                            ToastUtils.centerToastShort(VipMessageDetailActivity.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<JoinVipBean> call, Throwable t) {
                        // The loading dialog is dismissed on network failure too, so it never
                        // stays on screen after a failed call.
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(VipMessageDetailActivity.this);
                    }
                });
    }

}
