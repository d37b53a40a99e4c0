/*
 * Shows football betting events as a horizontal tab bar and, for the selected event, a paged list
 * of contests whose odds the user taps to pick, then passes the picks to a cart screen. onResume
 * fetches the events, which choose the current event and request page one through getDatas.
 * setDatasToAdapter stores contests per event in arrays indexed like eventList and in datasMap
 * keyed by event id. Row taps go through dealSelectedEvent and score-popup results come back
 * through the Handler. Both paths record the contest in the current event's selected list, then
 * calculateBetNumbers recounts the picked odds into the counter view.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.BetFBGuessRVAdapter_New4_Lv;
import com.quanomex.coconut.adapter.FBGuessBarRVAdapter;
import com.quanomex.coconut.api.GetFBGameEvent;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.GetWorldCupContestInfo;
import com.quanomex.coconut.api.bean.GetFBGameEventBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveFBGuessHandAniStatus;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.ui.widgets.popupwindow.ShowSelectFBScorePopupWin;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description : 足球竞猜Activity
 */
public class BetFootballGuessActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private Resources resources;
    private ConstraintLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;
    private PullRefreshLayout pullrefresh_bet_worldcup;
    private ImageView iv_topup_bet_fbguess;
    private ListView recyclerview_bet_worldcup;
    private BetFBGuessRVAdapter_New4_Lv betWorldCupRVAdapter;
    private RelativeLayout rela_clear_bet_worldcup;
    private TextView tv_num_piece_bet_worldcup;
    private TextView tv_next_bet_worldcup;
    private TextView tv_balance_bet_fbguess;
    private WorldCupContestInfoBean worldCupContestInfoBean;
    /**
     * Gets a contest the first time it is recorded for the current event. Contests are added but
     * never removed here, and the field is set back to null when the cart screen is opened.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> selectedDatas;//存放已经被选中的比赛
    /**
     * Set by list item taps and used as the loop index inside clearSelectedStatus; reset to 0 when
     * the cart screen is opened.
     */
    private int selectedPosition = 0;
    private ArrayList<GetFBGameEventBean.DataBean> eventList;  //足球headers
    /**
     * Indexed like eventList. setEventListToAdapter reallocates it with null slots, so these lists
     * last only until the next event fetch.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventDatas;//存放每个event里请求到的比赛datas
    /**
     * Indexed like eventList. Each slot holds the contests recorded as selected for that event and
     * is filled lazily by getSelectedContestDatas.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventSelectDatas;//存放每个event里已选的比赛datas
    private ArrayList<WorldCupContestInfoBean.DataBean> adapterDatas;//recycle_view的 Adapter 的datas
    /**
     * Slot in eventDatas for currentEventId, found in setDatasToAdapter. It keeps its previous
     * value when the id is not in eventList.
     */
    int position_eventDatas = 0;
    /**
     * Empty means no event is chosen, so setEventListToAdapter falls back to the first event.
     * Opening the cart sets it back to empty.
     */
    private String currentEventId = "";//记录当前选择的event， default = ""
    private RecyclerView recycler_bar_bet_fb_guess;
    private FBGuessBarRVAdapter fbGuessBarRVAdapter;
    private ImageView imgv_hand_bet_fbguess;
    private ImageView imgv_arrow_bet_fbguess;
    /**
     * Values are the same list objects as the eventDatas slots at the time they were stored, so
     * switching back to a tab can show its contests without a request.
     */
    private HashMap<String, ArrayList<WorldCupContestInfoBean.DataBean>> datasMap;//每个event 对应的比赛 datas
    private HashMap<String, ArrayList<WorldCupContestInfoBean.DataBean>> datasSelectedMap;//每个event 对应的 已选中 比赛 datas
    /**
     * One-based page for the contest request. Load-more increments it before the request, and a
     * failed load steps it back.
     */
    private int page = 1;
    /**
     * Intent extra key for the balance text. initViews reads it, and the detail and cart screens
     * receive it.
     */
    public static final String PARAM_BANLANCE = "banlance";

    /**
     * Created on the main thread with the activity. It handles what 0 messages carrying a contest
     * from the score popup and also runs the delayed hint animation.
     */
    private Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // arg1 0 means the popup was cancelled and any other value means it was confirmed;
                // obj is the contest with its edited bodan_info.
                int code = msg.arg1;//0 cancel，  1 other
                WorldCupContestInfoBean.DataBean dataBean = (WorldCupContestInfoBean.DataBean) msg.obj;
                if (code == 0) {
                    Logger.print(TAG, "cancel----------->dataBean:" + dataBean.toString());
                    setDataBack(dataBean);
                } else {
                    // Copies the confirmed score grid onto the first list entry with the same
                    // contest_id.
                    for (int i = 0; i < adapterDatas.size(); i++) {
                        WorldCupContestInfoBean.DataBean event = adapterDatas.get(i);
                        if (dataBean.getContest_id().equals(event.getContest_id())) {
                            adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                            break;
                        }
                    }
                }
                // Refills adapterDatas in place with the same elements in the same order, keeping
                // the list object the adapter was built with, before redrawing.
                ArrayList<WorldCupContestInfoBean.DataBean> bodanDatas = new ArrayList<>();
                bodanDatas.addAll(adapterDatas);
                adapterDatas.clear();
                adapterDatas.addAll(bodanDatas);
                betWorldCupRVAdapter.notifyDataSetChanged();
                // Only a confirmed choice records the contest and recounts; a cancel restores the
                // grid but leaves the counter as it was.
                if (code != 0) {
                    getSelectedContestDatas(dataBean);//获取已选contest数据
                    calculateBetNumbers(0, dataBean);
                }
            }

        }
    };

    /**
     * 给多选比分界面 设置保存数据
     */
    private void setDataBack(WorldCupContestInfoBean.DataBean dataBean) {
        // Saved picks are looked up by current event id and contest id. Null or empty means
        // nothing was saved, so the grid is only cleared.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectedDatas =
                SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());
        Logger.print(TAG, "setDataBack---------------->datas:" + selectedDatas);
        if (selectedDatas == null || selectedDatas.size() == 0) {
            for (int i = 0; i < dataBean.getBodan_info().getOdd_info().size(); i++) {
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> rows = dataBean.getBodan_info().getOdd_info().get(i);
                for (int j = 0; j < rows.size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean col = rows.get(j);
                    if (col.getSelect_status() == 1) {
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }
        } else {//备份有数据
            //先 把bodan_info 里所有已选数据都恢复到 0
            for (int i = 0; i < dataBean.getBodan_info().getOdd_info().size(); i++) {
                // Every cell that is currently selected in the grid is set to 0 first, so only
                // saved picks end up selected.
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> rows = dataBean.getBodan_info().getOdd_info().get(i);
                for (int j = 0; j < rows.size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean col = rows.get(j);
                    if (col.getSelect_status() == 1) {
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }

            // Each saved pick is matched on both role_name_id and role_id, searching grid row 0,
            // then row 1, then row 2. The first matching cell is set to 1, and a pick with no
            // match is skipped. Rows after index 2 are not searched.
            for (int m = 0; m < selectedDatas.size(); m++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = selectedDatas.get(m);
                boolean isFind = false;
                for (int i = 0; i < dataBean.getBodan_info().getOdd_info().get(0).size(); i++) {
                    if (dataBean.getBodan_info().getOdd_info().get(0).get(i).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                            dataBean.getBodan_info().getOdd_info().get(0).get(i).getRole_id().equals(oddInfoBean.getRole_id())) {
                        dataBean.getBodan_info().getOdd_info().get(0).get(i).setSelect_status(1);
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    for (int i = 0; i < dataBean.getBodan_info().getOdd_info().get(1).size(); i++) {
                        if (dataBean.getBodan_info().getOdd_info().get(1).get(i).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                                dataBean.getBodan_info().getOdd_info().get(1).get(i).getRole_id().equals(oddInfoBean.getRole_id())) {
                            dataBean.getBodan_info().getOdd_info().get(1).get(i).setSelect_status(1);
                            isFind = true;
                            break;
                        }
                    }
                }
                if (!isFind) {
                    for (int i = 0; i < dataBean.getBodan_info().getOdd_info().get(2).size(); i++) {
                        if (dataBean.getBodan_info().getOdd_info().get(2).get(i).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                                dataBean.getBodan_info().getOdd_info().get(2).get(i).getRole_id().equals(oddInfoBean.getRole_id())) {
                            dataBean.getBodan_info().getOdd_info().get(2).get(i).setSelect_status(1);

                            break;
                        }
                    }
                }
            }
        }

        // Writes the restored grid back onto the list entry with the same contest_id so the
        // adapter shows it.
        for (int i = 0; i < adapterDatas.size(); i++) {
            WorldCupContestInfoBean.DataBean event = adapterDatas.get(i);
            if (dataBean.getContest_id().equals(event.getContest_id())) {
                adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = this.getResources();
        setContentView(R.layout.activity_bet_football_guess);
        mContext = this;
        // initViews looks up views in the layout, so it has to run after setContentView.
        initViews();
    }

    @Override
    public void onResume() {
        // Every resume refetches the events, which reloads page one of the current event, and the
        // wallet, so returning from the cart or top-up screen refreshes both.
        getEvent();
        getWallet();
        super.onResume();
    }

    /**
     * 更新钱包
     */
    private void getWallet() {
        String token = SaveUserInfo.getUserToken(BetFootballGuessActivity.this);
        // No request is made without a token; an empty token or "0" is treated as logged out.
        if (TextUtils.isEmpty(token) || token.equals("0")) {
            return;
        }
        RetrofitCreateHelper.createApi(GetUserInfo.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(BetFootballGuessActivity.this)).enqueue(new Callback<com.quanomex.coconut.api.bean.LoginBean>() {
            @Override
            public void onResponse(Call<com.quanomex.coconut.api.bean.LoginBean> call, Response<com.quanomex.coconut.api.bean.LoginBean> response) {
                if (response == null || response.body() == null) {
                    return;
                } else {
                    // _0000 shows the wallet formatted by Util.qianweifenge, and _3003 passes the
                    // code and message to AutoLogin.login. Any other code or a network failure
                    // leaves the shown balance unchanged.
                    if (response.body().getCode().equals("_0000")) {
                        LoginBean.DataBean bean = response.body().getData();
                        if (bean != null) {
                            tv_balance_bet_fbguess.setText(Util.qianweifenge(bean.getWallet()));
                        }
                    } else if (response.body().getCode().equals("_3003")) {
                        AutoLogin.login(BetFootballGuessActivity.this, response.body().getCode(), response.body().getMessage(), null, true);

                    }
                }
            }

            @Override
            public void onFailure(Call<com.quanomex.coconut.api.bean.LoginBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getEvent() {
        RetrofitCreateHelper.createApi(GetFBGameEvent.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext)).enqueue(new Callback<GetFBGameEventBean>() {
            @Override
            public void onResponse(Call<GetFBGameEventBean> call, Response<GetFBGameEventBean> response) {
                if (response.body() == null) {
                    return;
                }
                Logger.print(TAG, "getEvent------------->response:" + response.body().toString());
                // An error code or an empty event list returns early and leaves the current tabs
                // and contest list untouched.
                if (!(response.body().getCode().equals("_0000"))
                        || response.body().getData() == null || response.body().getData().size() == 0) {
                    return;
                }

                eventList = response.body().getData();
                setEventListToAdapter(eventList);
                // A successful event fetch always reloads page one of the current event, with the
                // loading dialog.
                page = 1;
                getDatas(false);
            }

            @Override
            public void onFailure(Call<GetFBGameEventBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    private void setEventListToAdapter(ArrayList<GetFBGameEventBean.DataBean> eventList) {
        // A remembered event id is marked selected again, and if that id is gone no tab is marked.
        // With no remembered id the first event is chosen; getEvent only calls this with a
        // non-empty list.
        if (currentEventId.trim().length() != 0) {
            for (int i = 0; i < eventList.size(); i++) {
                if (eventList.get(i).getId().equals(currentEventId)) {
                    eventList.get(i).setSelectStatus(1);
                }
            }
        } else {
            eventList.get(0).setSelectStatus(1);
            currentEventId = eventList.get(0).getId();
        }
        // New arrays sized to the event list. Their slots start null and are filled lazily by
        // setDatasToAdapter and getSelectedContestDatas.
        eventDatas = new ArrayList[eventList.size()];
        eventSelectDatas = new ArrayList[eventList.size()];
        fbGuessBarRVAdapter = new FBGuessBarRVAdapter(mContext, eventList);
        fbGuessBarRVAdapter.setOnItemClickLitener(new FBGuessBarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the tab that is already selected does nothing.
                if (eventList.get(position).getId().equals(currentEventId)) {
                    return;
                }
                for (int i = 0; i < eventList.size(); i++) {
                    eventList.get(i).setSelectStatus(0);
                }
                eventList.get(position).setSelectStatus(1);
                currentEventId = eventList.get(position).getId();
                fbGuessBarRVAdapter.notifyDataSetChanged();
                // A tab with cached contests in datasMap is shown from memory, with a new adapter
                // and a recount. Otherwise page one is requested for the new event.
                if (datasMap != null && datasMap.get(eventList.get(position).getId()) != null
                        && datasMap.get(eventList.get(position).getId()).size() != 0) {
                    adapterDatas.clear();
                    adapterDatas.addAll(datasMap.get(eventList.get(position).getId()));
                    page = 1;
                    newAdapter();
                    calculateBetNumbers(0, null);
                } else {
                    page = 1;
                    getDatas(false);
                }
            }
        });
        recycler_bar_bet_fb_guess.setAdapter(fbGuessBarRVAdapter);
        // The scroll arrow appears only when there are more than four events and is never hidden
        // here.
        if (eventList != null && eventList.size() > 4) {
            imgv_arrow_bet_fbguess.setVisibility(View.VISIBLE);
        }
        // The hint hand shows only while the saved status is 0. After a 1000 ms delay it slides,
        // then hides and saves 1, so later visits skip it.
        if (SaveFBGuessHandAniStatus.getInfo(mContext) == 0) {
            imgv_hand_bet_fbguess.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Animation animation = (TranslateAnimation) AnimationUtils.loadAnimation(BetFootballGuessActivity.this,
                            R.anim.translate_fb_guess_hand);
                    imgv_hand_bet_fbguess.startAnimation(animation);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            imgv_hand_bet_fbguess.setVisibility(View.GONE);
                            SaveFBGuessHandAniStatus.saveInfo(mContext, 1);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }, 1000);
        }
    }

    private void getDatas(final boolean isRefresh) {
        // A pull-to-refresh of page one first drops the current event's loaded and selected
        // contests, together with their saved score picks.
        if (isRefresh && page == 1 && eventList != null) {
            clearEventDatas();
        }
        // Only non-refresh loads show the blocking dialog. Refreshes rely on the pull layout's
        // indicator, which both callbacks stop.
        if (!isRefresh) {
            LoadingDialog.showLoadingDialog(this);
        }
        RetrofitCreateHelper.createApi(GetWorldCupContestInfo.class).commit("2", "3.12", Constants.APPLanguage, currentEventId, String.valueOf(page), SaveUserInfo.getUserToken(mContext)).enqueue(new Callback<WorldCupContestInfoBean>() {
            @Override
            public void onResponse(Call<WorldCupContestInfoBean> call, Response<WorldCupContestInfoBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                pullrefresh_bet_worldcup.setRefreshing(false);
                pullrefresh_bet_worldcup.setLoading(false);
                if (response.body() == null || !response.body().getCode().equals("_0000")) {
                    // A null body or an error code rolls a load-more page back, so the next pull
                    // asks for the same page again. For example, a failure on page 3 sets page to
                    // 2.
                    if (isRefresh && page > 1) {
                        page--;
                    }
                }
                if (response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG, "getDatas----------------->onResponse:" + response.body().toString());
                if (response.body().getCode().equals("_0000")) {
                    worldCupContestInfoBean = response.body();
                    setDatasToAdapter((ArrayList<WorldCupContestInfoBean.DataBean>) response.body().getData());
                } else if (response.body().getCode().equals("_3013")) {
                    new VipCloseTipsDialog.Builder(BetFootballGuessActivity.this)
                            .setContent(SaveAppConfigureInfo.getValueByKey(BetFootballGuessActivity.this, "contact_number"))
                            .setListener(() -> {
                                SPUtils.saveBoolean(BetFootballGuessActivity.this, "user_join_vip_invite", false);
                                Intent intent = new Intent(BetFootballGuessActivity.this, MainActivity.class);
                                intent.putExtra("WILL_SHOW_PAGE", 0);
                                intent.putExtra("is_vip_close", true);
                                startActivity(intent);
                                finish();
                            })
                            .show();
                } else {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<WorldCupContestInfoBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                pullrefresh_bet_worldcup.setRefreshing(false);
                pullrefresh_bet_worldcup.setLoading(false);
                if (isRefresh && page > 1) {
                    page--;
                }
                ToastUtils.showRequestFailToast(mContext);
                return;
            }
        });
    }

    private void setDatasToAdapter(ArrayList<WorldCupContestInfoBean.DataBean> dataBeans) {
        // An empty later page changes nothing; an empty page one carries on and empties the shown
        // list.
        if (dataBeans == null || dataBeans.size() == 0) {
            if (page != 1) {
                return;
            }
        }
        if (adapterDatas == null) {
            adapterDatas = new ArrayList<>();
        }
        // First call only: creates the map and, if no event is chosen yet, falls back to the first
        // event.
        if (datasMap == null) {
            datasMap = new HashMap<>();
            if (currentEventId == null || currentEventId.trim().length() == 0) {
                if (eventList != null && eventList.size() != 0) {
                    currentEventId = eventList.get(0).getId();
                }
            }
        }

        if (eventList == null) {
            return;
        }

        // Finds the eventDatas slot for currentEventId and creates its list if the slot is still
        // null.
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                position_eventDatas = i;
                if (eventDatas[i] == null) {
                    eventDatas[i] = new ArrayList<>();
                }
                break;
            }
        }

        if (currentEventId.trim().length() == 0 || eventDatas[position_eventDatas] == null) {
            eventDatas[position_eventDatas] = new ArrayList<>();
        }
        // Page one replaces both the shown list and the event's cached list with the same contest
        // objects, so a change made through one is seen through the other.
        if (page == 1) {
            adapterDatas.clear();
            eventDatas[position_eventDatas].clear();
            if (dataBeans != null && dataBeans.size() != 0) {
                adapterDatas.addAll(dataBeans);
                eventDatas[position_eventDatas].addAll(dataBeans);
                //将每个bodan_info 里的oddinfo 添加到 game_info 里，然后传给 RecycleView Adapter 加载列表
                for (int i = 0; i < adapterDatas.size(); i++) {
                    WorldCupContestInfoBean.DataBean bodanDataBean = adapterDatas.get(i);
                    if (bodanDataBean.getBodan_info() == null || bodanDataBean.getBodan_info().getOdd_info() == null) {
                        continue;
                    }
                    // Each contest with a score grid gets an extra GameInfoBean flagged bodan 1,
                    // appended after its regular games. It carries the grid's name, odds rows and
                    // role_name_id. calculateBetNumbers skips this entry and counts the grid cells
                    // directly.
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = new WorldCupContestInfoBean.DataBean.GameInfoBean();
                    gameInfoBean.setGame_name(bodanDataBean.getBodan_info().getGame_name());
                    gameInfoBean.setFlag_bodan(1);
                    gameInfoBean.setBodan_odd_info(bodanDataBean.getBodan_info().getOdd_info());
                    gameInfoBean.setRole_name_id(bodanDataBean.getBodan_info().getRole_name_id());

                    if (adapterDatas.get(i).getGame_info() == null) {
                        adapterDatas.get(i).setGame_info(new ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>());
                    }
                    adapterDatas.get(i).getGame_info().add(gameInfoBean);
                }
            }
        } else {
            // Later pages drop contests whose contest_id is already shown, so overlapping pages
            // add nothing twice. For example, 10 returned with 2 already shown appends 8.
            ArrayList<WorldCupContestInfoBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < adapterDatas.size(); i++) {
                WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(i);
                for (int j = 0; j < dataBeans.size(); j++) {
                    WorldCupContestInfoBean.DataBean dataBean2 = dataBeans.get(j);
                    if (dataBean2.getContest_id().equals(dataBean.getContest_id())) {
                        list.add(dataBean2);
                    }
                }
            }
            dataBeans.removeAll(list);
            for (int i = 0; i < dataBeans.size(); i++) {
                WorldCupContestInfoBean.DataBean bodanDataBean = dataBeans.get(i);
                if (bodanDataBean.getBodan_info() == null || bodanDataBean.getBodan_info().getOdd_info() == null) {
                    continue;
                }
                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = new WorldCupContestInfoBean.DataBean.GameInfoBean();
                gameInfoBean.setGame_name(bodanDataBean.getBodan_info().getGame_name());
                gameInfoBean.setFlag_bodan(1);
                gameInfoBean.setBodan_odd_info(bodanDataBean.getBodan_info().getOdd_info());
                gameInfoBean.setRole_name_id(bodanDataBean.getBodan_info().getRole_name_id());

                if (dataBeans.get(i).getGame_info() == null) {
                    dataBeans.get(i).setGame_info(new ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>());
                }
                dataBeans.get(i).getGame_info().add(gameInfoBean);
            }
            adapterDatas.addAll(dataBeans);
            eventDatas[position_eventDatas].addAll(dataBeans);
            //已有选中注数时，重置所有条目的选中状态
            if (!tv_num_piece_bet_worldcup.getText().toString().trim().equals("0")) {
                setAllItemUnSelect();
            }
        }
        // Stores the event's cached list in the map so a later tab switch can reuse it.
        datasMap.put(currentEventId, eventDatas[position_eventDatas]);
        // A new adapter is built on every load, which puts the list back at the top; the scroll
        // below restores the place after a load-more.
        betWorldCupRVAdapter = new BetFBGuessRVAdapter_New4_Lv(this, adapterDatas, worldCupContestInfoBean.getGamerole(), currentEventId);
        recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
        betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapter_New4_Lv.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String str, String id) {
                selectedPosition = position;
                dealSelectedEvent(position, str, id);
            }

            @Override
            public void onTitleClick(int position, String contest_id) {
                Intent intent = new Intent(mContext, BetFootballGuessDetailActivity.class);
                intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, contest_id);
                intent.putExtra(PARAM_BANLANCE, tv_balance_bet_fbguess.getText().toString());
                mContext.startActivity(intent);
            }
        });
        // Recounts picks for the current event after every load.
        calculateBetNumbers(0, null);
        // After a later page, scrolls to the last contest shown before the new ones. For example,
        // 20 shown plus 8 added gives size 28 and position 19.
        if (page > 1 && dataBeans != null) {
            try {
                recyclerview_bet_worldcup.setSelection(adapterDatas.size() - dataBeans.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dealSelectedEvent(int eventPosition, String row_item_tag, String id) {
        // Item status 1 marks the tapped contest and 2 marks every other one. The statuses are
        // reset only when the tapped contest is not already 1.
        if (adapterDatas.get(eventPosition).getItem_status() != 1) {
            for (int i = 0; i < adapterDatas.size(); i++) {
                adapterDatas.get(i).setItem_status(2);
            }
            adapterDatas.get(eventPosition).setItem_status(1);
        }
        WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(eventPosition);
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> gameInfoBeans = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) dataBean.getGame_info();
        if (id != null) {//通过点击横行 选择
            // A row tap finds the game whose role_name_id equals the row tag, then switches the
            // odd whose role_id equals id between 0 and 1.
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = null;
            int m = 0;
            for (int i = 0; i < gameInfoBeans.size(); i++) {
                if (gameInfoBeans.get(i).getRole_name_id().equals(row_item_tag)) {
                    gameInfoBean = gameInfoBeans.get(i);
                    m = i;
                    break;
                }
            }
            int n = 0;
            boolean status = false;
            for (int i = 0; i < gameInfoBean.getOdd_info().size(); i++) {
                if (gameInfoBean.getOdd_info().get(i).getRole_id().equals(id)) {
                    if (gameInfoBean.getOdd_info().get(i).getSelect_status() == 0) {
                        gameInfoBean.getOdd_info().get(i).setSelect_status(1);
                        status = true;
                    } else {
                        gameInfoBean.getOdd_info().get(i).setSelect_status(0);
                        status = false;
                    }
                    n = i;
                    break;
                }
            }
            adapterDatas.get(eventPosition).getGame_info().get(m).getOdd_info().get(n).setSelect_status(status ? 1 : 0);
            betWorldCupRVAdapter.notifyDataSetChanged();
            // The contest is recorded even when the tap deselected its odd. The count only
            // includes odds still at 1, so such a contest adds nothing.
            getSelectedContestDatas(eventPosition);//获取已选contest数据
            calculateBetNumbers(eventPosition, null);
        } else {//点击item空白部分 跳转切换比分界面
            // Taps are throttled by QuikClickUtil.isQuikClick(2000). The popup gets handler, whose
            // what 0 branch takes the edited contest from obj.
            if (!QuikClickUtil.isQuikClick(2000)) {
                return;
            }
            ShowSelectFBScorePopupWin.showPopupWin(this, rela_top_title_bar, dataBean, handler, 0, currentEventId);
        }
    }

    private void newAdapter() {
        // Same adapter wiring as in setDatasToAdapter, but without recounting or scrolling; the
        // tab-switch caller recounts itself.
        betWorldCupRVAdapter = new BetFBGuessRVAdapter_New4_Lv(this, adapterDatas, worldCupContestInfoBean.getGamerole(), currentEventId);
        recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
        betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapter_New4_Lv.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String str, String id) {
                selectedPosition = position;
                dealSelectedEvent(position, str, id);
            }

            @Override
            public void onTitleClick(int position, String contest_id) {
                Intent intent = new Intent(mContext, BetFootballGuessDetailActivity.class);
                intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID, contest_id);
                intent.putExtra(PARAM_BANLANCE, tv_balance_bet_fbguess.getText().toString());
                mContext.startActivity(intent);
            }
        });
    }

    private void getSelectedContestDatas(int position) {
        // Adds the contest at this list position to the current event's selected list unless its
        // contest_id is already there. selectedDatas gets it only in that case too.
        if (selectedDatas == null) {
            selectedDatas = new ArrayList<>();
        }
        for (int j = 0; j < eventList.size(); j++) {
            if (currentEventId.equals(eventList.get(j).getId())) {
                if (eventSelectDatas[j] == null) {
                    eventSelectDatas[j] = new ArrayList<>();
                }
                boolean isExits = false;
                for (int i = 0; i < eventSelectDatas[j].size(); i++) {
                    if (eventSelectDatas[j].get(i).getContest_id().equals(adapterDatas.get(position).getContest_id())) {
                        isExits = true;
                        break;
                    }
                }
                if (!isExits) {
                    selectedDatas.add(adapterDatas.get(position));
                    eventSelectDatas[j].add(adapterDatas.get(position));
                }
                break;
            }
        }
    }

    /**
     * Same as the position overload, but takes the contest object returned by the score popup.
     */
    private void getSelectedContestDatas(WorldCupContestInfoBean.DataBean dataBean) {
        if (selectedDatas == null) {
            selectedDatas = new ArrayList<>();
        }
        for (int j = 0; j < eventList.size(); j++) {
            if (currentEventId.equals(eventList.get(j).getId())) {
                if (eventSelectDatas[j] == null) {
                    eventSelectDatas[j] = new ArrayList<>();
                }
                boolean isExits = false;
                for (int i = 0; i < eventSelectDatas[j].size(); i++) {
                    if (eventSelectDatas[j].get(i).getContest_id().equals(dataBean.getContest_id())) {
                        isExits = true;
                        break;
                    }
                }
                if (!isExits) {
                    selectedDatas.add(dataBean);
                    eventSelectDatas[j].add(dataBean);
                }
                break;
            }
        }
    }

    private void calculateBetNumbers(int position, WorldCupContestInfoBean.DataBean dataBean) {
        int betAmount = 0;
        // Counts every odd at select_status 1 among the current event's selected contests: each
        // score-grid cell plus the odds of each regular game. For example, 2 grid cells and 1
        // regular odd in one contest plus 1 regular odd in another gives 4.
        ArrayList<WorldCupContestInfoBean.DataBean> list = getCurrentEventSelectedDatas();
        if (list == null || list.size() == 0) {
            betAmount = 0;
        } else {
            for (int i = 0; i < list.size(); i++) {
                WorldCupContestInfoBean.DataBean dataBean1 = list.get(i);
                if (dataBean1.getBodan_info() != null && dataBean1.getBodan_info().getOdd_info() != null) {
                    ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> get_game_info = dataBean1.getBodan_info().getOdd_info();
                    for (int k = 0; k < get_game_info.size(); k++) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> infoBeans = get_game_info.get(k);
                        for (int j = 0; j < infoBeans.size(); j++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = infoBeans.get(j);
                            if (oddInfoBean.getSelect_status() == 1) {
                                betAmount++;
                            }
                        }
                    }
                }
                // The bodan-flagged game entry holds the same grid counted above, so it is skipped
                // to avoid counting those cells twice.
                for (int j = 0; j < dataBean1.getGame_info().size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataBean1.getGame_info().get(j);
                    if (gameInfoBean.getFlag_bodan() != 1) {
                        for (int k = 0; k < gameInfoBean.getOdd_info().size(); k++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = gameInfoBean.getOdd_info().get(k);
                            if (oddInfoBean.getSelect_status() == 1) {
                                betAmount++;
                            }
                        }
                    }
                }
            }
        }
        // The count is shown with a trailing space, which is why other code trims the text before
        // comparing it with "0".
        tv_num_piece_bet_worldcup.setText(betAmount + " ");
        // A zero count also resets item states and every selection in the shown list.
        if (betAmount == 0) {
            clearSelectedStatus();
        }
    }

    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventSelectedDatas() {
        // Linear search by id. Returns null when the id is not in eventList or its slot was never
        // filled.
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                return eventSelectDatas[i] == null ? null : eventSelectDatas[i];
            }
        }
        return null;
    }

    /**
     * Same lookup as above, over the loaded contests instead of the selected ones.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventDatas() {
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                return eventDatas[i] == null ? null : eventDatas[i];
            }
        }
        return null;
    }

    private void initViews() {
        rela_top_title_bar = findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup));
        tv_balance_bet_fbguess = findViewById(R.id.tv_balance_bet_fbguess);
        rela_back_title_bar = findViewById(R.id.rela_back_title_bar);
        rela_clear_bet_worldcup = findViewById(R.id.rela_clear_bet_worldcup);
        tv_num_piece_bet_worldcup = findViewById(R.id.tv_num_piece_bet_worldcup);
        tv_next_bet_worldcup = findViewById(R.id.tv_next_bet_worldcup);
        iv_topup_bet_fbguess = findViewById(R.id.iv_topup_bet_fbguess);
        // Shows the balance passed in by the caller until getWallet replaces it.
        if (getIntent() != null) {
            String money = getIntent().getStringExtra(PARAM_BANLANCE);
            tv_balance_bet_fbguess.setText(money);
        }

        rela_back_title_bar.setOnClickListener(this);
        rela_clear_bet_worldcup.setOnClickListener(this);
        tv_next_bet_worldcup.setOnClickListener(this);
        iv_topup_bet_fbguess.setOnClickListener(this);

        pullrefresh_bet_worldcup = findViewById(R.id.pullrefresh_bet_worldcup);
        // Pulling down reloads page one without the dialog; pulling up asks for the next page.
        pullrefresh_bet_worldcup.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(true);
            }
        });
        pullrefresh_bet_worldcup.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                page = page + 1;
                getDatas(true);
            }
        });
        recyclerview_bet_worldcup = findViewById(R.id.recyclerview_bet_worldcup);
        recycler_bar_bet_fb_guess = findViewById(R.id.recycler_bar_bet_fb_guess);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The event tab bar scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_bar_bet_fb_guess.setLayoutManager(layoutManager);
        imgv_hand_bet_fbguess = findViewById(R.id.imgv_hand_bet_fbguess);
        imgv_arrow_bet_fbguess = findViewById(R.id.imgv_arrow_bet_fbguess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            // Back drops saved score picks for every event before closing.
            SaveFBGuessSelectScoreDatas.clearALLDatas();
            finish();
        } else if (v.getId() == R.id.rela_clear_bet_worldcup) {//清除当前event下所有已选的
            // Clear needs loaded events and a list. It removes saved picks for the current event's
            // contests and deselects everything shown.
            if (eventList == null || betWorldCupRVAdapter == null) {
                return;
            }
            SaveFBGuessSelectScoreDatas.clearDatas(currentEventId, getCurrentEventDatas());
            clearSelectedStatus();
        } else if (v.getId() == R.id.iv_topup_bet_fbguess) {
            Intent intent = new Intent(this, WebViewActivity.class);
            // The top-up page URL carries the language, the user token and the version as query
            // values.
            String url = Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token="
                    + SaveUserInfo.getUserToken(this) + "&ver=3.12";
            intent.putExtra(WebViewActivity.PARAME_URL, url);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_next_bet_worldcup) {
            if (eventList == null) {
                return;
            }
            // The current event's selected list is handed to setFinalData before the zero check,
            // so it is stored even when nothing is picked.
            ArrayList<WorldCupContestInfoBean.DataBean> list = null;
            for (int i = 0; i < eventList.size(); i++) {
                if (currentEventId.equals(eventList.get(i).getId())) {
                    list = eventSelectDatas[i];
                    SaveFBGuessSelectScoreDatas.setFinalData(list);
                    break;
                }
            }
            String totalBetNumbers = "" + tv_num_piece_bet_worldcup.getText().toString();
            // The counter text is "N " with a trailing space, so it is trimmed. Zero shows a toast
            // and stays on this screen.
            if (totalBetNumbers == null || totalBetNumbers.trim().equals("0")) {
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_complete_bet_info));
                return;
            }
            Intent intent = new Intent(this, FBGuessShopcarActivity.class);
            // The cart gets the selected contests, the count, the event id and the balance, with
            // request code 1000.
            intent.putParcelableArrayListExtra("selectedDatas", list);
            intent.putExtra("totalBetNumber", totalBetNumbers);
            intent.putExtra("currentEventId", currentEventId);
            intent.putExtra(PARAM_BANLANCE, tv_balance_bet_fbguess.getText().toString());
            startActivityForResult(intent, 1000);
            // With currentEventId empty, the next onResume selects the first event again and page
            // one rebuilds the list.
            selectedDatas = null;
            selectedPosition = 0;
            currentEventId = "";
        }
    }

    private void clearEventDatas() {
        // Only the current event's cached contests and their saved picks are cleared. Its selected
        // list is emptied next, and other events keep theirs.
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventDatas[i] != null) {
                    SaveFBGuessSelectScoreDatas.clearDatas(currentEventId, eventDatas[i]);
                    eventDatas[i].clear();
                }
                break;
            }
        }
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventSelectDatas[i] != null) {
                    eventSelectDatas[i].clear();
                }
                break;
            }
        }
        tv_num_piece_bet_worldcup.setText("0 ");
    }

    private void clearSelectedStatus() {
        // Resets item statuses, then for each contest sets selected grid cells to 0 when it meets
        // the bodan entry and every odd of each regular game to 0. betWorldCupRVAdapter must exist
        // for the redraw.
        setAllItemUnSelect();
        if (adapterDatas != null && adapterDatas.size() != 0) {
            for (int i = 0; i < adapterDatas.size(); i++) {
                selectedPosition = i;
                WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(i);
                for (int j = 0; j < dataBean.getGame_info().size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean1 = dataBean.getGame_info().get(j);
                    if (gameInfoBean1.getFlag_bodan() == 1) {
                        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> dataBeans = dataBean.getBodan_info().getOdd_info();

                        for (int m = 0; m < dataBeans.size(); m++) {
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> listTwo = dataBeans.get(m);
                            for (int k = 0; k < listTwo.size(); k++) {
                                WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = listTwo.get(k);
                                if (oddInfoBean.getSelect_status() == 1) {
                                    adapterDatas.get(selectedPosition).getBodan_info().getOdd_info().get(m).get(k).setSelect_status(0);
                                }
                            }
                        }
                    } else {
                        for (int k = 0; k < gameInfoBean1.getOdd_info().size(); k++) {
                            adapterDatas.get(selectedPosition).getGame_info().get(j).getOdd_info().get(k).setSelect_status(0);
                        }
                    }
                }
            }
        }
        betWorldCupRVAdapter.notifyDataSetChanged();
        tv_num_piece_bet_worldcup.setText("0 ");
    }

    /**
     * Sets status 0 on every contest, which is neither the tapped (1) nor the other (2) state used
     * by dealSelectedEvent.
     */
    private void setAllItemUnSelect() {
        if (adapterDatas == null || adapterDatas.size() == 0) {
            return;
        }
        for (int k = 0; k < adapterDatas.size(); k++) {
            adapterDatas.get(k).setItem_status(0);
        }
    }

    /**
     * The cart's result is not read here; this screen refreshes through onResume instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
