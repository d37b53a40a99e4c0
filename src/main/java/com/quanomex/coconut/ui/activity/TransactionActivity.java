/*
 * Shows a signed-in user's wallet or bonus transaction history, with a transfer-out form in the
 * bonus region for moving bonus into the wallet. A region flag picks which list, tab bar and
 * balance are visible, and a tab flag per region picks the log type sent to the server. Each
 * Retrofit request passes a tab number and an optional end id, and the response goes to showDatas.
 * showDatas reads the region flag again to choose which list to replace or extend and which
 * adapter to notify. Pull-down reloads the first page, pull-up passes the last row's id, and
 * tapping a row routes it to an order or transaction details screen. Page views are reported to
 * MobclickAgent under a page name that follows the region flag.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.TransactionRVAdapter;
import com.quanomex.coconut.api.GetBonusTransaction;
import com.quanomex.coconut.api.GetWalletTransaction;
import com.quanomex.coconut.api.TransferBonus2Wallet;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.TransactionInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is the single click listener for every tab, button and the amount row registered in
 * setListener, and onClick dispatches on the view id.
 */
public class TransactionActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Page name given to MobclickAgent page start and end calls. It is kept in step with
     * flag_wallet_bonus_region so that an end call names the page that was started.
     */
    private String TAG_Region = "钱包页";
    private LinearLayout linear_back_transaction;
    private RelativeLayout rela_data_bar_wallet_transaction,rela_data_bar_bonus_transaction;
    private LinearLayout linear_bonus_transfer_out_region_transaction;
    private TextView tv_money_total_balance_transaction;
    private TextView tv_wallet_transaction,tv_bonus_transaction,tv_total_balance_word_transaction,tv_available_cash_transaction,tv_transfer_out_transaction;
    private TextView tv_bar_bet_bar_wallet_transaction,tv_bar_topup_bar_transaction,tv_bar_transfer_in_bar_transaction,tv_bar_withdraw_bar_transaction;
    private TextView tv_bet_bar_transaction,tv_topup_bar_transaction,tv_transfer_in_bar_transaction,tv_withdraw_bar_transaction;
    private TextView tv_bar_transfer_in_bar_bonus_transaction,tv_bar_transfer_out_bar_bonus_transaction,tv_bar_all_bar_bonus_transaction;
    private TextView tv_transfer_in_bar_bonus_transaction,tv_transfer_out_bar_bonus_transaction,tv_all_bar_bonus_transaction;
    private PullRefreshLayout pullrefreshlayout_wallet_transaction,pullrefreshlayout_bonus_transaction;

    private TextView tv_confirm_transfer_out_transaction;
    private EditText edt_input_amount_transaction;
    private LinearLayout linear_amount_input_region_transaction;

    private RecyclerView recyclerview_wallet_transaction,recyclerview_bonus_transaction;
    /**
     * Rows shown by each region's adapter. They are created lazily in showDatas on the first
     * response, cleared when a first page arrives and appended to on load-more.
     */
    private ArrayList<TransactionInfoBean.DataBean.LogInfoBean> walletRVDatas,bonusRVDatas;
    private TransactionRVAdapter walletRVAdapter,bonusRVAdapter;

    private LinearLayout linear_available_cash_transaction,linear_transfer_out_transaction;
    /**
     * Static so finishSelf can close the screen without holding an instance. It is set to the
     * newest instance in onCreate.
     */
    private static TransactionActivity mActivity;

    /**
     * Intent extra read in onCreate. A missing extra gives 0, the wallet region, and any non-zero
     * value is treated as the bonus region everywhere the flag is tested.
     */
    public static String EXTRA_WALLET_BONUS = "flag_wallet_bonus_region";
    private int flag_wallet_bonus_region = 0;//0=wallet;1=bonus
    private int flag_bonus_layout_region = 0;//0=bonus;1=transfer
    /**
     * Starts on 2, the bet tab, which is the only wallet tab whose rows can open the order detail
     * screen.
     */
    private int flag_wallet_bar_selected = 2;//1=transfer_in;2=bet;3=top_up;4=withdraw
    private int flag_bonus_bar_selected = 3;//3=all;1=transfer_in;2=transfer_out
    /**
     * Cached in onCreate before initViews, because the first region display already reads colors
     * and strings from it.
     */
    private Resources resources;

    /**
     * The order matters here. resources and the region flag must be set before initViews, whose
     * last step shows and loads the starting region. setListener runs after initViews because it
     * needs the views that initViews looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        setContentView(R.layout.activity_transaction);
        mActivity = this;
        if(getIntent()!=null){
            flag_wallet_bonus_region = getIntent().getIntExtra(EXTRA_WALLET_BONUS,0);
        }
        initViews();
        setListener();
    }

    /** 友盟 */
    @Override
    protected void onResume() {
        // The page name is recomputed from the region flag so the page started here is the region
        // currently on screen. This also covers a region that was taken from the intent.
        super.onResume();
        if(flag_wallet_bonus_region==0){
            TAG_Region = "钱包页";
        }else {
            TAG_Region = "奖金页";
        }
        MobclickAgent.onPageStart(TAG_Region);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Uses the same mapping as onResume. A region click has already ended the old page and
        // started the new one, so this ends whichever region is showing now.
        super.onPause();
        if(flag_wallet_bonus_region==0){
            TAG_Region = "钱包页";
        }else {
            TAG_Region = "奖金页";
        }
        MobclickAgent.onPageEnd(TAG_Region);
        MobclickAgent.onPause(this);
    }

    /**
     * Looks up every view, sets the list layout managers and wires pull-down and pull-up for both
     * lists. It then shows the starting region, which also fires that region's first request. All
     * views of both regions must be found before that last call.
     */
    private void initViews() {
        linear_back_transaction = (LinearLayout) findViewById(R.id.linear_back_transaction);
        linear_amount_input_region_transaction = (LinearLayout) findViewById(R.id.linear_amount_input_region_transaction);
        edt_input_amount_transaction = (EditText) findViewById(R.id.edt_input_amount_transaction);
        // textWatcher is a field initialized when the activity is constructed, so it is already
        // non-null when onCreate reaches this line.
        edt_input_amount_transaction.addTextChangedListener(textWatcher);

        rela_data_bar_wallet_transaction = (RelativeLayout) findViewById(R.id.rela_data_bar_wallet_transaction);
        rela_data_bar_bonus_transaction = (RelativeLayout) findViewById(R.id.rela_data_bar_bonus_transaction);
        linear_available_cash_transaction = (LinearLayout) findViewById(R.id.linear_available_cash_transaction);
        linear_transfer_out_transaction = (LinearLayout) findViewById(R.id.linear_transfer_out_transaction);
        linear_bonus_transfer_out_region_transaction = (LinearLayout) findViewById(R.id.linear_bonus_transfer_out_region_transaction);

        tv_wallet_transaction = (TextView) findViewById(R.id.tv_wallet_transaction);
        tv_bonus_transaction = (TextView) findViewById(R.id.tv_bonus_transaction);
        tv_total_balance_word_transaction = (TextView) findViewById(R.id.tv_total_balance_word_transaction);
        tv_money_total_balance_transaction = (TextView) findViewById(R.id.tv_money_total_balance_transaction);
        tv_available_cash_transaction = (TextView) findViewById(R.id.tv_available_cash_transaction);
        tv_transfer_out_transaction = (TextView) findViewById(R.id.tv_transfer_out_transaction);

        tv_bet_bar_transaction = (TextView) findViewById(R.id.tv_bet_bar_transaction);
        tv_topup_bar_transaction = (TextView) findViewById(R.id.tv_topup_bar_transaction);
        tv_transfer_in_bar_transaction = (TextView) findViewById(R.id.tv_transfer_in_bar_transaction);
        tv_withdraw_bar_transaction = (TextView) findViewById(R.id.tv_withdraw_bar_transaction);
        tv_bar_bet_bar_wallet_transaction = (TextView) findViewById(R.id.tv_bar_bet_bar_wallet_transaction);
        tv_bar_topup_bar_transaction = (TextView) findViewById(R.id.tv_bar_topup_bar_transaction);
        tv_bar_transfer_in_bar_transaction = (TextView) findViewById(R.id.tv_bar_transfer_in_bar_transaction);
        tv_bar_withdraw_bar_transaction = (TextView) findViewById(R.id.tv_bar_withdraw_bar_transaction);

        tv_all_bar_bonus_transaction = (TextView) findViewById(R.id.tv_all_bar_bonus_transaction);
        tv_transfer_in_bar_bonus_transaction = (TextView) findViewById(R.id.tv_transfer_in_bar_bonus_transaction);
        tv_transfer_out_bar_bonus_transaction = (TextView) findViewById(R.id.tv_transfer_out_bar_bonus_transaction);
        tv_bar_all_bar_bonus_transaction = (TextView) findViewById(R.id.tv_bar_all_bar_bonus_transaction);
        tv_bar_transfer_in_bar_bonus_transaction = (TextView) findViewById(R.id.tv_bar_transfer_in_bar_bonus_transaction);
        tv_bar_transfer_out_bar_bonus_transaction = (TextView) findViewById(R.id.tv_bar_transfer_out_bar_bonus_transaction);

        tv_confirm_transfer_out_transaction = (TextView) findViewById(R.id.tv_confirm_transfer_out_transaction);
        pullrefreshlayout_wallet_transaction = (PullRefreshLayout) findViewById(R.id.pullrefreshlayout_wallet_transaction);
        pullrefreshlayout_bonus_transaction = (PullRefreshLayout) findViewById(R.id.pullrefreshlayout_bonus_transaction);

        recyclerview_wallet_transaction = (RecyclerView) findViewById(R.id.recyclerview_wallet_transaction);
        // Only layout managers are set now. The adapters are attached in showDatas once the first
        // response arrives.
        recyclerview_wallet_transaction.setLayoutManager(new LinearLayoutManager(this));
        recyclerview_bonus_transaction = (RecyclerView) findViewById(R.id.recyclerview_bonus_transaction);
        recyclerview_bonus_transaction.setLayoutManager(new LinearLayoutManager(this));

        pullrefreshlayout_wallet_transaction.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads the first page (null end id) of the current wallet tab. true
                // keeps the loading dialog hidden, and showDatas stops the pull indicator.
                getWalletDatsFromServer(flag_wallet_bar_selected+"",null,true);
            }
        });

        pullrefreshlayout_wallet_transaction.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more pages from the id of the last row shown; with no row shown it loads the
                // first page. The tab value is sent as its number in text form, e.g. "2" for bet.
                getWalletDatsFromServer(flag_wallet_bar_selected+"",walletRVDatas == null || walletRVDatas.isEmpty() ? null : walletRVDatas.get(walletRVDatas.size()-1).getId(),true);
            }
        });

        pullrefreshlayout_bonus_transaction.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Here false means no loading dialog, because getBonusDatsFromServer's flag has
                // the opposite sense to the wallet method's flag.
                getBonusDatsFromServer(flag_bonus_bar_selected+"",null,false);
            }
        });

        pullrefreshlayout_bonus_transaction.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Bonus load-more pages the same way as the wallet list, from the id of the last
                // row shown, or from the first page when the list is empty.
                getBonusDatsFromServer(flag_bonus_bar_selected+"",bonusRVDatas == null || bonusRVDatas.isEmpty() ? null : bonusRVDatas.get(bonusRVDatas.size()-1).getId(),false);
            }
        });

        // Shows whichever region onCreate chose and requests its first page.
        showWallet_BonusRegion(flag_wallet_bonus_region);
    }

    /**
     * Requests one page of wallet log rows for the tab number in type, and passes endID as given.
     * It is null for a first page and a row id for load-more. hideLoading false shows the modal
     * loading dialog first, as tab and region switches do. The fixed "2" and "3.12" arguments are
     * sent unchanged by all three requests in this class.
     */
    private void getWalletDatsFromServer(String type , String endID, boolean hideLoading) {
        if(!hideLoading){
            LoadingDialog.showLoadingDialog(this);
        }
        RetrofitCreateHelper.createApi(GetWalletTransaction.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                type,
                endID)
                .enqueue(new Callback<TransactionInfoBean>() {
                    @Override
                    public void onResponse(Call<TransactionInfoBean> call, Response<TransactionInfoBean> response) {
                        // Dismissed before any check so no response path leaves the dialog up.
                        // Dismissing is also done when none was shown.
                        LoadingDialog.dissmissLoadingDialog();
                        // Retrofit gives a null body for a non-2xx response. The user then gets
                        // the generic failure toast and the list is left unchanged.
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(TransactionActivity.this);
                            return;
                        }
                        Logger.print(TAG,"老铁------------------>response:"+response.body().toString());
                        // Only the code "_0000" reaches showDatas. Any other code goes to
                        // AutoLogin.login together with the server message.
                        if(response.body().getCode().equals("_0000")){
                            // endID is passed through so showDatas can tell a first page (null,
                            // replace) from a later page (append).
                            showDatas(response.body(),endID);
                        }else {
                            AutoLogin.login(TransactionActivity.this,response.body().getCode(),response.body().getMessage(),null,false);
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionInfoBean> call, Throwable t) {
                        // Covers network errors and responses that could not be converted into a
                        // TransactionInfoBean. The dialog is closed and a toast is shown.
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(TransactionActivity.this);
                    }
                });
    }

    /**
     * Bonus counterpart of getWalletDatsFromServer, with the same arguments and response handling.
     * Here showLoading true shows the dialog.
     */
    private void getBonusDatsFromServer(String type , String endID, boolean showLoading) {
        if(showLoading){
            LoadingDialog.showLoadingDialog(this);
        }
        RetrofitCreateHelper.createApi(GetBonusTransaction.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                type,
                endID)
                .enqueue(new Callback<TransactionInfoBean>() {
                    @Override
                    public void onResponse(Call<TransactionInfoBean> call, Response<TransactionInfoBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(TransactionActivity.this);
                            return;
                        }
                        if(response.body().getCode().equals("_0000")){
                            showDatas(response.body(),endID);
                        }else {
                            AutoLogin.login(TransactionActivity.this,response.body().getCode(),response.body().getMessage(),null,false);
                        }
                    }

                    @Override
                    public void onFailure(Call<TransactionInfoBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(TransactionActivity.this);
                    }
                });
    }

    /**
     * Fills the list of the region selected when the response arrives, not when it was requested.
     * Both pull indicators of that region are stopped first. A null endID clears the list, so a
     * first page replaces the rows, and later pages append. For example, a refresh returning 10
     * rows leaves 10, and a load-more from row 10's id returning 5 leaves 15.
     */
    private void showDatas(TransactionInfoBean info,String endID) {
        if(flag_wallet_bonus_region==0) {
            pullrefreshlayout_wallet_transaction.setRefreshing(false);
            pullrefreshlayout_wallet_transaction.setLoading(false);
            if (walletRVDatas == null) {
                walletRVDatas = new ArrayList<>();
            }
            if(endID==null){
                walletRVDatas.clear();
            }
            // In the wallet region the total view shows the wallet figure and the available-cash
            // view shows available cash. Both are passed through Util.qianweifenge with a leading
            // space.
            tv_money_total_balance_transaction.setText(" " + Util.qianweifenge(info.getData().getWallet()));
            tv_available_cash_transaction.setText(" " + Util.qianweifenge(info.getData().getAvailable_cash()));

            // Each row is tagged with the region and the current tab before it is added. The
            // tagged bean is what goToTransactionDetails later serializes, so these values travel
            // with it.
            List<TransactionInfoBean.DataBean.LogInfoBean> datas = info.getData().getLog_info();
            for(int i=0;i<datas.size();i++){
                TransactionInfoBean.DataBean.LogInfoBean bean = datas.get(i);
                bean.setData_type(flag_wallet_bonus_region);
                bean.setTransaction_type(flag_wallet_bar_selected);
                walletRVDatas.add(bean);
            }
            // The adapter is built once, over this list and the activity's handler, and later
            // responses only notify it. The click handler reads walletRVDatas at click time, so a
            // position maps to the list as it is after appends.
            if (walletRVAdapter == null) {
                walletRVAdapter = new TransactionRVAdapter(this, walletRVDatas,handler,0);
                recyclerview_wallet_transaction.setAdapter(walletRVAdapter);
                walletRVAdapter.setOnItemClickLitener(new TransactionRVAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        goToTransactionDetails(walletRVDatas.get(position));
                    }
                });
            } else {
                walletRVAdapter.notifyDataSetChanged();
            }
        }else {
            pullrefreshlayout_bonus_transaction.setRefreshing(false);
            pullrefreshlayout_bonus_transaction.setLoading(false);
            if (bonusRVDatas == null) {
                bonusRVDatas = new ArrayList<>();
            }
            if(endID==null){
                bonusRVDatas.clear();
            }
            // The bonus region reuses the same total view for the bonus figure. The available-cash
            // row is hidden in this region by showWallet_BonusRegion.
            tv_money_total_balance_transaction.setText(" " + Util.qianweifenge(info.getData().getBonus()));

            List<TransactionInfoBean.DataBean.LogInfoBean> datas = info.getData().getLog_info();
            for(int i=0;i<datas.size();i++){
                TransactionInfoBean.DataBean.LogInfoBean bean = datas.get(i);
                bean.setData_type(flag_wallet_bonus_region);
                bean.setTransaction_type(flag_bonus_bar_selected);
                bonusRVDatas.add(bean);
            }
            if (bonusRVAdapter == null) {
                // Built the same way as the wallet adapter. Rows are tagged with the bonus tab (1,
                // 2 or 3) rather than a wallet tab.
                bonusRVAdapter = new TransactionRVAdapter(this, bonusRVDatas,handler,0);
                recyclerview_bonus_transaction.setAdapter(bonusRVAdapter);
                bonusRVAdapter.setOnItemClickLitener(new TransactionRVAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        goToTransactionDetails(bonusRVDatas.get(position));
                    }
                });
            } else {
                bonusRVAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Created with the activity on the main thread, so messages run on the main looper. Both
     * adapters receive it. A message with what 0 reloads the wallet list's first page for the
     * current tab without the loading dialog, and other what values are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
          if(msg.what==0){
              getWalletDatsFromServer(flag_wallet_bar_selected+"",null,true);
          }
        }
    };

    /**
     * Rows whose order id, after trimming, starts with "game" and rows whose info starts with
     * "Shop&Luck" open nothing. For example, an order id of " game12" is skipped because of the
     * trim.
     */
    private void goToTransactionDetails(TransactionInfoBean.DataBean.LogInfoBean bean) {
        if(bean.getOrder_id()!=null && bean.getOrder_id().trim().startsWith("game")){
            return;
        }
        if(bean.getInfo()!=null && bean.getInfo().startsWith("Shop&Luck")){
            return;
        }
        // Only wallet region rows on the bet tab that have an order id open the order detail
        // screen, which receives just that id.
        if(flag_wallet_bonus_region==0 && flag_wallet_bar_selected==2 && bean.getOrder_id()!=null){
            Intent intent = new Intent(this, OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(OrderDetailActivity.KEY_ORDER_ID,bean.getOrder_id());
            intent.putExtra(OrderDetailActivity.KEY_BUNDLE,bundle);
            startActivity(intent);
            return;
        }
        // Every other row opens the details screen with the whole row serialized, the region flag,
        // and the selected tab of that region.
        Intent intent = new Intent(this, TransactionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(TransactionDetailsActivity.KEY_INFO,bean);
        bundle.putInt(TransactionDetailsActivity.KEY_TYPE_BONUS_WALLET,flag_wallet_bonus_region);
        if(flag_wallet_bonus_region==0) {
            bundle.putInt(TransactionDetailsActivity.KEY_TYPE_DATA, flag_wallet_bar_selected);
        }else {
            bundle.putInt(TransactionDetailsActivity.KEY_TYPE_DATA, flag_bonus_bar_selected);
        }
        intent.putExtra(TransactionDetailsActivity.KEY_BUNDLE,bundle);
        startActivity(intent);
    }

    /**
     * Closes the instance stored by the most recent onCreate and clears the reference. Callers
     * need an instance to have been created since the last call.
     */
    public static void finishSelf() {
        mActivity.finish();
        mActivity = null;
    }

    /**
     * Registers this activity for every clickable control. It relies on initViews having already
     * looked the views up.
     */
    private void setListener() {
        tv_confirm_transfer_out_transaction.setOnClickListener(this);
        tv_transfer_out_bar_bonus_transaction.setOnClickListener(this);
        tv_transfer_in_bar_bonus_transaction.setOnClickListener(this);
        tv_all_bar_bonus_transaction.setOnClickListener(this);
        tv_withdraw_bar_transaction.setOnClickListener(this);
        tv_transfer_in_bar_transaction.setOnClickListener(this);
        tv_topup_bar_transaction.setOnClickListener(this);
        tv_bet_bar_transaction.setOnClickListener(this);

        tv_transfer_out_transaction.setOnClickListener(this);
        tv_bonus_transaction.setOnClickListener(this);
        tv_wallet_transaction.setOnClickListener(this);
        linear_back_transaction.setOnClickListener(this);
        linear_amount_input_region_transaction.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Validation before a transfer runs in order. For example, "1,500" parses to 1500.0,
        // passes both checks and is sent as "1500.0". "150" fails the multiple-of-100 check, and
        // "abc" leaves minAmount at 0, so the at-least toast shows.
        if (view.getId() == R.id.tv_confirm_transfer_out_transaction) {
            // The click is dropped whenever QuikClickUtil.isQuikClick(0) returns false.
            if(!QuikClickUtil.isQuikClick(0)){
                return;
            }
            String amount = edt_input_amount_transaction.getText().toString();
            // getText().toString() does not return null, so blank input is caught by the
            // trim-and-length test.
            if(amount==null || amount.trim().length()==0){
                ToastUtils.centerToastShort(this,resources.getString(R.string.toast_input_amount));
                return;
            }
            float minAmount = 0;
            try {
                // Commas are stripped before parsing, so text containing comma separators still
                // parses.
                minAmount = Float.parseFloat(amount.trim().replace(",",""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if(minAmount<100){
                ToastUtils.centerToastShort(this,resources.getString(R.string.toast_at_least_input_amount));
                return;
            }
            if(minAmount % 100!=0){
                ToastUtils.centerToastShort(this,getResources().getString(R.string.toast_amount_100_times));
                return;
            }
            // Concatenating a float yields its Float string form, with a decimal part, e.g.
            // "1500.0".
            transferMoney_Bonus2Wallet(minAmount+"");
        } else if (view.getId() == R.id.tv_transfer_out_bar_bonus_transaction) {
            // Every tab click acts only when the value changes, so tapping the current tab neither
            // restyles nor refetches.
            if(flag_bonus_bar_selected!=2){
                flag_bonus_bar_selected = 2;
                switchBonusBarSelected();
            }
        } else if (view.getId() == R.id.tv_transfer_in_bar_bonus_transaction) {
            if(flag_bonus_bar_selected!=1){
                flag_bonus_bar_selected = 1;
                switchBonusBarSelected();
            }
        } else if (view.getId() == R.id.tv_all_bar_bonus_transaction) {
            if(flag_bonus_bar_selected!=3){
                flag_bonus_bar_selected = 3;
                switchBonusBarSelected();
            }
        } else if (view.getId() == R.id.tv_withdraw_bar_transaction) {
            if(flag_wallet_bar_selected!=4){
                flag_wallet_bar_selected = 4;
                switchWalletBarSelected();
            }
        } else if (view.getId() == R.id.tv_transfer_in_bar_transaction) {
            if(flag_wallet_bar_selected!=1){
                flag_wallet_bar_selected = 1;
                switchWalletBarSelected();
            }
        } else if (view.getId() == R.id.tv_topup_bar_transaction) {
            if(flag_wallet_bar_selected!=3){
                flag_wallet_bar_selected = 3;
                switchWalletBarSelected();
            }
        } else if (view.getId() == R.id.tv_bet_bar_transaction) {
            if(flag_wallet_bar_selected!=2){
                flag_wallet_bar_selected = 2;
                switchWalletBarSelected();
            }
        } else if (view.getId() == R.id.tv_transfer_out_transaction) {
            // Flips the bonus region between its log list (0) and the transfer-out form (1). The
            // value is kept when the user leaves the bonus region and comes back.
            if(flag_bonus_layout_region==0){
                flag_bonus_layout_region = 1;
            }else {
                flag_bonus_layout_region = 0;
            }
            showTransferOutRegion();
        } else if (view.getId() == R.id.tv_bonus_transaction) {
            if (flag_wallet_bonus_region!=1){
                // The old page is ended before TAG_Region changes, because showWallet_BonusRegion
                // starts a page under whatever name TAG_Region holds.
                MobclickAgent.onPageEnd(TAG_Region);
                TAG_Region = "奖金页";
                flag_wallet_bonus_region = 1;
                showWallet_BonusRegion(flag_wallet_bonus_region);
            }
        } else if (view.getId() == R.id.tv_wallet_transaction) {
            if (flag_wallet_bonus_region!=0){
                MobclickAgent.onPageEnd(TAG_Region);
                TAG_Region = "钱包页";
                flag_wallet_bonus_region = 0;
                showWallet_BonusRegion(flag_wallet_bonus_region);
            }
        } else if (view.getId() == R.id.linear_back_transaction) {
            onBackPress();
        } else if (view.getId() == R.id.linear_amount_input_region_transaction) {
            // Tapping anywhere in the amount row focuses the field and opens the soft keyboard.
            edt_input_amount_transaction.requestFocus();
            Util.showSoftKeyBoard(this,edt_input_amount_transaction);
        }
    }

    /**
     * Posts the amount text with the user token, showing the loading dialog while the request
     * runs. On "_0000" it toasts the server message and reloads the bonus list's first page for
     * the current tab without another dialog. Other codes go to AutoLogin.login with true as the
     * last argument, where the list loads pass false.
     */
    private void transferMoney_Bonus2Wallet(String amount) {
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(TransferBonus2Wallet.class).commit(
                "2",
                "3.12",
                Constants.APPLanguage,
                SaveUserInfo.getUserToken(this),
                amount)
                .enqueue(new Callback<GetPhoneCodeBean>() {
                    @Override
                    public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        if(response.body()==null){
                            ToastUtils.showRequestFailToast(TransactionActivity.this);
                            return;
                        }
                        if(response.body().getCode().equals("_0000")){
                            ToastUtils.centerToastShort(TransactionActivity.this,response.body().getMessage());
                            getBonusDatsFromServer(flag_bonus_bar_selected+"",null,false);
                        }else {
                            AutoLogin.login(TransactionActivity.this,response.body().getCode(),response.body().getMessage(),null,true);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        ToastUtils.showRequestFailToast(TransactionActivity.this);
                    }
                });
    }

    /**
     * All three bonus tabs are reset to black with their underline bar hidden, then only the
     * selected one is set to red with its bar visible. A value outside 1 to 3 leaves none
     * highlighted.
     */
    private void switchBonusBarSelected() {
        tv_all_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_all_bar_bonus_transaction.setVisibility(View.INVISIBLE);
        tv_transfer_in_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_transfer_in_bar_bonus_transaction.setVisibility(View.INVISIBLE);
        tv_transfer_out_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_transfer_out_bar_bonus_transaction.setVisibility(View.INVISIBLE);
        if(flag_bonus_bar_selected==3){
            tv_all_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_all_bar_bonus_transaction.setVisibility(View.VISIBLE);
        }else if(flag_bonus_bar_selected==1){
            tv_transfer_in_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_transfer_in_bar_bonus_transaction.setVisibility(View.VISIBLE);
        }else if(flag_bonus_bar_selected==2){
            tv_transfer_out_bar_bonus_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_transfer_out_bar_bonus_transaction.setVisibility(View.VISIBLE);
        }
        // Reloads the first page of the new tab, with the loading dialog, because true shows it
        // for this method.
        getBonusDatsFromServer(flag_bonus_bar_selected+"",null,true);
    }

    /**
     * Same reset-then-highlight pattern over the four wallet tabs. The reload passes false, which
     * shows the loading dialog for the wallet method.
     */
    private void switchWalletBarSelected() {
        tv_bet_bar_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_bet_bar_wallet_transaction.setVisibility(View.INVISIBLE);
        tv_topup_bar_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_topup_bar_transaction.setVisibility(View.INVISIBLE);
        tv_transfer_in_bar_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_transfer_in_bar_transaction.setVisibility(View.INVISIBLE);
        tv_withdraw_bar_transaction.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_withdraw_bar_transaction.setVisibility(View.INVISIBLE);
        if(flag_wallet_bar_selected==2){
            tv_bet_bar_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_bet_bar_wallet_transaction.setVisibility(View.VISIBLE);
        }else if(flag_wallet_bar_selected==3){
            tv_topup_bar_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_topup_bar_transaction.setVisibility(View.VISIBLE);
        }else if(flag_wallet_bar_selected==1){
            tv_transfer_in_bar_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_transfer_in_bar_transaction.setVisibility(View.VISIBLE);
        }else if(flag_wallet_bar_selected==4){
            tv_withdraw_bar_transaction.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_withdraw_bar_transaction.setVisibility(View.VISIBLE);
        }
        getWalletDatsFromServer(flag_wallet_bar_selected+"",null,false);
    }

    // 0=wallet;1=bonus
    private void showWallet_BonusRegion(int region) {
        // Page tracking starts with the current TAG_Region, so callers set TAG_Region before
        // calling, as onClick does. In each branch the selected region tab gets the gray frame and
        // black text, while the other tab gets the full red shape and white text.
        MobclickAgent.onPageStart(TAG_Region);
        if(region==0){
            tv_wallet_transaction.setBackgroundResource(R.drawable.shape_rect_frame_gray_b2);
            tv_wallet_transaction.setTextColor(resources.getColor(R.color.colorBlack));
            tv_bonus_transaction.setBackgroundResource(R.drawable.shape_rect_full_red);
            tv_bonus_transaction.setTextColor(resources.getColor(R.color.colorWhite));
            linear_available_cash_transaction.setVisibility(View.VISIBLE);
            // The wallet region shows available cash, hides the transfer-out button, the bonus tab
            // bar and the transfer-out form, and shows the wallet list. Its first page then loads
            // with the dialog. Old rows stay until the response clears them.
            linear_transfer_out_transaction.setVisibility(View.GONE);
            tv_total_balance_word_transaction.setText(resources.getString(R.string.tv_balance_transaction));
            rela_data_bar_wallet_transaction.setVisibility(View.VISIBLE);
            rela_data_bar_bonus_transaction.setVisibility(View.GONE);
            linear_bonus_transfer_out_region_transaction.setVisibility(View.GONE);
            pullrefreshlayout_wallet_transaction.setVisibility(View.VISIBLE);
            //refresh
            getWalletDatsFromServer(flag_wallet_bar_selected+"",null,false);
        }else {
            // Any non-zero region takes this branch, which hides the wallet rows and tab bar and
            // shows the transfer-out button.
            tv_wallet_transaction.setBackgroundResource(R.drawable.shape_rect_full_red);
            tv_wallet_transaction.setTextColor(resources.getColor(R.color.colorWhite));
            tv_bonus_transaction.setBackgroundResource(R.drawable.shape_rect_frame_gray_b2);
            tv_bonus_transaction.setTextColor(resources.getColor(R.color.colorBlack));
            linear_available_cash_transaction.setVisibility(View.GONE);
            linear_transfer_out_transaction.setVisibility(View.VISIBLE);
            tv_total_balance_word_transaction.setText(resources.getString(R.string.tv_total_transaction));
            rela_data_bar_wallet_transaction.setVisibility(View.GONE);
            pullrefreshlayout_wallet_transaction.setVisibility(View.GONE);
            // Whether the bonus tab bar and list or the transfer-out form is shown depends on
            // flag_bonus_layout_region. The first bonus page is then loaded with the dialog.
            showTransferOutRegion();
            //refresh
            getBonusDatsFromServer(flag_bonus_bar_selected+"",null,true);
        }
    }

    /**
     * Layout 1 shows the transfer-out form and gives the transfer-out button the filled style with
     * white text. Layout 0 shows the bonus tab bar and list and gives the button the outline style
     * with red text.
     */
    private void showTransferOutRegion() {
        if(flag_bonus_layout_region==1){
            rela_data_bar_bonus_transaction.setVisibility(View.GONE);
            linear_bonus_transfer_out_region_transaction.setVisibility(View.VISIBLE);
            tv_transfer_out_transaction.setBackgroundResource(R.drawable.shape_btn_full);
            tv_transfer_out_transaction.setTextColor(resources.getColor(R.color.colorWhite));
        }else {
            rela_data_bar_bonus_transaction.setVisibility(View.VISIBLE);
            pullrefreshlayout_bonus_transaction.setVisibility(View.VISIBLE);
            linear_bonus_transfer_out_region_transaction.setVisibility(View.GONE);
            tv_transfer_out_transaction.setBackgroundResource(R.drawable.shape_btn_frame);
            tv_transfer_out_transaction.setTextColor(resources.getColor(R.color.colorRed));
        }
    }

    /**
     * Only afterTextChanged acts. It reformats the amount field after every edit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The watcher passes itself so the helper can detach and reattach it around its own
            // edit.
            afterTextChangedSetData(edt_input_amount_transaction, textWatcher, editable);
        }
    };

    /**
     * setText would fire afterTextChanged again and loop, so the watcher is removed before the
     * text is replaced and added back afterwards. The cursor is moved to the end because setText
     * resets the selection. The confirm handler strips commas before parsing, so formatted text
     * still validates.
     */
    private void afterTextChangedSetData(EditText edt, TextWatcher textWatcher, Editable editable) {
        edt.removeTextChangedListener(textWatcher);
        String temp = "" + editable.toString();
        edt.setText(Util.qianweifenge_origin(temp));
        edt.setSelection(edt.getText().toString().length());
        edt.addTextChangedListener(textWatcher);
    }
}
