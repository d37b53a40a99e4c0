/*
 * Shows an order-confirmation screen for a list of bets passed in through newInstance. It sums
 * each bet's amount by play method into ListView rows and runs a countdown in the title bar. Each
 * onResume rebuilds the outgoing order list from the bets and asks the server, through Retrofit,
 * for coupons that fit it. The coupons are filtered, and tapping one stores coupon_id and
 * recomputes the shown deduction and net pay. Submitting goes through a confirm dialog and
 * mHandler message 0 to submitOrdersToServer. On success the cart is cleared and message 1 reports
 * ACTION_SUMIT_SUCCESS to the host through OnFragmentInteractionListener.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.OrdersCouponLVAdapter;
import com.quanomex.coconut.adapter.SubmitOrdersLVAdapter;
import com.quanomex.coconut.api.GetActiveCoupon;
import com.quanomex.coconut.api.SubmitOrders;
import com.quanomex.coconut.api.bean.GetActiveCouponBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.bean.BetDataBean;
import com.quanomex.coconut.bean.OrdersSubmitBean;
import com.quanomex.coconut.bean.QuickBetData;
import com.quanomex.coconut.bean.SubmitOrdersLVDataBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveShopCarDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.WebViewActivity;
import com.quanomex.coconut.ui.widgets.dialog.ConfirmAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SubmitOrdersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SubmitOrdersFragment extends AppFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private RelativeLayout rela_top_title_bar_has_right, rela_back_title_bar_has_right;
    private TextView tv_title_title_bar_has_right, tv_right_title_bar_has_right;
    private TextView tv_submit_submit_orders, tv_submit2_submit_orders, tv_reduce_submit_orders, tv_net_pay_submit_orders, tv_totalbet_submit_orders;
    private Context mContext;
    private ListView lv_orders_submit_orders;
    private ArrayList<BetDataBean> mDatas;
    private String mTotalBet;
    private RecyclerView recyclerview_coupon_submit_orders;
    private TextView tv_spinner_submit_orders;
    private TextView tv_totalbet2_submit_orders;
    private RelativeLayout rela_coupon_top_bar_submit_orders;
    private RelativeLayout rela_spinner_submit_orders;
    private LinearLayout linear_coupon_submit_order;
    private TextView tv_avalible_coupon_submit_orders;
    private TextView tv_word_reduce_submit_orders;
    private RelativeLayout rela_decution_submit_orders;
    private RelativeLayout rela_total_pay_submit_orders;
    private RelativeLayout rela_rebate_submit_orders;
    private TextView tv_rebate_submit_orders;
    private SubmitOrdersLVAdapter lvAdapter;
    /**
     * Stays null until the user taps a coupon in the list, and is sent to the server exactly as it
     * is, so an order without a chosen coupon submits null.
     */
    private String coupon_id = null;
    private Gson gson;
    private ArrayList<GetActiveCouponBean.DataBean.CouponBean> couponDatas;
    private OrdersCouponLVAdapter couponAdapter;
    private RelativeLayout calcul_region_no_coupon_submit_orders, calcul_region_submit_orders;
    //提交成功后返回上个页面的flag
    public static int ACTION_SUMIT_SUCCESS = 1;
    //直接返回上个页面的flag
    public static int ACTION_BACK = 0;
    /**
     * Running sums per play method, built once in initViews from each bet's getSum text. The quick
     * 2D sum is also split into the small/big and odd/even sub-totals below.
     */
    private float total_2d_standar = 0;
    private float total_2d_quick = 0;
    private float total_3d = 0;
    private float total_5d = 0;
    private float total_5dplus = 0;
    private float total_2d_small_big = 0;
    private float total_2d_odd_even = 0;
    /**
     * 0 means the coupon list is showing, which is its state at start; 1 means it is hidden. Each
     * tap on the spinner row flips it.
     */
    private int flag_spinner = 0;
    private String total_daxiao;
    private String total_jiou;
    private String total_d3;
    private String total_d_5_plus;
    private String total_general;
    /**
     * Rows for the summary ListView: one label/amount pair per play method whose sum is above
     * zero.
     */
    private ArrayList<SubmitOrdersLVDataBean> datas;
    /**
     * Order entries rebuilt by getOrderDatas on every onResume; the coupon request serializes this
     * list with Gson.
     */
    private ArrayList<OrdersSubmitBean> orders;
    /**
     * Deadline fixed when the fragment object is created: 30 minutes plus one second from then.
     * Both the countdown display and the submit check compare the current clock against it.
     */
    private long downTime = System.currentTimeMillis() + 30 * 60 * 1000 + 1000;
    /**
     * Delay in milliseconds between countdown refreshes, and the delay before leaving the screen
     * after a successful submit.
     */
    private int countDownSeparateTime = 1000;
    private int jumpSeparateTime = 100;

    /**
     * Runs on the main thread, so network callbacks and dialogs can route work here. what 0
     * submits with the coupon_id current at that moment; what 1 reports success to the host. Other
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://提交订单
                    submitOrdersToServer(coupon_id);
                    break;
                case 1://跳转到投注
                    goToBet();
                    break;
            }
        }
    };

    /**
     * Posted after a successful submit so the success toast shows before goToBet hands control
     * back to the host.
     */
    private Runnable submitSuccessRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Reschedules itself every countDownSeparateTime ms for as long as it stays posted. When the
     * deadline has passed it keeps showing "00:00" instead of a negative time. It is stopped only
     * by removeCallbacks in onDestroyView, the back click and the success path.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            long secondes = 0;
            try {
                //毫秒计算
                secondes = downTime - currentTime;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (secondes > 0) {
                // Passes the remaining milliseconds to the formatter. For example, 90,000 ms left
                // is 90 seconds of remaining time.
                String time = Util.getFormatTime_MS(secondes);
                tv_right_title_bar_has_right.setText(time);
            } else {
                tv_right_title_bar_has_right.setText("00:00");
            }
            mHandler.postDelayed(this, countDownSeparateTime);
        }
    };

    private OnFragmentInteractionListener mListener;

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key for each
     * value.
     */
    private static final String ARG_PARAM1 = "datas";
    private static final String ARG_PARAM2 = "totalbet";

    public SubmitOrdersFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SubmitOrdersFragment.
     */
    public static SubmitOrdersFragment newInstance(ArrayList<BetDataBean> param1, String param2) {
        SubmitOrdersFragment fragment = new SubmitOrdersFragment();
        Bundle args = new Bundle();
        // The bet list goes in as a Parcelable list, and onCreate reads it back under the same
        // key.
        args.putParcelableArrayList(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mDatas feeds initViews, getOrderDatas, setCouponAdapterDatas and
            // submitOrdersToServer, so all of them depend on these arguments.
            mDatas = getArguments().getParcelableArrayList(ARG_PARAM1);
            mTotalBet = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application context is kept for resources, assets, adapters and toasts. It does not
        // hold on to the activity.
        mContext = getActivity().getApplicationContext();
        View v = inflater.inflate(R.layout.fragment_submit_orders, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onResume() {
        // Called before super on every resume, so returning to this screen rebuilds the order list
        // and fetches the coupons again.
        getCoupons();
        super.onResume();
    }

    private void initViews(View v) {
        rela_top_title_bar_has_right = (RelativeLayout) v.findViewById(R.id.rela_top_title_bar_has_right);
        rela_back_title_bar_has_right = (RelativeLayout) v.findViewById(R.id.rela_back_title_bar_has_right);
        tv_title_title_bar_has_right = v.findViewById(R.id.tv_title_title_bar_has_right);
        // The title bar layout is shared with other screens, so the title is set here in code.
        tv_title_title_bar_has_right.setText(mContext.getResources().getString(R.string.tv_title_submit_orders));
        tv_right_title_bar_has_right = v.findViewById(R.id.tv_right_title_bar_has_right);
        AssetManager am = mContext.getAssets();
        Typeface tf = Typeface.createFromAsset(am, "fonts/robotnumber.ttf");
        tv_right_title_bar_has_right.setTypeface(tf);
        // A zero delay starts the countdown loop on the next pass of the main looper.
        mHandler.postDelayed(countDownRunnable, 0);
        tv_submit_submit_orders = (TextView) v.findViewById(R.id.tv_submit_submit_orders);
        tv_submit2_submit_orders = (TextView) v.findViewById(R.id.tv_submit2_submit_orders);
        tv_reduce_submit_orders = (TextView) v.findViewById(R.id.tv_reduce_submit_orders);
        tv_net_pay_submit_orders = (TextView) v.findViewById(R.id.tv_net_pay_submit_orders);
        tv_totalbet_submit_orders = (TextView) v.findViewById(R.id.tv_totalbet_submit_orders);
        tv_totalbet2_submit_orders = (TextView) v.findViewById(R.id.tv_totalbet2_submit_orders);
        // mTotalBet is the already formatted total from the caller and is shown as-is in three
        // places. calReduceAndSetCoupon later parses it back into a number.
        tv_totalbet_submit_orders.setText(mTotalBet);
        tv_totalbet2_submit_orders.setText(mTotalBet);
        tv_net_pay_submit_orders.setText(mTotalBet);
        lv_orders_submit_orders = (ListView) v.findViewById(R.id.lv_orders_submit_orders);
        rela_coupon_top_bar_submit_orders = (RelativeLayout) v.findViewById(R.id.rela_coupon_top_bar_submit_orders);
        rela_spinner_submit_orders = (RelativeLayout) v.findViewById(R.id.rela_spinner_submit_orders);
        tv_spinner_submit_orders = (TextView) v.findViewById(R.id.tv_spinner_submit_orders);
        linear_coupon_submit_order = (LinearLayout) v.findViewById(R.id.linear_coupon_submit_order);
        tv_avalible_coupon_submit_orders = (TextView) v.findViewById(R.id.tv_avalible_coupon_submit_orders);
        tv_word_reduce_submit_orders = (TextView) v.findViewById(R.id.tv_word_reduce_submit_orders);
        rela_decution_submit_orders = (RelativeLayout) v.findViewById(R.id.rela_decution_submit_orders);
        rela_total_pay_submit_orders = (RelativeLayout) v.findViewById(R.id.rela_total_pay_submit_orders);
        rela_rebate_submit_orders = (RelativeLayout) v.findViewById(R.id.rela_rebate_submit_orders);
        tv_rebate_submit_orders = (TextView) v.findViewById(R.id.tv_rebate_submit_orders);
        calcul_region_no_coupon_submit_orders = (RelativeLayout) v.findViewById(R.id.calcul_region_no_coupon_submit_orders);
        calcul_region_submit_orders = (RelativeLayout) v.findViewById(R.id.calcul_region_submit_orders);

        // Sums bet amounts by play method: 0 is 2D, 1 is 3D, 2 is 5D and 3 is 5D+. Any other value
        // is left out of every total.
        for (int i = 0; i < mDatas.size(); i++) {
            BetDataBean betDataBean = mDatas.get(i);
            int playMethod = betDataBean.getPlayMethod();
            float total = 0;
            try {
                // Thousands separators are removed before parsing, so "1,500" adds 1500. An amount
                // that cannot be parsed counts as 0.
                total = Float.parseFloat(betDataBean.getSum().replace(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (playMethod == 0) {//2D

                // A 2D bet without quick-bet data counts as standard; one with quick data counts
                // as quick.
                if (betDataBean.getBetData() == null) {//非快捷
                    total_2d_standar = total_2d_standar + total;
                } else {
                    total_2d_quick = total_2d_quick + total;
                    if (betDataBean.getBetData() != null) {
                        QuickBetData betData = betDataBean.getBetData();
                        // Small/big is checked before odd/even, so a bet with both kinds of flag
                        // is counted only under small/big.
                        if (betData.getFlag_2d_quick_small() == 1 || betData.getFlag_2d_quick_big() == 1) {
                            total_2d_small_big = total_2d_small_big + total;
                        } else if (betData.getFlag_2d_quick_even() == 1 || betData.getFlag_2d_quick_odd() == 1) {
                            total_2d_odd_even = total_2d_odd_even + total;
                        }
                    }

                }
            } else if (playMethod == 1) {
                total_3d = total_3d + total;
            } else if (playMethod == 2) {
                total_5d = total_5d + total;
            } else if (playMethod == 3) {
                total_5dplus = total_5dplus + total;
            }
        }
        lvAdapter = null;
        datas = new ArrayList<>();
        // A row is added only when its sum is positive, so play methods with no bets get no row.
        // The amount text comes from float concatenation, e.g. 1500f becomes "1500.0".
        if (total_2d_standar > 0) {
            datas.add(new SubmitOrdersLVDataBean(mContext.getResources().getString(R.string.tv_2d_standar_submit_orders), total_2d_standar + ""));
        }
        if (total_2d_quick > 0) {
            datas.add(new SubmitOrdersLVDataBean(mContext.getResources().getString(R.string.tv_2d_quick_submit_orders), total_2d_quick + ""));
        }
        if (total_3d > 0) {
            datas.add(new SubmitOrdersLVDataBean(mContext.getResources().getString(R.string.tv_3d_submit_orders), total_3d + ""));
        }
        if (total_5d > 0) {
            datas.add(new SubmitOrdersLVDataBean(mContext.getResources().getString(R.string.tv_5d_submit_orders), total_5d + ""));
        }
        if (total_5dplus > 0) {
            datas.add(new SubmitOrdersLVDataBean(mContext.getResources().getString(R.string.tv_5d_plus_submit_orders), total_5dplus + ""));
        }
        lvAdapter = new SubmitOrdersLVAdapter(mContext, datas);
        lv_orders_submit_orders.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
        // The ListView gets an explicit height so every row shows without scrolling. Each row is
        // 49dp, with 10dp between rows: for 3 rows, 3×49 + 2×10 = 167dp, converted to pixels.
        int everyItemHeight = Util.dp2px(mContext, 49);
        int phoneNumBoxHeight = everyItemHeight * datas.size();
        int marginH = Util.dp2px(mContext, 10);
        int marginHs = marginH * (datas.size() - 1);
        int h = phoneNumBoxHeight + marginHs;
        RelativeLayout.LayoutParams phoneNumBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        int margin = Util.dp2px(mContext, 10);
        // 10dp on the left, top and right, and no bottom margin.
        phoneNumBoxParams.setMargins(margin, margin, margin, 0);
        lv_orders_submit_orders.setLayoutParams(phoneNumBoxParams);

        recyclerview_coupon_submit_orders = (RecyclerView) v.findViewById(R.id.recyclerview_coupon_submit_orders);
        // 设置布局管理器
        recyclerview_coupon_submit_orders.setLayoutManager(new LinearLayoutManager(mContext));

        //点击事件
        rela_back_title_bar_has_right.setOnClickListener(this);
        // Both submit views share one click path in onClick.
        tv_submit_submit_orders.setOnClickListener(this);
        tv_submit2_submit_orders.setOnClickListener(this);
        rela_spinner_submit_orders.setOnClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws at
        // once.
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
    public void onDestroyView() {
        mHandler.removeCallbacks(countDownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Back stops the countdown, blanks its text and tells the host to return with ACTION_BACK,
        // using interaction code 22.
        if (v.getId() == R.id.rela_back_title_bar_has_right) {
            mHandler.removeCallbacks(countDownRunnable);
            tv_right_title_bar_has_right.setText("");
            mListener.onFragmentInteraction(22, ACTION_BACK);
            onDestroy();
        } else if (v.getId() == R.id.tv_submit_submit_orders || v.getId() == R.id.tv_submit2_submit_orders) {//提交订单
            // The remaining time is checked at click time, so a submit tapped after the deadline
            // never reaches the confirm dialog.
            long current = System.currentTimeMillis();
            long timeMillis = downTime - current;

            if (timeMillis > 0) {//未过期
                // The dialog receives mHandler with what code 0, the code the handler maps to
                // submitOrdersToServer with the selected coupon_id.
                ConfirmAlertDialog.showDialog(getActivity(), mContext.getResources().getString(R.string.tv_note_submit_orders), mContext.getResources().getString(R.string.tv_note_confirm_submit_orders), mHandler, 0, true);
            } else {
                // An expired order shows a toast and sends the host ACTION_BACK instead of
                // submitting.
                ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.tv_order_expires_submit_orders) + "");
                mListener.onFragmentInteraction(22, ACTION_BACK);
            }
        } else if (v.getId() == R.id.rela_spinner_submit_orders) {
            // Toggles the coupon list and the arrow icon together. Hiding uses GONE, so the list
            // takes no space.
            if (flag_spinner == 0) {
                flag_spinner = 1;//收回旗帜
                tv_spinner_submit_orders.setBackgroundResource(R.drawable.icon_spinner_down_gray);
                recyclerview_coupon_submit_orders.setVisibility(View.GONE);//隐藏优惠券列表
            } else {
                flag_spinner = 0;//放下旗帜
                tv_spinner_submit_orders.setBackgroundResource(R.drawable.icon_spinner_up_gray);
                recyclerview_coupon_submit_orders.setVisibility(View.VISIBLE);//显示优惠券列表
            }
        }
    }

    /*
    提交订单
    参数
        coupon   优惠券信息 （如果没有 传null）
     */
    private void submitOrdersToServer(String coupon) {
        //检查是否有信息 没有信息 直接返回
        if (mDatas == null || mDatas.size() == 0) {
            // No bets means nothing to submit, and mDatas.get(0) below would have no element to
            // read.
            return;
        }
        if (gson == null) gson = new Gson();
        String order = gson.toJson(orders);
        // The loading dialog is dismissed in both onResponse and onFailure, so every outcome of
        // the request closes it.
        LoadingDialog.showLoadingDialog(getActivity());
        //创建API
        SubmitOrders api = RetrofitCreateHelper.createApi(SubmitOrders.class);
        //请求服务器
        Call<GetPhoneCodeBean> call = api.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), mDatas.get(0).getSession(), coupon);
        Logger.print(TAG, "老妹儿---------->issue:" + mDatas.get(0).getSession() + "   coupon_id:" + coupon);
        //执行请求
        call.enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // An empty body, such as a non-success HTTP status that Retrofit does not parse,
                // is shown as a request failure.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                // Code "_0000" is the success branch. The stored cart, the bet list and the
                // summary rows are all cleared, the totals reset to 0, and the countdown stopped
                // and hidden before leaving.
                if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_success));
                    SaveShopCarDatas.clearDatas();
                    mDatas.clear();
                    datas.clear();
                    lvAdapter.notifyDataSetChanged();
                    linear_coupon_submit_order.setVisibility(View.GONE);
                    // Shows zero in the total, net pay and deduction views, since the bets just
                    // submitted are gone.
                    setTotalBet();
                    // Leaves after jumpSeparateTime ms by posting submitSuccessRunnable, which
                    // sends what 1 to mHandler.
                    mHandler.postDelayed(submitSuccessRunnable, jumpSeparateTime);
                    mHandler.removeCallbacks(countDownRunnable);
                    tv_right_title_bar_has_right.setVisibility(View.INVISIBLE);
                } else if (response.body().getCode().equals("_3003")) {
                    // "_3003" is handed to AutoLogin along with mHandler, so the follow-up after
                    // login can arrive through the same handler codes.
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                } else if (response.body().getCode().equals("_3004")) {
                    // "_3004" shows the server's message and opens the top-up page in
                    // WebViewActivity. The page URL carries the app language and the user token as
                    // query parameters.
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                    Intent intent_book = new Intent(getActivity(), WebViewActivity.class);
                    intent_book.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext));
                    getActivity().startActivity(intent_book);
                } else {
                    // Any other code shows only the server's message and leaves the screen as it
                    // is.
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                // A network or parse failure is logged and shown as a request failure. The order
                // stays on screen, so the user can submit again.
                Logger.print(TAG, "onFailure---------------->t:" + t.getMessage());
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /*
    跳转到投注
     */
    private void goToBet() {
        // Reports success to the host with interaction code 22 and ACTION_SUMIT_SUCCESS; the host
        // decides where to go next.
        mListener.onFragmentInteraction(22, ACTION_SUMIT_SUCCESS);
    }

    /*
    设置投注数
     */
    private void setTotalBet() {
        // Each amount view is rebuilt as the currency label, a space and "0".
        tv_totalbet_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " 0");
        tv_totalbet2_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " 0");
        tv_net_pay_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " 0");
        tv_reduce_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " 0");
    }

    //从服务器获取优惠券信息
    private void getCoupons() {
        //整理订单信息
        getOrderDatas();
        // The Gson instance is created once, on first use, and reused by both requests.
        if (gson == null) gson = new Gson();
        String order = gson.toJson(orders);
        LoadingDialog.showLoadingDialog(getActivity());
        GetActiveCoupon api = RetrofitCreateHelper.createApi(GetActiveCoupon.class);
        // The orders JSON just built by getOrderDatas is sent, so the server can return coupons
        // that fit these bets.
        Call<GetActiveCouponBean> call = api.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), order);
        call.enqueue(new Callback<GetActiveCouponBean>() {
            @Override
            public void onResponse(Call<GetActiveCouponBean> call, Response<GetActiveCouponBean> response) {
                // The dialog must also be dismissed on this early return, since the success path
                // dismisses it only further down.
                if (response.body() == null) {
                    LoadingDialog.dissmissLoadingDialog();
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG, "onResponse-------------->response:" + response.body().toString());
                LoadingDialog.dissmissLoadingDialog();
                // On "_0000" the coupon data is filtered and shown. Every other code goes to
                // AutoLogin, which gets the code and message to act on.
                if (response.body().getCode().equals("_0000")) {
                    setCouponAdapterDatas(response.body().getData());
                } else {
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                }
            }

            @Override
            public void onFailure(Call<GetActiveCouponBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private void getOrderDatas() {
        // The list is reused and cleared so that repeated resumes do not pile up duplicate
        // entries.
        if (orders == null) {
            orders = new ArrayList<>();
        } else orders.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            BetDataBean betDataBean = mDatas.get(i);
            // Maps the prize digits to letters: 1→A, 2→B, 3→C, 4→D, kept in that order. "134"
            // gives "ACD", and all four, as in "1234", give "ALL".
            String prize_code = "";
            String prize = betDataBean.getPrize();
            if (prize.contains("1")) prize_code = prize_code + "A";
            if (prize.contains("2")) prize_code = prize_code + "B";
            if (prize.contains("3")) prize_code = prize_code + "C";
            if (prize.contains("4")) prize_code = prize_code + "D";
            if (prize_code.equals("ABCD")) prize_code = "ALL";
            String game_type = "";
            // Play type defaults to "p". Quick 2D bets switch it to "q", or to "i" for the range
            // form.
            String play_type = "p";
            String content = "";
            // The money comes from the bet, except for quick 2D bets, where the quick data's
            // amount replaces it. Commas are removed when the entry is built.
            String money = betDataBean.getMoney();
            String units = "";
            String tens = "";
            // Units and tens are formatted here only when present; 3D, 5D and 5D+ content all use
            // them.
            if (betDataBean.getUnitsNum() != null) units = getFormatNumStr(betDataBean.getUnitsNum());
            if (betDataBean.getTensNum() != null) tens = getFormatNumStr(betDataBean.getTensNum());
            if (betDataBean.getPlayMethod() == 0) {//2D
                game_type = "2D";
                if (betDataBean.getBetData() == null) {//非快捷
                    // Standard 2D content is the ten-thousands digits, a bar, then the thousands
                    // digits. "12" and "34" give "1,2|3,4".
                    String thousands = getFormatNumStr(betDataBean.getThousandsNum());
                    String tenThousands = getFormatNumStr(betDataBean.getTenThousandsNum());//万位
                    content = tenThousands + "|" + thousands;
                } else {
                    QuickBetData quickBetData = betDataBean.getBetData();
                    money = quickBetData.getAmount();
                    play_type = "q";
                    // Only the first set flag counts: big, then small, odd, even, then the range
                    // controller. With no flag set, the content stays empty while play type "q" is
                    // kept.
                    if (quickBetData.getFlag_2d_quick_big() == 1) {
                        content = "Big";
                    } else if (quickBetData.getFlag_2d_quick_small() == 1) {
                        content = "Small";
                    } else if (quickBetData.getFlag_2d_quick_odd() == 1) {
                        content = "Odd";
                    } else if (quickBetData.getFlag_2d_quick_even() == 1) {
                        content = "Even";
                    } else if (quickBetData.getFlag_controller_ruler() == 1) {
                        play_type = "i";
                        // Range content is "min-max", e.g. min 10 and max 20 give "10-20".
                        content = quickBetData.getMinNum() + "-" + quickBetData.getMaxNum();
                    }
                }
            } else if (betDataBean.getPlayMethod() == 1) {//3D
                game_type = "3D";
                String hundreds = getFormatNumStr(betDataBean.getHundredsNum());
                // 3D content is the hundreds, tens and units, each split by commas and joined with
                // bars, e.g. "1|2,3|4".
                content = hundreds + "|" + tens + "|" + units;
            } else if (betDataBean.getPlayMethod() == 2 || betDataBean.getPlayMethod() == 3) {//5D or 5D+
                if (betDataBean.getPlayMethod() == 2) {
                    game_type = "5D";
                } else if (betDataBean.getPlayMethod() == 3) {
                    game_type = "5D+";
                }
                String hundreds = getFormatNumStr(betDataBean.getHundredsNum());
                String thousands = getFormatNumStr(betDataBean.getThousandsNum());
                String tenThousands = getFormatNumStr(betDataBean.getTenThousandsNum());//万位
                // 5D and 5D+ share this five-part layout from ten-thousands down to units, and
                // differ only in game_type.
                content = tenThousands + "|" + thousands + "|" + hundreds + "|" + tens + "|" + units;
            }
            // The random value is sent as text by string concatenation.
            OrdersSubmitBean bean = new OrdersSubmitBean(prize_code, game_type, play_type, content, money.replace(",", ""), betDataBean.getRandom() + "");
            orders.add(bean);
        }
    }

    /**
     * Puts a comma between the characters: "123" becomes "1,2,3", one character stays as it is,
     * and an empty string gives "".
     */
    private String getFormatNumStr(String numStr) {
        String mCurrentNum = "";
        for (int i = 0; i < numStr.length(); i++) {
            String separator = "";
            if (i != numStr.length() - 1) {
                separator = ",";
            }
            String form = numStr.substring(i, i + 1);
            mCurrentNum = mCurrentNum + form + separator;
        }
        return mCurrentNum;
    }

    private void setCouponAdapterDatas(GetActiveCouponBean.DataBean datas) {
        // Nothing changes when the server returns no data or no coupons. The coupon section stays
        // in whatever visibility the layout gives it.
        if (datas != null && datas.getCoupon() != null && datas.getCoupon().size() != 0) {
            linear_coupon_submit_order.setVisibility(View.VISIBLE);//显示用户优惠券
            ArrayList<GetActiveCouponBean.DataBean.CouponBean> coupon = datas.getCoupon();
            GetActiveCouponBean.DataBean.OrderDataBean order_data = datas.getOrder_data();
            // These five values are read from fixed keys of the order data and kept in fields.
            total_daxiao = order_data.get_$1();
            total_jiou = order_data.get_$2();
            total_d3 = order_data.get_$3();
            total_d_5_plus = order_data.get_$4();
            total_general = order_data.get_$5();
            //判断2D快捷中是否有大小、单双
            boolean flag_daxi = false;
            // Each flag is set when at least one quick 2D bet carries small/big, or odd/even,
            // flags.
            boolean flag_jiou = false;
            for (int i = 0; i < mDatas.size(); i++) {
                BetDataBean betDataBean = mDatas.get(i);
                if (betDataBean.getPlayMethod() == 0 && betDataBean.getBetData() != null && (betDataBean.getBetData().getFlag_2d_quick_small() == 1 || betDataBean.getBetData().getFlag_2d_quick_big() == 1))
                    flag_daxi = true;
                if (betDataBean.getPlayMethod() == 0 && betDataBean.getBetData() != null && (betDataBean.getBetData().getFlag_2d_quick_odd() == 1 || betDataBean.getBetData().getFlag_2d_quick_even() == 1))
                    flag_jiou = true;
            }
            // The loop runs backwards so that removing an element does not shift the indices still
            // to be checked. Coupons of play type "1" need a small/big bet and those of type "2"
            // need an odd/even bet; every other coupon is kept.
            for (int i = coupon.size() - 1; i >= 0; i--) {
                if (coupon.get(i).getPlay_type().equals("1") && !flag_daxi) {
                    coupon.remove(i);//移除大小优惠券
                } else if (coupon.get(i).getPlay_type().equals("2") && !flag_jiou) {
                    coupon.remove(i);//移除单双优惠券
                }
            }
            // When filtering leaves no coupons, the adapter and click listener are not replaced,
            // but the count below still shows 0.
            if (coupon.size() != 0) {//如果优惠券列表为空 不刷新列表
                // The adapter and the click handler both index into this copy, so a tapped
                // position always refers to the coupon the adapter shows.
                couponDatas = new ArrayList<>();
                couponDatas.addAll(coupon);
                couponAdapter = new OrdersCouponLVAdapter(mContext, couponDatas);
                recyclerview_coupon_submit_orders.setAdapter(couponAdapter);
                couponAdapter.setOnItemClickLitener(new OrdersCouponLVAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The first tap swaps the layout without a coupon for the one with the
                        // calculation; the order of the calls decides which layout shows.
                        calcul_region_no_coupon_submit_orders.setVisibility(View.GONE);
                        calcul_region_submit_orders.setVisibility(View.VISIBLE);
                        calReduceAndSetCoupon(couponDatas.get(position));
                        refreshItemBg(position);
                    }
                });
            }

            // The count is taken after filtering, so it shows only the coupons the current bets
            // can use.
            tv_avalible_coupon_submit_orders.setText(coupon.size() + " " + mContext.getResources().getString(R.string.tv_available_submit_orders));
        }
    }

    /**
     * Keeps exactly one coupon marked: flag_used is cleared on all of them, set to 1 at the tapped
     * position, and the list redrawn.
     */
    private void refreshItemBg(int position) {
        for (int i = 0; i < couponDatas.size(); i++) {
            couponDatas.get(i).setFlag_used(0);
        }
        couponDatas.get(position).setFlag_used(1);
        couponAdapter.notifyDataSetChanged();
    }

    //计算优惠券最终价格
    private void calReduceAndSetCoupon(GetActiveCouponBean.DataBean.CouponBean couponBean) {
        // The coupon_id is stored before any calculation, so a later submit uses this coupon
        // whatever its type.
        coupon_id = couponBean.getCoupon_id();
        String type = couponBean.getType() + "";
        double total_d = 0;
        try {
            // mTotalBet is turned back into a number by removing the currency label and the
            // commas. For example, the label followed by " 12,500" gives 12500.0. If parsing
            // fails, the total stays 0.
            total_d = Double.parseDouble(mTotalBet.replace(mContext.getResources().getString(R.string.tv_khr_bet), "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Type "1" takes a fixed amount off the total. A total of 10,000 with off_rates "2000"
        // shows a 2,000 deduction and 8,000 net pay.
        if (type.trim().equals("1")) {//金额 减免固定金额
            tv_word_reduce_submit_orders.setText(mContext.getResources().getString(R.string.tv_reduce_submit_orders));
            String rate = couponBean.getOff_rates();
            tv_reduce_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(rate));
            int r = 0;
            try {
                // The rate is parsed as an integer here, so a rate that cannot be parsed subtracts
                // nothing.
                r = Integer.parseInt(rate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            double total = total_d - r;
            tv_net_pay_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(total + ""));
            rela_rebate_submit_orders.setVisibility(View.GONE);
            rela_decution_submit_orders.setVisibility(View.VISIBLE);
            rela_total_pay_submit_orders.setVisibility(View.VISIBLE);
        } else if (type.trim().equals("2")) {//打折
            // Type "2" shows a percentage: off_rates "0.85" gives round(85.0) = "85%". Net pay
            // keeps the undiscounted total.
            String rate = couponBean.getOff_rates() + "";
            double r = 0;
            try {
                r = Double.parseDouble(rate.trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tv_rebate_submit_orders.setText(Math.round(r * 100) + "%");
            rela_rebate_submit_orders.setVisibility(View.VISIBLE);
            rela_decution_submit_orders.setVisibility(View.GONE);
            rela_total_pay_submit_orders.setVisibility(View.VISIBLE);
            tv_net_pay_submit_orders.setText(mTotalBet);
        } else if (type.trim().equals("3")) {//赠送

        } else if (type.trim().equals("4")) {//让分 减免固定金额
            String rate = couponBean.getOff_rates();
            tv_word_reduce_submit_orders.setText(mContext.getResources().getString(R.string.tv_value_level) + ":");
            tv_reduce_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(rate));
            double r = 0;
            try {
                r = Double.parseDouble(rate);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            double t = total_d - r;
            // Type "4" also subtracts a fixed amount, but the net pay is clamped to 0. A total of
            // 1,000 with a rate of 2,500 shows 0 instead of -1,500.
            if (t < 0) t = 0;
            tv_net_pay_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(t + ""));
            rela_rebate_submit_orders.setVisibility(View.GONE);
            rela_decution_submit_orders.setVisibility(View.VISIBLE);
            rela_total_pay_submit_orders.setVisibility(View.VISIBLE);
        }
    }
}
