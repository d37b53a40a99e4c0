/*
 * Shows the user's points income and expense history as a list grouped under month header rows,
 * with pull-to-refresh and load-more paging. onCreateView loads the first page behind a loading
 * dialog. Refresh reloads with a null log id, and load-more passes the log id of the last shown
 * record. Each response goes to setDatasToAdapter, which collects raw records in tempDataList
 * across pages and rebuilds adapterDatas, header rows included, from them on every call. Failed
 * requests show a toast, and non-success codes are handed to AutoLogin.login.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.Details_Revenue_ExpanditureLVAdapter;
import com.quanomex.coconut.api.IntegralChangeRecord;
import com.quanomex.coconut.api.bean.IntegralChangeRecordBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * （收支明细）界面
 */
public class PointRecordFragment extends AppFragment implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();
    private OnFragmentInteractionListener mListener;


    private Context mContext;

    private RelativeLayout rela_top_title_bar;

    private TextView tv_title_title_bar;

    private RelativeLayout rela_back_title_bar;

    private PullRefreshLayout pullrefreshlayout_details_revenue_expanditure;
    private ListView lv_details_revenue_expanditure;
    /**
     * List shown by the adapter, month headers included; it is cleared and refilled in place, so
     * the adapter built on it only needs notifyDataSetChanged.
     */
    private ArrayList<IntegralChangeRecordBean.DataBean> adapterDatas;

    public static PointRecordFragment newInstance() {
        PointRecordFragment fragment = new PointRecordFragment();
        return fragment;
    }

    public PointRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_details__revenue__expenditure, container, false);
        initViews(view);
        // isRefresh false shows the blocking loading dialog, which is used for the first load
        // only.
        getDatas(null,false);
        return view;
    }

    private void initViews(View v){
        rela_top_title_bar = (RelativeLayout) v.findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) v.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_details_reveneu_expenditure));
        rela_back_title_bar = (RelativeLayout) v.findViewById(R.id.rela_back_title_bar);
        pullrefreshlayout_details_revenue_expanditure = (PullRefreshLayout) v.findViewById(R.id.pullrefreshlayout_details_revenue_expanditure);
        lv_details_revenue_expanditure = (ListView) v.findViewById(R.id.lv_details_revenue_expanditure);

        pullrefreshlayout_details_revenue_expanditure.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null log id makes setDatasToAdapter discard the records collected so far and
                // start again from the first page.
                getDatas(null,true);
            }
        });

        pullrefreshlayout_details_revenue_expanditure.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // When nothing has been loaded yet, the load indicator is stopped and no request
                // is sent.
                if (adapterDatas == null || adapterDatas.isEmpty()) {
                    pullrefreshlayout_details_revenue_expanditure.setLoading(false);
                    return;
                }
                // The last entry is always a record rather than a header, because
                // setDatasToAdapter adds a record straight after every header it adds.
                IntegralChangeRecordBean.DataBean temp = adapterDatas.get(adapterDatas.size()-1);
                String last_log_id = temp.getLog_id();
                getDatas(last_log_id,true);
            }
        });

        rela_back_title_bar.setOnClickListener(this);
    }

    /**
     * Pull refresh and load-more pass isRefresh true, so only the layout's own indicators show.
     * Both callbacks stop those indicators and dismiss the dialog whether or not it was shown.
     */
    private void getDatas(final String last_log_id,boolean isRefresh){
        if(!isRefresh) {
            LoadingDialog.showLoadingDialog(getActivity());
        }
        RetrofitCreateHelper.createApi(IntegralChangeRecord.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext),last_log_id)
                .enqueue(new Callback<IntegralChangeRecordBean>() {
                    @Override
                    public void onResponse(Call<IntegralChangeRecordBean> call, Response<IntegralChangeRecordBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        pullrefreshlayout_details_revenue_expanditure.setRefreshing(false);
                        pullrefreshlayout_details_revenue_expanditure.setLoading(false);
                        // A response without a body is treated the same as a network failure.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // "_0000" is the success code; any other code goes with its message to
                        // AutoLogin.login.
                        if (response.body().getCode().equals("_0000")){
                            setDatasToAdapter(response.body().getData(),last_log_id);
                        }else {
                            AutoLogin.login(getActivity(),response.body().getCode(),response.body().getMessage(),null,true);
                        }
                    }

                    @Override
                    public void onFailure(Call<IntegralChangeRecordBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        pullrefreshlayout_details_revenue_expanditure.setRefreshing(false);
                        pullrefreshlayout_details_revenue_expanditure.setLoading(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    /**
     * Created on the first response and reused after that; tempDataList holds every raw record
     * from all loaded pages.
     */
    private Details_Revenue_ExpanditureLVAdapter adapter = null;
    private ArrayList<IntegralChangeRecordBean.DataBean> tempDataList;
    /**
     * A null last_log_id means a first load or a refresh, so earlier records are dropped;
     * otherwise the new page is appended. adapterDatas is then rebuilt in full from tempDataList.
     */
    private void setDatasToAdapter(ArrayList<IntegralChangeRecordBean.DataBean> list,String last_log_id){
        if (tempDataList ==null) {
            tempDataList = new ArrayList<IntegralChangeRecordBean.DataBean>();
        }

        if (adapterDatas ==null){
            adapterDatas = new ArrayList<IntegralChangeRecordBean.DataBean>();
        }
        if (last_log_id ==null){
            tempDataList.clear();
        }
        adapterDatas.clear();

        tempDataList.addAll(list);
        if (tempDataList !=null && tempDataList.size()!=0){
            String lastTime = null;
            for (int i= 0;i<tempDataList.size();i++){
                IntegralChangeRecordBean.DataBean item = tempDataList.get(i);
                String temp_old = item.getTime();
                // The date string is split on "/", with index 1 read as the month and index 2 as
                // the year, so it needs at least three slash-separated parts; the date is also
                // stored on the item.
                String data_time = Util.getNowDateShort(temp_old);
                item.setDate(data_time);
                // The first record always gets a header row, built with the DataBean constructor
                // that takes only a date.
                if (lastTime ==null){
                    lastTime = data_time;
                    IntegralChangeRecordBean.DataBean item_temp = new IntegralChangeRecordBean.DataBean(lastTime);
                    adapterDatas.add(item_temp);
                }else {
                    String year_lasttime = lastTime.split("/")[2];
                    String month_lasttime = lastTime.split("/")[1];
                    String year_new_item = data_time.split("/")[2];
                    String month_new_item = data_time.split("/")[1];
                    // A new header appears only when the month or year differs from the last
                    // header's, and days are ignored. Example: records in months A, A, B give
                    // header A, record, record, header B, record. Because each record is compared
                    // only with the latest header, a month that shows up again later gets a second
                    // header.
                    if(!year_new_item.equals(year_lasttime) || !month_new_item.equals(month_lasttime)){
                        lastTime = data_time;
                        IntegralChangeRecordBean.DataBean item_temp = new IntegralChangeRecordBean.DataBean(lastTime);
                        adapterDatas.add(item_temp);
                    }
                }
                adapterDatas.add(tempDataList.get(i));
            }
        }

        // The adapter is bound once to adapterDatas, and later loads only notify it.
        if (adapter==null){
            adapter = new Details_Revenue_ExpanditureLVAdapter(mContext,adapterDatas);
            lv_details_revenue_expanditure.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() ==R.id.rela_back_title_bar){
            // Back tells the host code 32 with 0.
            mListener.onFragmentInteraction(32,0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, because onClick uses it without a null check; any
        // other host fails fast here.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
