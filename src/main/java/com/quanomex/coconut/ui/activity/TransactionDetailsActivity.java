/*
 * Shows the details of one transaction record. The record arrives as a serialized log bean, with
 * two int flags, inside the Bundle stored under KEY_BUNDLE. onCreate reads these extras before
 * initViews runs, because initViews reads the bean directly. Time and amount are filled for every
 * record. The wallet flag and data type then decide which rows are hidden, shown and filled, and
 * rows not touched keep their layout defaults. A zero wallet flag branches further on data types
 * 3, 1 and 4, while any other wallet flag uses a transfer layout driven by getTypes.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.TransactionInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

//交易详情页面
public class TransactionDetailsActivity extends BaseActivity {

    /**
     * The launching screen must use these keys when packing the Bundle. KEY_INFO must hold a
     * Serializable LogInfoBean, and the two type keys hold ints.
     */
    public static String KEY_BUNDLE = "bundle";
    public static String KEY_INFO = "infos";
    public static String KEY_TYPE_BONUS_WALLET = "type_bonus_wallet";
    public static String KEY_TYPE_DATA = "type_data";
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private Resources resources;
    private TransactionDetailsActivity mContext;
    private TextView tv_transaction_hour_details;
    private TextView tv_operating_amount_details;
    private TextView tv_transaction_type_details;
    private TextView tv_order_id_details;
    private TextView tv_status_details;
    private LinearLayout linear_status_details;
    private LinearLayout linear_transaction_type_details;
    private LinearLayout linear_order_id_details;
    private LinearLayout linear_transfer_method_details;
    private TextView tv_transfer_method;
    private TextView tv_transfer_name;

    private TransactionInfoBean.DataBean.LogInfoBean bean;
    /**
     * Any nonzero value selects the bonus-wallet transfer layout in initViews.
     */
    private int flag_wallet_bonus_region = 0;//0：主钱包
    /**
     * initViews handles only 3, 1 and 4 here. The default 2 matches none of them. If the bundle
     * exists but lacks the key, getInt yields 0, which matches none either, so only time and
     * amount get filled.
     */
    private int flag_data_type = 2;

    private LinearLayout linear_user_id;
    private TextView tv_transfer_user_id;
    private LinearLayout linear_remark;
    private TextView tv_transfer_remark;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaction_details);
        mContext = this;
        resources = getResources();

        // The extras must be read before initViews, since every branch there dereferences bean and
        // reads the two flags.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
            if (bundle != null) {
                bean = (TransactionInfoBean.DataBean.LogInfoBean) bundle.getSerializable(KEY_INFO);
                Logger.print(TAG, bean.toString());
                flag_wallet_bonus_region = bundle.getInt(KEY_TYPE_BONUS_WALLET);
                flag_data_type = bundle.getInt(KEY_TYPE_DATA);
            }
        }
        // This must stay after the extras are read. Moving it earlier would format fields from a
        // null bean.
        initViews();
    }

    private void initViews() {
        RelativeLayout rela_top_title_bar = findViewById(R.id.rela_top_title_bar);

        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.tv_title_details));

        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);

        tv_transaction_hour_details = (TextView) findViewById(R.id.tv_transaction_hour_details);
        tv_operating_amount_details = (TextView) findViewById(R.id.tv_operating_amount_details);
        tv_transaction_type_details = (TextView) findViewById(R.id.tv_transaction_type_details);
        tv_order_id_details = (TextView) findViewById(R.id.tv_order_id_details);
        tv_status_details = (TextView) findViewById(R.id.tv_status_details);

        linear_status_details = findViewById(R.id.linear_status_details);
        linear_transaction_type_details = findViewById(R.id.linear_transaction_type_details);
        linear_order_id_details = findViewById(R.id.linear_order_id_details);
        linear_transfer_method_details = findViewById(R.id.linear_transfer_method_details);
        tv_transfer_method = findViewById(R.id.tv_transfer_method);
        tv_transfer_name = findViewById(R.id.tv_transfer_name);

        linear_user_id = findViewById(R.id.linear_user_id);
        tv_transfer_user_id = findViewById(R.id.tv_transfer_user_id);
        linear_remark = findViewById(R.id.linear_remark);
        tv_transfer_remark = findViewById(R.id.tv_transfer_remark);

        // The time is rendered hour-first, then the date. The amount is prefixed with the currency
        // label string and passed through Util.qianweifenge.
        tv_transaction_hour_details.setText(Util.getFormatTime_SelfDefine(bean.getAdd_time(), "HH:mm:ss dd-MM-yyyy"));
        tv_operating_amount_details.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getMoney()));

        //主钱包
        if (flag_wallet_bonus_region == 0) {
            // Top-up records hide the status row. The type text joins a label with getFroms, and
            // the order id row stays visible.
            if (flag_data_type == 3) {
                linear_status_details.setVisibility(View.GONE);
                tv_transaction_type_details.setText(resources.getString(R.string.tv_topup_transaction) + " " + bean.getFroms());
                tv_order_id_details.setText(bean.getOrder_id());
            } else if (flag_data_type == 1){//转点
                linear_status_details.setVisibility(View.GONE);
                linear_order_id_details.setVisibility(View.GONE);
                //1转入，6转出
                String type = "" + bean.getType();
                linear_transfer_method_details.setVisibility(View.VISIBLE);
                if (type.equals("1")) {
                    tv_transfer_method.setText(mContext.getResources().getString(R.string.tv_from_transaction));
                    tv_transfer_name.setText(bean.getFroms());
                    tv_transaction_type_details.setText(getString(R.string.tv_transfer_in_transaction));
                } else if (type.equals("6")) {
                    tv_transfer_method.setText(mContext.getResources().getString(R.string.tv_to_transaction));
                    tv_transfer_name.setText(bean.getTo());
                    tv_transaction_type_details.setText(getString(R.string.tv_transfer_out_transaction));
                }

                // The user id row appears only for a non-blank uid. The remark is checked only
                // inside that block, so a remark on a record without a uid stays hidden.
                String tempUserId = bean.getUid();
                if (tempUserId!=null&&tempUserId.trim().length()!=0){
                    linear_user_id.setVisibility(View.VISIBLE);
                    tv_transfer_user_id.setText(tempUserId);
                    String tempTransferRemark = bean.getRemark();
                    if (tempTransferRemark!=null&&tempTransferRemark.trim().length()!=0){
                        linear_remark.setVisibility(View.VISIBLE);
                        tv_transfer_remark.setText(tempTransferRemark);
                    }
                }
            } else if (flag_data_type == 4) {//投注
                // Bet records hide the type row. Status "1", "2" and "0" map to the done,
                // in-progress and cancelled labels, and any other value leaves the status text
                // unchanged.
                linear_transaction_type_details.setVisibility(View.GONE);
                if (bean.getStatus().equals("1")) {
                    tv_status_details.setText(mContext.getResources().getString(R.string.tv_done_details));
                } else if (bean.getStatus().equals("2")) {
                    tv_status_details.setText(mContext.getResources().getString(R.string.tv_in_progress_details));
                } else if (bean.getStatus().equals("0")) {
                    tv_status_details.setText(mContext.getResources().getString(R.string.tv_cancel_details));
                }
                tv_order_id_details.setText(bean.getOrder_id());
            }
        } else {//奖金钱包流水
            // Bonus-wallet records never show status or order id.
            linear_status_details.setVisibility(View.GONE);
            linear_order_id_details.setVisibility(View.GONE);

            linear_transfer_method_details.setVisibility(View.VISIBLE);

            // Only "1" counts as incoming here. Every other value, such as "6", takes the outgoing
            // branch and shows getTo.
            if (bean.getTypes().equals("1")) {
                tv_transaction_type_details.setText(resources.getString(R.string.tv_transfer_in_transaction));
                tv_transfer_method.setText(mContext.getResources().getString(R.string.tv_from_transaction));
                tv_transfer_name.setText(bean.getFroms());

            } else {
                tv_transaction_type_details.setText(resources.getString(R.string.tv_transfer_out_transaction));
                tv_transfer_method.setText(getString(R.string.tv_to_transaction));
                tv_transfer_name.setText(bean.getTo());
            }

            // Unlike the main-wallet transfer branch, no remark row is ever shown here.
            String tempUserId = bean.getUid();
            if (tempUserId!=null&&tempUserId.trim().length()!=0){
                linear_user_id.setVisibility(View.VISIBLE);
                tv_transfer_user_id.setText(tempUserId);
            }
        }

        // The back bar routes through BaseActivity's onBackPress rather than finish.
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
    }
}
