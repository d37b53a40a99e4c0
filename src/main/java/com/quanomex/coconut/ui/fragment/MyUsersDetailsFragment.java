/*
 * Shows the details of one downline user: the account, the registration time, amount and
 * commission for today, this month and in total, the name and the avatar, with a paged list of
 * records below. The data comes either from a user_id that is looked up through "offline/info" or
 * from a GetOneDownlineInfoBean passed in directly. Both routes end in setDownlineInfo, which
 * fills the views, takes user_id from the data and requests the first page of "offline/record".
 * Later pages are requested by an endless-scroll listener, using the id of the last loaded record
 * as last_id. A separate scroll listener fades in the title bar as the avatar header scrolls away.
 * The page start and end are reported to MobclickAgent in onResume and onPause.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.MyUsersDetailsRVAdapter;
import com.quanomex.coconut.api.bean.GetOneDownlineInfoBean;
import com.quanomex.coconut.api.bean.GetOneDownlineRecordBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.BaseRequestParam;
import com.quanomex.coconut.helper.ResultHandler;
import com.quanomex.coconut.helper.RetrofitRequest;
import com.quanomex.coconut.inter.SwitchFragmentListener;
import com.quanomex.coconut.ui.widgets.ObservableScrollView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.recyclerviewLoadmoreHelper.EndlessRecyclerOnScrollListener;
import com.quanomex.coconut.ui.widgets.recyclerviewLoadmoreHelper.LoadMoreWrapper;
import com.quanomex.coconut.util.ImageLoaderUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyUsersDetailsFragment extends AppFragment implements View.OnClickListener{
    //初始化接口的回调
    private SwitchFragmentListener mListener;

    //debug 用的标签，打印信息时需要
    private String TAG = getClass().getSimpleName();

    //上下文
    private Context mContext;

    //查询下线详情需要用到的参数
    private static final String ARG_PARAM1 = "user_id";             //下线的user_id
    /**
     * When set from the arguments it triggers the details request. It is later overwritten by the
     * returned data's id, and that id is what getBetRecord sends as "user_id".
     */
    private String user_id = null;
    private static final String ARG_PARAM2 = "user_info";                                   //下线基本信息
    /**
     * Used only when no user_id argument is present, in which case its data is shown without a
     * details request.
     */
    private GetOneDownlineInfoBean getOneDownlineInfoBean = null;
    /**
     * Stays null until the first non-empty page arrives, so code that runs before then must check
     * it for null.
     */
    private LoadMoreWrapper loadMoreWrapper;
    private MyUsersDetailsRVAdapter myUsersDetailsRVAdapter;


    //标题栏高度
    int title_height = 0;

    //Create fragment 的工具方法
    public static MyUsersDetailsFragment newInstance(GetOneDownlineInfoBean getOneDownlineInfoBean){
        // Only ARG_PARAM2 is set, so user_id stays null and onCreateView shows the bean's data
        // directly.
        MyUsersDetailsFragment fragment = new MyUsersDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM2, getOneDownlineInfoBean);
        fragment.setArguments(args);
        return fragment;
    }
    public static MyUsersDetailsFragment newInstance(String user_id) {
        // Only ARG_PARAM1 is set, so onCreateView fetches the details from the server by this id.
        MyUsersDetailsFragment fragment = new MyUsersDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, user_id);
        fragment.setArguments(args);
        return fragment;
    }

    //----------------------------------------- =========== 各种控件 ===========  ---------------------------------------------

    private RelativeLayout rela_top_title_bar;          //顶部透明的标题栏
    private RelativeLayout rela_back_title_bar;         //返回按钮
    private ImageView iv_bg_top;                        //title bar 背景遮罩
    private ImageView iv_shadow;                        //title bar 背景灰暗色
    private CircleImageView civ_big_head_my_users_details;      //用户头像
    private TextView tv_regi_time_my_users_details;          //注册时间
    private TextView tv_account_my_users_details;            //账号
    private ObservableScrollView nsv_my_users_details;       //可观察的滑动控件

    //今日数据
    private TextView tv_today_amount_my_users_details;        //今日总流水
    private TextView tv_today_commission_my_users_details;    //今日返点
    //本月数据
    private TextView tv_this_month_amount_my_users_details;   //本月总流水
    private TextView tv_this_month_commission_my_users_details;  //本月返点

    //总数
    private TextView tv_total_amount_my_users_details;        //累计总流水
    private TextView tv_total_commission_my_users_details;    //累计返点

    //title bar
    private TextView tv_bg_title_bar;               //title bar 背景
    private TextView tv_title_title_bar;            //title bar 标题
    private TextView tv_username_my_users_details;      //用户名

    private RecyclerView rv_my_users_details;               //详情列表
    //-----------------------------------------   ================================  ---------------------------------------------


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null and onCreateView loads nothing.
        if (getArguments() != null) {
            user_id = getArguments().getString(ARG_PARAM1);
            getOneDownlineInfoBean = getArguments().getParcelable(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity().getApplicationContext();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_users_details, container, false);

        initViews(view);

        // user_id wins when both are present. When neither is present, the views keep their layout
        // defaults and no record page is requested.
        if (user_id != null) {
            getDownlineInfo(user_id);       //获取下线详情数据
        } else if(getOneDownlineInfoBean != null){
            setDownlineInfo(getOneDownlineInfoBean.getData());
        }

        return view;
    }

    /**
     * 获取指定下线的信息
     *
     * @param uid
     */
    private void getDownlineInfo(String uid) {
        // The loading dialog is shown only for the details request; record pages load without one.
        LoadingDialog.showLoadingDialog(getActivity());
        Map<String, String> params = BaseRequestParam.getBaseParam(mContext);
        params.put("id", uid);
        // The dialog is dismissed in onBeforeResult and again in onAfterFailure, covering both the
        // result path and the failure path.
        RetrofitRequest.sendPostRequest("offline/info", params, GetOneDownlineInfoBean.class, new ResultHandler<GetOneDownlineInfoBean>(mContext) {
            @Override
            public void onBeforeResult() {
                LoadingDialog.dissmissLoadingDialog();
            }

            @Override
            public void onResult(GetOneDownlineInfoBean object) {
                // Only "_0000" fills the views. Other codes go to AutoLogin.login with true as the
                // last argument, whereas the password screen passes false.
                if (object.getCode().equals("_0000")) {
                    setDownlineInfo(object.getData());
                } else {
                    AutoLogin.login(getActivity(), object.getCode(), object.getMessage(), null,true);
                }
            }

            @Override
            public void onAfterFailure() {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 将获取的下线信息展示到对应的View上
     *
     * @param dataBean
     */
    private void setDownlineInfo(GetOneDownlineInfoBean.DataBean dataBean) {
        //基本信息设置
        tv_account_my_users_details.setText(mContext.getResources().getString(R.string.account) + ": " + dataBean.getUid());
        // The registration time is reformatted from the "yyyy-MM-dd HH:mm:ss" pattern into
        // "dd-MM-yyyy" before the label is prefixed.
        tv_regi_time_my_users_details.setText(mContext.getResources().getString(R.string.registeration_time) + ": "
                + Util.getFormatTime_SelfDefine2(dataBean.getRegister_time(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"));
        //今日，本月，总计数据设置
        tv_today_amount_my_users_details.setText(Util.qianweifenge(dataBean.getToday().getAmount()));
        // Each of the six figures passes through Util.qianweifenge before display, and getToday(),
        // getMonth() and getTotal() must all be non-null.
        tv_today_commission_my_users_details.setText(Util.qianweifenge(dataBean.getToday().getCommission()));
        tv_this_month_amount_my_users_details.setText(Util.qianweifenge(dataBean.getMonth().getAmount()));
        tv_this_month_commission_my_users_details.setText(Util.qianweifenge(dataBean.getMonth().getCommission()));
        tv_total_amount_my_users_details.setText(Util.qianweifenge(dataBean.getTotal().getAmount()));
        tv_total_commission_my_users_details.setText(Util.qianweifenge(dataBean.getTotal().getCommission()));
        //用户名
        tv_title_title_bar.setText(dataBean.getUsername());
        tv_username_my_users_details.setText(dataBean.getUsername());
        //用户头像
        if (dataBean.getAvator() != null && !dataBean.getAvator().isEmpty()) {
            // An avatar string that is null or empty falls back to the bundled default image
            // instead of calling ImageLoader.
            ImageLoader.getInstance().displayImage(dataBean.getAvator(), civ_big_head_my_users_details, ImageLoaderUtil.getOptions_head());
        } else {
            civ_big_head_my_users_details.setImageResource(R.drawable.default_heagimage);
        }
        // On the bean route this is the first time user_id gets a value, and the record request
        // below depends on it.
        user_id = dataBean.getId();

        //获取投注记录
        getBetRecord(null);
    }

    /**
     * 获取下线投注记录
     *
     * @param last_id :上次最后一条记录的id 用于请求分页数据
     */
    private void getBetRecord(String last_id) {
        Map<String, String> params = BaseRequestParam.getBaseParam(mContext);
        params.put("user_id", user_id);
        // A null or empty last_id leaves out the parameter, so the server returns the first page.
        if (last_id != null && !last_id.isEmpty()) {
            params.put("last_id", last_id);
        }
        RetrofitRequest.sendPostRequest("offline/record", params, GetOneDownlineRecordBean.class, new ResultHandler<GetOneDownlineRecordBean>(mContext) {
            @Override
            public void onBeforeResult() {
                // Puts the wrapper back into load state 2, after state 1 was set in onLoadMore. On
                // the first page the wrapper does not exist yet, hence the null check.
                if (loadMoreWrapper != null)
                    loadMoreWrapper.setLoadState(2);
            }

            @Override
            public void onResult(GetOneDownlineRecordBean object) {
                if (object.getCode().equals("_0000")) {
                    dealDatas(object.getData(), last_id);
                } else {
                    AutoLogin.login(getActivity(), object.getCode(), object.getMessage(), null,true);
                }
            }

            @Override
            public void onAfterFailure() {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 数据适配并展示
     *
     * @param dataBeans
     * @param last_id
     */
    private void dealDatas(List<GetOneDownlineRecordBean.DataBean> dataBeans, String last_id) {
        // A null or empty page changes nothing. If the first page is empty, no adapter or
        // load-more listener is ever created.
        if (dataBeans != null && dataBeans.size() != 0) {
            if (myUsersDetailsRVAdapter == null) {
                // The first non-empty page builds the adapter, and each later page is appended to
                // it. The casts require the parsed list to be an ArrayList.
                initAdapters(dataBeans);
            } else {
                myUsersDetailsRVAdapter.addData((ArrayList<GetOneDownlineRecordBean.DataBean>) dataBeans);
            }
        }
    }

    private void initAdapters(List<GetOneDownlineRecordBean.DataBean> dataBeans) {
        myUsersDetailsRVAdapter = new MyUsersDetailsRVAdapter(mContext, (ArrayList<GetOneDownlineRecordBean.DataBean>) dataBeans);
        loadMoreWrapper = new LoadMoreWrapper(myUsersDetailsRVAdapter);
        rv_my_users_details.setAdapter(loadMoreWrapper);
        // Registered once, together with the adapter, so load-more only becomes possible after the
        // first page exists.
        rv_my_users_details.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                loadMoreWrapper.setLoadState(1);
                // The cursor is the id of the adapter's last record, read from the inner adapter
                // rather than from the wrapper. For example, with 20 records loaded it is the id
                // of item 19.
                getBetRecord(myUsersDetailsRVAdapter.getItem(myUsersDetailsRVAdapter.getItemCount() - 1).getId());
            }
        });
    }

    /**
     * 初始化View
     *
     * @param view
     */
    private void initViews(View view) {
        nsv_my_users_details = view.findViewById(R.id.nsv_my_users_details);
        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);                           //顶部透明的标题栏
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);                         //返回按钮
        civ_big_head_my_users_details = (CircleImageView) view.findViewById(R.id.civ_big_head_my_users_details);    //头像
        tv_regi_time_my_users_details = (TextView) view.findViewById(R.id.tv_regi_time_my_users_details);        //注册时间
        tv_account_my_users_details = (TextView) view.findViewById(R.id.tv_account_my_users_details);          //账号
        //today data
        tv_today_amount_my_users_details = (TextView) view.findViewById(R.id.tv_today_amount_my_users_details);//今日总流水
        tv_today_commission_my_users_details = (TextView) view.findViewById(R.id.tv_today_commission_my_users_details);//今日返点
        //本月数据
        tv_this_month_amount_my_users_details = (TextView) view.findViewById(R.id.tv_this_month_amount_my_users_details);//本月总流水
        tv_this_month_commission_my_users_details = (TextView) view.findViewById(R.id.tv_this_month_commission_my_users_details);//本月返点
        //累计
        tv_total_amount_my_users_details = (TextView) view.findViewById(R.id.tv_total_amount_my_users_details);//累计总流水
        tv_total_commission_my_users_details = (TextView) view.findViewById(R.id.tv_total_commission_my_users_details);//累计返点

        //背景设置
        tv_bg_title_bar = (TextView) view.findViewById(R.id.tv_bg_title_bar);
        tv_username_my_users_details = (TextView) view.findViewById(R.id.tv_username_my_users_details);
        iv_bg_top = (ImageView) view.findViewById(R.id.iv_bg_top);
        iv_shadow = (ImageView) view.findViewById(R.id.iv_shadow);
        rv_my_users_details = (RecyclerView) view.findViewById(R.id.rv_my_users_details);
        // A vertical linear layout is set up front, because the adapter is attached only after the
        // first record page arrives.
        rv_my_users_details.setLayoutManager(new LinearLayoutManager(getActivity()));

        // An alpha of 0x00 equals 0f, so the title background and title text start invisible and
        // are faded in by the scroll listener.
        tv_bg_title_bar.setAlpha(0x00);

        //标题栏高度取屏幕高度的10%，头像上边距为其一半
        title_height = Util.getScreenHeight(mContext) * 10 / 100;
        // title_height is 10% of the screen height, and the avatar's top margin is set to half of
        // it. For example, a 1920 px screen gives 192 for the title height and 96 for the margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) civ_big_head_my_users_details.getLayoutParams();
        params.topMargin = title_height / 2;

        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);

        tv_title_title_bar.setAlpha(0x00);

        rela_back_title_bar.setOnClickListener(this);       //设置返回按钮监听

        //设置滚动条监听
        nsv_my_users_details.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                //-------
                if (y > oldY) {
                    Logger.print(TAG, "Scroll UP");
                }
                if (y < oldY) {
                    Logger.print(TAG, "Scroll DOWN");
                }
                if (y == 0) {
                    Logger.print(TAG, "TOP SCROLL");
                }
                // Used only for logging. The bottom is reached when y equals the child's height
                // minus the scroll view's height, e.g. 3000 − 1800 = 1200.
                int scrollViewMeasuredHeight = nsv_my_users_details.getMeasuredHeight();
                int scrollViewHeight  = nsv_my_users_details.getChildAt(0).getMeasuredHeight();
                if (y == scrollViewHeight - scrollViewMeasuredHeight) {
                    Logger.print(TAG, "Bottom SCROLL");
                }

                //-------


                Rect rect = new Rect();
                nsv_my_users_details.getHitRect(rect);
                // getLocalVisibleRect is true while any part of the avatar is still on screen, and
                // false once it has scrolled fully out.
                if (civ_big_head_my_users_details.getLocalVisibleRect(rect)) {
                    // The fade zone ends at the username height plus half the title height. For
                    // example, with a 60 px username and title_height 192, the zone ends at y =
                    // 156.
                    if (y < tv_username_my_users_details.getMeasuredHeight() + title_height / 2) {
                        // The alpha grows linearly over 300 px. At y = 150 it is 0.5, and it jumps
                        // to 1 once y passes the fade zone's end.
                        tv_bg_title_bar.setAlpha(y / 300f);
                        tv_title_title_bar.setAlpha(y / 300f);
                        iv_bg_top.setVisibility(View.VISIBLE);
                        iv_shadow.setVisibility(View.VISIBLE);
                        tv_account_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        tv_regi_time_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    } else {
                        // Past the fade zone the bar is fully opaque, the top images are hidden
                        // and the header text switches from white to black.
                        tv_bg_title_bar.setAlpha(1f);
                        tv_title_title_bar.setAlpha(1f);
                        iv_bg_top.setVisibility(View.GONE);
                        iv_shadow.setVisibility(View.GONE);
                        tv_account_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                        tv_regi_time_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    }
                } else {
                    // Once the avatar is off screen, the same opaque state as past the fade zone
                    // is applied.
                    tv_bg_title_bar.setAlpha(1f);
                    tv_title_title_bar.setAlpha(1f);
                    iv_bg_top.setVisibility(View.GONE);
                    iv_shadow.setVisibility(View.GONE);
                    tv_account_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    tv_regi_time_my_users_details.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                }
            }
        });
    }



    /**
     * Action监听回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is handled, and it goes through triggerBackPress rather than
            // through mListener.
            case R.id.rela_back_title_bar:
                triggerBackPress();
                break;
        }
    }

    /**
     * Fragment 回调
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SwitchFragmentListener, otherwise attaching throws.
        if (context instanceof SwitchFragmentListener) {
            mListener = (SwitchFragmentListener) context;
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
        // Paired with onPageEnd in onPause under the same page name, so the two strings must stay
        // identical.
        MobclickAgent.onPageStart("代理下线详情页"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("代理下线详情页");
    }
}
