/*
 * Lists all downline orders from "offline/all" in an OrderRecordRVAdapter, with pull-to-refresh
 * and load-more paging keyed on the last row's id. getDatas sends the request, and dealDatas
 * creates the adapter on the first successful response and afterwards replaces or appends rows.
 * initAdapter installs the paging listeners only once that adapter exists. There is no date
 * filter, and the back button calls triggerBackPress.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.quanomex.coconut.adapter.OrderRecordRVAdapter;
import com.quanomex.coconut.api.bean.GetDownlineAllRecordBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：全部下线订单
 */

public class CommissionRecordFragment extends AppFragment {
    private String TAG = getClass().getSimpleName();
    private Context mContext;

    private ConstraintLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    private RecyclerView rv_order_record;
    private PullRefreshLayout pullrefresh_order_record;

    private OrderRecordRVAdapter orderRecordRVAdapter;


    public static CommissionRecordFragment newInstance() {
        CommissionRecordFragment fragment = new CommissionRecordFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_order_record, container, false);
        initViews(view);
        // The first load shows the loading dialog and sends no cursor, so the first page is
        // requested.
        getDatas(true, false, null);
        return view;
    }

    /**
     * isNew only controls the loading dialog here; dealDatas receives just isRefresh.
     */
    private void getDatas(boolean isNew, boolean isRefresh, String last_id) {
        if (isNew) {
            LoadingDialog.showLoadingDialog(getActivity());
        }

        // last_id is added only when non-empty, so a null cursor requests the first page.
        Map<String, String> params = BaseRequestParam.getBaseParam(mContext);
        if (last_id != null && !last_id.isEmpty()) {
            params.put("last_id", last_id);
        }
        RetrofitRequest.sendPostRequest("offline/all", params, GetDownlineAllRecordBean.class, new ResultHandler<GetDownlineAllRecordBean>(mContext) {
            @Override
            public void onBeforeResult() {
                // Stops the dialog and both indicators before the result is checked, so they end
                // on any code.
                LoadingDialog.dissmissLoadingDialog();
                pullrefresh_order_record.setLoading(false);
                pullrefresh_order_record.setRefreshing(false);
            }

            @Override
            public void onResult(GetDownlineAllRecordBean result) {
                // Only "_0000" yields data. Other codes go to AutoLogin.login with its last flag
                // set to true.
                if (result.getCode().equals("_0000")) {
                    dealDatas(result.getData(), isRefresh);
                } else {
                    AutoLogin.login(getActivity(), result.getCode(), result.getMessage(), null, true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
                pullrefresh_order_record.setLoading(false);
                pullrefresh_order_record.setRefreshing(false);
            }
        });
    }

    private void dealDatas(List<GetDownlineAllRecordBean.DataBean> data, boolean isRefresh) {
        // The first successful response creates and attaches the adapter. Later ones replace the
        // rows on refresh and append them otherwise.
        if (orderRecordRVAdapter == null) {
            orderRecordRVAdapter = new OrderRecordRVAdapter(mContext, (ArrayList<GetDownlineAllRecordBean.DataBean>) data);
            initAdapter();
        } else {
            if (isRefresh) {
                orderRecordRVAdapter.setData((ArrayList<GetDownlineAllRecordBean.DataBean>) data);
            } else {
                orderRecordRVAdapter.addData((ArrayList<GetDownlineAllRecordBean.DataBean>) data);
            }
        }
    }

    private void initViews(View view) {
        rela_top_title_bar = (ConstraintLayout) view.findViewById(R.id.top_title_bar);
        rela_top_title_bar.setBackgroundResource(R.drawable.share_link_bg_title_bar);
        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.order_record));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);
        pullrefresh_order_record = (PullRefreshLayout) view.findViewById(R.id.pullrefresh_order_record);
        rv_order_record = (RecyclerView) view.findViewById(R.id.rv_order_record);
        rv_order_record.setLayoutManager(new LinearLayoutManager(mContext));
        rela_back_title_bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerBackPress();
            }
        });
    }

    private void initAdapter() {
        rv_order_record.setAdapter(orderRecordRVAdapter);
        pullrefresh_order_record.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The cursor is the last row's id, for example index 4 of 5 rows. With no rows it
                // is null, which getDatas leaves out, so the first page is fetched and appended.
                int lastID = (orderRecordRVAdapter.getItemCount() - 1);
                String last_id = lastID >= 0 ? orderRecordRVAdapter.getItem(lastID).getId() : null;

                getDatas(false, false, last_id);
            }
        });
        pullrefresh_order_record.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the cursor and replaces the rows with the first page.
                getDatas(false, true, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start and end are paired across onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("代理下线订单记录页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代理下线订单记录页");
    }
}
