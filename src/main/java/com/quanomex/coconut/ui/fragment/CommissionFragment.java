/*
 * Shows the agent's commission list and total, fetched page by page from "agent/day" and filtered
 * by a period chosen in a popup. getDatas builds and sends the request, and dealDatas fills or
 * extends CommissionsRVAdapter. initAdapter wires pull-to-refresh and load-more only once the
 * first successful response has created that adapter. The popup reports its choice through
 * handler: a preset goes through searchRecord and a custom range is parsed directly. Both store
 * the range in search_start_date and search_end_date, which refresh and load-more reuse so paging
 * stays within the chosen period.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.CommissionsRVAdapter;
import com.quanomex.coconut.api.bean.GetAgentCommissionBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.popupwindow.CommissionOptionsPopupWin;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

/**
 * Description：我的佣金
 */
public class CommissionFragment extends AppFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private Context mContext;

    private ConstraintLayout ll_top_title_bar;

    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar, tv_select_commission, tv_total_commission;
    private RecyclerView rv_commission;
    private PullRefreshLayout pullrefresh_commission;

    /**
     * Null until the first successful response creates it, so the paging listeners are not
     * installed before data arrives.
     */
    private CommissionsRVAdapter commissionsRVAdapter;


    public static CommissionFragment newInstance() {
        CommissionFragment fragment = new CommissionFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_commission, container, false);
        initViews(view);
        // The initial load has no cursor and no dates, matching the "all" option that
        // period_checked_id starts on.
        getDatas(true, false, null, null, null);
        return view;
    }

    /**
     * Current filter range in yyyy-MM-dd, or null for no limit. It is shared by the handler,
     * searchRecord and the refresh and load listeners.
     */
    private String search_start_date = null;
    private String search_end_date = null;

    /**
     * isNew shows the loading dialog and, like isRefresh, replaces the list; with both false the
     * page is appended. last_id is the paging cursor.
     */
    private void getDatas(boolean isNew, boolean isRefresh, String last_id, String start_date, String end_date) {
        if (isNew) {
            LoadingDialog.showLoadingDialog(getActivity());
        }

        // Optional keys are added only when non-empty, so null and "" both leave the key out of
        // the request.
        Map<String, String> params = BaseRequestParam.getBaseParam(mContext);
        if (last_id != null && !last_id.isEmpty()) {
            params.put("last_id", last_id);
        }
        if (start_date != null && !start_date.isEmpty()) {
            params.put("start", start_date);
        }
        if (end_date != null && !end_date.isEmpty()) {
            params.put("end", end_date);
        }

        RetrofitRequest.sendPostRequest("agent/day", params, GetAgentCommissionBean.class, new ResultHandler<GetAgentCommissionBean>(mContext) {
            @Override
            public void onBeforeResult() {
                // The indicators are stopped before the result is inspected, so they end whether
                // or not the code signals success.
                LoadingDialog.dissmissLoadingDialog();
                pullrefresh_commission.setRefreshing(false);
                pullrefresh_commission.setLoading(false);
            }

            @Override
            public void onResult(GetAgentCommissionBean result) {
                // Only "_0000" is handled as data. Other codes go to AutoLogin.login with its last
                // flag set to true.
                if (result.getCode().equals("_0000")) {
                    dealDatas(result.getData(), isNew, isRefresh);
                } else {
                    AutoLogin.login(getActivity(), result.getCode(), result.getMessage(), null, true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                pullrefresh_commission.setRefreshing(false);
                pullrefresh_commission.setLoading(false);
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private void dealDatas(GetAgentCommissionBean.DataBean result, boolean isNew, boolean isRefresh) {
        // The total is re-rendered on every page, appended ones included. It is prefixed with the
        // tv_khr_bet label and formatted by Util.qianweifenge.
        tv_total_commission.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(result.getTotal() + ""));
        if (commissionsRVAdapter == null) {
            commissionsRVAdapter = new CommissionsRVAdapter(mContext, (ArrayList<GetAgentCommissionBean.DataBean.ListBean>) result.getList());
            initAdapter();
        } else {
            // A filter change (isNew) or a pull-to-refresh replaces the rows; load-more appends
            // them.
            if (isNew || isRefresh) {
                commissionsRVAdapter.setData((ArrayList<GetAgentCommissionBean.DataBean.ListBean>) result.getList());
            } else {
                commissionsRVAdapter.addData((ArrayList<GetAgentCommissionBean.DataBean.ListBean>) result.getList());
            }
        }
    }

    private void initAdapter() {
        rv_commission.setAdapter(commissionsRVAdapter);
        pullrefresh_commission.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas(false, true, null, search_start_date, search_end_date);
            }
        });
        pullrefresh_commission.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The cursor is the id of the last row shown, so with 3 rows it reads index 2. An
                // empty list stops the loading indicator and sends nothing.
                int lastID = commissionsRVAdapter.getItemCount() - 1;
                if (lastID < 0) {
                    pullrefresh_commission.setLoading(false);
                    return;
                }
                String last_id = commissionsRVAdapter.getItem(lastID).getId();
                // Load-more keeps the current range, so the next page belongs to the same period.
                getDatas(false, false, last_id, search_start_date, search_end_date);
            }
        });
    }

    private void initViews(View view) {
        ll_top_title_bar = (ConstraintLayout) view.findViewById(R.id.top_title_bar);
        ll_top_title_bar.setBackgroundResource(R.drawable.share_link_bg_title_bar);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.commission));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);

        tv_select_commission = (TextView) view.findViewById(R.id.tv_select_commission);
        tv_total_commission = (TextView) view.findViewById(R.id.tv_total_commission);

        pullrefresh_commission = (PullRefreshLayout) view.findViewById(R.id.pullrefresh_commission);
        rv_commission = (RecyclerView) view.findViewById(R.id.rv_commission);
        rv_commission.setLayoutManager(new LinearLayoutManager(mContext));
        setListener();
    }

    private void setListener() {
        rela_back_title_bar.setOnClickListener(this);
        tv_select_commission.setOnClickListener(this);
    }

    /**
     * Created without a looper, so it handles the popup's messages on the thread that built the
     * fragment, where the views may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // a preset period was picked in the popup
                case 1:
                    int checkID = msg.arg1;
                    // Remembered so the popup reopens with the same option checked.
                    period_checked_id = checkID;
                    searchRecord(checkID);
                    break;
                // a custom date range was picked in the popup
                case 2:
                    Bundle data = msg.getData();
                    String start_date = data.getString(CommissionOptionsPopupWin.PARAM_BEGIN_DATE).trim();
                    String end_date = data.getString(CommissionOptionsPopupWin.PARAM_END_DATE).trim();
                    // Popup dates arrive as "dd - MM - yyyy" and are converted to the request
                    // format "yyyy-MM-dd". The label keeps the day-first order with spaces removed
                    // and shows start and end on two lines.
                    search_start_date = Util.getFormatTime_SelfDefine2(start_date, "dd - MM - yyyy", "yyyy-MM-dd");
                    search_end_date = Util.getFormatTime_SelfDefine2(end_date, "dd - MM - yyyy", "yyyy-MM-dd");
                    tv_select_commission.setText(start_date.replace(" ", "") + "\r\n" + end_date.replace(" ", ""));
                    // isNew drops any paging and replaces the list with rows for the new range.
                    getDatas(true, false, null, search_start_date, search_end_date);
                    break;
            }
        }
    };

    /**
     * Starts on the "all" option, matching the undated first load.
     */
    private int period_checked_id = R.id.rb_all_commission_options_popupwin;

    /**
     * Maps a preset option to a date range and a label, then reloads from the first page. An id
     * that matches no branch reloads with the previous range unchanged.
     */
    private void searchRecord(int checkID) {
        if (checkID == R.id.rb_this_week_commission_options_popupwin) {
            // The start and end come back joined by a comma and are read as yyyy-MM-dd when
            // reformatted for the label below.
            String week = Util.getThisWeek();
            search_start_date = week.split(",")[0];
            search_end_date = week.split(",")[1];
            tv_select_commission.setText(Util.getFormatTime_SelfDefine2(search_start_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\r\n" + Util.getFormatTime_SelfDefine2(search_end_date, "yyyy-MM-dd", "dd-MM-yyyy"));
        } else if (checkID == R.id.rb_this_month_commission_options_popupwin) {
            Calendar ca = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the +1. The month is zero-padded and the end day
            // is the month's length; for example, month index 1 in a leap year gives "02" and an
            // end day of 29.
            int cur_max_date = ca.getActualMaximum(Calendar.DATE);
            int cur_year = ca.get(Calendar.YEAR);
            int cur_month = ca.get(Calendar.MONTH) + 1;
            String month_month_str = cur_month + "";
            if (cur_month < 10) {
                month_month_str = "0" + cur_month;
            }
            search_start_date = cur_year + "-" + month_month_str + "-01";
            search_end_date = cur_year + "-" + month_month_str + "-" + cur_max_date;
            tv_select_commission.setText(month_month_str + " - " + cur_year);
        } else if (checkID == R.id.rb_last_month_commission_options_popupwin) {
            SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd");
            // The calendar and both formatters use the fixed GMT+7 zone, so "now" and the
            // formatted dates follow that zone rather than the device zone.
            TimeZone zone = TimeZone.getTimeZone("GMT+7");
            s1.setTimeZone(zone);

            Calendar calendar = Calendar.getInstance(zone);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            // Stepping back one month also rolls the year, so January yields December of the prior
            // year. The day is then set to that month's last day to form the end date.
            calendar.add(Calendar.MONTH, -1);
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, max);
            search_end_date = s1.format(calendar.getTime());
            // Formatting the same instant with a literal "01" day gives the first of that month as
            // the start.
            SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MM-01");
            s2.setTimeZone(zone);
            search_start_date = s2.format(calendar.getTime());
            // The label is month-year, built by swapping the first two parts of the start date.
            String months_str = search_start_date.split("-")[1] + "-" + search_start_date.split("-")[0];
            tv_select_commission.setText(months_str);
        } else if (checkID == R.id.rb_all_commission_options_popupwin) {
            // Null dates drop the start and end keys, so the list is unfiltered.
            search_start_date = null;
            search_end_date = null;
            tv_select_commission.setText(mContext.getResources().getString(R.string.tv_all_transaction));
        }
        getDatas(true, false, null, search_start_date, search_end_date);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            triggerBackPress();
        } else if (v.getId() == R.id.tv_select_commission) {
            // Ignores taps while the popup is already open, so only one popup is shown at a time.
            if (CommissionOptionsPopupWin.isShareMethodPopupWinShowing()) {
                return;
            }
            // The popup anchors on the title bar, preselects the remembered option and reports
            // back through handler.
            CommissionOptionsPopupWin.showShareMethodPopupWin(mContext, ll_top_title_bar, period_checked_id, handler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("代理佣金页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代理佣金页");
    }
}
