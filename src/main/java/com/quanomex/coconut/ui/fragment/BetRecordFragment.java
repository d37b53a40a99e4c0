/*
 * Shows the user's bet orders in a pull-to-refresh list, filtered by one of four tabs, and fetches
 * them page by page from an order-list API through Retrofit. onCreateView either loads the current
 * tab's first page or, when SaveBetRecordDatas holds a list saved before an order detail was
 * opened, rebuilds the list and tab from that instead. getDatas enqueues the request, and
 * updateDatasToAdapter either replaces the rows or appends to them, depending on whether a paging
 * key was passed. Tapping a row saves the list and its type, drops the adapter, and replaces this
 * fragment with OrderDetailFragment on the back stack.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.BetRecordRVAdapter;
import com.quanomex.coconut.api.GetOrderList;
import com.quanomex.coconut.api.bean.GetOrderListBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.function.JumpToBet2DFragment;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.service.GetCurrentSessionInfo_Result;
import com.quanomex.coconut.sharepref.SaveBetRecordDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.DividerItemDecoration;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BetRecordFragment extends AppFragment implements View.OnClickListener {
    /**
     * Used as the log tag and also as the back stack entry name in goToOrderDetail.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Bundle key under which newInstance stores the requested data type.
     */
    private static String param_datatype = "dataType";

    private LinearLayout linear_case_no_records_bet_record;
    private TextView tv_all_bet_record, tv_recently_bet_record, tv_open_bet_record;
    private TextView tv_bar_all_bet_record, tv_bar_recently_bet_record, tv_bar_open_bet_record;
    private TextView tv_title_title_bar, tv_in_progress_bet_record, tv_bar_in_progress_bet_record;
    private TextView tv_play_now_bet_record;//立即购彩
    private RelativeLayout rela_back_title_bar, rela_top_title_bar;
    private RecyclerView recyclerview_bet_record;
    private PullRefreshLayout swipeRefreshLayout_bet_record;
    /**
     * Both are set in goToOrderDetail: manager is fetched once from the activity, and transaction
     * holds the last transaction begun there.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;
    private Resources resources;
    private Bundle saveStateBundle;

    private OnFragmentInteractionListener mListener;
    private Context mContext;

    private BetRecordRVAdapter adapter;

    /**
     * The list the adapter draws from, changed in place so that notifyDataSetChanged shows the
     * edits; goToOrderDetail sets it to null.
     */
    private ArrayList<GetOrderListBean.DataBean> adapterDatas;
    /**
     * Holds whatever SaveBetRecordDatas returned when the view was last created; null or empty
     * means there is nothing to restore.
     */
    private ArrayList<GetOrderListBean.DataBean> restoreDatas;

    /**
     * 0:近期选项被选择  1:未开奖选项被选择  2:已开奖选项被选择  3:全部注单被选择
     */
    private int flag_selectDatasType = 0;

    /**
     * These values are sent to the API as the dataType string. switchSelectDatas maps them to tab
     * indexes: RECENTLY to 0, IN_PROGRESS to 1, OPEND to 2 and ALL to 3.
     */
    private final int DATA_TYPE_ALL = 1;  //全部
    private final int DATA_TYPE_RECENTLY = 2; //近期
    private final int DATA_TYPE_IN_PROGRESS = 3;
    private final int DATA_TYPE_OPEND = 4;

    /**
     * Sent to the host listener, together with 20, when the back area is tapped.
     */
    public static int ACTION_BACK = 0;  //返回按钮

    /**
     * Starts as RECENTLY, which maps to tab index 0, the same as the initial flag_selectDatasType.
     * So the first switchSelectDatas(false) returns early and leaves the tab bar as it was
     * inflated.
     */
    private int currentDataType = DATA_TYPE_RECENTLY;
    /**
     * Read from SaveUserInfo on the first getDatas call, then reused by every later request.
     */
    private String token = null;
    private int restoreDataType = 0;//保存进入子页面之前的记录类型

    /**
     * Puts the data type into the arguments Bundle so that it survives the framework re-creating
     * the fragment through the empty constructor.
     */
    public static BetRecordFragment newInstance(int datatype) {
        BetRecordFragment fragment = new BetRecordFragment();
        Bundle args = new Bundle();
        args.putInt(param_datatype, datatype);
        fragment.setArguments(args);
        return fragment;
    }

    public BetRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the application context. It serves resources, the token lookup, toasts and
        // the adapter.
        mContext = getActivity().getApplicationContext();
        resources = mContext.getResources();
        View view = inflater.inflate(R.layout.fragment_bet_record, container, false);
        // initViews reads mContext for the title text, so mContext must be assigned before this
        // call.
        initViews(view);

        /**
         * 恢复保留的数据
         */
        restoreDatas = SaveBetRecordDatas.getDatas();
        // The saved type decides which tab is highlighted when saved rows are shown.
        restoreDataType = SaveBetRecordDatas.getCurrentDataType();
        // With no saved rows, this shows the default tab and requests its first page with the
        // loading dialog.
        if(restoreDatas == null || restoreDatas.size() == 0){
            switchSelectDatas(false);
            getDatas(currentDataType, null, false);

        }else{
            // Resetting the flag to 0 makes switchSelectDatas repaint the bar for the restored
            // type. For example, type 4 maps to index 2, which differs from 0, so the third tab is
            // highlighted. A restored type of 2 returns early. No request is made here.
            currentDataType = restoreDataType;
            flag_selectDatasType = 0;
            switchSelectDatas(false);
            restoreDatas();
        }


        return view;
    }

    /**
     * 恢复保存的数据
     */
    private void restoreDatas(){
        // A new list is built from restoreDatas, so the adapter's list is a separate ArrayList
        // object.
        adapterDatas = new ArrayList<>();
        if (restoreDatas != null && restoreDatas.size() != 0) {
            for (int i = 0; i < restoreDatas.size(); i++) {
                adapterDatas.add(restoreDatas.get(i));
            }
        }

        adapter = new BetRecordRVAdapter(mContext, adapterDatas);
        recyclerview_bet_record.setAdapter(adapter);
        // The listener looks up adapterDatas when the click happens, using the adapter position as
        // the index.
        adapter.setOnItemClickLitener(new BetRecordRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                GetOrderListBean.DataBean dataBean = (GetOrderListBean.DataBean) adapterDatas.get(position);
                goToOrderDetail(dataBean.getOrder_id());
            }
        });
    }

    /**
     * 获取数据
     *
     * @param dataType
     *            数据类型
     * @param loadPosition
     *            分页加载的索引，如果不分页，即为null
     * @param isPullRefresh
     *            是否是下拉刷新或上拉加载（不显示加载对话框）
     */
    private void getDatas(int dataType, final String loadPosition, final boolean isPullRefresh) {

        if (token == null)
            token = SaveUserInfo.getUserToken(mContext);
        // Only initial loads and tab switches show the blocking dialog; pull gestures rely on the
        // layout's own indicator.
        if (!isPullRefresh)
            LoadingDialog.showLoadingDialog(getActivity());

        // loadPosition is null for a first page; for the next page it is the id of the last order
        // shown.
        Call<GetOrderListBean> call = RetrofitCreateHelper.createApi(GetOrderList.class).commit("2","3.12",Constants.APPLanguage,
                token, dataType + "", loadPosition);
        Logger.print(TAG, "-------->type:" + dataType + "   last_order:" + loadPosition);
        call.enqueue(new Callback<GetOrderListBean>() {
            @Override
            public void onResponse(Call<GetOrderListBean> call, Response<GetOrderListBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Both refresh and load indicators are cleared whichever gesture started the
                // request, so neither is left spinning.
                swipeRefreshLayout_bet_record.setRefreshing(false);
                swipeRefreshLayout_bet_record.setLoading(false);

                // Retrofit gives a null body for a non-success HTTP status or an empty reply; that
                // case is treated as a failed request.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // "_0000" marks success; any other code, along with its message, is passed to
                // AutoLogin.
                if (response.body().getCode().equals("_0000")) {
                    updateDatasToAdapter(loadPosition,response.body().getData());

                } else {
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null,true);
                }
            }

            @Override
            public void onFailure(Call<GetOrderListBean> call, Throwable t) {
                // Transport errors land here: the dialog and indicators are dismissed and a
                // failure toast is shown, but the list is left as it was.
                Logger.print(TAG, "onFailure-------------->t:" + t.getMessage());
                LoadingDialog.dissmissLoadingDialog();
                swipeRefreshLayout_bet_record.setRefreshing(false);
                swipeRefreshLayout_bet_record.setLoading(false);
                ToastUtils.showRequestFailToast(mContext);
            }
        });


    }

    /**
     * 更新数据到Adapter
     * @param loadPosition
     * @param datas
     */
    private void updateDatasToAdapter(String loadPosition,List<GetOrderListBean.DataBean> datas){
        // adapterDatas is null after goToOrderDetail if the response is handled without a restore.
        if (adapterDatas == null)
            adapterDatas = new ArrayList<>();
        // A null or blank key means a fresh first page, so the old rows are cleared. With a key
        // such as "123", the new rows are appended after the existing ones.
        if (loadPosition == null || loadPosition.trim().length() == 0)
            adapterDatas.clear();

        if (datas != null && datas.size() != 0) {
            for (int i = 0; i < datas.size(); i++) {
                adapterDatas.add(datas.get(i));
            }
        }

        // The adapter is null on the very first load and after goToOrderDetail. Building it here
        // registers the same row-click handling as restoreDatas.
        if (adapter == null) {
            adapter = new BetRecordRVAdapter(mContext, adapterDatas);
            recyclerview_bet_record.setAdapter(adapter);
            adapter.setOnItemClickLitener(new BetRecordRVAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    GetOrderListBean.DataBean dataBean = (GetOrderListBean.DataBean) adapterDatas.get(position);
                    goToOrderDetail(dataBean.getOrder_id());
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }

        // The placeholder depends on the total row count. A load-more that returns nothing keeps
        // it hidden if rows already exist.
        if (adapterDatas.size() == 0) {
            linear_case_no_records_bet_record.setVisibility(View.VISIBLE);
        } else {
            linear_case_no_records_bet_record.setVisibility(View.GONE);
        }
    }


    /**============================初始化========*/
    private void initViews(View view) {

        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);


        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_bet_record));

        /**Back*/
        rela_back_title_bar = view.findViewById(R.id.rela_back_title_bar);
        tv_recently_bet_record = view.findViewById(R.id.tv_recently_bet_record);
        tv_in_progress_bet_record = view.findViewById(R.id.tv_in_progress_bet_record);
        tv_open_bet_record = view.findViewById(R.id.tv_open_bet_record);
        tv_all_bet_record = view.findViewById(R.id.tv_all_bet_record);
        tv_bar_recently_bet_record = view.findViewById(R.id.tv_bar_recently_bet_record);
        tv_bar_in_progress_bet_record = view.findViewById(R.id.tv_bar_in_progress_bet_record);
        tv_bar_open_bet_record = view.findViewById(R.id.tv_bar_open_bet_record);
        tv_bar_all_bet_record = view.findViewById(R.id.tv_bar_all_bet_record);
        linear_case_no_records_bet_record = view.findViewById(R.id.linear_case_no_records_bet_record);
        tv_play_now_bet_record = view.findViewById(R.id.tv_play_now_bet_record);
        recyclerview_bet_record = view.findViewById(R.id.recyclerview_bet_record);
        swipeRefreshLayout_bet_record = (PullRefreshLayout) view.findViewById(R.id.swipeRefreshLayout_bet_record);

        recyclerview_bet_record.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a divider between rows; the meaning of the second argument is defined by
        // DividerItemDecoration.
        recyclerview_bet_record.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        swipeRefreshLayout_bet_record.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down passes a null key, so updateDatasToAdapter replaces the whole list.
                getDatas(currentDataType, null, true);

            }
        });
        swipeRefreshLayout_bet_record.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                try {
                    // Pull-up uses the last row's order id as the paging key. If the list is empty
                    // or null, the lookup throws; the exception is caught and logged, and the
                    // loading indicator is cleared so the gesture ends.
                    getDatas(currentDataType, adapterDatas.get(adapterDatas.size() - 1).getOrder_id(), true);
                } catch (Exception e) {
                    Logger.print(TAG,"--->"+e.getMessage()+"   adapterDatas:"+adapterDatas);
                    swipeRefreshLayout_bet_record.setLoading(false);
                }
            }
        });


        // The back area, all four tabs and the buy-now button all route to onClick.
        setListener(rela_back_title_bar);
        setListener(tv_recently_bet_record);
        setListener(tv_in_progress_bet_record);
        setListener(tv_open_bet_record);
        setListener(tv_all_bet_record);
        setListener(tv_play_now_bet_record);

    }


    /**============================逻辑方法========*/
    /**
     * 点击事件处理
     *
     */
    @Override
    public void onClick(View view) {
        // Each tab sets currentDataType, then calls switchSelectDatas(true), which only requests
        // data if the tab actually changed.
        if (view.getId() == R.id.tv_recently_bet_record) {
            currentDataType = DATA_TYPE_RECENTLY;
            switchSelectDatas(true);

        } else if (view.getId() == R.id.tv_in_progress_bet_record) {
            currentDataType = DATA_TYPE_IN_PROGRESS;
            switchSelectDatas(true);

        } else if (view.getId() == R.id.tv_open_bet_record) {
            currentDataType = DATA_TYPE_OPEND;
            switchSelectDatas(true);

        } else if (view.getId() == R.id.tv_all_bet_record) {
            currentDataType = DATA_TYPE_ALL;
            switchSelectDatas(true);

        } else if (view.getId() == R.id.rela_back_title_bar) {
            // The meaning of 20 and ACTION_BACK is decided by the host; mListener is null between
            // onDetach and the next onAttach.
            mListener.onFragmentInteraction(20, ACTION_BACK);
        }
        /**立即购彩*/
        else if (view.getId() == R.id.tv_play_now_bet_record) {
            // Shows the dialog and asks for the current session info with this fragment's handler;
            // the result comes back as message 888.
            LoadingDialog.showLoadingDialog(getActivity());
            GetCurrentSessionInfo_Result.getCurrentSessionInfo_Result(handler,false);
        }
    }


    /**
     * Created without a Looper argument, the Handler binds to the looper of the thread that builds
     * the fragment, normally the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 888:
                    //现在销售的届期信息
                    LoadingDialog.dissmissLoadingDialog();
                    // Message 888 carries the session info Bundle in obj. It is passed on to
                    // JumpToBet2DFragment with index 0 after the dialog is closed.
                    Bundle bundle = (Bundle) msg.obj;
                    JumpToBet2DFragment.jump(getActivity(), bundle, 0);
                    break;

            }
        }
    };

    /**
     *切换所选数据
     * @param isClick true:是点击的时候加载数据   false:是初始化时不用加载数据
     */

    private void switchSelectDatas(boolean isClick) {

        // Converts the API type into a tab index; an unrecognised type stays at 0.
        int currentSelectType = 0;
        switch (currentDataType) {
            case DATA_TYPE_RECENTLY:
                currentSelectType = 0;
                break;
            case DATA_TYPE_IN_PROGRESS:
                currentSelectType = 1;
                break;
            case DATA_TYPE_OPEND:
                currentSelectType = 2;
                break;
            case DATA_TYPE_ALL:
                currentSelectType = 3;
                break;
        }

        // Tapping the tab that is already selected does nothing: no repaint and no request.
        if (flag_selectDatasType == currentSelectType)
            return;

        flag_selectDatasType = currentSelectType;
        switchSelectDatasBar(flag_selectDatasType);

        // False during view creation, because the caller either requests or restores the data
        // itself.
        if(isClick)
            getDatas(currentDataType, null, false);

    }

    private void switchSelectDatasBar(int selectType) {
        // Every tab is reset to black with a hidden underline, then only the chosen one is made
        // red with its underline shown. An index outside 0 to 3 leaves all four unselected.
        tv_recently_bet_record.setTextColor(resources.getColor(R.color.colorBlack));
        tv_in_progress_bet_record.setTextColor(resources.getColor(R.color.colorBlack));
        tv_open_bet_record.setTextColor(resources.getColor(R.color.colorBlack));
        tv_all_bet_record.setTextColor(resources.getColor(R.color.colorBlack));
        tv_bar_recently_bet_record.setVisibility(View.INVISIBLE);
        tv_bar_in_progress_bet_record.setVisibility(View.INVISIBLE);
        tv_bar_open_bet_record.setVisibility(View.INVISIBLE);
        tv_bar_all_bet_record.setVisibility(View.INVISIBLE);

        switch (selectType) {
            case 0:
                tv_recently_bet_record.setTextColor(resources.getColor(R.color.colorRed));
                tv_bar_recently_bet_record.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_in_progress_bet_record.setTextColor(resources.getColor(R.color.colorRed));
                tv_bar_in_progress_bet_record.setVisibility(View.VISIBLE);

                break;
            case 2:
                tv_open_bet_record.setTextColor(resources.getColor(R.color.colorRed));
                tv_bar_open_bet_record.setVisibility(View.VISIBLE);

                break;
            case 3:
                tv_all_bet_record.setTextColor(resources.getColor(R.color.colorRed));
                tv_bar_all_bet_record.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 跳转到订单详情页
     * @param orderNo
     */
    private void goToOrderDetail(String orderNo){
        if (manager == null)
            manager = getActivity().getSupportFragmentManager();

        // The rows and type are stored so that, when this fragment's view is created again on
        // return, onCreateView shows them without a request.
        SaveBetRecordDatas.saveDatas(adapterDatas);
        SaveBetRecordDatas.setCurrentDataType(currentDataType);
        // Nulling these forces restoreDatas or updateDatasToAdapter to attach a new adapter to the
        // newly inflated RecyclerView.
        adapterDatas = null;
        adapter = null;

        transaction = manager.beginTransaction();
        OrderDetailFragment fragment = OrderDetailFragment.newInstance(orderNo,currentDataType);

        // The four animations are for enter, exit, pop-enter and pop-exit, so going back slides
        // the other way.
        transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,R.anim.fragment_slide_left_exit,R.anim.fragment_slide_right_enter
                ,R.anim.fragment_slide_right_exit);
        // The container id belongs to the host activity's layout; this fragment is removed and its
        // view destroyed.
        transaction.replace(R.id.root_record_activity, fragment);
        // Putting the transaction on the back stack lets Back return here and re-run onCreateView.
        transaction.addToBackStack(TAG);

        transaction.commit();
    }

    /**
     * 设置单击监听
     *
     * @param view
     */
    private void setListener(View view) {
        view.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails fast at attach time rather than on the
        // first back tap.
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
        // Dropping the reference means no callback can reach a host that is no longer attached.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The page-view start here is paired with the end call in onPause, under the same page
        // name.
        MobclickAgent.onPageStart("投注记录页");
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("投注记录页");
    }
}
