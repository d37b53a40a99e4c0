/*
 * Fetches one order from the server by its id and shows it in one of two layouts: a
 * home-versus-guest match layout or a draw layout with result strings and a list of rows.
 * newInstance stores the order id and a type in the arguments, and onCreate reads them back.
 * onCreateView binds the views in initViews and starts the request in getDatas, whose asynchronous
 * callback passes the payload to showDatas. showDatas picks the layout by whether the order has an
 * issue, fills the views and the list adapter, and for a pending draw order starts a one-second
 * countdown on the handler. The countdown shares openTime and nowTimeOfServer with showDatas; it
 * is removed before each request and when the view or the fragment is destroyed.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.OrderDetailRVAdapter;
import com.quanomex.coconut.api.GetOrderDetail;
import com.quanomex.coconut.api.bean.OrderDetail;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of a single order.
 * Use the {@link OrderDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OrderDetailFragment extends AppFragment implements
        View.OnClickListener {

    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;

    /**
     * Views of the draw layout, filled only in the branch of showDatas taken when the order has an
     * issue; tv_a1 through tv_d4 receive the four result strings from the lottery data.
     */
    private TextView tv_orderid_order_detail;
    private TextView tv_ttl_order_detail;
    private TextView tv_session_order_detail;
    private TextView tv_left_time_order_detail;
    private TextView tv_status_payout_order_detail;
    private TextView tv_status_order_detail;
    private TextView tv_date_time_order_detail;
    private TextView tv_event_info_order_datail;
    private TextView tv_ttl_word_order_detail;
    private TextView tv_a1_order_detail;
    private TextView tv_b2_order_detail;
    private TextView tv_c3_order_detail;
    private TextView tv_d4_order_detail;

    /**
     * Views of the match layout, filled only when the order's issue is null or blank.
     */
    private TextView tv_contest_name_worldcup_order_detail;
    private TextView tv_game_name_worldcup_order_detail;
    private TextView tv_pay_worldcup_order_detail;
    private TextView tv_win_status_worldcup_order_detail;
    private TextView tv_date_worldcup_order_detail;
    private TextView tv_status_worldcup_order_details;
    private TextView tv_result_worldcup_order_details;

    private TextView tv_worldcup_info_contest_order_detail;

    private TextView tv_worldcup_info_gamename_order_detail;
    private TextView tv_worldcup_info_odds_order_detail;
    private TextView tv_worldcup_info_pay_order_detail;
    private TextView tv_worldcup_info_id_order_detail;

    private TextView tv_worldcup_info_odds_2_order_detail;


    private LinearLayout linear_info_worldcup_order_detail;

    /**
     * showDatas only ever makes these containers visible, choosing the draw pair or the match pair
     * by branch; it never hides them again.
     */
    private LinearLayout rela_235D_result_order_detail;
    private RelativeLayout rela_top_info_order_detail;

    private RelativeLayout rela_top_info_worldcup_order_detail;
    private LinearLayout rela_worldcup_result_order_detail;
    /**
     * Shows the rows of datas through adapter; the match branch hides it.
     */
    private ListView recyclerview_order_detail;
    private OrderDetailRVAdapter adapter;

    /**
     * Backing list handed to the adapter on first load; showDatas clears and refills this same
     * instance instead of replacing it, so the adapter keeps the list it was built with.
     */
    private ArrayList<OrderDetail.DataBean.OriginalInfoBean> datas;

    /**
     * Application context taken in onCreateView; it must be set before initViews and getDatas,
     * because the title text and the user token are read through it.
     */
    private Context mContext;
    private Resources resources;

    /**
     * Simple class name, used as the log tag for the response dump.
     */
    private String TAG = this.getClass().getSimpleName();

    /**
     * order_id is sent with the detail request; both values are read from the arguments written by
     * newInstance.
     */
    private String order_id;
    private int data_type;
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same key or the
     * value is lost.
     */
    private static final String ARG_PARAM1 = "order_id";
    private static final String ARG_PARAM2 = "data_type";

    /**
     * Host callback, set in onAttach and cleared in onDetach; onClick uses it to report the back
     * action.
     */
    private OnFragmentInteractionListener mListener;

    public OrderDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param order_id Parameter 1.
     * @param data_type Parameter 2.
     * @return A new instance of fragment OrderDetailFragment.
     */
    public static OrderDetailFragment newInstance(String order_id,int data_type) {
        OrderDetailFragment fragment = new OrderDetailFragment();
        // The values travel in the arguments bundle, so they are still there when the system
        // recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, order_id);
        args.putInt(ARG_PARAM2, data_type);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults, order_id null and data_type 0, and the
        // request is then sent without an id.
        if (getArguments() != null) {
            order_id = getArguments().getString(ARG_PARAM1);
            data_type = getArguments().getInt(ARG_PARAM2);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before initViews, which reads the title string through mContext.
        mContext = getActivity().getApplicationContext();
        resources = mContext.getResources();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order_detail,
                container, false);
        // Views are bound before the request starts, because the response callback writes into
        // them.
        initViews(view);
        getDatas(false);
        return view;
    }

    private void getDatas(boolean isDelaySend) {


        // Only a non-delayed load shows the blocking dialog, and this file calls getDatas only
        // with false. The null-body, success and failure paths each dismiss the dialog.
        if (!isDelaySend) {
            LoadingDialog.showLoadingDialog(getActivity());
        }

        // Cancels any pending countdown tick, so a later response can restart the chain without
        // two chains advancing the same counter.
        handler.removeCallbacks(countDownRunnable);
        GetOrderDetail home = RetrofitCreateHelper.createApi(GetOrderDetail.class);
        // The request carries two fixed string values, the app language, the saved user token and
        // the order id.
        Call<OrderDetail> call = home.commit("2",
                "3.12", Constants.APPLanguage,
                SaveUserInfo.getUserToken(mContext),order_id);

        // enqueue returns at once; the callbacks run later and write into this fragment's views
        // and dialog.
        call.enqueue(new Callback<OrderDetail>() {
            @Override
            public void onResponse(Call<OrderDetail> call,
                                   Response<OrderDetail> response) {

                // Retrofit gives a null body for a non-2xx response or an empty payload; both are
                // reported as a failed request.
                if (response.body() == null) {
                    LoadingDialog.dissmissLoadingDialog();
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG, "----------------->response:" + response.body().toString());
                LoadingDialog.dissmissLoadingDialog();


                // "_0000" marks success; any other code is passed with its message to
                // AutoLogin.login together with the hosting activity.
                if (response.body().getCode().equals("_0000")) {

                    showDatas(response.body().getData());
                } else {

                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {

                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);

            }
        });

    }

    /**
     * Times in seconds: openTime is the draw time and nowTimeOfServer the server's current time.
     * Both are parsed in showDatas, and the countdown then advances nowTimeOfServer; their
     * difference is multiplied by 1000 before formatting.
     */
    private long nowTimeOfServer = 0,
            openTime = 0;
    /**
     * Delay in milliseconds between ticks, matching the one-second step that each tick adds to
     * nowTimeOfServer.
     */
    private int countDownSeparateTime = 1000;

    /**
     * A null payload leaves every view as it was and starts no countdown.
     */
    private void showDatas(OrderDetail.DataBean data) {
        if (data == null) {
            return;
        }

        // orders without an issue are world cup orders
        if (data.getIssue() == null || data.getIssue().trim().length() == 0) {
            // This branch shows the match containers and hides the list; the draw containers keep
            // their inflated visibility.
            rela_top_info_worldcup_order_detail.setVisibility(View.VISIBLE);

            rela_worldcup_result_order_detail.setVisibility(View.VISIBLE);
            linear_info_worldcup_order_detail.setVisibility(View.VISIBLE);
            recyclerview_order_detail.setVisibility(View.GONE);

            tv_event_info_order_datail.setVisibility(View.VISIBLE);
            // The event info is shown with a leading asterisk.
            tv_event_info_order_datail.setText("*"+data.getEvent_info());

            // Home and guest are joined around the vs string, e.g. "A", "vs" and "B" give
            // "A-vs-B".
            tv_contest_name_worldcup_order_detail.setText(data.getHome()+"-"+resources.getString(R.string.worldcup_vs)+"-"+data.getGuest());

            // e.g. game "G", role "R" and odd "1.5" give "G-R(1.5)".
            tv_game_name_worldcup_order_detail.setText(data.getGame_name()+"-"+data.getRole_name()+"("+data.getOdd()+")");
            tv_pay_worldcup_order_detail.setText(resources.getString(R.string.tv_khr_bet)+" "+ Util.qianweifenge(data.getAmount()));

            tv_date_worldcup_order_detail.setText(Util.getFormatTime_SelfDefine(data.getAdd_time(),"HH:mm:ss dd-MM-yyyy"));

            // Winning case: status "1" with a payout other than "0" turns five lines red and shows
            // the score. Status and pay_out must both be non-null here, since both are trimmed.
            if(data.getStatus().trim().equals("1")&&!data.getPay_out().trim().equals("0")){

                tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record)+" "+Util.qianweifenge(data.getPay_out()));
                tv_contest_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_game_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_pay_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_win_status_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_date_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));


                tv_result_worldcup_order_details.setText(data.getHome_score()+"-"+data.getGuest_score());
                tv_status_worldcup_order_details.setText(resources.getString(R.string.worldcup_completed));
            }else{
                // Default win text with the payout; the status checks below replace it for pending
                // and cancelled orders, so a settled order with payout "0" keeps this text.
                tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record)+" "+Util.qianweifenge(data.getPay_out()));

                // Pending: the win and status lines show the in-progress text in the highlight
                // colour, and the score is cleared.
                if(data.getStatus().trim().equals("0")){
                    tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.worldcup_in_progress));

                    tv_status_worldcup_order_details.setText(resources.getString(R.string.worldcup_in_progress));

                    tv_win_status_worldcup_order_detail.setTextColor(resources.getColor(R.color.color_share_rect_point));

                    tv_status_worldcup_order_details.setTextColor(resources.getColor(R.color.color_share_rect_point));
                    tv_result_worldcup_order_details.setText("");
                }else if(data.getStatus().trim().equals("2")) {
                    // Cancelled: the win and status lines both show the cancelled text, and the
                    // score is cleared.
                    tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.tv_canceled));

                    tv_status_worldcup_order_details.setText(resources.getString(R.string.tv_canceled));
                    tv_result_worldcup_order_details.setText("");
                }else if(data.getStatus().trim().equals("1")) {


                    // Reached only for status "1" with payout "0": the order is shown as completed
                    // with its score, but without the red highlight.
                    tv_status_worldcup_order_details.setText(resources.getString(R.string.worldcup_completed));

                    tv_result_worldcup_order_details.setText(data.getHome_score()+"-"+data.getGuest_score());
                }
                // Every non-winning outcome sets these four lines to black; the win line's colour
                // is set only in the pending branch.
                tv_contest_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_game_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_pay_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_date_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            }



            // The contest summary is built as HTML so the two team names render black and the
            // separator grey in a single TextView.
            String a = "<font color='#000000'>"+data.getHome()+"</font>";
            String b = "<font color='#7E7E7E'>"+"-"+resources.getString(R.string.worldcup_vs)+"-"+"</font>";
            String c = "<font color='#000000'>"+data.getGuest()+"</font>";

            tv_worldcup_info_contest_order_detail.setText(Html.fromHtml(a+b+c));

            tv_worldcup_info_gamename_order_detail .setText(data.getGame_name()+"-"+data.getRole_name());
            // The same odd value fills two views.
            tv_worldcup_info_odds_2_order_detail.setText(data.getOdd());
            tv_worldcup_info_odds_order_detail.setText(data.getOdd());


            tv_worldcup_info_pay_order_detail.setText(Util.qianweifenge(data.getAmount()));
            // e.g. order id 123 gives the id label followed by "[123]".
            tv_worldcup_info_id_order_detail.setText(resources.getString(R.string.worldcup_id)+"["+data.getOrder_id()+"]");




            // Returning here skips the draw fields, the countdown and the list, which only the
            // draw branch fills.
            return;
        }else{

            rela_235D_result_order_detail.setVisibility(View.VISIBLE);
            rela_top_info_order_detail.setVisibility(View.VISIBLE);
        }




        tv_orderid_order_detail.setText(resources.getString(R.string.tv_order_id_bet_record)+" "+data.getOrder_id());

        // Net pay is trimmed before formatting and is preceded by a space and the currency label.
        tv_ttl_order_detail.setText(" "+resources.getString(R.string.tv_khr_bet)+ " "+Util.qianweifenge(data.getNet_pay().trim()));

        tv_session_order_detail.setText(resources.getString(R.string.tv_session_result)+": "+data.getIssue());

        // bet_time_sort is concatenated onto an empty string so the formatter receives it as a
        // string.
        tv_date_time_order_detail.setText(Util.getFormatTime_SelfDefine(""+data.getBet_time_sort(),"HH:mm:ss dd-MM-yyyy"));

        // Settled: the payout line takes the place of the status line, and the countdown is
        // hidden.
        if(data.getStatus().trim().equals("1")){
            tv_status_payout_order_detail.setVisibility(View.VISIBLE);

            tv_status_order_detail.setVisibility(View.GONE);

            tv_status_payout_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record_1)+" "+resources.getString(R.string.tv_khr_bet)+ " "+Util.qianweifenge(data.getPay_out().trim()));

            tv_left_time_order_detail.setVisibility(View.GONE);
        }else if(data.getStatus().trim().equals("0")){
            tv_status_payout_order_detail.setVisibility(View.GONE);

            tv_status_order_detail.setVisibility(View.VISIBLE);

            tv_left_time_order_detail.setVisibility(View.VISIBLE);
            try{
                // If a parse fails, the error is printed and the field keeps its earlier value, 0
                // on first load, so the remaining time can come out negative or equal to the raw
                // draw time.
                openTime = Long.parseLong(data.getLottery_data().getLottery_time().trim());

            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            try{

                nowTimeOfServer = Long.parseLong(data.getLottery_data().getNow_time().trim());
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

            long times = 0;
            try{
                // e.g. lottery_time 1000 and now_time 940 give 60, which reaches the formatter as
                // 60000 ms.
                times = openTime - nowTimeOfServer;

            }catch (NumberFormatException e){
                e.printStackTrace();

            }
            String date_times = Util.getFormatTime_HMs(times * 1000);

            tv_left_time_order_detail.setText(date_times);





            // Starts the one-second tick chain. It keeps running until the time reaches zero, or
            // until onDestroyView, onDestroy or the next getDatas removes it.
            handler.postDelayed(countDownRunnable, countDownSeparateTime);
        }else if(data.getStatus().trim().equals("2")){
            // Cancelled: the payout line shows the cancelled text and the countdown is hidden. Any
            // other status leaves these three views unchanged.
            tv_status_payout_order_detail.setVisibility(View.VISIBLE);

            tv_status_order_detail.setVisibility(View.GONE);

            tv_status_payout_order_detail.setText(resources.getString(R.string.tv_canceled));

            tv_left_time_order_detail.setVisibility(View.GONE);
        }



        // Same winning test as the match branch: red only when status is "1" and the payout is not
        // "0".
        if(data.getStatus().trim().equals("1")&&!data.getPay_out().trim().equals("0")){
            tv_orderid_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            tv_session_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            tv_status_payout_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            tv_date_time_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            tv_ttl_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            tv_ttl_word_order_detail.setTextColor(resources.getColor(R.color.colorRed));
        }else{
            tv_orderid_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            tv_session_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            tv_status_payout_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            tv_date_time_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            tv_ttl_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            tv_ttl_word_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
        }

        //结果
        if(data.getLottery_data()!=null){
            // The four result strings are set only when lottery data exists; without it the views
            // keep their current text.
            tv_a1_order_detail.setText(data.getLottery_data().getA1());
            tv_b2_order_detail.setText(data.getLottery_data().getB2());
            tv_c3_order_detail.setText(data.getLottery_data().getC3());
            tv_d4_order_detail.setText(data.getLottery_data().getD4());
        }



        // The cast requires the bean to hold an ArrayList. The coupon row is appended to the
        // bean's own list, so it appears last in the adapter.
        ArrayList<OrderDetail.DataBean.OriginalInfoBean> cooked = (ArrayList<OrderDetail.DataBean.OriginalInfoBean>) data.getOriginal_info();
        // A coupon row is added only when the coupon info and its id are both non-null.
        if(data.getCoupon_info()!=null&&data.getCoupon_info().getCoupon_id()!=null){

            cooked.add(new OrderDetail.DataBean.OriginalInfoBean(data.getCoupon_info()));
        }

        // datas is created once and afterwards cleared and refilled, so the adapter built around
        // it on first load shows later contents after notifyDataSetChanged.
        if(datas==null){
            datas = new ArrayList<>();
        }else{

            datas.clear();
        }

        if(cooked!=null){

            datas.addAll(cooked);
        }

        // The adapter is created and attached only on the first load; later loads only notify it.
        if(adapter==null){
            adapter = new OrderDetailRVAdapter(mContext,datas);
            recyclerview_order_detail.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so posted runnables run on
     * that thread. handleMessage adds nothing; the handler is only used to post and remove
     * countDownRunnable.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }

    };

    // ticks the server time once per second and updates the remaining time
    private Runnable countDownRunnable = new Runnable() {

        @Override
        public void run() {

            // Advances the local copy of the server time by one second per tick instead of asking
            // the server again.
            nowTimeOfServer++;

            // e.g. openTime 1000 and nowTimeOfServer 998 before a tick: this tick makes 999, shows
            // one second and reposts; the next makes 1000, shows "00:00:00" and posts nothing
            // more.
            long times = 0;
            try{
                times = openTime - nowTimeOfServer;

            }catch (NumberFormatException e){
                e.printStackTrace();

            }
            // At zero or below, the text is held at "00:00:00" instead of formatting a negative
            // span, and the chain stops posting.
            if(times>0){
                String date_times = Util.getFormatTime_HMs(times * 1000);

                tv_left_time_order_detail.setText(date_times);

                handler.postDelayed(this, countDownSeparateTime);
            }else{
                tv_left_time_order_detail.setText("00:00:00");

            }
        }
    };

    /**
     * Binds every view field used by showDatas; a view id missing from the layout would leave its
     * field null and fail when showDatas writes to it.
     */
    private void initViews(View view){

        rela_top_title_bar = view.findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(mContext.getResources().getString(R.string.tv_title_order_detail));
        rela_back_title_bar = view.findViewById(R.id.rela_back_title_bar);

        tv_orderid_order_detail = view.findViewById(R.id.tv_orderid_order_detail);
        tv_ttl_order_detail = view.findViewById(R.id.tv_ttl_order_detail);
        tv_session_order_detail = view.findViewById(R.id.tv_session_order_detail);
        tv_left_time_order_detail = view.findViewById(R.id.tv_left_time_order_detail);
        tv_status_payout_order_detail = view.findViewById(R.id.tv_status_payout_order_detail);
        tv_status_order_detail = view.findViewById(R.id.tv_status_order_detail);
        tv_date_time_order_detail = view.findViewById(R.id.tv_date_time_order_detail);

        tv_ttl_word_order_detail = view.findViewById(R.id.tv_ttl_word_order_detail);
        rela_top_info_order_detail = view.findViewById(R.id.rela_top_info_order_detail);
        rela_235D_result_order_detail = view.findViewById(R.id.rela_235D_result_order_detail);


        rela_top_info_worldcup_order_detail = view.findViewById(R.id.rela_top_info_worldcup_order_detail);
        tv_contest_name_worldcup_order_detail = view.findViewById(R.id.tv_contest_name_worldcup_order_detail);
        tv_game_name_worldcup_order_detail = view.findViewById(R.id.tv_game_name_worldcup_order_detail);
        tv_pay_worldcup_order_detail = view.findViewById(R.id.tv_pay_worldcup_order_detail);
        tv_win_status_worldcup_order_detail = view.findViewById(R.id.tv_win_status_worldcup_order_detail);
        tv_date_worldcup_order_detail = view.findViewById(R.id.tv_date_worldcup_order_detail);

        rela_worldcup_result_order_detail = view.findViewById(R.id.rela_worldcup_result_order_detail);

        tv_status_worldcup_order_details = view.findViewById(R.id.tv_status_worldcup_order_details);
        tv_result_worldcup_order_details = view.findViewById(R.id.tv_result_worldcup_order_details);


        tv_event_info_order_datail = view.findViewById(R.id.tv_event_info_order_datail);


        tv_worldcup_info_contest_order_detail = view.findViewById(R.id.tv_worldcup_info_contest_order_detail);


        tv_worldcup_info_gamename_order_detail = view.findViewById(R.id.tv_worldcup_info_gamename_order_detail);
        tv_worldcup_info_odds_order_detail = view.findViewById(R.id.tv_worldcup_info_odds_order_detail);

        tv_worldcup_info_pay_order_detail = view.findViewById(R.id.tv_worldcup_info_pay_order_detail);
        tv_worldcup_info_id_order_detail = view.findViewById(R.id.tv_worldcup_info_id_order_detail);


        tv_worldcup_info_odds_2_order_detail = view.findViewById(R.id.tv_worldcup_info_odds_2_order_detail);


        linear_info_worldcup_order_detail = view.findViewById(R.id.linear_info_worldcup_order_detail);



        // A new Typeface is loaded from the assets each time the view is created, and only the
        // countdown text uses it.
        Typeface typeFaceInput = Typeface.createFromAsset(getActivity().getAssets(), "fonts/robotnumber.ttf");

        tv_left_time_order_detail.setTypeface(typeFaceInput);
        tv_a1_order_detail = view.findViewById(R.id.tv_a1_order_detail);
        tv_b2_order_detail = view.findViewById(R.id.tv_b2_order_detail);
        tv_c3_order_detail = view.findViewById(R.id.tv_c3_order_detail);
        tv_d4_order_detail = view.findViewById(R.id.tv_d4_order_detail);

        recyclerview_order_detail = view.findViewById(R.id.recyclerview_order_detail);

        // Only the back area gets a click listener, so onClick checks for that one id.
        rela_back_title_bar.setOnClickListener(this);
    }

    /**
     * Action code sent with the back event; it is a non-final static, shared by every instance.
     */
    public static int ACTION_BACK = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so the fragment can
        // only be attached to such a host.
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
        // Cleared so the fragment no longer references the detached host.
        mListener = null;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.rela_back_title_bar) {

            // Passes 21 together with ACTION_BACK to the host, which decides how to go back.
            mListener.onFragmentInteraction(21, ACTION_BACK);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the views go away; the runnable writes to
        // tv_left_time_order_detail and would otherwise keep reposting itself every second.
        handler.removeCallbacks(countDownRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Remove tasks associated with the Runnable
        handler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }
}
