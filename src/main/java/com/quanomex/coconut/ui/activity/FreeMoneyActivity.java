/*
 * Shows a trial-fund summary and a paged list of downline users, both loaded by POST through
 * RetrofitRequest. onCreate binds the views and then calls initDatas, which requests
 * "trial_fund/info". On success code "_0000", dealDatas fills one of two layouts by status and
 * then requests the first page of "trial_fund/list". The first list response creates the adapter,
 * and only then does initAdapters attach it and register the refresh and load listeners, which
 * call getDownlineList again. Any other response code on either request is handed to
 * AutoLogin.login.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.ExperienceMoneyRVAdapter;
import com.quanomex.coconut.api.bean.GetExperienceMoneyDownlineBean;
import com.quanomex.coconut.api.bean.GetExperienceMoneyInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代理体验金界面
 */
public class FreeMoneyActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    /**
     * Application context set in onCreate before initViews and initDatas; used for resources,
     * request parameters, toasts and the adapter.
     */
    private Context mContext;

    private RecyclerView rv_experience_money;
    /**
     * Stays null until the first list response. dealListDatas uses this null check to choose
     * between creating the adapter and updating it. The refresh and load listeners are registered
     * only once it exists.
     */
    private ExperienceMoneyRVAdapter experienceMoneyRVAdapter = null;
    private PullRefreshLayout pullrefresh_experience_money;

    private ConstraintLayout rela_top_title_bar;                                //标题栏
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;

    /**
     * The 1_2 and 3_4 rows belong to the status-1 layout, and the "big" row belongs to the other
     * layout. dealDatas shows one set and hides the other.
     */
    private TextView tv_description_experience_money;
    private TextView tv_expiration_date_experience_money;
    private TextView tv_data_big_2_3_experience_money;
    private TextView tv_data_big_1_3_experience_money;
    private TextView tv_data_4_2_experience_money;
    private TextView tv_data_3_2_experience_money;
    private LinearLayout ll_data_big_experience_money;
    private LinearLayout ll_data_3_4_experience_money;
    private TextView tv_data_2_2_experience_money;
    private TextView tv_data_1_2_experience_money;
    private LinearLayout ll_data_1_2_experience_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned first because both initViews and the request callbacks read it.
        mContext = getApplicationContext();

        setContentView(R.layout.activity_experience_money);

        // Views must be bound before initDatas, because its callbacks write into these fields.
        initViews();                        //初始化界面

        initDatas();                        //初始化数据
    }

    /**
     * 初始化数据
     */
    private void initDatas() {
        // Closed again in onBeforeResult or onAfterFailure, whichever callback runs.
        LoadingDialog.showLoadingDialog(this);
        RetrofitRequest.sendPostRequest("trial_fund/info", BaseRequestParam.getBaseParam(mContext), GetExperienceMoneyInfoBean.class, new ResultHandler<GetExperienceMoneyInfoBean>(mContext) {
            @Override
            public void onBeforeResult() {
                // Runs before the code is examined, so the dialog closes for both success and
                // error codes.
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetExperienceMoneyInfoBean result) {
                // Only "_0000" fills the screen. Any other code goes to AutoLogin.login with the
                // server's code and message, and no list is requested.
                if (result.getCode().equals("_0000")) {
                    dealDatas(result.getData());
                } else {
                    AutoLogin.login(FreeMoneyActivity.this, result.getCode(), result.getMessage(), null, true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                // On failure the list is never requested, because getDownlineList is first called
                // from dealDatas.
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 解析数据 刷新界面
     *
     * @param data
     */
    private void dealDatas(GetExperienceMoneyInfoBean.DataBean data) {
        // Status is turned into a string and compared with "1". For example, status 1 selects the
        // dated layout, and any other value, such as 0, selects the totals layout.
        if ((data.getStatus() + "").equals("1")) {

            tv_description_experience_money.setText(mContext.getResources().getString(R.string.free_money_description_1));
            tv_expiration_date_experience_money.setVisibility(View.VISIBLE);
            // Start and stop times are read with the pattern "yyyy-MM-dd HH:mm:ss" and rewritten
            // with the pattern "dd-MM-yyy" before display.
            String startDate = Util.getFormatTime_SelfDefine2(data.getStart_time(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyy");
            String endDate = Util.getFormatTime_SelfDefine2(data.getStop_time(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyy");
            // The label text is followed by ": ", then the start date, a dash and the stop date.
            tv_expiration_date_experience_money.setText(mContext.getResources().getString(R.string.take_effect) + ": "
                    + startDate + " — " + endDate);
            ll_data_1_2_experience_money.setVisibility(View.VISIBLE);       //显示体验金 排除  人数
            tv_data_1_2_experience_money.setText(Util.qianweifenge(data.getAmount()));         //体验金
            tv_data_2_2_experience_money.setText(Util.qianweifenge(data.getNumber()));         //人数
            ll_data_3_4_experience_money.setVisibility(View.VISIBLE);       //显示限制、余额
            tv_data_3_2_experience_money.setText(Util.qianweifenge(data.getQuota()));          //限制
            tv_data_4_2_experience_money.setText(Util.qianweifenge(data.getBalance()));        //余额
            // Hiding the totals row keeps only the status-1 figures visible.
            ll_data_big_experience_money.setVisibility(View.GONE);          //隐藏总排除、总人数

        } else {
            tv_description_experience_money.setText(mContext.getResources().getString(R.string.free_money_description_2));
            tv_expiration_date_experience_money.setVisibility(View.GONE);
            ll_data_1_2_experience_money.setVisibility(View.GONE);
            ll_data_3_4_experience_money.setVisibility(View.GONE);
            // This is the reverse of the status-1 branch: the date and the four detail figures are
            // hidden, and only the totals row is shown.
            ll_data_big_experience_money.setVisibility(View.VISIBLE);

            // Amount and number are reused here, shown in the totals row instead of the detail
            // rows.
            tv_data_big_1_3_experience_money.setText(Util.qianweifenge(data.getAmount()));     //总排除
            tv_data_big_2_3_experience_money.setText(Util.qianweifenge(data.getNumber()));

        }
        // The first page is requested without a cursor, and only after the info response
        // succeeded.
        getDownlineList(true, false, null);
    }

    /**
     * 请求列表数据 下级
     *
     * @param isNew        是否首次加载
     * @param isRefresh    是否时刷新，如果是加载则去最后一位的id 为参数
     * @param last_user_id 加载更多时列表最后一位的用户id
     */
    private void getDownlineList(boolean isNew, boolean isRefresh, String last_user_id) {

        // The cursor is added to the base parameters only when one is given.
        Map<String, String> param = BaseRequestParam.getBaseParam(mContext);
        // A null cursor sends no last_user_id key, which requests the first page.
        if (last_user_id != null) {
            param.put("last_user_id", last_user_id);
        }
        RetrofitRequest.sendPostRequest("trial_fund/list", param, GetExperienceMoneyDownlineBean.class, new ResultHandler<GetExperienceMoneyDownlineBean>(mContext) {
            @Override
            public void onBeforeResult() {
                // Both states are cleared before the code is checked, so the indicator stops
                // whichever gesture started the request.
                pullrefresh_experience_money.setLoading(false);
                pullrefresh_experience_money.setRefreshing(false);
            }

            @Override
            public void onResult(GetExperienceMoneyDownlineBean result) {
                if (result.getCode().equals("_0000")) {
                    // The flags are passed through so dealListDatas can choose between replacing
                    // and appending the rows.
                    dealListDatas(result.getData(), isNew, isRefresh);
                } else {
                    AutoLogin.login(FreeMoneyActivity.this, result.getCode(), result.getMessage(), null, true);
                }

            }

            @Override
            public void onAfterFailure() {
                // A failed request leaves the current rows unchanged and only stops the
                // indicators.
                ToastUtils.showRequestFailToast(mContext);
                pullrefresh_experience_money.setLoading(false);
                pullrefresh_experience_money.setRefreshing(false);
            }
        });
    }

    /**
     * 解析列表数据
     *
     * @param data
     * @param isNew
     * @param isRefresh
     */
    private void dealListDatas(List<GetExperienceMoneyDownlineBean.DataBean> data, boolean isNew, boolean isRefresh) {
        // The first response builds the adapter from the received rows. initAdapters runs only on
        // this path, so the listeners are registered once.
        if (experienceMoneyRVAdapter == null) {
            experienceMoneyRVAdapter = new ExperienceMoneyRVAdapter(mContext, (ArrayList<GetExperienceMoneyDownlineBean.DataBean>) data);
            initAdapters();
        } else {
            // A refresh replaces all rows with the new first page. A load (isRefresh false)
            // appends the next page after the existing rows.
            if (isRefresh) {
                experienceMoneyRVAdapter.setData((ArrayList<GetExperienceMoneyDownlineBean.DataBean>) data);
            } else {
                experienceMoneyRVAdapter.addData((ArrayList<GetExperienceMoneyDownlineBean.DataBean>) data);
            }
        }
    }

    /**
     * 初始化adapter
     */
    private void initAdapters() {
        // Called only after the first list response, so no refresh or load callback is set before
        // that point.
        rv_experience_money.setAdapter(experienceMoneyRVAdapter);
        pullrefresh_experience_money.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh sends no cursor, so the reply is the first page, and it replaces the
                // list.
                getDownlineList(false, true, null);
            }
        });
        pullrefresh_experience_money.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {

                // The next page is keyed by the user id of the last row currently shown. With no
                // rows shown, the first page is requested without a cursor.
                int count = experienceMoneyRVAdapter.getItemCount();
                // For example, with 20 rows the user id of row index 19 becomes last_user_id.
                getDownlineList(false, false, count > 0 ? experienceMoneyRVAdapter.getItem(count - 1).getUser_id() : null);

            }
        });

    }

    /**
     * 初始化界面
     */
    private void initViews() {

        rela_top_title_bar = (ConstraintLayout) findViewById(R.id.top_title_bar);
        // Gives the shared title bar this screen's background.
        rela_top_title_bar.setBackgroundResource(R.drawable.share_link_bg_title_bar);

        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);  //标题
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.free_money));

        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);

        rv_experience_money = (RecyclerView) findViewById(R.id.rv_experience_money);
        // Rows are laid out in a single vertical list.
        rv_experience_money.setLayoutManager(new LinearLayoutManager(mContext));

        tv_description_experience_money = (TextView) findViewById(R.id.tv_description_experience_money);
        tv_expiration_date_experience_money = (TextView) findViewById(R.id.tv_expiration_date_experience_money);
        tv_data_big_2_3_experience_money = (TextView) findViewById(R.id.tv_data_big_2_3_experience_money);
        tv_data_big_1_3_experience_money = (TextView) findViewById(R.id.tv_data_big_1_3_experience_money);
        tv_data_4_2_experience_money = (TextView) findViewById(R.id.tv_data_4_2_experience_money);
        tv_data_3_2_experience_money = (TextView) findViewById(R.id.tv_data_3_2_experience_money);
        ll_data_big_experience_money = (LinearLayout) findViewById(R.id.ll_data_big_experience_money);
        ll_data_3_4_experience_money = (LinearLayout) findViewById(R.id.ll_data_3_4_experience_money);
        tv_data_2_2_experience_money = (TextView) findViewById(R.id.tv_data_2_2_experience_money);
        tv_data_1_2_experience_money = (TextView) findViewById(R.id.tv_data_1_2_experience_money);
        ll_data_1_2_experience_money = (LinearLayout) findViewById(R.id.ll_data_1_2_experience_money);

        // The pull layout gets its listeners later in initAdapters, not here.
        pullrefresh_experience_money = (PullRefreshLayout) findViewById(R.id.pullrefresh_experience_money);

        //返回按钮
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is handled by BaseActivity's onBackPress.
                onBackPress();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计代理体验金页
        MobclickAgent.onPageStart("代理体验金页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计代理体验金页
        MobclickAgent.onPageEnd("代理体验金页");
        MobclickAgent.onPause(this);

    }
}
