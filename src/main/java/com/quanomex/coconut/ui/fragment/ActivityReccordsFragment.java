/*
 * Shows the user's activity records in a pull-to-refresh list that pages through the server using
 * the id of the last record held. The first load and a refresh pass null and replace the list,
 * while load-more passes the last record's id and appends. Tapping a row swaps
 * root_activity_record_activity for one of two detail fragments on the back stack. The back area
 * reports to the host, which must implement OnFragmentInteractionListener.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetScratchCardRecordList;
import com.quanomex.coconut.api.bean.GetScratchCardRecordListBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动记录列表(card/list，按 last_id 分页)：彩票记录打开 TicketsRecordDetailsFragment，其余打开 ActivityRecordsDetailsFragment
 */
public class ActivityReccordsFragment extends AppFragment implements View.OnClickListener {
    /**
     * Sent as the action, together with code 38, when the back area is tapped.
     */
    private int ACTION_BACK = 0;
    private OnFragmentInteractionListener mListener;
    /**
     * Application context taken in onCreateView and used for strings, toasts and the token read in
     * the request callbacks.
     */
    private Context mContext;
    private PullRefreshLayout swipeRefreshLayout_activity_records;
    private TextView tv_empty_activity_records;
    /**
     * Shared by the adapter and the paging code; it is changed only in the main-thread callbacks,
     * and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<GetScratchCardRecordListBean.DataBean.ListBean> datas = new ArrayList<>();
    private RecordsAdapter adapter = new RecordsAdapter();

    public static ActivityReccordsFragment newInstance() {
        return new ActivityReccordsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_activity_reccords, container, false);
        ((TextView) view.findViewById(R.id.tv_title_title_bar)).setText(mContext.getString(R.string.tv_title_activity_records));
        view.findViewById(R.id.rela_back_title_bar).setOnClickListener(this);
        tv_empty_activity_records = view.findViewById(R.id.tv_empty_activity_records);
        ListView lv_activity_records = view.findViewById(R.id.lv_activity_records);
        lv_activity_records.setAdapter(adapter);
        lv_activity_records.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetScratchCardRecordListBean.DataBean.ListBean bean = datas.get(position);
                //有序列号的是刮刮乐彩票记录
                boolean isTicket = bean.getS_serial_num() != null && bean.getS_serial_num().trim().length() != 0;
                // The ticket detail receives the whole record; the other detail receives only its
                // id.
                showDetails(isTicket ? TicketsRecordDetailsFragment.newInstance(bean) : ActivityRecordsDetailsFragment.newInstance(bean.getId()));
            }
        });
        swipeRefreshLayout_activity_records = view.findViewById(R.id.swipeRefreshLayout_activity_records);
        swipeRefreshLayout_activity_records.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas(null);
            }
        });
        swipeRefreshLayout_activity_records.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Uses the id of the last held record as the cursor; with an empty list this acts
                // like a refresh.
                getDatas(datas.size() == 0 ? null : datas.get(datas.size() - 1).getId());
            }
        });
        // Runs each time the view is created, which includes coming back from a detail screen
        // through the back stack, so the list restarts from the first page.
        getDatas(null);
        return view;
    }

    private void showDetails(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The first pair animates this push, and the second pair animates the reverse when the
        // back stack is popped.
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        transaction.replace(R.id.root_activity_record_activity, fragment);
        // Added to the back stack so back returns to this list instead of leaving the host.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * last_id 为 null 时重新加载第一页，否则接在已有记录之后
     */
    private void getDatas(final String last_id) {
        RetrofitCreateHelper.createApi(GetScratchCardRecordList.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), last_id)
                .enqueue(new Callback<GetScratchCardRecordListBean>() {
                    @Override
                    public void onResponse(Call<GetScratchCardRecordListBean> call, Response<GetScratchCardRecordListBean> response) {
                        // Both indicators are reset before any branch so the spinner stops on
                        // error replies too.
                        swipeRefreshLayout_activity_records.setRefreshing(false);
                        swipeRefreshLayout_activity_records.setLoading(false);
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        // A non-success code goes to AutoLogin and leaves the held list unchanged.
                        if (!response.body().getCode().equals("_0000")) {
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                            return;
                        }
                        // Cleared only once a success reply arrives, so a failed refresh keeps the
                        // old rows on screen.
                        if (last_id == null) datas.clear();
                        // Missing data or a missing list adds nothing; on a refresh that leaves
                        // the list empty and shows the empty text.
                        if (response.body().getData() != null && response.body().getData().getList() != null) {
                            datas.addAll(response.body().getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                        tv_empty_activity_records.setVisibility(datas.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<GetScratchCardRecordListBean> call, Throwable t) {
                        swipeRefreshLayout_activity_records.setRefreshing(false);
                        swipeRefreshLayout_activity_records.setLoading(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    private class RecordsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.child_activity_records, parent, false);
            }
            GetScratchCardRecordListBean.DataBean.ListBean bean = datas.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name_child_activity_records)).setText(bean.getS_name());
            ((TextView) convertView.findViewById(R.id.tv_amount_child_activity_records)).setText("KHR " + Util.qianweifenge(bean.getAmount()));
            ((TextView) convertView.findViewById(R.id.tv_time_child_activity_records)).setText(Util.getFormatTime_SelfDefine(bean.getCash_time(), "HH:mm:ss dd-MM-yyyy"));
            String status = bean.getCash_status();
            // "2" picks R.string.paid, "1" picks R.string.verified_not_payout, and any other
            // value, null included, picks R.string.unpaid; the constants come first so a null
            // status does not throw.
            int statusText = "2".equals(status) ? R.string.paid : "1".equals(status) ? R.string.verified_not_payout : R.string.unpaid;
            ((TextView) convertView.findViewById(R.id.tv_status_child_activity_records)).setText(statusText);
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(38, ACTION_BACK);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; attaching to anything else throws at once, not at
        // the first back tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach; mListener is used only by the back click.
        mListener = null;
    }
}
