/*
 * Shows the user's coupons in three tabs (active, used, expired), loaded page by page from a
 * Retrofit endpoint. Tab clicks go to switchCouponStatusType, which either restores that tab's
 * cached list or calls getCoupons. Its callback hands the page to setDatasToAdapter, which fills
 * the shared adapterDatas list and copies it into the tab's cache. Pull-to-refresh requests the
 * first page with a null cursor, and load-more sends the last shown coupon id. Tapping an active
 * coupon's button starts a session request, whose reply reaches the handler and opens the betting
 * screen.
 */
package com.quanomex.coconut.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.CouponLVAdapter;
import com.quanomex.coconut.api.GetUserCouponData;
import com.quanomex.coconut.api.bean.GetUserCouponDataBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.function.JumpToBet2DFragment;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.service.GetCurrentSessionInfo_Result;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponActivity extends BaseActivity implements View.OnClickListener{


    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;

    private TextView tv_can_use_coupon,tv_has_use_coupon,tv_invalidate_coupon;
    private TextView tv_bar_can_use_coupon,tv_bar_has_use_coupon,tv_bar_invalidate_coupon;
    private PullRefreshLayout pullRefreshLayout_coupon;
    private ListView lv_coupon;

    private String TAG = this.getClass().getSimpleName();
    private CouponLVAdapter adapter;
    /**
     * adapterDatas is the one list the adapter is built on; the three lists below are per-tab
     * copies so that switching back to a tab needs no request.
     */
    private ArrayList<GetUserCouponDataBean.DataBean> adapterDatas;
    private ArrayList<GetUserCouponDataBean.DataBean> datas_active;
    private ArrayList<GetUserCouponDataBean.DataBean> datas_usered;
    private ArrayList<GetUserCouponDataBean.DataBean> datas_expire;

    /**
     * Statuses are compared with == throughout, so only these constant references match; an equal
     * string built elsewhere would not select a tab.
     */
    public static final String COUPON_STATUS_CAN_USE="active";
    public static final String COUPON_STATUS_HAS_USE="used";
    public static final String COUPON_STATUS_INVALIDATE="expired";

    /**
     * Starts on the active tab, matching the first request made in onCreate.
     */
    private String current_coupon_status=COUPON_STATUS_CAN_USE;
    private String last_coupon_id=null;

    private Resources resources;

    //点击优惠券后，跳转的目标彩种
    private Handler handler=new Handler()
    {
        // The no-arg Handler binds to the thread that builds the activity, so the jump runs on the
        // UI thread; the loading dialog shown when the coupon button was tapped is closed here.
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 888 are handled, and msg.obj must then be a Bundle or the
            // cast throws.
            if (msg.what== 888){
                LoadingDialog.dissmissLoadingDialog();
                Bundle bundle=(Bundle) msg.obj;
                JumpToBet2DFragment.jump(CouponActivity.this,bundle,0);
            }
        };
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources=getResources();
        setContentView(R.layout.activity_coupon);
        initViews();
        // The first load passes a null cursor, so it is treated as a refresh and shows the
        // blocking loading dialog.
        getCoupons(current_coupon_status,last_coupon_id,false);
    }

    private void initViews() {
        rela_top_title_bar=(RelativeLayout) findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar=(TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.tv_title_coupon));
        rela_back_title_bar=(RelativeLayout) findViewById(R.id.rela_back_title_bar);

        tv_can_use_coupon=(TextView) findViewById(R.id.tv_can_use_coupon);
        tv_has_use_coupon=(TextView) findViewById(R.id.tv_has_use_coupon);
        tv_invalidate_coupon=(TextView) findViewById(R.id.tv_invalidate_coupon);
        tv_bar_can_use_coupon=(TextView) findViewById(R.id.tv_bar_can_use_coupon);
        tv_bar_has_use_coupon=(TextView) findViewById(R.id.tv_bar_has_use_coupon);
        tv_bar_invalidate_coupon=(TextView) findViewById(R.id.tv_bar_invalidate_coupon);


        pullRefreshLayout_coupon = (PullRefreshLayout) findViewById(R.id.pullRefreshLayout_coupon);
        lv_coupon=(ListView) findViewById(R.id.lv_coupon);
        pullRefreshLayout_coupon.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新(获取第1页数据)
                getCoupons(current_coupon_status,null,true);
            }
        });
        pullRefreshLayout_coupon.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                //没有已加载的数据时获取第1页数据
                if (adapterDatas==null || adapterDatas.size()==0){
                    getCoupons(current_coupon_status,null,true);
                    return;
                }
                //获取下一页数据
                getCoupons(current_coupon_status,
                        adapterDatas.get(adapterDatas.size()-1).getCoupon_id(),
                        true);
            }
        });

        rela_back_title_bar.setOnClickListener(this);
        tv_can_use_coupon.setOnClickListener(this);
        tv_has_use_coupon.setOnClickListener(this);
        tv_invalidate_coupon.setOnClickListener(this);
    }
    private void getCoupons(String couponStatus, String lastCouponId, boolean isRefreshOrLoad) {
        // Pull-driven requests rely on the layout's refreshing/loading state instead of the
        // dialog, and both callbacks reset all three indicators.
        if (!isRefreshOrLoad){
            LoadingDialog.showLoadingDialog(this);
        }
        RetrofitCreateHelper.createApi(GetUserCouponData.class)
                .commit("2","3.12",Constants.APPLanguage, SaveUserInfo.getUserToken(this),
                        couponStatus,
                        lastCouponId).enqueue(new Callback<GetUserCouponDataBean>() {
            @Override
            public void onResponse(Call<GetUserCouponDataBean> call, Response<GetUserCouponDataBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                pullRefreshLayout_coupon.setRefreshing(false);
                pullRefreshLayout_coupon.setLoading(false);
                // A null body (Retrofit gives one for non-2xx replies) is treated like a network
                // failure.
                if (response.body()==null)
                {
                    ToastUtils.showRequestFailToast(CouponActivity.this);
                    return;
                }
                // Only the code _0000 counts as success; any other code empties the shown list and
                // passes the code and message to AutoLogin.login.
                if (response.body().getCode().equals("_0000"))
                {
                    // If the user switched tabs while this request was in flight, the reply is
                    // dropped so it cannot overwrite the tab now shown.
                    if (couponStatus!=current_coupon_status){
                        return;
                    }
                    GetUserCouponDataBean result=response.body();
                    setDatasToAdapter(couponStatus,lastCouponId, result.getData());
                }else
                {
                    // adapterDatas is always created before the adapter, so it is non-null
                    // whenever the adapter exists.
                    if (adapter!=null){
                        adapterDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                    AutoLogin.login(CouponActivity.this,
                            response.body().getCode(), response.body().getMessage(),
                            null,false);
                }
            }

            @Override
            public void onFailure(Call<GetUserCouponDataBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(CouponActivity.this);
                LoadingDialog.dissmissLoadingDialog();
                pullRefreshLayout_coupon.setRefreshing(false);
                pullRefreshLayout_coupon.setLoading(false);

            }
        });
    }

    private void setDatasToAdapter(String couponStatus, String lastCouponId, ArrayList<GetUserCouponDataBean.DataBean> data) {
        if (adapterDatas==null){
            adapterDatas=new ArrayList<>();
        }
        // lastCouponId is null only for a first-page or refresh request; otherwise the page is
        // appended to what is shown.
        if (lastCouponId==null){
            //刷新
            adapterDatas.clear();
        }


        //给优惠券类型赋值并添加至adapter数据源集合中
        for (int i=0;i<data.size();i++){
            // Each item is stamped with the status it was requested under, so the item records
            // which tab it came from.
            data.get(i).setStatus(couponStatus);
            adapterDatas.add(data.get(i));
        }

        // The adapter and its button listener are created once, on the first successful load;
        // later loads only notify it.
        if (adapter==null){
            adapter=new CouponLVAdapter(this,adapterDatas);
            lv_coupon.setAdapter(adapter);

            adapter.setOnItemButtonClickListener(new CouponLVAdapter.onItemButtonClickListener() {
                @Override
                public void onClick(int position, String couponStatus) {
                    // Only active coupons react to the button; the position is not used, and the
                    // session reply is delivered to the handler above.
                    if (couponStatus.equals(CouponActivity.COUPON_STATUS_CAN_USE)){
                        LoadingDialog.showLoadingDialog(CouponActivity.this);
                        GetCurrentSessionInfo_Result.getCurrentSessionInfo_Result(handler,false);
                    }
                }
            });
        }else {
            adapter.notifyDataSetChanged();
        }
        //将适配器的数据源内容全部保存起来
        if (couponStatus==COUPON_STATUS_CAN_USE)
        {
            if (datas_active==null){
                datas_active=new ArrayList<>();
            }else {
                datas_active.clear();
            }
            datas_active.addAll(adapterDatas);
        }
        if (couponStatus==COUPON_STATUS_HAS_USE)
        {
            if (datas_usered==null){
                datas_usered=new ArrayList<>();
            }else {
                datas_usered.clear();
            }
            datas_usered.addAll(adapterDatas);
        }
        if (couponStatus==COUPON_STATUS_INVALIDATE)
        {
            if (datas_expire==null){
                datas_expire=new ArrayList<>();
            }else {
                datas_expire.clear();
            }
            datas_expire.addAll(adapterDatas);
        }


    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, with each tab label routing to the same switch method.
        if (v.getId()==R.id.rela_back_title_bar){
            //返回-关闭
            onBackPress();
        }else if(v.getId()==R.id.tv_can_use_coupon){
            //可用优惠券点击事件
            switchCouponStatusType(CouponActivity.COUPON_STATUS_CAN_USE);
        }else if(v.getId()==R.id.tv_has_use_coupon){
            //已使用优惠券点击事件
            switchCouponStatusType(CouponActivity.COUPON_STATUS_HAS_USE);
        }else if(v.getId()==R.id.tv_invalidate_coupon){
            //过期优惠券点击事件
            switchCouponStatusType(CouponActivity.COUPON_STATUS_INVALIDATE);
        }
    }

    /**
     * 优惠券状态转换，获取响应的优惠券列表并刷新adapter适配器
     * @param couponStatusType 要转换到的优惠券状态
     */
    private void switchCouponStatusType(String couponStatusType) {
        //若要转换到的优惠券状态和当前优惠券状态一样，则不转换
        if (current_coupon_status==couponStatusType){
            // Clicking the tab already selected does nothing, so it neither refetches nor resets
            // paging.
            return;
        }

        //上次优惠券类型取消选中状态
        if (current_coupon_status==COUPON_STATUS_CAN_USE)
        {
            tv_can_use_coupon.setTextColor(resources.getColor(R.color.colorBlack));
            tv_bar_can_use_coupon.setVisibility(View.INVISIBLE);
        }else if(current_coupon_status==COUPON_STATUS_HAS_USE){
            tv_has_use_coupon.setTextColor(resources.getColor(R.color.colorBlack));
            tv_bar_has_use_coupon.setVisibility(View.INVISIBLE);
        }else if (current_coupon_status==COUPON_STATUS_INVALIDATE){
            tv_invalidate_coupon.setTextColor(resources.getColor(R.color.colorBlack));
            tv_bar_invalidate_coupon.setVisibility(View.INVISIBLE);
        }


        // The new status must be stored before any fetch below, since the response callback
        // compares against current_coupon_status.
        current_coupon_status=couponStatusType;
        //要转换到的状态赋值给当前状态并改变界面
        if (current_coupon_status==COUPON_STATUS_CAN_USE)
        {
            tv_can_use_coupon.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_can_use_coupon.setVisibility(View.VISIBLE);
            // An empty or missing cache triggers a first-page fetch with the loading dialog;
            // otherwise the cached list is shown with no network call.
            if (datas_active==null || datas_active.size()==0) {
                getCoupons(current_coupon_status,null,false);
            }else {
                // A non-empty cache implies setDatasToAdapter has run, so the adapter used by
                // adapterNotify exists.
                adapterNotify(datas_active);
            }
        }else if(current_coupon_status==COUPON_STATUS_HAS_USE){
            tv_has_use_coupon.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_has_use_coupon.setVisibility(View.VISIBLE);
            if (datas_usered==null || datas_usered.size()==0) {
                getCoupons(current_coupon_status,null,false);
            }else {
                adapterNotify(datas_usered);
            }
        }else if (current_coupon_status==COUPON_STATUS_INVALIDATE){
            tv_invalidate_coupon.setTextColor(resources.getColor(R.color.colorRed));
            tv_bar_invalidate_coupon.setVisibility(View.VISIBLE);
            if (datas_expire==null || datas_expire.size()==0) {
                getCoupons(current_coupon_status,null,false);
            }else {
                adapterNotify(datas_expire);
            }
        }


    }

    /**
     * Replaces the contents of adapterDatas in place, because the adapter was built with that
     * list; the caller's list is copied, not shared, so later appends do not touch the cache.
     */
    private void adapterNotify(ArrayList<GetUserCouponDataBean.DataBean> datas) {
        adapterDatas.clear();
        adapterDatas.addAll(datas);
        adapter.notifyDataSetChanged();
    }
}
