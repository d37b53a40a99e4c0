/*
 * Builds the home tab from two requests that getDatas sends independently: hall data (current
 * session, money choices, winners, football match, hot games) and the latest draw result.
 * showDatas turns the hall reply into currentIssue and the views. currentIssue then drives the
 * one-second countdown tick and guards both the quick 2D order in payOrder and openBet. Button
 * taps and the unread-records check become action codes sent to the host, which must implement
 * OnFragmentInteractionListener. The tick and the animation flag are active between onResume and
 * onPause, and each resume checks unread records when the user is logged in.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.GetNowSessionResult;
import com.quanomex.coconut.api.GetUnreadMessageId;
import com.quanomex.coconut.api.HallGetData_New;
import com.quanomex.coconut.api.Pay235Order_Home;
import com.quanomex.coconut.api.bean.GetNowSessionResultBean;
import com.quanomex.coconut.api.bean.GetPhoneCodeBean;
import com.quanomex.coconut.api.bean.GetUnreadMessageIdBean;
import com.quanomex.coconut.api.bean.HallGetDataBean_New;
import com.quanomex.coconut.api.bean.IssueBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.bean.OrdersSubmitBean;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveLoginStatus;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.HotGameActivity;
import com.quanomex.coconut.ui.activity.IssueList_235Activity;
import com.quanomex.coconut.ui.activity.LanguageActivity;
import com.quanomex.coconut.ui.activity.ScanActivity;
import com.quanomex.coconut.ui.activity.SignActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页(MainActivity 首个tab)：hall/GetData20 的当期、快捷下单(order/PayOrder)、中奖用户、足球与热门游戏入口
 */
public class HomeFragment extends AppFragment implements View.OnClickListener {
    /**
     * Action codes sent as the second argument of onFragmentInteraction; this fragment always
     * passes 37 as the first argument.
     */
    public static int ACTION_CHANGE_LANGUAGE = 0;
    public static int ACTION_GO_TO_BET = 1;
    public static int ACTION_GOTO_MESSAGE = 2;
    public static int ACTION_GOTO_WORLDCUP = 3;
    public static int ACTION_GOTO_235_SESSION_LIST = 4;
    public static int ACTION_HAS_UNREAD_RECORDS = 5;
    public static int ACTION_NO_UNREAD_RECORDS = 6;

    private OnFragmentInteractionListener mListener;
    /**
     * Application context taken in onCreateView, used by the request callbacks for strings, toasts
     * and saved user data.
     */
    private Context mContext;
    private PullRefreshLayout swipeRefreshLayout_home;
    private TextView tv_winner_home, tv_session_home, tv_timeleft_home, tv_result_home, tv_football_home, tv_hot_game_home;
    private EditText edt_number_home;
    private LinearLayout linear_money_home;
    /**
     * Session on sale, built from the hall reply; it stays null until a reply carries a current
     * issue, and while null, ordering and betting stay closed.
     */
    private IssueBean currentIssue;
    /**
     * Raw tag of the tapped money chip; showDatas resets it to null when the chips are rebuilt, so
     * an old choice never carries over into a new list.
     */
    private String selectedMoney;
    private Handler handler = new Handler();

    /**
     * getLeftSeconds gives the seconds left, which are multiplied by 1000 for the formatter, so 90
     * seconds becomes 90000 ms. At zero or below, the closed text is shown instead.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (currentIssue != null) {
                long left = IssueList_235Activity.getLeftSeconds(currentIssue);
                tv_timeleft_home.setText(left > 0 ? mContext.getString(R.string.tv_timeleft_hall, Util.getFormatTime_HMs(left * 1000))
                        : mContext.getString(R.string.tv_closed_hall));
            }
            handler.postDelayed(this, 1000);
        }
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() must be non-null at this point; the fragment keeps the application context
        // rather than the activity.
        mContext = getActivity().getApplicationContext();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        swipeRefreshLayout_home = view.findViewById(R.id.swipeRefreshLayout_home);
        tv_winner_home = view.findViewById(R.id.tv_winner_home);
        tv_session_home = view.findViewById(R.id.tv_session_home);
        tv_timeleft_home = view.findViewById(R.id.tv_timeleft_home);
        tv_result_home = view.findViewById(R.id.tv_result_home);
        tv_football_home = view.findViewById(R.id.tv_football_home);
        tv_hot_game_home = view.findViewById(R.id.tv_hot_game_home);
        edt_number_home = view.findViewById(R.id.edt_number_home);
        linear_money_home = view.findViewById(R.id.linear_money_home);
        // Every button in this list is routed to onClick, which dispatches on the view id.
        int[] clickIds = {R.id.tv_language_home, R.id.tv_message_home, R.id.tv_scan_home, R.id.tv_more_235_home, R.id.tv_2d_home, R.id.tv_3d_home,
                R.id.tv_5d_home, R.id.tv_pay_home, R.id.tv_football_home, R.id.tv_hot_game_home};
        for (int id : clickIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        swipeRefreshLayout_home.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
            }
        });
        getDatas();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.post(tick);
        //显示期间开奖时播放开奖动画(BaseActivity.showOpenAwardAnimation)
        LanguageActivity.flag_switch_language_animation = 1;
        BaseActivity.baseActivity = (BaseActivity) getActivity();
        // Unread records are checked only for a logged-in user, and again on every resume.
        if (SaveLoginStatus.getLoginStatus(mContext)) getUnreadRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
        LanguageActivity.flag_switch_language_animation = 0;
    }

    /**
     * Sends the latest-result request and the hall request separately; only the hall reply stops
     * the refresh spinner, on success and on failure alike.
     */
    private void getDatas() {
        getNowResult();
        RetrofitCreateHelper.createApi(HallGetData_New.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<HallGetDataBean_New>() {
                    @Override
                    public void onResponse(Call<HallGetDataBean_New> call, Response<HallGetDataBean_New> response) {
                        swipeRefreshLayout_home.setRefreshing(false);
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                        } else if (response.body().getCode().equals("_0000")) {
                            // A success without data leaves every view unchanged.
                            if (response.body().getData() != null) showDatas(response.body().getData());
                        } else {
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<HallGetDataBean_New> call, Throwable t) {
                        swipeRefreshLayout_home.setRefreshing(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    private void showDatas(HallGetDataBean_New.DataBean data) {
        // Current time in seconds, stored with the stop time in the IssueBean that getLeftSeconds
        // later reads.
        long now = System.currentTimeMillis() / 1000;
        if (data.getIssue() != null && data.getIssue().getNow() != null) {
            HallGetDataBean_New.DataBean.IssueBean.NowBean nowIssue = data.getIssue().getNow();
            currentIssue = new IssueBean(nowIssue.getIssue(), now, nowIssue.getStop_time());
            tv_session_home.setText(mContext.getString(R.string.tv_session_hall, nowIssue.getIssue()));
        }
        //金额选项：点选其一作为快捷下单金额
        linear_money_home.removeAllViews();
        // Clearing the choice along with the chips makes payOrder ask for an amount again after
        // every reload.
        selectedMoney = null;
        if (data.getIssue() != null && data.getIssue().getMoney() != null) {
            for (HallGetDataBean_New.DataBean.IssueBean.MoneyBean money : data.getIssue().getMoney()) {
                TextView tv = new TextView(getActivity());
                tv.setText(Util.qianweifenge(money.getMoney()));
                // The tag keeps the unformatted amount for the order, while the text shows the
                // formatted one.
                tv.setTag(money.getMoney());
                tv.setPadding(24, 12, 24, 12);
                tv.setTextColor(0xFF212121);
                tv.setBackgroundColor(0xFFEEEEEE);
                tv.setOnClickListener(moneyListener);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 16, 0);
                linear_money_home.addView(tv, lp);
            }
        }
        // A newline is added only between entries, so two winners give exactly two lines; with no
        // winners the view is set to empty text.
        String winners = "";
        if (data.getLottery_user() != null) {
            for (HallGetDataBean_New.DataBean.LotteryUserBean user : data.getLottery_user()) {
                winners = winners + (winners.length() == 0 ? "" : "\n") + mContext.getString(R.string.tv_winner_home, user.getUsername(), Util.qianweifenge(user.getMoney()));
            }
        }
        tv_winner_home.setText(winners);
        // The football entry is hidden whenever the reply has no current match.
        if (data.getBall() != null && data.getBall().getNow() != null) {
            tv_football_home.setVisibility(View.VISIBLE);
            tv_football_home.setText(data.getBall().getNow().getHome() + "  VS  " + data.getBall().getNow().getGuest());
        } else {
            tv_football_home.setVisibility(View.GONE);
        }
        // Names are joined with a comma and a space only between entries, so two games give "X,
        // Y". With no games, the string resource is filled with an empty list.
        String games = "";
        if (data.getGame() != null) {
            for (HallGetDataBean_New.DataBean.GameBean game : data.getGame()) {
                games = games + (games.length() == 0 ? "" : ", ") + game.getGame_name();
            }
        }
        tv_hot_game_home.setText(mContext.getString(R.string.tv_hot_game_home, games));
    }

    /**
     * Makes the tapped chip the selection: its tag becomes selectedMoney, it turns red with white
     * text, and every other chip goes back to grey with dark text.
     */
    private View.OnClickListener moneyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedMoney = (String) v.getTag();
            for (int i = 0; i < linear_money_home.getChildCount(); i++) {
                TextView tv = (TextView) linear_money_home.getChildAt(i);
                tv.setBackgroundColor(tv == v ? 0xFFD32F2F : 0xFFEEEEEE);
                tv.setTextColor(tv == v ? 0xFFFFFFFF : 0xFF212121);
            }
        }
    };

    /**
     * 当期(最近一期)开奖结果
     */
    private void getNowResult() {
        RetrofitCreateHelper.createApi(GetNowSessionResult.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<GetNowSessionResultBean>() {
                    @Override
                    public void onResponse(Call<GetNowSessionResultBean> call, Response<GetNowSessionResultBean> response) {
                        // A missing body, a non-success code or missing data leaves the previous
                        // result text, and failures show nothing.
                        if (response.body() == null || !"_0000".equals(response.body().getCode()) || response.body().getData() == null) return;
                        IssueBean result = response.body().getData();
                        if (result.getLottery_data() == null) return;
                        // Shows the session number followed by the four lottery values, separated
                        // by spaces.
                        tv_result_home.setText(mContext.getString(R.string.tv_session_hall, result.getIssue()) + "   " + result.getLottery_data().getA1() + "  "
                                + result.getLottery_data().getB2() + "  " + result.getLottery_data().getC3() + "  " + result.getLottery_data().getD4());
                    }

                    @Override
                    public void onFailure(Call<GetNowSessionResultBean> call, Throwable t) {
                    }
                });
    }

    /**
     * 未读活动记录，交给 MainActivity 显示"我的"红点
     */
    private void getUnreadRecords() {
        RetrofitCreateHelper.createApi(GetUnreadMessageId.class).commit_old("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<GetUnreadMessageIdBean>() {
                    @Override
                    public void onResponse(Call<GetUnreadMessageIdBean> call, Response<GetUnreadMessageIdBean> response) {
                        // mListener is checked because the reply can arrive after the fragment has
                        // detached.
                        if (response.body() == null || !"_0000".equals(response.body().getCode()) || response.body().getData() == null || mListener == null) return;
                        // A null or empty id list counts as no unread records.
                        boolean hasUnread = response.body().getData().getUnread_records_id() != null && response.body().getData().getUnread_records_id().size() != 0;
                        mListener.onFragmentInteraction(37, hasUnread ? ACTION_HAS_UNREAD_RECORDS : ACTION_NO_UNREAD_RECORDS);
                    }

                    @Override
                    public void onFailure(Call<GetUnreadMessageIdBean> call, Throwable t) {
                    }
                });
    }

    /**
     * 当期 2D 快捷下单：A 奖，两位号码，所选金额
     */
    private void payOrder() {
        // Checks run in order: a logged-out user is sent to SignActivity; then an open session, a
        // two-character number and a chosen amount are required, and the first failing check shows
        // its toast and stops.
        if (!SaveLoginStatus.getLoginStatus(mContext)) {
            startActivity(new Intent(getActivity(), SignActivity.class));
            return;
        }
        if (currentIssue == null || IssueList_235Activity.getLeftSeconds(currentIssue) <= 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_issue_closed_bet));
            return;
        }
        final String number = edt_number_home.getText().toString().trim();
        // Only the length is checked here.
        if (number.length() != 2) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_choose_number_bet));
            return;
        }
        if (selectedMoney == null) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_input_amount_bet));
            return;
        }
        ArrayList<OrdersSubmitBean> orders = new ArrayList<>();
        // One order for prize A, play 2D: the number "37" becomes "3|7", and any comma is stripped
        // from the amount, so "1,000" would be sent as "1000". The list is sent as JSON.
        orders.add(new OrdersSubmitBean("A", "2D", "p", number.charAt(0) + "|" + number.charAt(1), selectedMoney.replace(",", ""), "0"));
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(Pay235Order_Home.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext),
                currentIssue.getIssue(), new Gson().toJson(orders)).enqueue(new Callback<GetPhoneCodeBean>() {
            @Override
            public void onResponse(Call<GetPhoneCodeBean> call, Response<GetPhoneCodeBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                } else if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_success));
                    edt_number_home.setText("");
                } else if (response.body().getCode().equals("_3004")) {
                    //余额不足：提示后打开充值页
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                    // A page left before the reply has no activity to open the top-up page from.
                    if (!isAdded()) {
                        return;
                    }
                    // Opens the top-up page in WebViewActivity, passing the language and token as
                    // query parameters.
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext));
                    startActivity(intent);
                } else {
                    // Other codes are passed to AutoLogin.login.
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetPhoneCodeBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * playMethod is 0, 1 or 2, from the 2D, 3D and 5D buttons. The same closed-session check as in
     * payOrder runs first, then the bet screen opens and the host is told ACTION_GO_TO_BET.
     */
    private void openBet(int playMethod) {
        if (currentIssue == null || IssueList_235Activity.getLeftSeconds(currentIssue) <= 0) {
            ToastUtils.centerToastShort(mContext, mContext.getString(R.string.toast_issue_closed_bet));
            return;
        }
        IssueList_235Activity.openBet(getActivity(), currentIssue, playMethod, 0);
        mListener.onFragmentInteraction(37, ACTION_GO_TO_BET);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_language_home) {
            mListener.onFragmentInteraction(37, ACTION_CHANGE_LANGUAGE);
        } else if (id == R.id.tv_message_home) {
            mListener.onFragmentInteraction(37, ACTION_GOTO_MESSAGE);
        } else if (id == R.id.tv_more_235_home) {
            mListener.onFragmentInteraction(37, ACTION_GOTO_235_SESSION_LIST);
        } else if (id == R.id.tv_football_home) {
            mListener.onFragmentInteraction(37, ACTION_GOTO_WORLDCUP);
        } else if (id == R.id.tv_hot_game_home) {
            startActivity(new Intent(getActivity(), HotGameActivity.class));
        } else if (id == R.id.tv_scan_home) {
            //扫描彩票二维码兑奖
            startActivity(new Intent(getActivity(), ScanActivity.class));
        } else if (id == R.id.tv_pay_home) {
            payOrder();
        } else if (id == R.id.tv_2d_home) {
            openBet(0);
        } else if (id == R.id.tv_3d_home) {
            openBet(1);
        } else if (id == R.id.tv_5d_home) {
            openBet(2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
