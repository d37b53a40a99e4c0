/*
 * Runs a VIP home screen that loads one home-data request and shows a balance, a scrolling
 * announcement strip, a football betting card with its list of upcoming matches, and hot-game
 * lists, according to which keys the response's list carries. getData posts the request and
 * analysisJsonStr routes on the response code and fills each section. createFootballGuessView then
 * binds the betting card, and dealFootballGuessCurrentData and setFootballGuessBaseDatas draw and
 * time its current match. The picked outcome, the picked amount index and the three odds are
 * shared fields that selectFBGuessBetTeam, calWinning and betFbGuess read in turn, so the card
 * must be bound before any of them run. A one-second tick keeps a local copy of server time, and a
 * second runnable reloads the data once the current match reaches its stop-bet time; onPause
 * cancels both. Placing a bet posts the order and, on success, reloads the match data and the
 * wallet, then reapplies the earlier selection.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
 * Handles taps on the top-up icon and the two "more" links through onClick. Views on the betting
 * card use onClickListener_FG instead.
 */
public class VipFragment_old extends AppFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView. Every later findViewById goes through it, including
     * lookups for the betting card that analysisJsonStr inflates into llVipGuessContent.
     */
    private View view;
    private String TAG = getClass().getSimpleName();
    /**
     * Created on the first parse and reused for every later response.
     */
    private Gson gson;

    private SmartRefreshLayout smartRefreshLayout;
    private TextView tvBalance, tvFbMore, tvGameMore;
    private ImageView ivTopUp;
    private LinearLayout llPublicMessage, llVipGuessContent, llFbTitle, llHotGameTitle;
    private UPMarqueeView upMarqueeView;

    private RecyclerView rvFootballGuess, rvHorizontalHotGame, rvVerticalHotGame;
    private VipFootballGuessAdapter footballGuessAdapter;
    private List<GetData30Bean_FG.InfoBean.BallBean.NowBean> dataFootballGuess;

    private NestedScrollView nestedScrollView;
    private VipGameHorizontalAdapter gameHorizontalAdapter;
    private List<VipHomeDataAG.ListBean> dataHotGame;

    //热门游戏
    private VipGameGridAdapter gridAdapter;
    private List<VipHomeDataAG.ListBean> dataHotGameGrid;

    private Runnable showNextFBGuessInfoRunnable = null; // 轮询查询下场欧冠足球信息
    private int countDownSeparateTime = 1000; // 每秒回调一次
    private Runnable countDownRunnable = null; // 轮询欧冠游戏提交投注 剩余投注时间
    private long nowTimeOfServer; //服务器当前时间戳

    //Vip欢迎动画
    private ImageView ivVipGif, ivClose;
    private RelativeLayout rlGif;

    /**
     * Posts the countdown tick, the stop-time reload and the hiding of the welcome gif. It is also
     * passed to AutoLogin.login. handleMessage acts on no message codes, and the no-argument
     * constructor binds it to the looper of the thread that creates the fragment.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    // -------------- home and guess  ---------------
    //
    private ImageView image_home_fg_home;
    private TextView tv_home_fg_home, tv_game_name_fg_home, tv_game_time_fg_home;
    private TextView tv_rangqiu_fg_home, tv_home_name2_fg_home, tv_guest_name2_fg_home;
    private TextView tv_draw_fg_home, tv_draw_odd_fg_home, tv_home_odd_fg_home, tv_guest_odd_fg_home;
    private LinearLayout ll_rangqiu_fg_home, rl_home_and_guess_team_info, ll_amount_fg;
    private RelativeLayout rl_odd_info_home_fg_home, rl_odd_info_draw_fg_home, rl_odd_info_guest_fg_home;
    private TextView tv_amount_fg_home, tv_potential_winning_fg_home;
    private List<VipHomeDataFG.MoneyListBean> moneyList_list_FG;
    private VipSelectAmountPopupWindow vipSelectAmountPopupWindow;
    private int currentSelectAmount_FG; // 当选中的投注金额
    /**
     * Filled from the current match's odds entries by setFootballGuessBaseDatas. calWinning reads
     * one of them, chosen by flag_current_bet_FG.
     */
    private double home_odd = 0, draw_odd = 0, guest_odd = 0;
    private TextView tv_play_fg_home;
    /**
     * -1 means nothing is picked; 0, 1 and 2 are the home, draw and guest boxes, in the order
     * selectFBGuessBetTeam receives them from the click handler.
     */
    private int flag_current_bet_FG = -1; // 当前选中的投注类型
    private RelativeLayout rl_zhichilv_region_football_home;
    private TextView tv_total_betamount_football_home;
    private RelativeLayout rl_progressbar_football_home;
    private TextView v_progress_left_football_home, v_progress_middle_football_home, v_progress_right_football_home, tv_progress_left_fg_home, tv_progress_middle_fg_home, tv_progress_right_fg_home;
    /**
     * Set by changeFBGuessOddRegionSelected_CalWinning to the first odds entry whose role_name
     * equals the picked box's label. betFbGuess sends its role id and odd.
     */
    private GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean currentPlayMethodInfoBean = null; // 当前选中的玩法
    private ImageView image_guest_home;
    private TextView tv_guest_home;
    private GetData30Bean_FG.InfoBean.BallBean.NowBean currentFBBeanX; // 当前欧冠比赛数据
    private VipHomeDataFG vipHomeDataFG;

    /**
     * These defaults only apply before the first support-bar draw, which overwrites the three side
     * values. totalPercent and zeroPercent stay fixed and size the minimum width given to each
     * bar.
     */
    float leftPercent = 0.18f, middlePercent = 20f, rightPercent = 79.82f, totalPercent = 130, zeroPercent = 10f; // 计算出真正占比 都在10

    /**
     * Shared by the three odds boxes, the bet button and the handicap label. An odds box passes 0,
     * 1 or 2 to selectFBGuessBetTeam, which toggles that outcome on or off.
     */
    View.OnClickListener onClickListener_FG = new View.OnClickListener() {
        public void onClick(View v) {

            // The description dialog opens only when QuikClickUtil.isQuikClick(0) returns true.
            // Its text comes from the vipHomeDataFG stored by the last createFootballGuessView.
            if (v.getId() == R.id.ll_rangqiu_fg_home) {
                if (!QuikClickUtil.isQuikClick(0))
                    return;
                NormalAlertDialog.showDialog(getActivity(), vipHomeDataFG.getInfo().getDescription());

            } else if (v.getId() == R.id.rl_odd_info_home_fg_home) {
                selectFBGuessBetTeam(0);

            } else if (v.getId() == R.id.rl_odd_info_draw_fg_home) {
                selectFBGuessBetTeam(1);

            } else if (v.getId() == R.id.rl_odd_info_guest_fg_home) {
                selectFBGuessBetTeam(2);

            } else if (v.getId() == R.id.tv_play_fg_home) {
                // Both fields are needed. The flag says which box is picked, and the bean is the
                // odds entry matched to that box's label. betFbGuess reads the bean's role id and
                // odd.
                if (flag_current_bet_FG == -1 || currentPlayMethodInfoBean == null) {
                    ToastUtils.centerToastShort(getContext(), getResources().getString(R.string.toast_complete_bet_info));
                    return;
                }

                // 是否登录
                String userToken = SaveUserInfo.getUserToken(getContext());
                // A null token, or one shorter than three characters after trimming, goes to
                // AutoLogin.login with "_3003" instead of placing the bet.
                if (userToken == null || userToken.trim().length() < 3) {
                    AutoLogin.login(getActivity(), "_3003", null, null, false);
                    return;
                }

                // The bet is posted only from the confirm callback. Cancelling leaves the picked
                // outcome and amount as they were.
                new TipsDialog.Builder(getActivity()).setTitle(getResources().getString(R.string.tv_note_submit_orders)).setContent(getResources().getString(R.string.tv_note_confirm_submit_orders)).setListener(new TipsDialog.Listener() {

                    public void confirm() {
                        betFbGuess();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        }
    };

    /**
     * Start position from which getFGNowNextBall copies upcoming matches into the list.
     */
    private int index = 0;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Stores both strings in the argument bundle so they survive fragment recreation. onCreate
     * reads them back into mParam1 and mParam2.
     */
    public static VipFragment_old newInstance(String param1, String param2) {

        VipFragment_old fragment = new VipFragment_old();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the fixed layout is bound here. The betting card is inflated later, once per
        // successful response, in analysisJsonStr.
        view = inflater.inflate(R.layout.fragment_vip_old, container, false);
        initViews();
        initNecessaryParam();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads with the loading dialog. This also restarts the countdown tick that
        // onPause removed, but only if the response carries football data.
        getData(false);

        // The welcome gif shows only when both stored flags are true: the page was never opened
        // since the flag was last reset, and VIP was joined through the interface.
        boolean firstOpenVipPage = SPUtils.getBoolean(getContext(), "first_open_vip_page", true);
        boolean joinVipByInterface = SPUtils.getBoolean(getContext(), "join_vip_by_interface", false);

        if (firstOpenVipPage && joinVipByInterface) {
            rlGif.setVisibility(View.VISIBLE);
            ivVipGif.setVisibility(View.VISIBLE);
            ivClose.setVisibility(View.VISIBLE);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlGif.setVisibility(View.GONE);
                    ivVipGif.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
            });

            // Glide decodes the bundled gif resource and puts it into ivVipGif.
            Glide.with(getActivity())
                    .asGif()
                    .load(R.drawable.vip)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // setLoopCount(1) plays the animation once. Returning false in both
                            // callbacks lets Glide carry on and set the result into the view
                            // itself.
                            resource.setLoopCount(1);
                            return false;
                        }
                    }).into(ivVipGif);

            // After 5000 ms the overlay is hidden whether or not the close icon was tapped. Hiding
            // an overlay that is already hidden changes nothing.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlGif.setVisibility(View.GONE);
                    ivVipGif.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                }
            }, 5000);

            // Both flags are cleared right after the overlay is scheduled, so the next resume
            // skips it until something sets them again.
            SPUtils.saveBoolean(getContext(), "first_open_vip_page", false);
            SPUtils.saveBoolean(getContext(), "join_vip_by_interface", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing both runnables stops the server-time tick and any pending stop-time reload
        // while the fragment is paused. onResume's getData posts the tick again.
        mHandler.removeCallbacks(showNextFBGuessInfoRunnable);
        mHandler.removeCallbacks(countDownRunnable);
    }

    private void initNecessaryParam() {

        // Re-posts itself every countDownSeparateTime ms, so once started it keeps adding one to
        // nowTimeOfServer until removed.
        countDownRunnable = new Runnable() {
            public void run() {
                nowTimeOfServer++; // 每隔一秒刷新，记录服务器时间
                mHandler.postDelayed(this, countDownSeparateTime);
            }
        };

        // Posted by dealFootballGuessCurrentData to fire at the current match's stop-bet time. It
        // reloads the whole page without the loading dialog.
        showNextFBGuessInfoRunnable = new Runnable() {
            public void run() {
                getData(true);
            }
        };
    }

    private void initViews() {

        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Only pull-to-refresh is used; the refresh listener below reloads without the loading
        // dialog.
        smartRefreshLayout.setEnableLoadMore(false);

        tvBalance = view.findViewById(R.id.tv_balance);
        ivTopUp = view.findViewById(R.id.iv_top_up);
        llPublicMessage = view.findViewById(R.id.ll_public_message);
        upMarqueeView = view.findViewById(R.id.upMarqueeView);
        llVipGuessContent = view.findViewById(R.id.ll_vip_guess_content);
        ivVipGif = view.findViewById(R.id.iv_gif);
        ivClose = view.findViewById(R.id.iv_close);
        rlGif = view.findViewById(R.id.rl_gif);

        //足球竞猜标题
        llFbTitle = view.findViewById(R.id.ll_fb_title);
        tvFbMore = view.findViewById(R.id.tv_more_fb);
        //足球竞猜
        rvFootballGuess = view.findViewById(R.id.rv_football_guess);
        dataFootballGuess = new ArrayList<>();
        // The adapter is given the same list object that later code clears and refills, so each
        // refill needs only notifyDataSetChanged.
        footballGuessAdapter = new VipFootballGuessAdapter(getContext(), dataFootballGuess);
        rvFootballGuess.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvFootballGuess.addItemDecoration(new CustomDecoration(1, 1, 0, 0));
        rvFootballGuess.setAdapter(footballGuessAdapter);
        // The tapped row's contest id opens the match detail screen.
        footballGuessAdapter.setListener((position -> {
            GetData30Bean_FG.InfoBean.BallBean.NowBean bean = dataFootballGuess.get(position);
            Intent intent = new Intent(getActivity(), BetFootballGuessDetailActivity.class);
            intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, bean.getContest_id()); //赛事ID
            startActivity(intent);
        }));

        //热门游戏标题
        llHotGameTitle = view.findViewById(R.id.ll_game_title);
        tvGameMore = view.findViewById(R.id.tv_more_hot_game);
        //热门游戏
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        dataHotGame = new ArrayList<>();
        rvHorizontalHotGame = view.findViewById(R.id.rv_horizontal_game_list);
        rvHorizontalHotGame.addItemDecoration(new CustomDecoration(15, 15, 0, 0));
        gameHorizontalAdapter = new VipGameHorizontalAdapter(getContext(), dataHotGame);
        rvHorizontalHotGame.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHorizontalHotGame.setAdapter(gameHorizontalAdapter);
        // Both game lists open a game the same way: the tapped item's id goes to getGameTargetUrl
        // with an empty game type.
        gameHorizontalAdapter.setListener(new VipGameHorizontalAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                VipHomeDataAG.ListBean bean = dataHotGame.get(position);
                getGameTargetUrl(bean.getId(), "");
            }
        });

        //热门游戏
        dataHotGameGrid = new ArrayList<>();
        rvVerticalHotGame = view.findViewById(R.id.rv_vertical_game_list);
        rvVerticalHotGame.addItemDecoration(new CustomDecoration(15, 15, 0, 0));
        // The small-game list is laid out as a two-column grid.
        rvVerticalHotGame.setLayoutManager(new GridLayoutManager(getContext(), 2));
        gridAdapter = new VipGameGridAdapter(getContext(), dataHotGameGrid);
        rvVerticalHotGame.setAdapter(gridAdapter);
        gridAdapter.setListener(new VipGameGridAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                VipHomeDataAG.ListBean bean = dataHotGameGrid.get(position);
                getGameTargetUrl(bean.getId(), "");
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(true);
            }
        });

        // All three views use the fragment's own onClick.
        tvFbMore.setOnClickListener(this);
        tvGameMore.setOnClickListener(this);
        ivTopUp.setOnClickListener(this);
    }

    /**
     * A first load shows the loading dialog. Every load clears the picked outcome, because the
     * shown match may have changed.
     */
    private void getData(boolean isRefresh) {
        if (!isRefresh)
            LoadingDialog.showLoadingDialog(getActivity());
        resetFbGuessRegionSelected(); //刷新足球竞猜

        GetVipHomeDataApi call = RetrofitCreateHelper.createApi(GetVipHomeDataApi.class);
        // Every request in this class passes the same fixed first two arguments, the app language
        // and the stored token.
        call.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // Both the success and failure paths dismiss the dialog and end the
                        // pull-to-refresh animation, so neither spinner is left running.
                        smartRefreshLayout.finishRefresh();
                        // The body is read as raw bytes and parsed by hand. An IOException while
                        // reading is only logged, and the screen keeps its old content.
                        if (response != null && response.body() != null) {
                            try {
                                String data = new String(response.body().bytes());
                                analysisJsonStr(data, isRefresh);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        smartRefreshLayout.finishRefresh();
                        ToastUtils.showRequestFailToast(getActivity());
                    }
                });
    }

    private void analysisJsonStr(String data, boolean isRefresh) {
        if (gson == null) {
            gson = new Gson();
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The code and message are cast straight to String, so both fields must be JSON
            // strings in the response.
            String code = (String) jsonObject.get("code");
            String message = (String) jsonObject.get("message");

            // For this code a dialog shows the configured contact number. When the dialog's
            // listener fires, it clears the invite flag, turns VIP state off and switches
            // MainActivity to page 0.
            if ("_3013".equals(code)) {
                new VipCloseTipsDialog.Builder(getContext()).setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number")).setListener(() -> {
                    SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                    ((MainActivity) getActivity()).setVipState(false);
                    ((MainActivity) getActivity()).switchToPage(0);
                }).show();
                return;

            } else if (code.equals("_3003")) {
                AutoLogin.login(getActivity(), code, message, mHandler, true);
                SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                ((MainActivity) getActivity()).setVipState(false);
                ((MainActivity) getActivity()).switchToPage(0);
                return;

            } else if (!code.equals("_0000")) {
                return; //其它错误码
            }
            JSONObject dataJson = jsonObject.getJSONObject("data");

            //获取个人信息
            JSONObject infoJson = dataJson.getJSONObject("info");
            String balance = infoJson.getString("wallet");
            // The balance comes from data.info.wallet and is formatted by Util.qianweifenge before
            // display.
            tvBalance.setText(Util.qianweifenge(balance));

            //获取公告信息
            upMarqueeView = view.findViewById(R.id.upMarqueeView);
            JSONArray announcementJson = infoJson.getJSONArray("announcement");
            List<VipHomeDataIF.AnnouncementBean> dataAnnounceJons = new ArrayList<>();
            // Each announcement needs all four string fields. A missing field throws
            // JSONException, which ends the whole parse at the outer catch and leaves the later
            // sections unchanged.
            if (announcementJson.length() > 0) {
                for (int i = 0; i < announcementJson.length(); i++) {
                    JSONObject bean = announcementJson.getJSONObject(i);
                    VipHomeDataIF.AnnouncementBean model = new VipHomeDataIF.AnnouncementBean();
                    model.setUsername(bean.getString("username"));
                    model.setMoney(bean.getString("money"));
                    model.setType(bean.getString("type"));
                    model.setMark(bean.getString("mark"));
                    dataAnnounceJons.add(model);
                }
            }
            // With no announcements the strip is hidden. Otherwise it gets one view per
            // announcement from setWinningUserScrollView_FG.
            if (dataAnnounceJons.size() == 0) {
                llPublicMessage.setVisibility(View.GONE);
            } else {
                llPublicMessage.setVisibility(View.VISIBLE);
                upMarqueeView.setViews(setWinningUserScrollView_FG(dataAnnounceJons));
            }

            //获取游戏列表（判断是显示足球竞猜还是AG）
            JSONArray listJson = dataJson.getJSONArray("list");
            // Every section is hidden first, so a section whose key is absent from this response
            // stays hidden. Each key found below turns its own section back on.
            llFbTitle.setVisibility(View.GONE);
            rvFootballGuess.setVisibility(View.GONE);
            llHotGameTitle.setVisibility(View.GONE);
            rvHorizontalHotGame.setVisibility(View.GONE);
            rvVerticalHotGame.setVisibility(View.GONE);

            // An empty list turns VIP state off and switches MainActivity to page 0.
            if (listJson.length() <= 0) {
                ((MainActivity) getActivity()).setVipState(false);
                ((MainActivity) getActivity()).switchToPage(0);
                return;
            }
            // The old betting card is removed before the loop, so each football entry in the
            // response inflates a fresh card.
            llVipGuessContent.removeAllViews();
            for (int i = 0; i < listJson.length(); i++) {
                String key = (String) listJson.getJSONObject(i).get("key");
                if (key.equals(KeyOfHomeData.KEY_FG)) {
                    llFbTitle.setVisibility(View.VISIBLE);
                    // listJson.getString(i) returns the element's JSON text, which Gson parses
                    // again into the typed bean.
                    VipHomeDataFG homeDataFG = gson.fromJson(listJson.getString(i), VipHomeDataFG.class);
                    List<GetData30Bean_FG.InfoBean.BallBean.NowBean> dataFB = homeDataFG.getInfo().getBall().getNext();

                    //初始化足球投注列表(刷新调用)
                    if (dataFB != null && dataFB.size() > 0) {
                        dataFootballGuess.clear();
                        dataFootballGuess.addAll(dataFB);
                        footballGuessAdapter.notifyDataSetChanged();
                        rvFootballGuess.setVisibility(View.VISIBLE);
                    } else {
                        dataFootballGuess.clear();
                        footballGuessAdapter.notifyDataSetChanged();
                        rvFootballGuess.setVisibility(View.GONE);
                    }

                    //欧冠脚本（刷新调用）
                    nowTimeOfServer = Long.parseLong(homeDataFG.getInfo().getNow_time()); // 记录服务器当前时间
                    mHandler.removeCallbacks(countDownRunnable);
                    mHandler.postDelayed(countDownRunnable, countDownSeparateTime);
                    // The card layout must be attached to the fragment's view before
                    // createFootballGuessView, because that method finds the card's views through
                    // view.findViewById.
                    LayoutInflater.from(getActivity()).inflate(R.layout.layout_vip_fb_guess, llVipGuessContent, true);
                    createFootballGuessView(homeDataFG);

                } else if (key.equals(KeyOfHomeData.KEY_AG)) {
                    llHotGameTitle.setVisibility(View.VISIBLE);
                    rvHorizontalHotGame.setVisibility(View.VISIBLE);
                    rvVerticalHotGame.setVisibility(View.VISIBLE);

                    // The big-game list feeds the single-column list and the small-game list feeds
                    // the grid. Both are replaced in full on every response.
                    VipHomeDataAG homeDataAG = gson.fromJson(listJson.getString(i), VipHomeDataAG.class);
                    dataHotGame.clear();
                    dataHotGame.addAll(homeDataAG.getInfo().getBig_list());
                    gameHorizontalAdapter.notifyDataSetChanged();
                    dataHotGameGrid.clear();
                    dataHotGameGrid.addAll(homeDataAG.getInfo().getSmall_list());
                    gridAdapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_top_up) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The top-up page URL carries the language, the stored token and a ver parameter as
            // query values.
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index" + "?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(getContext()) + "&ver=3.12");
            startActivity(intent);

        } else if (v.getId() == R.id.tv_more_fb) {
            startActivity(new Intent(getActivity(), BetFootballGuessActivity.class));

        } else if (v.getId() == R.id.tv_more_hot_game) {
            startActivity(new Intent(getActivity(), HotGameActivity.class));
        }
    }

    /**
     * Requests a launch URL for a game and opens it in X5WebViewActivity with the display settings
     * the response returns.
     */
    private void getGameTargetUrl(String gameID, String gameType) {
        LoadingDialog.showLoadingDialog(getActivity());
        GetGameUrl cGetGameUrl = RetrofitCreateHelper.createApi(GetGameUrl.class);
        cGetGameUrl.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getActivity()), gameID, gameType)
                .enqueue(new Callback<GetGameUrlBean>() {
                    @Override
                    public void onResponse(Call<GetGameUrlBean> call, Response<GetGameUrlBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // A response without a body counts as a failed request.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(getActivity());
                            return;
                        }
                        if (response.body().getCode().equals("_0000")) {
                            // A "_0000" response with a null or blank URL does nothing, with no
                            // message shown.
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
                            // Any other code, together with the server's message, goes to
                            // AutoLogin.login.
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

    // vip界面，配置欧冠具体详细信息
    private void createFootballGuessView(VipHomeDataFG data) {

        // Kept so the handicap dialog, the support-bar check, resetFGSelected and getFGNowNextBall
        // can reach this response's info after the method returns.
        vipHomeDataFG = data;

        // These views belong to the card that was just inflated and are looked up again on each
        // call, because each parse replaces the card with a new copy.
        image_home_fg_home = (ImageView) view.findViewById(R.id.image_home_fg_home); // 主客队logo
        tv_home_fg_home = (TextView) view.findViewById(R.id.tv_home_fg_home);
        tv_game_name_fg_home = (TextView) view.findViewById(R.id.tv_game_name_fg_home);
        tv_game_time_fg_home = (TextView) view.findViewById(R.id.tv_game_time_fg_home);

        ll_rangqiu_fg_home = (LinearLayout) view.findViewById(R.id.ll_rangqiu_fg_home); // 主客队中间的让球
        tv_rangqiu_fg_home = (TextView) view.findViewById(R.id.tv_rangqiu_fg_home);

        image_guest_home = (ImageView) view.findViewById(R.id.image_guest_home); // 客队
        tv_guest_home = (TextView) view.findViewById(R.id.tv_guest_home);

        rl_odd_info_home_fg_home = (RelativeLayout) view.findViewById(R.id.rl_odd_info_home_fg_home); // 主 赔率信息
        tv_home_name2_fg_home = (TextView) view.findViewById(R.id.tv_home_name2_fg_home);
        tv_home_odd_fg_home = (TextView) view.findViewById(R.id.tv_home_odd_fg_home);

        rl_odd_info_draw_fg_home = (RelativeLayout) view.findViewById(R.id.rl_odd_info_draw_fg_home); // 平 赔率信息
        tv_draw_fg_home = (TextView) view.findViewById(R.id.tv_draw_fg_home);
        tv_draw_odd_fg_home = (TextView) view.findViewById(R.id.tv_draw_odd_fg_home);

        rl_odd_info_guest_fg_home = (RelativeLayout) view.findViewById(R.id.rl_odd_info_guest_fg_home); // 客 赔率信息
        tv_guest_name2_fg_home = (TextView) view.findViewById(R.id.tv_guest_name2_fg_home);
        tv_guest_odd_fg_home = (TextView) view.findViewById(R.id.tv_guest_odd_fg_home);

        rl_zhichilv_region_football_home = (RelativeLayout) view.findViewById(R.id.rl_zhichilv_region_football_home); // 支持率 总的区域
        tv_total_betamount_football_home = (TextView) view.findViewById(R.id.tv_total_betamount_football_home);
        rl_progressbar_football_home = (RelativeLayout) view.findViewById(R.id.rl_progressbar_football_home); // 支持率 进度条

        v_progress_left_football_home = (TextView) view.findViewById(R.id.v_progress_left_football_home);
        v_progress_middle_football_home = (TextView) view.findViewById(R.id.v_progress_middle_football_home);
        v_progress_right_football_home = (TextView) view.findViewById(R.id.v_progress_right_football_home);

        tv_progress_left_fg_home = (TextView) view.findViewById(R.id.tv_progress_left_fg_home);
        tv_progress_middle_fg_home = (TextView) view.findViewById(R.id.tv_progress_middle_fg_home);
        tv_progress_right_fg_home = (TextView) view.findViewById(R.id.tv_progress_right_fg_home);

        tv_potential_winning_fg_home = (TextView) view.findViewById(R.id.tv_potential_winning_fg_home); // 预计盈利
        tv_amount_fg_home = (TextView) view.findViewById(R.id.tv_amount_fg_home);
        tv_play_fg_home = (TextView) view.findViewById(R.id.tv_play_fg_home);

        rl_home_and_guess_team_info = (LinearLayout) view.findViewById(R.id.rl_home_and_guess_team_info);
        ll_amount_fg = (LinearLayout) view.findViewById(R.id.ll_amount_fg);

        // The "now" match is used when it exists and has a home team. Otherwise the first upcoming
        // match is used. With neither, the field keeps whatever match it held before.
        if (data.getInfo().getBall().getNow() == null || data.getInfo().getBall().getNow().getHome() == null) {
            if (data.getInfo().getBall().getNext() != null && data.getInfo().getBall().getNext().size() > 0)
                currentFBBeanX = data.getInfo().getBall().getNext().get(0);

        } else {
            currentFBBeanX = data.getInfo().getBall().getNow();
        }

        // If no match has ever been found, the card that was just inflated is removed and no
        // listeners are attached.
        if (currentFBBeanX == null) {
            llVipGuessContent.removeAllViews();
            return;
        }

        // Draws the match and schedules the stop-time reload before the amount and listeners are
        // set up.
        dealFootballGuessCurrentData();

        // The first money entry whose status is "1" becomes the shown amount, and its index is
        // remembered. If none has status "1", the amount text and the index keep their earlier
        // values.
        moneyList_list_FG = data.getInfo().getMoney_list();
        if (moneyList_list_FG != null) {
            for (int i = 0; i < moneyList_list_FG.size(); i++) {
                if (moneyList_list_FG.get(i).getStatus().equals("1")) {
                    tv_amount_fg_home.setText(Util.qianweifenge(moneyList_list_FG.get(i).getMoney()));
                    currentSelectAmount_FG = i;
                    break;
                }
            }
        }

        // A new popup is made for each card. Only the listener set just below updates the amount.
        vipSelectAmountPopupWindow = new VipSelectAmountPopupWindow();

        // The team area opens the detail screen for currentFBBeanX as it is at tap time, which may
        // have changed since this listener was set.
        rl_home_and_guess_team_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BetFootballGuessDetailActivity.class);
                intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, currentFBBeanX.getContest_id()); //赛事ID
                startActivity(intent);
            }
        });

        ll_amount_fg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current index is passed so the popup can mark the amount that is already
                // chosen.
                vipSelectAmountPopupWindow.showPopupWin(getActivity(), view, moneyList_list_FG, currentSelectAmount_FG, null, 1, tv_amount_fg_home, 1);
            }
        });

        vipSelectAmountPopupWindow.setOnItemClickLitener(new VipSelectAmountPopupWindow.OnItemClickLitener() {
            @Override
            public void onItemClick(int popType, int postion, String data) {
                // Only popType 1 is handled. It updates the shown amount and its index and then
                // recomputes the potential winnings with the new amount.
                if (popType == 1) {
                    tv_amount_fg_home.setText(Util.qianweifenge(data));
                    currentSelectAmount_FG = postion;
                    calWinning();
                }
            }
        });

        // The handicap label gets the same listener later, and only when it is shown, in
        // setFootballGuessBaseDatas.
        rl_odd_info_home_fg_home.setOnClickListener(onClickListener_FG);
        rl_odd_info_draw_fg_home.setOnClickListener(onClickListener_FG);
        rl_odd_info_guest_fg_home.setOnClickListener(onClickListener_FG);
        tv_play_fg_home.setOnClickListener(onClickListener_FG);

    }

    /**
     * Builds one inflated row per announcement for the marquee. A null or empty list returns an
     * empty list.
     */
    private List<View> setWinningUserScrollView_FG(List<VipHomeDataIF.AnnouncementBean> announcementBeans) {
        List<View> viewslist = new ArrayList<View>();
        if (announcementBeans == null || announcementBeans.size() == 0)
            return viewslist;

        for (int i = 0; i < announcementBeans.size(); i++) {
            // The row is inflated without a parent, so explicit wrap-content LayoutParams are set
            // on it.
            LinearLayout llItem = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_view_hall_new_upmarqueeview, null);
            llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvItem = (TextView) llItem.findViewById(R.id.tv_view_hall_upmarqueeview);
            tvItem.setTextColor(Color.WHITE);
            // Mark "1" uses the buy_khr text, as in "[name] <buy_khr> 500 (type)". Any other mark
            // wraps the name between the two announcement strings.
            if (announcementBeans.get(i).getMark().equals("1")) {
                tvItem.setText("[" + announcementBeans.get(i).getUsername() + "] " + getResources().getString(R.string.buy_khr) + " " + announcementBeans.get(i).getMoney() + " (" + announcementBeans.get(i).getType() + ")");
            } else {
                tvItem.setText(getResources().getString(R.string.tv_word_announcement_1) + announcementBeans.get(i).getUsername() + getResources().getString(R.string.tv_word_announcement_2) + " " + announcementBeans.get(i).getMoney() + " (" + announcementBeans.get(i).getType() + ")");
            }

            viewslist.add(llItem);
        }
        return viewslist;
    }

    /**
     * Fills the card's teams, start time, handicap, logos, odds and support bar from one match.
     * This also sets the odds fields that calWinning reads.
     */
    private void setFootballGuessBaseDatas(GetData30Bean_FG.InfoBean.BallBean.NowBean currentFBBeanX) {

        // Each redraw resets the potential winnings to 0. A later calWinning call writes the real
        // value.
        tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " " + 0);

        tv_game_name_fg_home.setText(currentFBBeanX.getEvent_info());

        String timeOnlyHourMuit = Util.getFormatTime_HM(currentFBBeanX.getStart_time());
        String todayTime_6PM = Util.getNowDateShort2() + " 18:00";
        String tomorrowTime_6mo = Util.getTomorrowDateShort2() + " 06:00";
        // Builds today 18:00, tomorrow 06:00 and tomorrow 18:00 as boundaries for the day label.
        // Util.dateToFormat turns each into the millisecond value compared below.
        String tomorrowTime_6PM = Util.getTomorrowDateShort2() + " 18:00";

        long lMch = 0;
        try {
            // start_time is in seconds and is scaled to milliseconds. If it fails to parse, lMch
            // stays 0 and the match falls into the "today" branch.
            lMch = Long.parseLong(currentFBBeanX.getStart_time().trim()) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        long a = Util.dateToFormat(todayTime_6PM);
        long b = Util.dateToFormat(tomorrowTime_6mo);
        long c = Util.dateToFormat(tomorrowTime_6PM);

        // For a match starting at 20:00 today, lMch lies between a and b, so the tonight label is
        // used. Starts after tomorrow 18:00 show the full date and time instead.
        if (lMch < a) {
            tv_game_time_fg_home.setText(timeOnlyHourMuit + " " + getResources().getString(R.string.tv_today_hall_new) + "  >");
        } else if (a <= lMch && lMch <= b) {
            tv_game_time_fg_home.setText(timeOnlyHourMuit + " " + getResources().getString(R.string.tv_tonight_hall_new) + "  >");
        } else if (lMch > b && lMch <= c) {
            tv_game_time_fg_home.setText(timeOnlyHourMuit + " " + getResources().getString(R.string.tv_tomorrow_hall_new) + "  >");
        } else {
            tv_game_time_fg_home.setText(Util.getFormatTime_HMDMY(currentFBBeanX.getStart_time()) + "  >");
        }

        // recommend_index "1" or any unknown value hides the handicap. "2" shows it unless rangfen
        // is "0".
        if (currentFBBeanX.getRecommend_index().trim().equals("1")) { // 隐藏让球
            ll_rangqiu_fg_home.setVisibility(View.GONE);

        } else if (currentFBBeanX.getRecommend_index().trim().equals("2")) { // 显示让球
            if (currentFBBeanX.getRangfen().trim().equals("0")) {
                ll_rangqiu_fg_home.setVisibility(View.GONE);

            } else {
                ll_rangqiu_fg_home.setVisibility(View.VISIBLE);
                ll_rangqiu_fg_home.setOnClickListener(onClickListener_FG);
                int iRangfen = 0;
                try {
                    // Positive values get a plus sign, so "1" becomes "[+1]" and "-1" stays
                    // "[-1]". A non-integer such as "0.5" fails to parse and hides the label.
                    iRangfen = Integer.parseInt(currentFBBeanX.getRangfen().trim());
                    if (iRangfen < 0) {
                        tv_rangqiu_fg_home.setText("[" + iRangfen + "]");
                    } else {
                        tv_rangqiu_fg_home.setText("[+" + iRangfen + "]");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ll_rangqiu_fg_home.setVisibility(View.GONE);
                }
            }

        } else {
            ll_rangqiu_fg_home.setVisibility(View.GONE);
        }

        // Blank or missing logo URLs fall back to bundled default images. Other URLs load through
        // ImageLoader with the shared options.
        if (currentFBBeanX.getGame_img_guest() == null || currentFBBeanX.getGame_img_guest().trim().length() == 0) { // set logo
            image_guest_home.setImageResource(R.drawable.guest_default);
        } else {
            ImageLoader.getInstance().displayImage(currentFBBeanX.getGame_img_guest(), image_guest_home, ImageLoaderUtil.getOptions_logo_guest());
        }

        if (currentFBBeanX.getGame_img_home() == null || currentFBBeanX.getGame_img_home().trim().length() == 0) { // set logo
            image_home_fg_home.setImageResource(R.drawable.home_default);
        } else {
            ImageLoader.getInstance().displayImage(currentFBBeanX.getGame_img_home(), image_home_fg_home, ImageLoaderUtil.getOptions_logo_home());
        }

        tv_guest_home.setText(currentFBBeanX.getGuest());
        tv_home_fg_home.setText(currentFBBeanX.getHome());

        // Without game_info the method stops here, so the odds labels, odds fields and support bar
        // keep their earlier values.
        if (currentFBBeanX.getGame_info() == null)
            return;

        String n_home_id = "", n_draw_id = "", n_guest_id = "";

        ArrayList<GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean> odd_infos = (ArrayList<GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean>) currentFBBeanX.getGame_info().getOdd_info();
        for (int i = 0; i < odd_infos.size(); i++) {
            GetData30Bean_FG.InfoBean.BallBean.NowBean.GameInfoBean.OddInfoBean obrTmp = odd_infos.get(i);
            // Entry 0 is home and entry 2 is guest. Every other index writes the draw fields, so
            // with more than three entries the last one wins.
            if (i == 0) {
                tv_home_name2_fg_home.setText(obrTmp.getRole_name());
                tv_home_odd_fg_home.setText(obrTmp.getOdd());
                home_odd = Double.parseDouble(obrTmp.getOdd());
                n_home_id = obrTmp.getRole_id();

            } else if (i == 2) {
                tv_guest_name2_fg_home.setText(obrTmp.getRole_name());
                tv_guest_odd_fg_home.setText(obrTmp.getOdd());
                guest_odd = Double.parseDouble(obrTmp.getOdd());
                n_guest_id = obrTmp.getRole_id();

            } else {
                tv_draw_fg_home.setText(obrTmp.getRole_name());
                tv_draw_odd_fg_home.setText(obrTmp.getOdd());
                draw_odd = Double.parseDouble(obrTmp.getOdd());
                n_draw_id = obrTmp.getRole_id();
            }
        }


        // The support bar appears only when display_status is "1" and the match's total bet amount
        // is present and not "0".
        if (vipHomeDataFG.getInfo().getDisplay_status().equals("1") && currentFBBeanX != null && currentFBBeanX.getGame_bet_amount().getTotal() != null && !currentFBBeanX.getGame_bet_amount().getTotal().trim().equals("0")) {
            // display_status //0=隐藏 1=显示
            rl_zhichilv_region_football_home.setVisibility(View.VISIBLE);

            GetData30Bean_FG.InfoBean.BallBean.NowBean.GameBetAmountBean gameBetAmount = currentFBBeanX.getGame_bet_amount();
            tv_total_betamount_football_home.setText(getResources().getString(R.string.total_bet) + " " + Util.qianweifenge(gameBetAmount.getTotal()));

            float home_amount = 0, draw_amount = 0, guest_amount = 0;
            // Each amount is matched to an outcome by role id. Entries matching none of the three
            // ids are ignored, and an outcome with no entry counts as 0.
            for (int i = 0; i < gameBetAmount.getList().size(); i++) {
                if (gameBetAmount.getList().get(i).getRoles_id().equals(n_home_id)) {
                    home_amount = getFloatValue(gameBetAmount.getList().get(i).getAmount());
                } else if (gameBetAmount.getList().get(i).getRoles_id().equals(n_guest_id)) {
                    guest_amount = getFloatValue(gameBetAmount.getList().get(i).getAmount());
                } else if (gameBetAmount.getList().get(i).getRoles_id().equals(n_draw_id)) {
                    draw_amount = getFloatValue(gameBetAmount.getList().get(i).getAmount());
                }
            }

            // Shares are taken against the stated total. With a total of "10,000" and amounts
            // 6000, 1000 and 3000, the shares are 60, 10 and 30.
            float gameTatalTrue = getFloatValue(gameBetAmount.getTotal());
            leftPercent = home_amount / gameTatalTrue * 100;
            middlePercent = draw_amount / gameTatalTrue * 100;
            rightPercent = guest_amount / gameTatalTrue * 100;

            // Posting to the view defers the sizing until after layout, when getWidth returns the
            // measured width.
            rl_progressbar_football_home.post(new Runnable() {
                @Override
                public void run() {
                    int all_width = rl_progressbar_football_home.getWidth();
                    // Each bar gets a base width of one thirteenth of the total, and the rest is
                    // shared by percentage. For a width of 1300 and a dp2px result of 60, the base
                    // is 100 and the rest is 940, so a 60% side gets 100 + 564 = 664.
                    int jishu_width = (int) ((zeroPercent * 3) / totalPercent * all_width / 3);
                    int real_width = all_width - (jishu_width * 3) - Util.dp2px(getContext(), 20);

                    float a = jishu_width;
                    float b = leftPercent / 100 * real_width;
                    float c = middlePercent / 100 * real_width;
                    float d = rightPercent / 100 * real_width;

                    v_progress_left_football_home.setWidth((int) (a + b));
                    v_progress_middle_football_home.setWidth((int) (a + c));
                    v_progress_right_football_home.setWidth((int) (a + d));

                    tv_progress_left_fg_home.setText((Util.number_save1(leftPercent) + "%"));
                    tv_progress_left_fg_home.setWidth((int) (a + b));
                    tv_progress_middle_fg_home.setText((Util.number_save1(middlePercent) + "%"));
                    tv_progress_middle_fg_home.setWidth((int) (a + c));
                    tv_progress_right_fg_home.setText((Util.number_save1(rightPercent) + "%"));
                }
            });

        } else {
            rl_zhichilv_region_football_home.setVisibility(View.GONE);
        }
    }

    /**
     * Parses a possibly comma-grouped number, so "12,500" gives 12500. Text that fails to parse
     * gives 0.
     */
    private float getFloatValue(String datas) {
        float data = 0;
        try {
            String trueStr = datas.replace(",", "");
            data = Float.parseFloat(trueStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 根据选中的投注类型和金额以及赔率，计算预计盈利
    private void calWinning() {
        // With no outcome picked, the text shows 0 and no odd is looked up.
        if (flag_current_bet_FG == -1) {
            tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " " + 0);
            return;
        }

        // Picks the odd for the current flag. Only 0, 1 and 2 assign one, and any other value
        // leaves it at 0.
        double d_seleceted_odd_FG = 0;
        if (flag_current_bet_FG == 0) {
            d_seleceted_odd_FG = home_odd;

        } else if (flag_current_bet_FG == 1) {
            d_seleceted_odd_FG = draw_odd;

        } else {
            if (flag_current_bet_FG == 2)
                d_seleceted_odd_FG = guest_odd;
        }

        double winning = 0;
        try {
            // The bet amount is read back from the shown text with commas removed. With "1,000"
            // and an odd of 1.95, winning is 1950.0 before formatting.
            double bet = Double.parseDouble(tv_amount_fg_home.getText().toString().trim().replace(",", ""));
            winning = d_seleceted_odd_FG * bet;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        tv_potential_winning_fg_home.setText(" " + getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge("" + winning));
    }

    /**
     * Posts a single-outcome order for the current match, the picked entry and the shown amount,
     * then routes on the response code.
     */
    private void betFbGuess() {
        List<WorldCupBetBean> bs = new ArrayList<WorldCupBetBean>();
        // 赛事ID  ; ----   playID ; -------   角色ID ----- ;金额; 赔率
        WorldCupBetBean bean = new WorldCupBetBean(currentFBBeanX.getContest_id(), currentFBBeanX.getGame_info().getRole_name_id(), currentPlayMethodInfoBean.getRole_id(), tv_amount_fg_home.getText().toString().replace(",", ""), currentPlayMethodInfoBean.getOdd());
        bs.add(bean);
        Gson gson = new Gson();
        // The order is sent as a JSON array, even though it holds only one bet.
        String datas = gson.toJson(bs);
        LoadingDialog.showLoadingDialog(getActivity());
        WorldCupOrder cWorldCupOrder = RetrofitCreateHelper.createApi(WorldCupOrder.class);
        cWorldCupOrder.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext()), datas).enqueue(new Callback<WorldCupOrderResultBean>() {
            @Override
            public void onResponse(Call<WorldCupOrderResultBean> call, Response<WorldCupOrderResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(getContext());
                    return;
                }
                // On "_0000" a success toast shows. After one second the match data and the wallet
                // balance are fetched again.
                if (response.body().getCode().equals("_0000")) {
                    ToastUtils.centerToastShort(getContext(), getResources().getString(R.string.tv_successful_integral_mall));

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getFGNowNextBall();
                            getWallet();
                        }
                    }, 1000);

                } else {
                    // "_4101" stops the countdown and reloads the whole page. The reload starts a
                    // new tick from the server's time if football data comes back.
                    if (response.body().getCode().equals("_4101")) {
                        ToastUtils.centerToastShort(getContext(), response.body().getMessage());
                        mHandler.removeCallbacks(countDownRunnable);
                        getData(true);

                    } else if (response.body().getCode().equals("_3013")) {
                        new VipCloseTipsDialog.Builder(getContext()).setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number")).setListener(() -> {
                            SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                            ((MainActivity) getActivity()).setVipState(false);
                            ((MainActivity) getActivity()).switchToPage(0);
                        }).show();

                    } else if (response.body().getCode().equals("_3003")) {
                        // "_3003" goes to AutoLogin.login. Unlike the home-data parse, it does not
                        // change the VIP state here.
                        AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), null, true);
                    } else if (response.body().getCode().equals("_3004")) {
                        // 去充值
                        ToastUtils.centerToastShort(getContext(), response.body().getMessage());
                        // "_3004" shows the server message and opens the top-up page. This URL has
                        // no ver parameter, unlike the one built in onClick.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index" + "?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(getContext()));
                        startActivity(intent);

                    } else {
                        // Any other code only shows the server's message.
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

    // 投注成功后，刷新当前及后续比赛数据
    private void getFGNowNextBall() {
        // Refreshes only the ball data after a bet. nowTimeOfServer keeps ticking from its last
        // value and is not reset here.
        GetNowNextBall cGetNowNextBall = RetrofitCreateHelper.createApi(GetNowNextBall.class);
        cGetNowNextBall.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext())).enqueue(new Callback<GetNowNextBallBean>() {
            @Override
            public void onResponse(Call<GetNowNextBallBean> call, Response<GetNowNextBallBean> response) {
                if (response.body() != null && response.body().getCode().equals("_0000")) {
                    VipHomeDataFG.BallBean ballBean = response.body().getData();
                    // The new ball data replaces the one inside vipHomeDataFG, so later reads of
                    // that object see the updated matches.
                    vipHomeDataFG.getInfo().setBall(ballBean);

                    // Chooses the current match by the same rule as createFootballGuessView.
                    if (response.body().getData().getNow() == null || response.body().getData().getNow().getHome() == null) {
                        if (response.body().getData().getNext() != null && response.body().getData().getNext().size() > 0)
                            currentFBBeanX = response.body().getData().getNext().get(0);
                    } else {
                        currentFBBeanX = response.body().getData().getNow();
                    }

                    //足球投注列表
                    List<GetData30Bean_FG.InfoBean.BallBean.NowBean> dataFB = vipHomeDataFG.getInfo().getBall().getNext();
                    dataFootballGuess.clear();
                    // Upcoming matches are copied from position index onward. A null list leaves
                    // the list empty.
                    for (int i = index; dataFB != null && i < dataFB.size(); i++) {
                        dataFootballGuess.add(dataFB.get(i));
                    }
                    footballGuessAdapter.notifyDataSetChanged();

                    // Redraws the card and reschedules the stop-time reload before the selection
                    // is reapplied, because reapplying reads the freshly drawn labels and odds.
                    dealFootballGuessCurrentData();
                    resetFGSelected();
                }
            }

            @Override
            public void onFailure(Call<GetNowNextBallBean> call, Throwable t) {
                Logger.print(TAG, t.getMessage());
            }
        });

    }

    // 还原投注类型、投注金额,重新计算预计盈利
    private void resetFGSelected() {

        // The flag is cleared first so selectFBGuessBetTeam sees a change and picks b again,
        // looking up the entry in the new odds. If b was -1, the toggle leaves it at -1 and clears
        // the bean.
        int b = flag_current_bet_FG;
        flag_current_bet_FG = -1;
        selectFBGuessBetTeam(b);

        moneyList_list_FG = vipHomeDataFG.getInfo().getMoney_list();
        // The amount is restored from the refreshed money list at the remembered index, then the
        // winnings are recomputed.
        tv_amount_fg_home.setText(Util.qianweifenge(moneyList_list_FG.get(currentSelectAmount_FG).getMoney()));
        calWinning();
    }

    private void dealFootballGuessCurrentData() {
        setFootballGuessBaseDatas(currentFBBeanX);

        // If stop_bet_time fails to parse, stopBetTO stays 0, the difference is negative and no
        // reload is scheduled.
        long stopBetTO = 0;
        try {
            stopBetTO = Long.parseLong(currentFBBeanX.getStop_bet_time().trim());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // nowTimeOfServer comes from now_time in the last home-data response and advances by one
        // each second. It is in the same unit as stop_bet_time.
        long lAccurateSecond = stopBetTO - nowTimeOfServer;

        mHandler.removeCallbacks(showNextFBGuessInfoRunnable);
        // Both times are in seconds, so the difference is scaled to milliseconds. With
        // stop_bet_time 1700 and a server time of 1640, the refresh runs after 60000 ms. A match
        // already past its stop time gets no refresh, which would only bring it back again.
        if (lAccurateSecond > 0) {
            mHandler.postDelayed(showNextFBGuessInfoRunnable, lAccurateSecond * 1000);
        }
    }

    private void selectFBGuessBetTeam(int type) {
        // Tapping the box that is already picked clears the pick. Tapping another box moves the
        // pick to that box.
        if (flag_current_bet_FG == type) {
            flag_current_bet_FG = -1;

        } else {
            flag_current_bet_FG = type;
        }

        changeFBGuessOddRegionSelected_CalWinning(flag_current_bet_FG);
    }

    // 高亮选中的赔率，重新计算预计盈利
    private void changeFBGuessOddRegionSelected_CalWinning(int selectedType) {
        // All boxes go back to unselected first, so at most one is highlighted.
        resetFGBetView();

        if (selectedType == 0) {
            rl_odd_info_home_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_left_select);
            tv_home_name2_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_home_odd_fg_home.setTextColor(Color.parseColor("#522B06"));

            // The entry is found by matching role_name against the label text set in
            // setFootballGuessBaseDatas. If no entry matches, the bean keeps its earlier value.
            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                if (currentFBBeanX.getGame_info().getOdd_info().get(i).getRole_name().equals(tv_home_name2_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (selectedType == 1) {
            rl_odd_info_draw_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_mid_select);
            tv_draw_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_draw_odd_fg_home.setTextColor(Color.parseColor("#522B06"));

            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                if (currentFBBeanX.getGame_info().getOdd_info().get(i).getRole_name().equals(tv_draw_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (selectedType == 2) {
            rl_odd_info_guest_fg_home.setBackgroundResource(R.drawable.icon_vip_fb_guess_right_select);
            tv_guest_name2_fg_home.setTextColor(Color.parseColor("#522B06"));
            tv_guest_odd_fg_home.setTextColor(Color.parseColor("#522B06"));

            for (int i = 0; i < currentFBBeanX.getGame_info().getOdd_info().size(); i++) {
                if (currentFBBeanX.getGame_info().getOdd_info().get(i).getRole_name().equals(tv_guest_name2_fg_home.getText().toString())) {
                    currentPlayMethodInfoBean = currentFBBeanX.getGame_info().getOdd_info().get(i);
                    break;
                }
            }
        } else if (selectedType == -1) {
            // Clearing the bean makes the bet button refuse to submit until an outcome is picked
            // again.
            currentPlayMethodInfoBean = null;
        }

        // Recomputed after every change of pick, so the shown winnings follow the highlighted box.
        calWinning();
    }

    private void resetFbGuessRegionSelected() {
        // Called before each home-data request, because the reload may show a different match
        // whose odds entries differ.
        flag_current_bet_FG = -1;
        currentPlayMethodInfoBean = null;
        resetFGBetView();
    }

    // 恢复到未投注的状态
    private void resetFGBetView() {
        // Before the first card is bound these views are null, and getData calls this from the
        // first load, so it returns early.
        if (rl_odd_info_home_fg_home == null)
            return;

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
        // With an empty token or a token of "0", no wallet request is made.
        if (TextUtils.isEmpty(token) || "0".equals(token))
            return;

        GetUserInfo capi = RetrofitCreateHelper.createApi(GetUserInfo.class);
        capi.commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(getContext()))
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // A missing response or body leaves the balance unchanged, and a "_0000"
                        // response without data does the same.
                        if (response == null || response.body() == null)
                            return;
                        if (response.body().getCode().equals("_0000")) {
                            LoginBean.DataBean user = response.body().getData();
                            if (user == null) {
                                return;
                            }
                            tvBalance.setText(Util.qianweifenge(user.getWallet()));

                        } else if (response.body().getCode().equals("_3003")) {
                            // "_3003" goes to AutoLogin.login with mHandler. Other codes are
                            // ignored.
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                        }
                    }

                    // A failed request is ignored, and the shown balance keeps its last value.
                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {

                    }
                });
    }
}
