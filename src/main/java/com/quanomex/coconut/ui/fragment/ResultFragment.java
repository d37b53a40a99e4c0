/*
 * Loads a list of result entries from the server and shows it in a RecyclerView inside a
 * pull-to-refresh layout that also supports loading more. getDatas sends the request, and
 * dealResponseDatas merges the returned page into the single datas list that the adapter is bound
 * to. A request with no issue replaces the list. A request carrying the last item's issue appends
 * the next page. The loading dialog appears only for the first load, and the handler hides it 500
 * ms after the response arrives. The announcement image opens NotificationActivity.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.ResultRVAdapter;
import com.quanomex.coconut.api.GetResultDatas;
import com.quanomex.coconut.api.bean.SessionResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.NotificationActivity;
import com.quanomex.coconut.ui.widgets.DividerItemDecoration;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultFragment extends AppFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Context mContext;
    private ImageView tv_announcement_result;
    private RecyclerView recyclerview_result;
    private PullRefreshLayout swipeRefreshLayout_result;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Only message code 1 is handled, and it hides the loading dialog. onResponse reaches this
     * handler through runnable with a 500 ms delay, so the dialog stays up briefly after the data
     * arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                LoadingDialog.dissmissLoadingDialog();
            }
        }
    };

    /**
     * Posted with a delay by onResponse for non-refresh loads. It only forwards message 1 to
     * handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * adapter and datas share one list instance. dealResponseDatas changes that list in place and
     * then notifies the adapter, so assigning a new list would leave the adapter showing the old
     * one.
     */
    private ResultRVAdapter adapter;
    private ArrayList<SessionResultBean.DataBean> datas;
    public int ACTION_GOTO_NOTIFICATION = 0;
    /**
     * Read by ResultMessageRunnable, which appends it as decimal text to the first field of the
     * bean it builds.
     */
    int i = 7;

    public ResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ResultFragment.
     */
    public static ResultFragment newInstance(String param1, String param2) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        // The first request starts before initViews. Retrofit on Android delivers the callback
        // later on the main thread, and by then initViews has set the refresh layout and
        // RecyclerView fields the callback uses.
        getDatas(null, false);
        initViews(view);

        return view;
    }

    /**
     * A null or blank last_issue asks for the first page, and a non-blank one asks for the page
     * after that issue. isRefresh is true when a pull or load gesture started the call and already
     * shows its own indicator, so the loading dialog is neither shown nor dismissed with a delay.
     */
    private void getDatas(final String last_issue, final boolean isRefresh) {
        if (!isRefresh)
            LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(GetResultDatas.class)
                .commit("2", "3.12", Constants.APPLanguage, last_issue, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<SessionResultBean>() {
                    @Override
                    public void onResponse(Call<SessionResultBean> call, Response<SessionResultBean> response) {
                        // Both indicators are reset on every response, because either
                        // pull-to-refresh or load-more may have started this call.
                        swipeRefreshLayout_result.setRefreshing(false);
                        swipeRefreshLayout_result.setLoading(false);
                        if (!isRefresh)
                            handler.postDelayed(runnable, 500);
                        // Only bodies with code "_0000" are applied. A null body or any other code
                        // leaves the list as it is and shows no message.
                        if (response != null && response.body() != null) {
                            List<SessionResultBean.DataBean> data = response.body().getData();
                            if (response.body().getCode().equals("_0000")) {
                                dealResponseDatas(data, last_issue);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionResultBean> call, Throwable t) {
                        // On failure the dialog is dismissed at once rather than after the delay,
                        // and a generic request-failed toast is shown.
                        LoadingDialog.dissmissLoadingDialog();
                        swipeRefreshLayout_result.setRefreshing(false);
                        swipeRefreshLayout_result.setLoading(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });


    }

    /**
     * A null or empty page returns early, so the current list stays unchanged even after a
     * refresh. For example, with 20 items shown, a load-more page of 10 gives 30, while a refresh
     * page of 10 clears the list first and gives 10.
     */
    private void dealResponseDatas(List<SessionResultBean.DataBean> data, String last_issue) {
        if (data == null || data.size() == 0)
            return;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // no issue given means a fresh load, so the old list is replaced
        if (null == last_issue || last_issue.trim().length() == 0)
            datas.clear();
        for (int i = 0; i < data.size(); i++) {
            datas.add(data.get(i));
        }
        // The create branch runs only if no adapter exists yet. Normally initViews has already
        // bound one, so the adapter is just notified.
        if (adapter == null) {
            adapter = new ResultRVAdapter(getActivity(), datas);
            recyclerview_result.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews(View view) {
        tv_announcement_result = view.findViewById(R.id.tv_announcement_result);
        swipeRefreshLayout_result = view.findViewById(R.id.swipeRefreshLayout_result);
        recyclerview_result = view.findViewById(R.id.recyclerview_result);
        recyclerview_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerview_result.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        swipeRefreshLayout_result.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas(null, true);
            }
        });
        swipeRefreshLayout_result.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The next page is keyed by the issue of the last item. If the list is empty,
                // issueNum stays null and the call behaves like a fresh load that clears the list.
                String issueNum = null;
                if (datas != null && datas.size() != 0) {
                    issueNum = datas.get(datas.size() - 1).getIssue();
                }
                getDatas(issueNum, true);
            }
        });
        // If the view is recreated, the existing list is kept and a new adapter is bound to it, so
        // entries loaded earlier reappear without a new request.
        if (datas == null)
        datas = new ArrayList<>();
        adapter = new ResultRVAdapter(getActivity(), datas);
        recyclerview_result.setAdapter(adapter);
        recyclerview_result.setItemAnimator(new DefaultItemAnimator());

        setListener(tv_announcement_result);
    }


    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_announcement_result) {
            startActivity(new Intent(getActivity(), NotificationActivity.class));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, otherwise attaching
        // throws.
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

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause must use the same name string so the analytics
        // library can pair them.
        MobclickAgent.onPageStart("\u5f00\u5956\u7ed3\u679c\u9875");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u5f00\u5956\u7ed3\u679c\u9875");
    }
}
