/*
 * Shows one bet order that is fetched from the server by the order id passed in the starting
 * Intent's bundle. onCreate reads the id and binds the views, then getDatas sends a Retrofit
 * request whose success callback hands the response data to showDatas. showDatas fills one of two
 * layouts: the result-list layout when the order has a non-blank issue, and the worldcup layout
 * otherwise. Each is labelled and coloured by the status codes "1", "0" and "2". For a status "0"
 * order in the first layout, countDownRunnable ticks a copy of the server clock once a second on
 * handler to show the time left, and both getDatas and onDestroy remove it so only one chain runs
 * and none outlives the screen.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.OrderDetailRVAdapter;
import com.quanomex.coconut.api.GetOrderDetail;
import com.quanomex.coconut.api.bean.OrderDetail;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag built from the runtime class name and used by Logger.print in onCreate.
     */
    private String TAG = getClass().getSimpleName();

    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_orderid_order_detail;
    private TextView tv_ttl_order_detail;
    private TextView tv_session_order_detail;
    private TextView tv_left_time_order_detail;
    private TextView tv_status_payout_order_detail;
    private TextView tv_status_order_detail;
    private TextView tv_date_time_order_detail;

    private Resources resources;

    /**
     * Callers put a Bundle under KEY_BUNDLE in the Intent and the order id as a String under
     * KEY_ORDER_ID inside that bundle; onCreate reads only this nested form.
     */
    public static String KEY_BUNDLE = "bundle";
    public static String KEY_ORDER_ID = "order_id";
    /**
     * Sent as the last argument of the detail request. It stays empty when the Intent or bundle is
     * missing, and it becomes null when the bundle lacks the key, since Bundle.getString returns
     * null then.
     */
    private String order_id = "";

    public static int ACTION_BACK;

    /**
     * Server clock treated as seconds: it is seeded from now_time and incremented once per 1000 ms
     * tick, and the difference from openTime is multiplied by 1000 before formatting. For example,
     * openTime 1000 and now 940 give 60, which is passed as 60000.
     */
    private long nowTimeOfServer = 0;
    /**
     * Draw time parsed from lottery_time; if parsing fails it keeps its previous value, which is 0
     * at first.
     */
    private long openTime = 0;
    /**
     * Delay in milliseconds between countdown ticks, and also before the first tick posted by
     * showDatas.
     */
    private int countDownSeparateTime = 1000;
    private TextView tv_ttl_word_order_detail;
    private RelativeLayout rela_top_info_order_detail;
    private LinearLayout rela_235D_result_order_detail;
    private LinearLayout rela_worldcup_result_order_detail;
    private TextView tv_contest_name_worldcup_order_detail;
    private TextView tv_game_name_worldcup_order_detail;
    private TextView tv_pay_worldcup_order_detail;
    private TextView tv_win_status_worldcup_order_detail;
    private TextView tv_date_worldcup_order_detail;
    private TextView tv_result_worldcup_order_details;
    private TextView tv_status_worldcup_order_details;
    private RelativeLayout rela_top_info_worldcup_order_detail;
    private TextView tv_worldcup_info_contest_order_detail;
    private TextView tv_worldcup_info_gamename_order_detail;
    private TextView tv_worldcup_info_odds_order_detail;
    private TextView tv_worldcup_info_pay_order_detail;
    private TextView tv_worldcup_info_id_order_detail;
    private TextView tv_worldcup_info_odds_2_order_detail;
    private LinearLayout linear_info_worldcup_order_detail;
    private TextView tv_event_info_order_datail;
    private TextView tv_a1_order_detail;
    private TextView tv_b2_order_detail;
    private TextView tv_c3_order_detail;
    private TextView tv_d4_order_detail;
    private ListView recyclerview_order_detail;
    /**
     * Created by the first showDatas call that takes the result-list layout, and reused
     * afterwards.
     */
    private OrderDetailRVAdapter adapter;
    private int data_type;

    /**
     * Only used to post countDownRunnable; the empty handleMessage means no Message is acted on.
     * The no-argument constructor binds to the Looper of the thread that builds the activity, the
     * UI thread, so ticks may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Each tick advances the server clock by one, writes the remaining time or 00:00:00 once it is
     * zero or below, and reposts itself. The chain therefore keeps running past zero until
     * removeCallbacks stops it.
     */
    private Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            nowTimeOfServer++;
            long leftTime = 0;
            try {
                leftTime = openTime - nowTimeOfServer;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (leftTime > 0) {
                String leftTimeStr = Util.getFormatTime_HMs(leftTime * 1000);
                tv_left_time_order_detail.setText(leftTimeStr);
            } else {
                tv_left_time_order_detail.setText("00:00:00");
            }
            handler.postDelayed(this, countDownSeparateTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        resources = getResources();
        Intent intent = getIntent();
        // The id is read only when both the Intent and its nested bundle exist; otherwise order_id
        // keeps its empty default and the request still goes out.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(KEY_BUNDLE);
            if (bundle != null) {
                order_id = bundle.getString(KEY_ORDER_ID);
                Logger.print(TAG, "------------->order_id:" + order_id);
            }
        }
        // Views must be bound before getDatas, because showDatas in the request callback writes to
        // these fields.
        initViews();

        getDatas(false);

    }

    /**
     * Looks up each view of activity_order_detail once. These fields are the only references
     * showDatas uses later, so a view added to the layout needs a lookup here before it can be
     * filled.
     */
    private void initViews() {
        rela_top_title_bar = (RelativeLayout) findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(getResources().getString(R.string.tv_title_order_detail));
        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        tv_orderid_order_detail = (TextView) findViewById(R.id.tv_orderid_order_detail);
        tv_ttl_order_detail = (TextView) findViewById(R.id.tv_ttl_order_detail);
        tv_session_order_detail = (TextView) findViewById(R.id.tv_session_order_detail);
        tv_left_time_order_detail = (TextView) findViewById(R.id.tv_left_time_order_detail);
        tv_status_payout_order_detail = (TextView) findViewById(R.id.tv_status_payout_order_detail);
        tv_status_order_detail = (TextView) findViewById(R.id.tv_status_order_detail);
        tv_date_time_order_detail = (TextView) findViewById(R.id.tv_date_time_order_detail);
        tv_ttl_word_order_detail = (TextView) findViewById(R.id.tv_ttl_word_order_detail);
        rela_top_info_order_detail = (RelativeLayout) findViewById(R.id.rela_top_info_order_detail);
        rela_235D_result_order_detail = (LinearLayout) findViewById(R.id.rela_235D_result_order_detail);
        rela_top_info_worldcup_order_detail = (RelativeLayout) findViewById(R.id.rela_top_info_worldcup_order_detail);
        tv_contest_name_worldcup_order_detail = (TextView) findViewById(R.id.tv_contest_name_worldcup_order_detail);
        tv_game_name_worldcup_order_detail = (TextView) findViewById(R.id.tv_game_name_worldcup_order_detail);
        tv_pay_worldcup_order_detail = (TextView) findViewById(R.id.tv_pay_worldcup_order_detail);
        tv_win_status_worldcup_order_detail = (TextView) findViewById(R.id.tv_win_status_worldcup_order_detail);
        tv_date_worldcup_order_detail = (TextView) findViewById(R.id.tv_date_worldcup_order_detail);
        rela_worldcup_result_order_detail = (LinearLayout) findViewById(R.id.rela_worldcup_result_order_detail);
        tv_status_worldcup_order_details = (TextView) findViewById(R.id.tv_status_worldcup_order_details);
        tv_result_worldcup_order_details = (TextView) findViewById(R.id.tv_result_worldcup_order_details);
        tv_event_info_order_datail = (TextView) findViewById(R.id.tv_event_info_order_datail);
        tv_worldcup_info_contest_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_contest_order_detail);
        tv_worldcup_info_gamename_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_gamename_order_detail);
        tv_worldcup_info_odds_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_odds_order_detail);
        tv_worldcup_info_pay_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_pay_order_detail);
        tv_worldcup_info_id_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_id_order_detail);
        tv_worldcup_info_odds_2_order_detail = (TextView) findViewById(R.id.tv_worldcup_info_odds_2_order_detail);
        linear_info_worldcup_order_detail = (LinearLayout) findViewById(R.id.linear_info_worldcup_order_detail);

        // The digit font is loaded from assets and applied only to the countdown text.
        Typeface mTypeFace = Typeface.createFromAsset(getAssets(),
                "fonts/robotnumber.ttf");
        tv_left_time_order_detail.setTypeface(mTypeFace);

        tv_a1_order_detail = (TextView) findViewById(R.id.tv_a1_order_detail);
        tv_b2_order_detail = (TextView) findViewById(R.id.tv_b2_order_detail);
        tv_c3_order_detail = (TextView) findViewById(R.id.tv_c3_order_detail);
        tv_d4_order_detail = (TextView) findViewById(R.id.tv_d4_order_detail);
        recyclerview_order_detail = (ListView) findViewById(R.id.recyclerview_order_detail);

        // Only the back area of the title bar gets a click listener, and onClick reacts only to
        // its id.
        rela_back_title_bar.setOnClickListener(this);

    }

    /**
     * Requests the order detail.
     */
    private void getDatas(boolean request_in_back) {

        // Passing true skips the dialog for a silent reload, while onCreate passes false. Both
        // callbacks dismiss the dialog in any case.
        if (!request_in_back) {
            // show loading dialog
            LoadingDialog.showLoadingDialog(OrderDetailActivity.this);
        }
        // Stops any running countdown before the request, so that a new status "0" response starts
        // one fresh chain instead of a second one ticking alongside.
        handler.removeCallbacks(countDownRunnable);
        // http request
        Call<OrderDetail> call = RetrofitCreateHelper.createApi(GetOrderDetail.class)
                .commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(OrderDetailActivity.this), order_id);

        // enqueue runs the request off the UI thread, and on Android Retrofit delivers onResponse
        // and onFailure on the main thread, so the callbacks update views directly.
        call.enqueue(new retrofit2.Callback<OrderDetail>() {
            @Override
            public void onResponse(Call<OrderDetail> call, Response<OrderDetail> response) {
                LoadingDialog.dissmissLoadingDialog();
                // Retrofit leaves body() null for a non-2xx reply as well as for an empty one;
                // both only show the failure toast.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(OrderDetailActivity.this);
                    return;
                }
                // "_0000" is the success code and shows the data. "_3003" additionally calls
                // TransactionActivity.finishSelf before the generic handling below.
                if (response.body().getCode().equals("_0000")) {
                    showDatas(response.body().getData());
                } else if (response.body().getCode().equals("_3003")) {
                    TransactionActivity.finishSelf();
                }
                // Every code other than "_0000", including "_3003", goes to AutoLogin.login
                // together with the server message.
                if (!response.body().getCode().equals("_0000")) {

                    AutoLogin.login(OrderDetailActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<OrderDetail> call, Throwable t) {
                // Network and conversion errors end here with a toast, and no retry is made.
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(OrderDetailActivity.this);
            }
        });

    }

    /**
     * A non-blank issue selects the result layout, which holds the order summary, the drawn values
     * a1 to d4 and a list of bet lines; anything else selects the worldcup layout. Views of the
     * layout that is not chosen keep the visibility they have in the XML.
     */
    private void showDatas(OrderDetail.DataBean data) {

        // A success reply without data leaves the screen as laid out.
        if (data == null) {
            return;
        }

        // An issue made only of spaces counts as absent, so "  " takes the worldcup branch.
        if (data.getIssue() != null && data.getIssue().trim().length() != 0) {

            rela_235D_result_order_detail.setVisibility(View.VISIBLE);
            recyclerview_order_detail.setVisibility(View.VISIBLE);
            rela_top_info_order_detail.setVisibility(View.VISIBLE);
            tv_orderid_order_detail.setText(resources.getString(R.string.tv_order_id_bet_record) + data.getOrder_id());
            // The net pay is trimmed and passed through Util.qianweifenge before it is shown after
            // the currency label.
            tv_ttl_order_detail.setText(" " + resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(data.getNet_pay().trim()));
            tv_session_order_detail.setText(resources.getString(R.string.tv_session_result) + ":" + data.getIssue());
            // bet_time_sort is turned into a string and formatted as time followed by date.
            tv_date_time_order_detail.setText(Util.getFormatTime_SelfDefine(data.getBet_time_sort() + "", "HH:mm:ss dd-MM-yyyy"));

            // Status is trimmed, so " 1" also matches. A code other than "1", "0" or "2" leaves
            // the visibility and text of the payout, status and countdown views as laid out.
            if (data.getStatus().trim().equals("1")) { //win
                tv_status_payout_order_detail.setVisibility(View.VISIBLE);
                tv_status_order_detail.setVisibility(View.GONE);
                tv_status_payout_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record_1) + " " + resources.getString(R.string.tv_khr_bet)
                        + " " + Util.qianweifenge(data.getPay_out().trim()));
                tv_left_time_order_detail.setVisibility(View.GONE);

            } else if (data.getStatus().trim().equals("0")) {
                tv_status_payout_order_detail.setVisibility(View.GONE);
                tv_status_order_detail.setVisibility(View.VISIBLE);
                tv_left_time_order_detail.setVisibility(View.VISIBLE);

                // Each parse has its own try, so a bad lottery_time does not stop now_time from
                // being read.
                try {
                    openTime = Long.parseLong(data.getLottery_data().getLottery_time().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    nowTimeOfServer = Long.parseLong(data.getLottery_data().getNow_time().trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                long leftTime = 0;
                try {
                    leftTime = openTime - nowTimeOfServer;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The first value is shown at once, and the runnable takes over after
                // countDownSeparateTime.
                String leftTimeStr = Util.getFormatTime_HMs(leftTime * 1000);
                tv_left_time_order_detail.setText(leftTimeStr);

                // The reply can arrive after destruction, when onDestroy has already removed
                // callbacks; posting then would start a chain that nothing removes.
                if (!isDestroyed()) {
                    handler.postDelayed(countDownRunnable, countDownSeparateTime);
                }

            } else if (data.getStatus().trim().equals("2")) {   //cancel
                tv_status_payout_order_detail.setVisibility(View.VISIBLE);
                tv_status_order_detail.setVisibility(View.GONE);
                tv_status_payout_order_detail.setText(resources.getString(R.string.tv_canceled));
                tv_left_time_order_detail.setVisibility(View.GONE);
            }
            // Red is used only for a win whose payout is not "0". A win paying "0", a pending
            // order and a cancelled order are all black. Both branches set every colour so that a
            // repeated call never keeps a colour from an earlier status.
            if (data.getStatus().trim().equals("1") && !data.getPay_out().trim().equals("0")) {
                tv_orderid_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_session_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_status_payout_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_date_time_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_ttl_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_ttl_word_order_detail.setTextColor(resources.getColor(R.color.colorRed));
            } else {
                tv_orderid_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_session_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_status_payout_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_date_time_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_ttl_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_ttl_word_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            }

            // The drawn values are written only when lottery_data is present; otherwise the four
            // views keep their layout text.
            if (data.getLottery_data() != null) {
                tv_a1_order_detail.setText(data.getLottery_data().getA1());
                tv_b2_order_detail.setText(data.getLottery_data().getB2());
                tv_c3_order_detail.setText(data.getLottery_data().getC3());
                tv_d4_order_detail.setText(data.getLottery_data().getD4());
            }

            // The cast needs getOriginal_info to return an ArrayList at runtime, or it throws
            // ClassCastException. A coupon that has an id is appended to this same list as one
            // last row, after the bet lines.
            ArrayList<OrderDetail.DataBean.OriginalInfoBean> rvDatas = (ArrayList<OrderDetail.DataBean.OriginalInfoBean>) data.getOriginal_info();
            if (data.getCoupon_info() != null && data.getCoupon_info().getCoupon_id() != null) {
                rvDatas.add(new OrderDetail.DataBean.OriginalInfoBean(data.getCoupon_info()));
            }

            // Only the first call builds the adapter around rvDatas and attaches it; later calls
            // just notify the existing adapter.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OrderDetailRVAdapter(this, rvDatas);
                recyclerview_order_detail.setAdapter(adapter);
            }

        } else {

            // The summary, result, info and event-note blocks of this layout are shown together.
            rela_top_info_worldcup_order_detail.setVisibility(View.VISIBLE);
            rela_worldcup_result_order_detail.setVisibility(View.VISIBLE);
            linear_info_worldcup_order_detail.setVisibility(View.VISIBLE);
            tv_event_info_order_datail.setVisibility(View.VISIBLE);
            tv_event_info_order_datail.setText("*" + data.getEvent_info());
            // The contest reads home, the localised vs string and guest joined by dashes; the game
            // line adds the role name and the odds in brackets.
            tv_contest_name_worldcup_order_detail.setText(data.getHome() + "-" + resources.getString(R.string.worldcup_vs) + "-" + data.getGuest());
            tv_game_name_worldcup_order_detail.setText(data.getGame_name() + "-" + data.getRole_name() + "(" + data.getOdd() + ")");
            tv_pay_worldcup_order_detail.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(data.getAmount()));
            // This layout uses add_time for its date, whereas the other one uses bet_time_sort.
            tv_date_worldcup_order_detail.setText(Util.getFormatTime_YMDHM(data.getAdd_time()));

            // A win shows the winnings, the score as home-guest and the completed label, and turns
            // the summary red.
            if (data.getStatus().trim().equals("1")) { //win
                tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record)
                        + " " + Util.qianweifenge(data.getPay_out())
                );
                tv_contest_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_game_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_pay_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_win_status_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));
                tv_date_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorRed));

                tv_result_worldcup_order_details.setText(data.getHome_score() + "-" + data.getGuest_score());
                tv_status_worldcup_order_details.setText(resources.getString(R.string.worldcup_completed));

            } else {
                // Pending shows the in-progress text in both status views in a highlight colour,
                // and cancelled shows the cancelled text. Any other code sets no status text but
                // still resets the summary colours to black.
                if (data.getStatus().trim().equals("0")) {
                    tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.worldcup_in_progress));
                    tv_status_worldcup_order_details.setText(resources.getString(R.string.worldcup_in_progress));
                    tv_win_status_worldcup_order_detail.setTextColor(resources.getColor(R.color.color_share_rect_point));
                    tv_status_worldcup_order_details.setTextColor(resources.getColor(R.color.color_share_rect_point));

                } else if (data.getStatus().trim().equals("2")) {
                    tv_win_status_worldcup_order_detail.setText(resources.getString(R.string.tv_canceled));
                    tv_status_worldcup_order_details.setText(resources.getString(R.string.tv_canceled));
                }
                tv_contest_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_game_name_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_pay_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
                tv_date_worldcup_order_detail.setTextColor(resources.getColor(R.color.colorBlack));
            }

            // Html.fromHtml renders the team names in black and the vs separator in grey inside a
            // single TextView.
            String home = "<font color='#000000'>" + data.getHome() + "</font>";
            String vs = "<font color='#7E7E7E'>-" + resources.getString(R.string.worldcup_vs) + "-</font>";
            String guest = "<font color='#000000'>" + data.getGuest() + "</font>";
            tv_worldcup_info_contest_order_detail.setText(Html.fromHtml(home + vs + guest));
            tv_worldcup_info_gamename_order_detail.setText(data.getGame_name() + "-" + data.getRole_name());
            // The same odds string fills two views.
            tv_worldcup_info_odds_order_detail.setText(data.getOdd());
            tv_worldcup_info_odds_2_order_detail.setText(data.getOdd());
            tv_worldcup_info_pay_order_detail.setText(Util.qianweifenge(data.getAmount()));
            tv_worldcup_info_id_order_detail.setText(resources.getString(R.string.worldcup_id) + "[" + data.getOrder_id() + "]");
        }

    }

    @Override
    protected void onDestroy() {
        // Removing the pending tick here keeps the self-reposting chain from writing to views of a
        // finished activity.
        handler.removeCallbacks(countDownRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Only the title-bar back area is registered in initViews, so every other id falls
        // through.
        switch (v.getId()) {
            case R.id.rela_back_title_bar:
                onBackPress();
                break;
            default:
                break;
        }
    }
}
