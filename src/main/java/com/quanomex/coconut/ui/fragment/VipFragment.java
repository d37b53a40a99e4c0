/*
 * Shows a member home page from one server response: a balance line, a scrolling announcement bar,
 * and one section per entry of the response's list. Each entry becomes either a match card with
 * odds, stake choice and later matches (KEY_FG) or two game lists (KEY_AG). getData fetches the
 * page, analysisJsonStr parses it and inflates the sections, and createFootballGuessView with
 * dealFootballGuessCurrentData fills the card and schedules a reload at the stop-bet time. The
 * user picks a side through selectFBGuessBetTeam and a stake in a popup, calWinning shows odd
 * times stake, and betFbGuess sends the order; getFGNowNextBall and getWallet then refresh the
 * card and the balance. The chosen side, its odd entry, the stake index and the server-time pair
 * are shared fields that each reload resets or overwrites.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.VipFootballGuessAdapter;
import com.quanomex.coconut.adapter.VipGameGridAdapter;
import com.quanomex.coconut.adapter.VipGameHorizontalAdapter;
import com.quanomex.coconut.api.GetGameUrl;
import com.quanomex.coconut.api.GetNowNextBall;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.GetVipHomeDataApi;
import com.quanomex.coconut.api.WorldCupOrder;
import com.quanomex.coconut.api.bean.GetData30Bean_FG;
import com.quanomex.coconut.api.bean.GetGameUrlBean;
import com.quanomex.coconut.api.bean.GetNowNextBallBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.VipHomeDataAG;
import com.quanomex.coconut.api.bean.VipHomeDataFG;
import com.quanomex.coconut.api.bean.VipHomeDataIF;
import com.quanomex.coconut.api.bean.WorldCupBetBean;
import com.quanomex.coconut.api.bean.WorldCupOrderResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.contsants.KeyOfHomeData;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.BetFootballGuessActivity;
import com.quanomex.coconut.ui.activity.BetFootballGuessDetailActivity;
import com.quanomex.coconut.ui.activity.HotGameActivity;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;
import com.quanomex.coconut.ui.activity.X5WebViewActivity;
import com.quanomex.coconut.ui.widgets.CustomDecoration;
import com.quanomex.coconut.ui.widgets.UPMarqueeView;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.NormalAlertDialog;
import com.quanomex.coconut.ui.widgets.dialog.TipsDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.ui.widgets.popupwindow.VipSelectAmountPopupWindow;
import com.quanomex.coconut.util.ImageLoaderUtil;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link AppFragment} subclass.
 * Use the {@link VipFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class VipFragment extends AppFragment implements View.OnClickListener {

    /**
     * Argument keys for newInstance; onCreate reads the values back into mParam1 and mParam2.
     */
    private final static String ARG_PARAM1 = "param1";
    private final static String ARG_PARAM2 = "param2";
    private String TAG = getClass().getSimpleName();
    private String mParam1;
    private String mParam2;
    /**
     * Root of the inflated layout. Every findViewById in this class searches from here, including
     * views inside the sections added to ll_random_region_vip later, so ids have to be unique
     * across sections or the first match in the tree is returned.
     */
    private View view;

    private TextView tvBalance;
    private ImageView ivTopUp;
    private LinearLayout llPublicMessage;
    private UPMarqueeView upMarqueeView;
    /**
     * Container that analysisJsonStr empties and refills on every successful load, one inflated
     * layout per entry of the response's list, in the order the server gives them.
     */
    private LinearLayout ll_random_region_vip;

    private TextView tvGameMore;
    private RecyclerView rvHorizontalHotGame;
    /**
     * Backing list of the first game RecyclerView, filled from big_list. Its click listener reads
     * this list by adapter position, so it must hold exactly what the adapter shows.
     */
    private List<VipHomeDataAG.ListBean> dataHotGame;
    private VipGameHorizontalAdapter gameHorizontalAdapter;

    private RecyclerView rvVerticalHotGame;
    /**
     * Backing list of the two-column grid, filled from small_list and read the same way by
     * position on click.
     */
    private List<VipHomeDataAG.ListBean> dataHotGameGrid;
    private VipGameGridAdapter gridAdapter;

    private TextView tvFbMore;
    private RecyclerView rvFootballGuess;
    /**
     * Later matches shown under the card. The list is cleared and refilled in place, so
     * footballGuessAdapter, which was given this list object, sees the change after
     * notifyDataSetChanged.
     */
    private List<GetData30Bean_FG.InfoBean.BallBean.NowBean> dataFootballGuess;
    private VipFootballGuessAdapter footballGuessAdapter;
    private ImageView image_home_fg_home;
    private TextView tv_home_fg_home;
    private TextView tv_game_name_fg_home;
    private TextView tv_game_time_fg_home;
    private LinearLayout ll_rangqiu_fg_home;
    private TextView tv_rangqiu_fg_home;
    private ImageView image_guest_home;
    private TextView tv_guest_home;
    /**
     * Reloads the whole page without the loading dialog. dealFootballGuessCurrentData posts it for
     * the stop-bet time, and onPause removes it.
     */
    private Runnable showNextFBGuessInfoRunnable = null;
    private RelativeLayout rl_odd_info_home_fg_home;
    private TextView tv_home_name2_fg_home;
    private TextView tv_home_odd_fg_home;
    private RelativeLayout rl_odd_info_draw_fg_home;
    private TextView tv_draw_fg_home;
    private TextView tv_draw_odd_fg_home;
    private RelativeLayout rl_odd_info_guest_fg_home;
    private TextView tv_guest_name2_fg_home;
    private TextView tv_guest_odd_fg_home;
    private RelativeLayout rl_zhichilv_region_football_home;
    private TextView tv_total_betamount_football_home;
    private RelativeLayout rl_progressbar_football_home;
    private TextView v_progress_left_football_home;
    private TextView v_progress_middle_football_home;
    private TextView v_progress_right_football_home;
    private TextView tv_progress_left_fg_home;
    private TextView tv_progress_middle_fg_home;
    private TextView tv_progress_right_fg_home;
    private TextView tv_potential_winning_fg_home;
    private TextView tv_amount_fg_home;
    private TextView tv_play_fg_home;
    private LinearLayout rl_home_and_guess_team_info;
    private LinearLayout ll_amount_fg;
    private NestedScrollView nestedScrollView;

    private int countDownSeparateTime = 1000;
    /**
     * Adds one to nowTimeOfServer on each run; it is removed from mHandler before the reload that
     * follows a _4101 bet reply.
     */
    private Runnable countDownRunnable = null;
    /**
     * Server time in seconds, parsed from now_time at the last full load. getFGNowNextBall does
     * not change it, so later countdowns are still measured from that load.
     */
    private long nowTimeOfServer;
    /**
     * SystemClock.elapsedRealtime() in milliseconds at the moment nowTimeOfServer was read.
     * elapsedRealtime keeps counting in deep sleep and ignores changes to the wall clock, so the
     * difference to it is the real time passed since the server time was taken.
     */
    private long serverTimeReadAt;
    /**
     * Created on the first parse and kept for later ones; betFbGuess builds its own instance.
     */
    private Gson gson;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. It carries the delayed GIF hide, the stop-bet reload and the delayed refresh
     * after a bet, and is handed to AutoLogin.login.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };
    /**
     * Stake picker. A new one is made for each card build, and its item listener writes back into
     * tv_amount_fg_home and currentSelectAmount_FG.
     */
    private VipSelectAmountPopupWindow vipSelectAmountPopupWindow;
    /**
     * Odds of home, draw and guest as parsed from the current match's odd list and read by
     * calWinning; they stay 0 until a card with game info has been filled.
     */
    private double home_odd = 0;
    private double draw_odd = 0;
    private double guest_odd = 0;
    /**
     * Chosen outcome: -1 none, 0 home, 1 draw, 2 guest. Tapping the chosen region again sets it
     * back to -1.
     */
    private int flag_current_bet_FG = -1;
    /**
     * The odd_info entry for the chosen outcome, found by role name; null when nothing is chosen.
     * The play button needs both this and flag_current_bet_FG set.
     */
    private GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean currentPlayMethodInfoBean = null;
    /**
     * Index into moneyList_list_FG of the chosen stake. The popup reports this index back, and
     * resetFGSelected uses it to restore the stake text after a refresh.
     */
    private int currentSelectAmount_FG;
    private List<VipHomeDataFG.MoneyListBean> moneyList_list_FG;
    private RelativeLayout rlGif;
    private ImageView ivVipGif;
    private ImageView ivClose;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Data of the last match section. getFGNowNextBall swaps only its ball part, so the money
     * list, description and display status stay from the last full load.
     */
    private VipHomeDataFG vipHomeDataFG;
    /**
     * Match shown on the card and used for betting: the now match when it has a home name, else
     * the first later match. When neither is present it keeps its earlier value.
     */
    private GetData30Bean_FG.InfoBean.BallBean.NowBean currentFBBeanX;
    /**
     * Start position when copying later matches in getFGNowNextBall; it holds 0 in this class, so
     * the whole next list is copied.
     */
    private int index = 0;

    /**
     * Shares of the total stake per outcome, in percent. The starting values are overwritten in
     * setFootballGuessBaseDatas before the bar runnable reads them.
     */
    float leftPercent = 0.18F;
    float middlePercent = 20.0F;
    float rightPercent = 79.82F;
    /**
     * zeroPercent over totalPercent fixes each bar's minimum width at 10/130 of the bar area, so
     * an outcome with no stakes still shows a sliver under its label.
     */
    float totalPercent = 130.0F;
    float zeroPercent = 10.0F;

    public VipFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment VipFragment.
     */
    public static VipFragment newInstance(String param1, String param2) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment came from newInstance; with the bare constructor
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_vip, container, false);
        // Views are found first because initViews wires the refresh listener; the runnables are
        // ready before onResume, which is the first place that loads.
        initViews();
        initNecessaryParam();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads with the loading dialog on every resume, so returning from a game, the bet detail
        // or the top-up page brings fresh balance and odds.
        getData(false);
        boolean isOpenFirst = SPUtils.getBoolean(getContext(), "first_open_vip_page", true);
        boolean isJoinVip = SPUtils.getBoolean(getContext(), "join_vip_by_interface", false);
        // The intro GIF plays only while first_open_vip_page is still true (its default) and
        // join_vip_by_interface is true (default false); both are cleared below, so it shows once.
        if (isOpenFirst && isJoinVip) {
            rlGif.setVisibility(View.VISIBLE);
            ivVipGif.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);
            // Tapping close hides the overlay early; the delayed hide below then only sets GONE
            // again.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlGif.setVisibility(View.GONE);
                    ivVipGif.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
            });
            Glide.with(getActivity()).asGif().load(R.drawable.vip).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // The animation plays once instead of looping; returning false lets Glide put
                    // the drawable into the view as usual.
                    resource.setLoopCount(1);
                    return false;
                }
            }).into(ivVipGif);
            // Hides the overlay after 5000 ms whether or not the GIF has finished loading.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlGif.setVisibility(View.GONE);
                    ivVipGif.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
            }, 5000);
            SPUtils.saveBoolean(getContext(), "first_open_vip_page", false);
            SPUtils.saveBoolean(getContext(), "join_vip_by_interface", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume reloads the page, which schedules this reload again.
        mHandler.removeCallbacks(showNextFBGuessInfoRunnable);
    }

    private void initNecessaryParam() {
        // Advances the stored server clock by one second each run.
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                nowTimeOfServer++;
            }
        };

        showNextFBGuessInfoRunnable = new Runnable() {
            @Override
            public void run() {
                getData(true);
            }
        };
    }

    private void initViews() {

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Only pull-to-refresh is used. The refresh listener reloads without the dialog, and
        // getData's callbacks call finishRefresh to stop the spinner on success and on failure.
        smartRefreshLayout.setEnableLoadMore(false);
        tvBalance = view.findViewById(R.id.tv_balance);
        ivTopUp = view.findViewById(R.id.iv_top_up);
        llPublicMessage = view.findViewById(R.id.ll_public_message);
        upMarqueeView = view.findViewById(R.id.upMarqueeView);

        ll_random_region_vip = view.findViewById(R.id.ll_random_region_vip);

        ivVipGif = view.findViewById(R.id.iv_gif);
        ivClose = view.findViewById(R.id.iv_close);
        rlGif = view.findViewById(R.id.rl_gif);

        nestedScrollView = view.findViewById(R.id.nestedScrollView);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData(true);
            }
        });
        ivTopUp.setOnClickListener(this);
    }

    private void getData(boolean isRefresh) {
        // A first load shows the loading dialog. Every load clears the chosen side, so an old
        // selection does not outlive the reloaded odds.
        if (!isRefresh) {
            LoadingDialog.showLoadingDialog(getActivity());
        }
        resetFbGuessRegionSelected();
        GetVipHomeDataApi api = RetrofitCreateHelper.createApi(GetVipHomeDataApi.class);
        // The token is read from saved user info on each call, so a login in between is picked up.
        // The body is taken raw and parsed by hand in analysisJsonStr rather than mapped to a
        // bean.
        api.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext())).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dialog and spinner are stopped first, so they close even when the body is
                // missing or cannot be read.
                LoadingDialog.dissmissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                if (response != null && response.body() != null) {
                    String result = null;
                    try {
                        // new String(bytes) uses the platform default charset; an IOException
                        // while reading drops the response with only a stack trace.
                        result = new String(response.body().bytes());
                        analysisJsonStr(result, isRefresh);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                smartRefreshLayout.finishRefresh();
                ToastUtils.showRequestFailToast(getActivity());

            }
        });
    }

    private void analysisJsonStr(String result, boolean isRefresh) {
        if (gson == null) {
            gson = new Gson();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // code and message must both be present: JSONObject.get throws JSONException for a
            // missing key, which ends the parse in the catch below and leaves the page as it was.
            String code = (String) jsonObject.get("code");
            String message = (String) jsonObject.get("message");
            // For _3013 the page is left only when the dialog's listener runs: the dialog shows
            // the contact_number configuration value, then the listener clears
            // user_join_vip_invite, turns off the VIP state in MainActivity and switches to page
            // 0.
            if ("_3013".equals(code)) {
                new VipCloseTipsDialog.Builder(getContext()).setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number")).setListener(() -> {
                    SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                    ((MainActivity) getActivity()).setVipState(false);
                    ((MainActivity) getActivity()).switchToPage(0);
                }).show();
                return;
            }
            // Unlike the _3013 case, login starts and the page switches away at once, with no
            // dialog to wait for.
            if (code.equals("_3003")) {//token过期，尝试自动登录
                AutoLogin.login(getActivity(), code, message, mHandler, true);
                SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                ((MainActivity) getActivity()).setVipState(false);
                ((MainActivity) getActivity()).switchToPage(0);
                return;
            }
            // Any other code is ignored, leaving whatever was shown before.
            if (code.equals("_0000")) {
                JSONObject data = jsonObject.getJSONObject("data");
                JSONObject info = data.getJSONObject("info");
                //钱包
                String wallet = info.getString("wallet");
                // The wallet value goes through Util.qianweifenge before display; getWallet later
                // writes to this same view.
                tvBalance.setText(Util.qianweifenge(wallet));
                //滚动公告
                upMarqueeView = view.findViewById(R.id.upMarqueeView);
                JSONArray jsonArray = info.getJSONArray("announcement");
                List<VipHomeDataIF.AnnouncementBean> announcementBeans = new ArrayList<>();
                // Each entry needs username, money, type and mark, or getString throws and the
                // whole parse stops in the catch.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        VipHomeDataIF.AnnouncementBean annoucementBean = new VipHomeDataIF.AnnouncementBean();
                        annoucementBean.setUsername(jsonObject1.getString("username"));
                        annoucementBean.setMoney(jsonObject1.getString("money"));
                        annoucementBean.setType(jsonObject1.getString("type"));
                        annoucementBean.setMark(jsonObject1.getString("mark"));
                        announcementBeans.add(annoucementBean);
                    }
                }
                // With no entries the bar is hidden; otherwise every load gives the marquee a
                // fresh set of rows.
                if (announcementBeans.size() == 0) {
                    llPublicMessage.setVisibility(View.GONE);
                } else {
                    llPublicMessage.setVisibility(View.VISIBLE);
                    upMarqueeView.setViews(setWinningUserScrollView_FG(announcementBeans));
                }
                JSONArray jsonArrayList = data.getJSONArray("list");
                // An empty list means there is nothing to show, so the VIP state is turned off and
                // MainActivity goes to page 0. getJSONArray throws rather than returning null when
                // the key is absent.
                if (jsonArrayList == null || jsonArrayList.length() <= 0) {//vip隐藏时处理
                    ((MainActivity) getActivity()).setVipState(false);
                    ((MainActivity) getActivity()).switchToPage(0);
                    return;
                }
                // Old sections are dropped before inflating, so the container shows only this
                // response's sections, in the server's order.
                ll_random_region_vip.removeAllViews();

                for (int i = 0; i < jsonArrayList.length(); i++) {
                    JSONObject jsonObject1 = jsonArrayList.getJSONObject(i);
                    // Entries whose key matches neither constant are skipped.
                    String key = (String) jsonObject1.get("key");
                    if (key.equals(KeyOfHomeData.KEY_FG)) {
                        // Each entry is read twice: by JSONObject for its key and by Gson from its
                        // string form for the typed bean. This local shadows the field;
                        // createFootballGuessView copies it into the field.
                        VipHomeDataFG vipHomeDataFG = gson.fromJson(jsonArrayList.getString(i), VipHomeDataFG.class);
                        // A match section without ball or now data ends the whole loop, so any
                        // section after it in the list is not built.
                        if (vipHomeDataFG == null || vipHomeDataFG.getInfo().getBall() == null || vipHomeDataFG.getInfo().getBall().getNow() == null) {
                            return;
                        }
                        // Server time and the moment it was read are stored together just before
                        // the card is filled. Example: now_time 940 read at elapsedRealtime 500
                        // 000 ms, and stop_bet_time 1000 checked at 510 000 ms, gives 1000 - 940 -
                        // 10 = 50 seconds to the reload.
                        nowTimeOfServer = Long.parseLong(vipHomeDataFG.getInfo().getNow_time());
                        serverTimeReadAt = SystemClock.elapsedRealtime();
                        // attachToRoot true adds the section to ll_random_region_vip at once,
                        // which lets createFootballGuessView reach its views through findViewById
                        // on the root.
                        LayoutInflater.from(getActivity()).inflate(R.layout.layout_vip_fb_guess, ll_random_region_vip, true);
                        createFootballGuessView(vipHomeDataFG);
                    } else if (key.equals(KeyOfHomeData.KEY_AG)) {
                        VipHomeDataAG vipHomeDataAG = gson.fromJson(jsonArrayList.getString(i), VipHomeDataAG.class);
                        // As with the match section, a null bean or info ends the loop and skips
                        // any later sections.
                        if (vipHomeDataAG == null || vipHomeDataAG.getInfo() == null) {
                            return;
                        }
                        LayoutInflater.from(getActivity()).inflate(R.layout.layout_vip_ag, ll_random_region_vip, true);
                        createHotGameView(vipHomeDataAG);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void createHotGameView(VipHomeDataAG homeVipDataAG) {
        tvGameMore = view.findViewById(R.id.tv_more_hot_game);
        rvHorizontalHotGame = view.findViewById(R.id.rv_horizontal_game_list);
        // These RecyclerViews are new on each load, because their layout is inflated anew, so each
        // gets a single decoration.
        rvHorizontalHotGame.addItemDecoration(new CustomDecoration(15, 15, 0, 0));
        dataHotGame = new ArrayList<>();
        gameHorizontalAdapter = new VipGameHorizontalAdapter(getContext(), dataHotGame);
        // The backing lists start empty and are handed to the adapters first; they are filled at
        // the end of this method.
        rvHorizontalHotGame.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHorizontalHotGame.setAdapter(gameHorizontalAdapter);

        rvVerticalHotGame = view.findViewById(R.id.rv_vertical_game_list);
        rvVerticalHotGame.addItemDecoration(new CustomDecoration(15, 15, 0, 0));
        rvVerticalHotGame.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dataHotGameGrid = new ArrayList<>();
        gridAdapter = new VipGameGridAdapter(getContext(), dataHotGameGrid);
        rvVerticalHotGame.setAdapter(gridAdapter);

        tvGameMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HotGameActivity.class);
                startActivity(intent);
            }
        });

        gameHorizontalAdapter.setListener(new VipGameHorizontalAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                VipHomeDataAG.ListBean listBean = dataHotGame.get(position);
                // Both lists open a game the same way: by its id, with an empty second argument to
                // getGameTargetUrl.
                getGameTargetUrl(listBean.getId(), "");
            }
        });

        gridAdapter.setListener(new VipGameGridAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                VipHomeDataAG.ListBean listBean = dataHotGameGrid.get(position);
                getGameTargetUrl(listBean.getId(), "");
            }
        });

        // Lists are cleared and refilled in place so the adapters, which hold these list objects,
        // see the new items.
        dataHotGame.clear();
        dataHotGame.addAll(homeVipDataAG.getInfo().getBig_list());
        gameHorizontalAdapter.notifyDataSetChanged();

        dataHotGameGrid.clear();
        dataHotGameGrid.addAll(homeVipDataAG.getInfo().getSmall_list());
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only iv_top_up is registered with this listener. The top-up page address is built from
        // Constants.getBaseUrl() plus language, the saved token and the version parameter.
        if (v.getId() == R.id.iv_top_up) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(getContext()) + "&ver=3.12");
            startActivity(intent);
        }
    }

    /**
     * 获取进入游戏的网址
     */
    private void getGameTargetUrl(String gameID, String qp_code) {
        // The dialog is closed in both callbacks.
        LoadingDialog.showLoadingDialog(getActivity());
        GetGameUrl api = RetrofitCreateHelper.createApi(GetGameUrl.class);
        api.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getActivity()), gameID, qp_code).enqueue(new Callback<GetGameUrlBean>() {
            @Override
            public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A null body, as Retrofit gives for a non-2xx status, gets the request-fail
                // toast.
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(getActivity());
                    return;
                }
                // On _0000 a blank or missing URL opens nothing. Otherwise the game page gets the
                // URL and every display option the server sent, plus the game id that was asked
                // for.
                if (response.body().getCode().equals("_0000")) {
                    if (response.body().getUrl() == null || response.body().getUrl().trim().length() == 0) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), X5WebViewActivity.class);
                    intent.putExtra(X5WebViewActivity.PARAME_URL, response.body().getUrl());
                    intent.putExtra(X5WebViewActivity.PARAME_IS_GAME, true);
                    intent.putExtra(X5WebViewActivity.PARAME_ID_GAME, gameID);
                    intent.putExtra(X5WebViewActivity.PARAME_SCREEN, response.body().getScreen());
                    intent.putExtra(X5WebViewActivity.PARAME_BACK_BTN, response.body().getIf_btn());
                    intent.putExtra(X5WebViewActivity.PARAME_GAME_TYPE, response.body().getIf_call());
                    intent.putExtra(X5WebViewActivity.PARAME_LOGOUT_URL, response.body().getLogout_url());
                    intent.putExtra(X5WebViewActivity.PARAME_STATUS_BAR, response.body().getStatus_bar());
                    intent.putExtra(X5WebViewActivity.PARAME_SCREEN_ROTATION, response.body().getScreen_rotation());
                    startActivity(intent);
                } else {
                    // Any other code goes to AutoLogin.login with its message; no handler is
                    // passed here, unlike in analysisJsonStr.
                    AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                }
            }

            @Override
            public void onFailure(Call<GetGameUrlBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getActivity());
            }
        });
    }

    private void createFootballGuessView(VipHomeDataFG vipHomeDataFG) {
        // Kept so getFGNowNextBall can swap in new ball data and resetFGSelected and the
        // description dialog can read it later.
        this.vipHomeDataFG = vipHomeDataFG;
        tvFbMore = view.findViewById(R.id.tv_more_fb);
        rvFootballGuess = view.findViewById(R.id.rv_football_guess);
        dataFootballGuess = new ArrayList<>();
        footballGuessAdapter = new VipFootballGuessAdapter(getContext(), dataFootballGuess);
        rvFootballGuess.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFootballGuess.addItemDecoration(new CustomDecoration(1, 1, 0, 0));
        rvFootballGuess.setAdapter(footballGuessAdapter);

        // A row opens the match detail with its contest id and the balance text exactly as
        // displayed.
        footballGuessAdapter.setListener(position -> {
            GetData30Bean_FG.InfoBean.BallBean.NowBean bean = dataFootballGuess.get(position);
            Intent intent = new Intent(getActivity(), BetFootballGuessDetailActivity.class);
            intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, bean.getContest_id());
            Logger.print(TAG, "--->banlance111:" + tvBalance.getText().toString());
            intent.putExtra("banlance", tvBalance.getText().toString());
            startActivity(intent);
        });


        tvFbMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BetFootballGuessActivity.class);
                intent.putExtra("banlance", tvBalance.getText().toString());
                startActivity(intent);
            }
        });


        image_home_fg_home = view.findViewById(R.id.image_home_fg_home);
        tv_home_fg_home = view.findViewById(R.id.tv_home_fg_home);
        tv_game_name_fg_home = view.findViewById(R.id.tv_game_name_fg_home);
        tv_game_time_fg_home = view.findViewById(R.id.tv_game_time_fg_home);
        ll_rangqiu_fg_home = view.findViewById(R.id.ll_rangqiu_fg_home);
        tv_rangqiu_fg_home = view.findViewById(R.id.tv_rangqiu_fg_home);
        image_guest_home = view.findViewById(R.id.image_guest_home);
        tv_guest_home = view.findViewById(R.id.tv_guest_home);
        rl_odd_info_home_fg_home = view.findViewById(R.id.rl_odd_info_home_fg_home);
        tv_home_name2_fg_home = view.findViewById(R.id.tv_home_name2_fg_home);
        tv_home_odd_fg_home = view.findViewById(R.id.tv_home_odd_fg_home);
        rl_odd_info_draw_fg_home = view.findViewById(R.id.rl_odd_info_draw_fg_home);
        tv_draw_fg_home = view.findViewById(R.id.tv_draw_fg_home);
        tv_draw_odd_fg_home = view.findViewById(R.id.tv_draw_odd_fg_home);
        rl_odd_info_guest_fg_home = view.findViewById(R.id.rl_odd_info_guest_fg_home);
        tv_guest_name2_fg_home = view.findViewById(R.id.tv_guest_name2_fg_home);
        tv_guest_odd_fg_home = view.findViewById(R.id.tv_guest_odd_fg_home);

        rl_zhichilv_region_football_home = view.findViewById(R.id.rl_zhichilv_region_football_home);
        tv_total_betamount_football_home = view.findViewById(R.id.tv_total_betamount_football_home);
        rl_progressbar_football_home = view.findViewById(R.id.rl_progressbar_football_home);
        v_progress_left_football_home = view.findViewById(R.id.v_progress_left_football_home);
        v_progress_middle_football_home = view.findViewById(R.id.v_progress_middle_football_home);
        v_progress_right_football_home = view.findViewById(R.id.v_progress_right_football_home);
        tv_progress_left_fg_home = view.findViewById(R.id.tv_progress_left_fg_home);
        tv_progress_middle_fg_home = view.findViewById(R.id.tv_progress_middle_fg_home);
        tv_progress_right_fg_home = view.findViewById(R.id.tv_progress_right_fg_home);

        tv_potential_winning_fg_home = view.findViewById(R.id.tv_potential_winning_fg_home);
        tv_amount_fg_home = view.findViewById(R.id.tv_amount_fg_home);

        tv_play_fg_home = view.findViewById(R.id.tv_play_fg_home);

        rl_home_and_guess_team_info = view.findViewById(R.id.rl_home_and_guess_team_info);
        ll_amount_fg = view.findViewById(R.id.ll_amount_fg);

        //后续竞球列表
        List<GetData30Bean_FG.InfoBean.BallBean.NowBean> nextFootballBean = vipHomeDataFG.getInfo().getBall().getNext();
        // The list is hidden when there are no later matches and refilled otherwise.
        if (nextFootballBean != null && nextFootballBean.size() > 0) {
            dataFootballGuess.clear();
            dataFootballGuess.addAll(nextFootballBean);
            footballGuessAdapter.notifyDataSetChanged();
            rvFootballGuess.setVisibility(View.VISIBLE);
        } else {
            dataFootballGuess.clear();
            footballGuessAdapter.notifyDataSetChanged();
            rvFootballGuess.setVisibility(View.GONE);
        }
        //当前竞球
        if (vipHomeDataFG.getInfo().getBall().getNow() != null && vipHomeDataFG.getInfo().getBall().getNow().getHome() != null) {
            // A now match counts only when it has a home name; otherwise the first later match
            // takes the card, and with neither the card keeps its match.
            currentFBBeanX = vipHomeDataFG.getInfo().getBall().getNow();
        } else {
            if (vipHomeDataFG.getInfo().getBall().getNext() != null && vipHomeDataFG.getInfo().getBall().getNext().size() > 0) {
                currentFBBeanX = nextFootballBean.get(0);
            }
        }
        dealFootballGuessCurrentData();
        moneyList_list_FG = vipHomeDataFG.getInfo().getMoney_list();
        // The first entry with status "1" becomes the default stake; statuses 0, 1, 1 pick index
        // 1. When none has it, the stake text and index stay as they were.
        if (moneyList_list_FG != null) {
            for (int i = 0; i < moneyList_list_FG.size(); i++) {
                if (moneyList_list_FG.get(i).getStatus().equals("1")) {
                    tv_amount_fg_home.setText(Util.qianweifenge(moneyList_list_FG.get(i).getMoney()));
                    currentSelectAmount_FG = i;
                    break;
                }
            }
        }
        // A new popup for each build; its listener reaches this build's views through the fields.
        vipSelectAmountPopupWindow = new VipSelectAmountPopupWindow();
        rl_home_and_guess_team_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BetFootballGuessDetailActivity.class);
                intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, currentFBBeanX.getContest_id());
                Logger.print(TAG, "--->banlance222:" + tvBalance.getText().toString());
                intent.putExtra("banlance", tvBalance.getText().toString());
                startActivity(intent);
            }
        });
        ll_amount_fg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker anchored to the root view with the money list, the current
                // stake index and the stake text view.
                vipSelectAmountPopupWindow.showPopupWin(getActivity(), view, moneyList_list_FG, currentSelectAmount_FG, null, 1, tv_amount_fg_home, 1);

            }
        });
        vipSelectAmountPopupWindow.setOnItemClickLitener(new VipSelectAmountPopupWindow.OnItemClickLitener() {
            @Override
            public void onItemClick(int type, int position, String text) {
                // Only type 1 updates the stake; the new text and index then feed calWinning, so
                // the shown potential win follows the amount.
                if (type == 1) {
                    tv_amount_fg_home.setText(Util.qianweifenge(text));
                    currentSelectAmount_FG = position;
                    calWinning();
                }
            }
        });

        // The three odds regions and the play button share onClickListener_FG, which tells them
        // apart by view id.
        rl_odd_info_home_fg_home.setOnClickListener(onClickListener_FG);
        rl_odd_info_draw_fg_home.setOnClickListener(onClickListener_FG);
        rl_odd_info_guest_fg_home.setOnClickListener(onClickListener_FG);
        tv_play_fg_home.setOnClickListener(onClickListener_FG);


    }

    /**
     * 滚动公告
     */
    private List<View> setWinningUserScrollView_FG(List<VipHomeDataIF.AnnouncementBean> list) {
        // Null or empty input gives an empty list.
        List<View> views = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return views;
        }
        for (int j = 0; j < list.size(); j++) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_view_hall_new_upmarqueeview, null);
            moreView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView textView = (TextView) moreView.findViewById(R.id.tv_view_hall_upmarqueeview);
            textView.setTextColor(Color.WHITE);
            // Mark "1" gives the form "[name] buy_khr amount (type)"; any other mark wraps the
            // name between the two announcement strings.
            if (list.get(j).getMark().equals("1")) {
                String msg = "[" + list.get(j).getUsername() + "] " + getResources().getString(R.string.buy_khr) + " " + list.get(j).getMoney() + " (" + list.get(j).getType() + ")";
                textView.setText(msg);
            } else {
                String msg = getResources().getString(R.string.tv_word_announcement_1) + list.get(j).getUsername() + getResources().getString(R.string.tv_word_announcement_2) + " " + list.get(j).getMoney() + " (" + list.get(j).getType() + ")";
                textView.setText(msg);
            }
            views.add(moreView);
        }
        return views;
    }

    private void setFootballGuessBaseDatas(GetData30Bean_FG.InfoBean.BallBean.NowBean ball) {
        // The potential win is reset to 0 here; after a bet refresh resetFGSelected recomputes it.
        tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " 0");
        tv_game_name_fg_home.setText(ball.getEvent_info());
        String startTime_fb = Util.getFormatTime_HM(ball.getStart_time());
        String today_eveningTime = Util.getNowDateShort2() + " 18:00";
        String tomorrow_morningTime = Util.getTomorrowDateShort2() + " 06:00";
        String tomorrow_eveningTime = Util.getTomorrowDateShort2() + " 18:00";
        long startTimeLong_fb = 0;
        try {
            // start_time is in seconds; times 1000 gives milliseconds to compare with
            // Util.dateToFormat's values. Unparseable text leaves 0, which always lands in the
            // first case.
            startTimeLong_fb = Long.parseLong(ball.getStart_time().trim()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long today_eveningTimeLong_fb = Util.dateToFormat(today_eveningTime);
        long tomorrow_morningTimeLong_fb = Util.dateToFormat(tomorrow_morningTime);
        long tomorrow_eveningTimeLong_fb = Util.dateToFormat(tomorrow_eveningTime);
        // Cases: before today 18:00 is today; today 18:00 to tomorrow 06:00 inclusive is tonight;
        // after tomorrow 06:00 up to 18:00 inclusive is tomorrow; anything later gets a full date.
        // A start at tomorrow 05:00 reads as tonight.
        if (startTimeLong_fb < today_eveningTimeLong_fb) {//今日
            tv_game_time_fg_home.setText(startTime_fb + " " + getResources().getString(R.string.tv_today_hall_new) + "  >");
        } else if (today_eveningTimeLong_fb <= startTimeLong_fb && startTimeLong_fb <= tomorrow_morningTimeLong_fb) {//今日晚上
            tv_game_time_fg_home.setText(startTime_fb + " " + getResources().getString(R.string.tv_tonight_hall_new) + "  >");
        } else if (tomorrow_morningTimeLong_fb < startTimeLong_fb && startTimeLong_fb <= tomorrow_eveningTimeLong_fb) {//明日
            tv_game_time_fg_home.setText(startTime_fb + " " + getResources().getString(R.string.tv_tomorrow_hall_new) + "  >");
        } else {
            tv_game_time_fg_home.setText(Util.getFormatTime_HMDMY(ball.getStart_time()) + "  >");
        }

        //让球
        if (ball.getRecommend_index().trim().equals("1")) {
            ll_rangqiu_fg_home.setVisibility(View.GONE);
        } else if (ball.getRecommend_index().trim().equals("2")) {
            // With recommend_index "2" the badge shows only for rangfen other than "0", with a
            // sign added: "-1" shows [-1], "2" shows [+2]. Text that is not an integer, such as
            // "0.5", hides it; other index values hide it too.
            if (ball.getRangfen().trim().equals("0")) {
                ll_rangqiu_fg_home.setVisibility(View.GONE);
            } else {
                ll_rangqiu_fg_home.setVisibility(View.VISIBLE);
                // Tapping the badge opens the match description through onClickListener_FG.
                ll_rangqiu_fg_home.setOnClickListener(onClickListener_FG);
                try {
                    int innerNum = Integer.parseInt(ball.getRangfen().trim());
                    if (innerNum < 0) {
                        tv_rangqiu_fg_home.setText("[" + innerNum + "]");
                    } else {
                        tv_rangqiu_fg_home.setText("[+" + innerNum + "]");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ll_rangqiu_fg_home.setVisibility(View.GONE);
                }
            }
        } else {
            ll_rangqiu_fg_home.setVisibility(View.GONE);
        }

        //客队logo
        if (ball.getGame_img_guest() != null && ball.getGame_img_guest().trim().length() != 0) {
            // Missing or blank logo URLs fall back to the default images, so a refilled card never
            // keeps the previous match's logo.
            ImageLoader.getInstance().displayImage(ball.getGame_img_guest(), image_guest_home, ImageLoaderUtil.getOptions_logo_guest());
        } else {
            image_guest_home.setImageResource(R.drawable.guest_default);
        }
        //主队logo
        if (ball.getGame_img_home() != null && ball.getGame_img_home().trim().length() != 0) {
            ImageLoader.getInstance().displayImage(ball.getGame_img_home(), image_home_fg_home, ImageLoaderUtil.getOptions_logo_home());
        } else {
            image_home_fg_home.setImageResource(R.drawable.home_default);
        }
        tv_guest_home.setText(ball.getGuest());
        tv_home_fg_home.setText(ball.getHome());

        // Without game info the card stops after names and logos; odds and stake bars keep
        // whatever was set before.
        if (ball.getGame_info() == null) {
            return;
        }
        ArrayList<GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean> odd_list_FG = (ArrayList<GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean>) ball.getGame_info().getOdd_info();
        String home_role_id = "";
        String draw_role_id = "";
        String guest_role_id = "";
        // Odds are placed by position, not by role: index 0 fills home, index 2 guest, and every
        // other index the draw slot, so with more than three entries the last index other than 0
        // and 2 ends up as draw. The role ids kept here link stake entries to sides below.
        for (int i = 0; i < odd_list_FG.size(); i++) {
            GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean oddInfoBean = odd_list_FG.get(i);
            if (i == 0) {//主
                tv_home_name2_fg_home.setText(oddInfoBean.getRole_name());
                tv_home_odd_fg_home.setText(oddInfoBean.getOdd());
                home_odd = Double.parseDouble(oddInfoBean.getOdd());
                home_role_id = oddInfoBean.getRole_id();
            } else if (i == 2) {//客
                tv_guest_name2_fg_home.setText(oddInfoBean.getRole_name());
                tv_guest_odd_fg_home.setText(oddInfoBean.getOdd());
                guest_odd = Double.parseDouble(oddInfoBean.getOdd());
                guest_role_id = oddInfoBean.getRole_id();
            } else {//平
                tv_draw_fg_home.setText(oddInfoBean.getRole_name());
                tv_draw_odd_fg_home.setText(oddInfoBean.getOdd());
                draw_odd = Double.parseDouble(oddInfoBean.getOdd());
                draw_role_id = oddInfoBean.getRole_id();
            }

        }

        // The stake bars need display_status "1", a current match and a total that is neither null
        // nor "0". This reads currentFBBeanX, which is the ball passed in when called from
        // dealFootballGuessCurrentData.
        if (!vipHomeDataFG.getInfo().getDisplay_status().equals("1") || currentFBBeanX == null || currentFBBeanX.getGame_bet_amount().getTotal() == null || currentFBBeanX.getGame_bet_amount().getTotal().trim().equals("0")) {
            rl_zhichilv_region_football_home.setVisibility(View.GONE);
            return;
        }
        rl_zhichilv_region_football_home.setVisibility(View.VISIBLE);
        GetData30Bean_FG.InfoBean.BallBean.NowBean.GameBetAmountBean game_bet_amount = currentFBBeanX.getGame_bet_amount();

        tv_total_betamount_football_home.setText(getResources().getString(R.string.total_bet) + " " + Util.qianweifenge(game_bet_amount.getTotal()));

        float home_betAmount = 0;
        float draw_betAmount = 0;
        float guest_betAmount = 0;
        // Each stake entry is matched to a side by role id; entries matching no side are ignored,
        // and a side with no entry stays 0.
        for (int i = 0; i < game_bet_amount.getList().size(); i++) {
            if (game_bet_amount.getList().get(i).getRoles_id().equals(home_role_id)) {
                //主队为左侧
                home_betAmount = getFloatValue(game_bet_amount.getList().get(i).getAmount());
            } else if (game_bet_amount.getList().get(i).getRoles_id().equals(guest_role_id)) {
                //客队为右侧
                guest_betAmount = getFloatValue(game_bet_amount.getList().get(i).getAmount());
            } else if (game_bet_amount.getList().get(i).getRoles_id().equals(draw_role_id)) {
                //平局为中间
                draw_betAmount = getFloatValue(game_bet_amount.getList().get(i).getAmount());
            }
        }

        // Shares are percent of the total; total "1,000" with home "500" gives leftPercent 50.
        // They add up to 100 only when the listed amounts add up to the total.
        float total_betAmount = getFloatValue(game_bet_amount.getTotal());
        leftPercent = home_betAmount / total_betAmount * 100;
        middlePercent = draw_betAmount / total_betAmount * 100;
        rightPercent = guest_betAmount / total_betAmount * 100;
        // Posted so it runs after layout, when getWidth returns the real width.
        rl_progressbar_football_home.post(new Runnable() {
            @Override
            public void run() {
                int controlW = rl_progressbar_football_home.getWidth();
                // zeroWidth is zeroPercent/totalPercent of the width: for 1300 px, 10*3/130*1300/3
                // = 100 px. Three of those and the 20 dp margin come off; with the margin at 60
                // px, 940 px remain, and shares of 50, 20 and 30 give bars of about 570, 288 and
                // 382 px, which with the margin fill the 1300 px.
                int zeroWidth = (int) (zeroPercent * 3 / totalPercent * controlW / 3);
                int marginCount = 3;//共3个间隔
                int margin = 20;
                controlW = controlW - zeroWidth * marginCount - Util.dp2px(getContext(), margin);

                float home = zeroWidth + leftPercent / 100 * controlW;
                float draw = zeroWidth + middlePercent / 100 * controlW;
                float guest = zeroWidth + rightPercent / 100 * controlW;

                v_progress_left_football_home.setWidth((int) home);
                v_progress_middle_football_home.setWidth((int) draw);
                v_progress_right_football_home.setWidth((int) guest);

                // The left and middle labels take their bars' widths so the text lines up under
                // them; the right label only gets its text.
                tv_progress_left_fg_home.setText(Util.number_save1(leftPercent) + "%");
                tv_progress_left_fg_home.setWidth((int) home);

                tv_progress_middle_fg_home.setText(Util.number_save1(middlePercent) + "%");
                tv_progress_middle_fg_home.setWidth((int) draw);

                tv_progress_right_fg_home.setText(Util.number_save1(rightPercent) + "%");
            }
        });
    }

    private float getFloatValue(String amount) {
        float innerValue = 0;
        try {
            // Commas are stripped first, so "1,250.5" reads as 1250.5; text that is still not a
            // number gives 0.
            amount = amount.replace(",", "");
            innerValue = Float.parseFloat(amount);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return innerValue;
    }

    private void calWinning() {
        // With no outcome chosen the win shows 0.
        if (flag_current_bet_FG == -1) {
            tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " 0");
            return;
        }
        double odd = 0;
        if (flag_current_bet_FG == 0) {
            odd = home_odd;
        } else if (flag_current_bet_FG == 1) {
            odd = draw_odd;
        } else if (flag_current_bet_FG == 2) {
            odd = guest_odd;
        }
        double betMoney = 0;
        try {
            // The stake is read back from the displayed text with commas removed; unreadable text
            // counts as 0. Odd 2.0 with "10,000" gives 20000.0 before formatting.
            betMoney = Double.parseDouble(tv_amount_fg_home.getText().toString().trim().replace(",", ""));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String winn = Util.qianweifenge(odd * betMoney + "");
        tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " " + winn);
    }

    /**
     * A field initializer, so it exists before any section is built and can be attached in
     * createFootballGuessView and setFootballGuessBaseDatas.
     */
    View.OnClickListener onClickListener_FG = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_rangqiu_fg_home) {
                // The description dialog opens only when QuikClickUtil.isQuikClick(0) returns
                // true.
                if (!QuikClickUtil.isQuikClick(0)) return;
                NormalAlertDialog.showDialog(getActivity(), vipHomeDataFG.getInfo().getDescription());
            } else if (v.getId() == R.id.rl_odd_info_home_fg_home) {
                selectFBGuessBetTeam(0);
            } else if (v.getId() == R.id.rl_odd_info_draw_fg_home) {
                selectFBGuessBetTeam(1);
            } else if (v.getId() == R.id.rl_odd_info_guest_fg_home) {
                selectFBGuessBetTeam(2);
            } else if (v.getId() == R.id.tv_play_fg_home) {
                // Betting needs a chosen side and its odd entry. A saved token that is null or
                // under 3 characters starts login as for _3003, without a message, instead of the
                // confirm dialog.
                if (flag_current_bet_FG != -1 && currentPlayMethodInfoBean != null) {
                    String userToken = SaveUserInfo.getUserToken(getContext());
                    if (userToken == null || userToken.trim().length() < 3) {
                        AutoLogin.login(getActivity(), "_3003", null, null, false);
                        return;
                    }
                    TipsDialog.Builder builder = new TipsDialog.Builder(getActivity());
                    builder.setTitle(getResources().getString(R.string.tv_note_submit_orders));
                    builder.setContent(getResources().getString(R.string.tv_note_confirm_submit_orders));
                    builder.setListener(new TipsDialog.Listener() {
                        @Override
                        public void confirm() {
                            // Only confirm sends the order; cancel leaves the selection as it is.
                            betFbGuess();
                        }

                        @Override
                        public void cancel() {

                        }
                    }).show();
                } else {
                    ToastUtils.centerToastShort(getContext(), getResources().getString(R.string.toast_complete_bet_info));
                }
            }
        }
    };

    private void betFbGuess() {
        List<WorldCupBetBean> betBeans = new ArrayList<>();
        // One order: contest id, the game's role_name_id, the chosen role id, the stake text
        // without commas ("10,000" becomes "10000") and the chosen entry's odd text, sent as a
        // JSON array with one element.
        WorldCupBetBean worldCupBetBean = new WorldCupBetBean(currentFBBeanX.getContest_id(), currentFBBeanX.getGame_info().getRole_name_id(), currentPlayMethodInfoBean.getRole_id(), tv_amount_fg_home.getText().toString().replace(",", ""), currentPlayMethodInfoBean.getOdd());
        betBeans.add(worldCupBetBean);
        Gson gson = new Gson();
        String json = gson.toJson(betBeans);
        LoadingDialog.showLoadingDialog(getActivity());
        WorldCupOrder worldCupOrder = RetrofitCreateHelper.createApi(WorldCupOrder.class);
        worldCupOrder.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext()), json).enqueue(new Callback<WorldCupOrderResultBean>() {
            @Override
            public void onResponse(Call<WorldCupOrderResultBean> call, Response<WorldCupOrderResultBean> response) {
                // A null body only closes the dialog, with no toast.
                LoadingDialog.dissmissLoadingDialog();
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("_0000")) {
                        ToastUtils.centerToastShort(getContext(), getResources().getString(R.string.tv_successful_integral_mall));
                        // After one second the card, the later matches and the balance are fetched
                        // separately instead of reloading the whole page.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getFGNowNextBall();
                                getWallet();
                            }
                        }, 1000);

                    } else if (response.body().getCode().equals("_4101")) {
                        ToastUtils.centerToastShort(getContext(), response.body().getMessage());
                        // The pending countdown is dropped, then the page reloads without the
                        // dialog, which also clears the chosen side.
                        mHandler.removeCallbacks(countDownRunnable);
                        getData(true);
                    } else if (response.body().getCode().equals("_3013")) {
                        // Same dialog and exit as for _3013 in analysisJsonStr.
                        new VipCloseTipsDialog.Builder(getContext()).setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number")).setListener(() -> {
                            SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                            ((MainActivity) getActivity()).setVipState(false);
                            ((MainActivity) getActivity()).switchToPage(0);
                        }).show();
                    } else if (response.body().getCode().equals("_3003")) {
                        AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                    } else if (response.body().getCode().equals("_3004")) {//余额不足
                        // Shows the server's message, then opens the top-up page with language and
                        // token.
                        ToastUtils.centerToastShort(getContext(), response.body().getMessage());
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(getContext()));
                        startActivity(intent);
                    } else {
                        ToastUtils.centerToastShort(getContext(), response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<WorldCupOrderResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(getContext());
            }
        });
    }

    private void getFGNowNextBall() {
        GetNowNextBall getNowNextBall = RetrofitCreateHelper.createApi(GetNowNextBall.class);
        getNowNextBall.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext())).enqueue(new Callback<GetNowNextBallBean>() {
            @Override
            public void onResponse(Call<GetNowNextBallBean> call, Response<GetNowNextBallBean> response) {
                // Replies other than _0000 leave the card as it was; failures are only logged.
                if (response.body() != null && response.body().getCode().equals("_0000")) {
                    VipHomeDataFG.BallBean data = response.body().getData();
                    // Only the ball part of the stored data is replaced; money list, description
                    // and display status stay from the last full load.
                    vipHomeDataFG.getInfo().setBall(data);

                    //当前竞球
                    if (response.body().getData().getNow() != null && response.body().getData().getNow().getHome() != null) {
                        // Same choice of current match as in createFootballGuessView; with neither
                        // present the card keeps its match.
                        currentFBBeanX = response.body().getData().getNow();
                    } else {
                        if (response.body().getData().getNext() != null && response.body().getData().getNext().size() > 0) {
                            currentFBBeanX = response.body().getData().getNext().get(0);
                        }
                    }

                    List<GetData30Bean_FG.InfoBean.BallBean.NowBean> nextBall = vipHomeDataFG.getInfo().getBall().getNext();
                    dataFootballGuess.clear();
                    // Copies the next list from index onward; unlike createFootballGuessView, the
                    // list's visibility is not changed here.
                    for (int i = index; nextBall != null && i < nextBall.size(); i++) {
                        dataFootballGuess.add(nextBall.get(i));
                    }
                    footballGuessAdapter.notifyDataSetChanged();
                    // Refills the card and reschedules the stop-bet reload for the new match,
                    // still measured from the server time of the last full load.
                    dealFootballGuessCurrentData();
                    // Runs after the card is refilled so the chosen side is looked up again in the
                    // new odds.
                    resetFGSelected();
                }
            }

            @Override
            public void onFailure(Call<GetNowNextBallBean> call, Throwable t) {
                Logger.print(TAG, t.getMessage());
            }
        });
    }

    private void resetFGSelected() {
        // Clearing the flag first makes selectFBGuessBetTeam select the old position instead of
        // toggling it off: old 2 selects 2 again and finds the new odd entry by name; old -1
        // matches the cleared flag, stays -1 and clears the entry.
        int oldSelectPosition = flag_current_bet_FG;
        flag_current_bet_FG = -1;
        selectFBGuessBetTeam(oldSelectPosition);
        moneyList_list_FG = vipHomeDataFG.getInfo().getMoney_list();
        // Restores the stake text from the current money list at the saved index, then recomputes
        // the win with the refreshed odds.
        tv_amount_fg_home.setText(Util.qianweifenge(moneyList_list_FG.get(currentSelectAmount_FG).getMoney()));
        calWinning();
    }

    private void dealFootballGuessCurrentData() {
        setFootballGuessBaseDatas(currentFBBeanX);
        long stopBetTime_fb = 0;
        try {
            stopBetTime_fb = Long.parseLong(currentFBBeanX.getStop_bet_time().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Both times are in seconds, and the delay is turned into milliseconds below. With
        // stop_bet_time 1000 and server time 940 read just now, the page reloads after 60 000 ms;
        // time passed since the server time was read is taken off. A stop time
        // already passed (or unreadable) gets no reload, which would only bring the same match back
        // at once, again and again.
        long countDownTime_fb = stopBetTime_fb - nowTimeOfServer - (SystemClock.elapsedRealtime() - serverTimeReadAt) / 1000;
        // Removing the pending post first keeps at most one scheduled reload, however often the
        // card is refilled.
        mHandler.removeCallbacks(showNextFBGuessInfoRunnable);
        if (countDownTime_fb > 0) {
            mHandler.postDelayed(showNextFBGuessInfoRunnable, countDownTime_fb * 1000);
        }
    }

    private void selectFBGuessBetTeam(int position) {
        // Choosing the same side twice turns it off; any other position, including -1, becomes the
        // choice.
        if (flag_current_bet_FG == position) {//取消选中
            flag_current_bet_FG = -1;
        } else {
            flag_current_bet_FG = position;
        }
        changeFBGuessOddRegionSelected_CalWinning(flag_current_bet_FG);
    }

    private void changeFBGuessOddRegionSelected_CalWinning(int position) {
        // All three regions are painted unselected first, then only the chosen one is highlighted.
        resetFGBetView();
        if (position == 0) {
            rl_odd_info_home_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_left_select);
            tv_home_name2_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_home_odd_fg_home.setTextColor(Color.parseColor("#522B06"));
            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean oddInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                // The entry is found by comparing role names with the label text set in
                // setFootballGuessBaseDatas, so the first entry with that name wins; with no
                // match, currentPlayMethodInfoBean keeps its earlier value.
                if (oddInfoBean.getRole_name().equals(tv_home_name2_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (position == 1) {
            rl_odd_info_draw_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_mid_select);
            tv_draw_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_draw_odd_fg_home.setTextColor(Color.parseColor("#522B06"));
            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean oddInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                if (oddInfoBean.getRole_name().equals(tv_draw_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (position == 2) {
            rl_odd_info_guest_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_right_select);
            tv_guest_name2_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_guest_odd_fg_home.setTextColor(Color.parseColor("#522B06"));
            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean oddInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                if (oddInfoBean.getRole_name().equals(tv_guest_name2_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (position == -1) {
            // -1 clears the entry, so the play button asks for a choice again.
            currentPlayMethodInfoBean = null;
        }
        // The win is recomputed for every change, including a deselect, where it shows 0.
        calWinning();
    }

    private void resetFbGuessRegionSelected() {
        // Clears the selection state and look; getData calls it before each load, which can be
        // before any match card exists.
        flag_current_bet_FG = -1;
        currentPlayMethodInfoBean = null;
        resetFGBetView();
    }

    private void resetFGBetView() {
        // No match card has been built yet, so there is nothing to repaint.
        if (rl_odd_info_home_fg_home == null) {
            return;
        }
        try {
            rl_odd_info_home_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_left_unselect);
            rl_odd_info_draw_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_mid_unselect);
            rl_odd_info_guest_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_right_unselect);
            tv_home_name2_fg_home.setTextColor(getResources().getColor(R.color.white));
            tv_home_odd_fg_home.setTextColor(Color.parseColor("#FFDC92"));
            tv_draw_fg_home.setTextColor(getResources().getColor(R.color.white));
            tv_draw_odd_fg_home.setTextColor(Color.parseColor("#FFDC92"));
            tv_guest_name2_fg_home.setTextColor(getResources().getColor(R.color.white));
            tv_guest_odd_fg_home.setTextColor(Color.parseColor("#FFDC92"));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getWallet() {
        String token = SaveUserInfo.getUserToken(getContext());
        // No request is made without a token or with the token "0".
        if (TextUtils.isEmpty(token) || "0".equals(token)) {
            return;
        }
        GetUserInfo getUserInfo = RetrofitCreateHelper.createApi(GetUserInfo.class);
        getUserInfo.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext())).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode().equals("_0000")) {
                        LoginBean.DataBean data = response.body().getData();
                        if (data != null) {
                            tvBalance.setText(Util.qianweifenge(data.getWallet()));
                        }
                    } else if (response.body().getCode().equals("_3003")) {
                        // On _3003 login starts with mHandler, as in analysisJsonStr; other codes
                        // and network failures leave the balance as shown.
                        AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {

            }
        });
    }
}
