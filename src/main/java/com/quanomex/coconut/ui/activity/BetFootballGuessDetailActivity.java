/*
 * Shows one contest's matches so the user can pick bets, loaded from GetSingleContestInfoApi using
 * the contest_id extra, and shows the wallet balance from GetUserInfo. Each onResume rebuilds a
 * one-entry tab list locally and refetches. setDatasToAdapter stores the response per tab, appends
 * a synthetic score-grid row to each match, and builds a new list adapter. Taps go through
 * dealSelectedEvent, which toggles odds, records the match for the current tab and recounts picks;
 * score-grid picks come back from a popup through handler. The next button hands the picks to
 * FBGuessShopcarActivity and finishes this screen when that returns RESULT_OK.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.BetFBGuessRVAdapterVip_New4_Lv;
import com.quanomex.coconut.adapter.FBGuessBarRVAdapter;
import com.quanomex.coconut.api.GetSingleContestInfoApi;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.bean.GetFBGameEventBean;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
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

public class BetFootballGuessDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate for the contest whose matches are fetched; it is static
     * but not final, so other code can reassign it.
     */
    public static String CONTEST_ID = "contest_id";
    private String contest_id;
    /**
     * Balance text from the "banlance" extra, shown until getWallet writes the fetched wallet
     * value.
     */
    private String banlance;
    private String TAG = getClass().getSimpleName();
    private Context mContext;
    private PullRefreshLayout pullrefresh_bet_worldcup;
    private BetFBGuessRVAdapterVip_New4_Lv betWorldCupRVAdapter;
    /**
     * Rows shown in the list. The same list instance is handed to each adapter, so it is cleared
     * and refilled rather than replaced, and changes appear after notifyDataSetChanged.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> adapterDatas;
    /**
     * Grows in getSelectedContestDatas alongside the per-tab selected slot and is reset to null
     * after moving on to the shop-car screen.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> selectedDatas;
    private ConstraintLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar; //返回按钮
    private RelativeLayout rela_clear_bet_worldcup;
    private TextView tv_num_piece_bet_worldcup;
    private TextView tv_next_bet_worldcup;
    private ListView recyclerview_bet_worldcup;
    private RecyclerView recycler_bar_bet_fb_guess;
    private WorldCupContestInfoBean worldCupContestInfoBean;
    //赛事页签
    private ArrayList<GetFBGameEventBean.DataBean> eventList;
    /**
     * Tab id to that tab's fetched matches; the value is the same list object as the eventDatas
     * slot. The tab click handler reuses a non-empty entry instead of fetching again.
     */
    private HashMap<String, ArrayList<WorldCupContestInfoBean.DataBean>> datasMap;
    private HashMap<String, ArrayList<WorldCupContestInfoBean.DataBean>> datasSelectedMap;
    private Resources resources;
    /**
     * Row index of the last tap; clearSelectedStatus also overwrites it with its loop index,
     * leaving it at the last row.
     */
    private int selectedPosition = 0;
    /**
     * Index in eventList of currentEventId, found in setDatasToAdapter; it keeps its previous
     * value when no tab matches.
     */
    int position_eventDatas = 0;
    /**
     * Parallel to eventList: eventDatas[i] holds the matches fetched for eventList.get(i). Slots
     * start null and are created lazily, and the whole array is reallocated whenever the tab list
     * is rebuilt.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventDatas;
    /**
     * Parallel to eventList: matches in that tab that were tapped or changed through the score
     * popup. Deselecting an odd does not remove the match, but calculateBetNumbers counts only
     * selected cells, so such a match adds 0.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventSelectDatas;
    /**
     * Id of the selected tab. An empty string means none is chosen yet, and setEventListToAdapter
     * then takes the first tab; it is reset to "" after launching the shop-car screen.
     */
    private String currentEventId = "";
    private FBGuessBarRVAdapter fbGuessBarRVAdapter;
    private TextView tv_balance_list_fbguess;
    private ImageView iv_topup_detail_fbguess;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are cached before initViews, which reads the title string from them.
        resources = getResources();
        setContentView(R.layout.activity_bet_football_guess_detail);
        mContext = this;
        // Both extras may be absent, leaving contest_id and banlance null.
        if (getIntent() != null) {
            contest_id = getIntent().getStringExtra(CONTEST_ID);
            banlance = getIntent().getStringExtra("banlance");
        }
        initViews();
    }

    /**
     * Each resume rebuilds the tabs and refetches the matches and the wallet, so returning from
     * the shop-car screen without RESULT_OK reloads the list from the first tab.
     */
    @Override
    public void onResume() {
        getEvent();
        getWallet();
        super.onResume();
    }

    private void getWallet() {
        // No request is made when the stored token is empty or equals "0".
        if (TextUtils.isEmpty(SaveUserInfo.getUserToken(this)) || "0".equals(SaveUserInfo.getUserToken(this))) {
            return;
        }

        RetrofitCreateHelper.createApi(GetUserInfo.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(this))
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // A missing body is ignored, and so are network failures, so the balance
                        // text keeps its current value.
                        if (null == response || null == response.body()) {
                            return;
                        }
                        // On code _0000 the returned wallet is formatted with Util.qianweifenge
                        // into the balance view. On _3003 the code and message go to
                        // AutoLogin.login. Other codes are ignored.
                        if (response.body().getCode().equals("_0000")) {
                            LoginBean.DataBean data = response.body().getData();
                            if (null != data) {
                                tv_balance_list_fbguess.setText(Util.qianweifenge(data.getWallet()));
                            }
                        } else if (response.body().getCode().equals("_3003")) {
                            AutoLogin.login(BetFootballGuessDetailActivity.this, response.body().getCode(),
                                    response.body().getMessage(), null, true);
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the tab list locally as a single entry with id "99999" rather than fetching it. Then
     * setEventListToAdapter sizes the per-tab arrays to that one entry, and getDatas(false, null)
     * loads its matches behind a loading dialog.
     */
    private void getEvent() {
        eventList = new ArrayList<>();
        GetFBGameEventBean.DataBean dataBean = new GetFBGameEventBean.DataBean();
        dataBean.setId("99999");
        eventList.add(dataBean);
        setEventListToAdapter(eventList);
        getDatas(false, null);
    }

    /**
     * 将赛事添加到赛事页签列表
     */
    private void setEventListToAdapter(ArrayList<GetFBGameEventBean.DataBean> eventList) {
        // If a tab is already current, matching entries get select status 1. Otherwise the first
        // entry is selected and made current, which with getEvent's single entry sets
        // currentEventId to "99999". This needs a non-empty list.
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
        // New arrays drop every slot from the previous tab list, including in-memory selections.
        // The slots are filled lazily later.
        eventDatas = new ArrayList[eventList.size()];
        eventSelectDatas = new ArrayList[eventList.size()];
        fbGuessBarRVAdapter = new FBGuessBarRVAdapter(mContext, eventList);
        fbGuessBarRVAdapter.setOnItemClickLitener(new FBGuessBarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // All tab flags are cleared before checking whether the tapped tab is already
                // current; in that case the handler returns without marking a tab or notifying the
                // adapter.
                for (int i = 0; i < eventList.size(); i++) {
                    eventList.get(i).setSelectStatus(0);
                }
                if (eventList.get(position).getId().equals(currentEventId)) {
                    return;
                }
                eventList.get(position).setSelectStatus(1);
                currentEventId = eventList.get(position).getId();
                fbGuessBarRVAdapter.notifyDataSetChanged();
                // A tab with no cached or an empty cached list is fetched. Otherwise its cached
                // beans, already carrying their synthetic score row, are copied into adapterDatas,
                // a new list adapter is built and the count is refreshed.
                if (datasMap == null || datasMap.get(eventList.get(position).getId()) == null ||
                        datasMap.get(eventList.get(position).getId()).size() == 0) {
                    getDatas(false, null);
                } else {
                    adapterDatas.clear();
                    adapterDatas.addAll(datasMap.get(eventList.get(position).getId()));
                    newAdapter();
                    calculateBetNumbers(0, null);
                }
            }
        });
        recycler_bar_bet_fb_guess.setAdapter(fbGuessBarRVAdapter);
    }

    /**
     * With refresh true and i null, the current tab's stored and selected matches are cleared
     * first; i is only tested for null. The loading dialog appears only for non-refresh loads,
     * since pull gestures show the layout's own indicator.
     */
    private void getDatas(boolean refresh, String i) {
        if (refresh && i == null) {
            clearEventDatas();
        }
        if (!refresh) {
            LoadingDialog.showLoadingDialog(this);
        }
        RetrofitCreateHelper.createApi(GetSingleContestInfoApi.class).commit("2", "3.12", Constants.APPLanguage, contest_id, SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<WorldCupContestInfoBean>() {
                    @Override
                    public void onResponse(Call<WorldCupContestInfoBean> call, Response<WorldCupContestInfoBean> response) {
                        // Every outcome dismisses the dialog and stops both the refresh and the
                        // load indicators before the body is checked.
                        LoadingDialog.dissmissLoadingDialog();
                        pullrefresh_bet_worldcup.setRefreshing(false);
                        pullrefresh_bet_worldcup.setLoading(false);
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        Logger.print(TAG, "getDatas----------------->onResponse:" + response.body().toString());
                        // On _0000 the whole bean is kept because its gamerole is needed whenever
                        // an adapter is built, and the data list goes to setDatasToAdapter. On
                        // _3013 a dialog shows the configured contact_number; confirming clears
                        // the user_join_vip_invite flag, opens MainActivity with WILL_SHOW_PAGE 0
                        // and is_vip_close true, and finishes.
                        if (response.body().getCode().equals("_0000")) {
                            worldCupContestInfoBean = response.body();
                            setDatasToAdapter((ArrayList<WorldCupContestInfoBean.DataBean>) response.body().getData());
                        } else if (response.body().getCode().equals("_3013")) {
                            new VipCloseTipsDialog.Builder(BetFootballGuessDetailActivity.this).setContent(SaveAppConfigureInfo
                                    .getValueByKey(BetFootballGuessDetailActivity.this, "contact_number")).setListener(() -> {
                                SPUtils.saveBoolean(BetFootballGuessDetailActivity.this, "user_join_vip_invite", false);
                                Intent intent = new Intent(BetFootballGuessDetailActivity.this, MainActivity.class);
                                intent.putExtra("WILL_SHOW_PAGE", 0);
                                intent.putExtra("is_vip_close", true);
                                startActivity(intent);
                                finish();
                            }).show();
                        } else {
                            // Any other code shows the server message as a toast and leaves the
                            // list untouched.
                            ToastUtils.centerToastShort(mContext, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<WorldCupContestInfoBean> call, Throwable t) {
                        LoadingDialog.dissmissLoadingDialog();
                        pullrefresh_bet_worldcup.setRefreshing(false);
                        pullrefresh_bet_worldcup.setLoading(false);
                        ToastUtils.showRequestFailToast(mContext);
                    }
                });
    }

    private void setDatasToAdapter(ArrayList<WorldCupContestInfoBean.DataBean> datas) {
        // A null or empty response returns early, so the rows already shown stay in place.
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (adapterDatas == null) {
            adapterDatas = new ArrayList<>();
        }
        // The map is created on the first successful load. If no tab is current yet, the first
        // tab's id is used so the lookups below can match.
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
        // Finds the slot for the current tab. If no tab matches, position_eventDatas keeps its
        // earlier value and the data is written into that slot.
        for (int i = 0; i < eventList.size(); i++) {
            if (currentEventId.equals(eventList.get(i).getId())) {
                position_eventDatas = i;
                if (eventDatas[i] == null) {
                    eventDatas[i] = new ArrayList<>();
                }
                break;
            }
        }
        //获取一个未选中的列表，用于储存网络获取的数据
        if (currentEventId.trim().length() == 0 || eventDatas[position_eventDatas] == null) {
            eventDatas[position_eventDatas] = new ArrayList<>();
        }
        //将赛事页签对应的数据列表清空，向列表中添加数据
        adapterDatas.clear();
        eventDatas[position_eventDatas].clear();
        if (datas.size() != 0) {
            adapterDatas.addAll(datas);
            eventDatas[position_eventDatas].addAll(datas);
            // Each match whose bodan_info has an odd grid gets one extra GameInfoBean with
            // flag_bodan 1, carrying the grid's game name, odds and role_name_id, so the adapter
            // can draw the score grid as another game row. It is appended once per call, and
            // cached tabs reuse these beans without coming back here.
            for (int i = 0; i < adapterDatas.size(); i++) {
                WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(i);
                if (dataBean.getBodan_info() == null || dataBean.getBodan_info().getOdd_info() == null) {
                    continue;
                }
                WorldCupContestInfoBean.DataBean.GameInfoBean bodanInfo = new WorldCupContestInfoBean.DataBean.GameInfoBean();
                bodanInfo.setGame_name(dataBean.getBodan_info().getGame_name());
                bodanInfo.setFlag_bodan(1);
                bodanInfo.setBodan_odd_info(dataBean.getBodan_info().getOdd_info());
                bodanInfo.setRole_name_id(dataBean.getBodan_info().getRole_name_id());
                if (adapterDatas.get(i).getGame_info() == null) {
                    adapterDatas.get(i).setGame_info(new ArrayList<>());
                }
                adapterDatas.get(i).getGame_info().add(bodanInfo);
            }
        }
        //点击刷新之前要将所有已选定的状态取消
        if (!tv_num_piece_bet_worldcup.getText().toString().trim().equals("0")) {
            setAllItemUnSelect();
        }
        // The cache entry is the slot list itself, so clearing the slot in clearEventDatas also
        // empties the cached entry.
        datasMap.put(currentEventId, eventDatas[position_eventDatas]);
        // Same wiring as newAdapter: a fresh adapter over adapterDatas whose row taps go to
        // dealSelectedEvent.
        betWorldCupRVAdapter = new BetFBGuessRVAdapterVip_New4_Lv(this, adapterDatas,
                worldCupContestInfoBean.getGamerole(), currentEventId);
        recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
        betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapterVip_New4_Lv.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String role_name_id, String role_id) {
                selectedPosition = position;
                dealSelectedEvent(position, role_name_id, role_id);
            }
        });
        // After onResume the selected slot is null, so the count is 0, which also runs
        // clearSelectedStatus over the new rows.
        calculateBetNumbers(0, null);
    }

    /**
     * Runs when the score popup is cancelled. It rebuilds the match's score grid from the picks
     * saved in SaveFBGuessSelectScoreDatas for this tab and contest, then puts that grid onto the
     * adapterDatas row with the same contest_id.
     */
    private void setDataBack(WorldCupContestInfoBean.DataBean dataBean) {
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> temp1 = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());
        Logger.print(TAG, "setDataBack---------------->datas:" + temp1);
        // With no saved picks, every selected cell in the grid is reset to 0, leaving the grid
        // empty.
        if (temp1 == null || temp1.size() == 0) {
            for (int i = 0; i < dataBean.getBodan_info().getOdd_info().size(); i++) {
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfo = dataBean.getBodan_info().getOdd_info().get(i);
                for (int j = 0; j < oddInfo.size(); j++) {
                    if (oddInfo.get(j).getSelect_status() == 1) {
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }
        } else {
            // Clears the grid first so only the saved picks end up selected.
            for (int i = 0; i < dataBean.getBodan_info().getOdd_info().size(); i++) {
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfo = dataBean.getBodan_info().getOdd_info().get(i);
                for (int j = 0; j < oddInfo.size(); j++) {
                    if (oddInfo.get(j).getSelect_status() == 1) {
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }
            // Each saved pick marks the first cell whose role_name_id and role_id both match,
            // searching grid row 0, then row 1, then row 2, and stopping at the first hit.
            for (int i = 0; i < temp1.size(); i++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = temp1.get(i);
                boolean isBack = false;
                for (int j = 0; j < dataBean.getBodan_info().getOdd_info().get(0).size(); j++) {
                    if (dataBean.getBodan_info().getOdd_info().get(0).get(j).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                            dataBean.getBodan_info().getOdd_info().get(0).get(j).getRole_id().equals(oddInfoBean.getRole_id())) {
                        dataBean.getBodan_info().getOdd_info().get(0).get(j).setSelect_status(1);
                        isBack = true;
                        break;
                    }
                }
                if (!isBack) {
                    for (int j = 0; j < dataBean.getBodan_info().getOdd_info().get(1).size(); j++) {
                        if (dataBean.getBodan_info().getOdd_info().get(1).get(j).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                                dataBean.getBodan_info().getOdd_info().get(1).get(j).getRole_id().equals(oddInfoBean.getRole_id())) {
                            dataBean.getBodan_info().getOdd_info().get(1).get(j).setSelect_status(1);
                            isBack = true;
                            break;
                        }
                    }
                }
                if (!isBack) {
                    for (int j = 0; j < dataBean.getBodan_info().getOdd_info().get(2).size(); j++) {
                        if (dataBean.getBodan_info().getOdd_info().get(2).get(j).getRole_name_id().equals(oddInfoBean.getRole_name_id()) &&
                                dataBean.getBodan_info().getOdd_info().get(2).get(j).getRole_id().equals(oddInfoBean.getRole_id())) {
                            dataBean.getBodan_info().getOdd_info().get(2).get(j).setSelect_status(1);
                            break;
                        }
                    }
                }
            }
        }
        // Only the first row with the same contest_id gets the grid; a match that is not shown is
        // left alone.
        for (int i = 0; i < adapterDatas.size(); i++) {
            WorldCupContestInfoBean.DataBean dataBean1 = adapterDatas.get(i);
            if (dataBean.getContest_id().equals(dataBean1.getContest_id())) {
                adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                break;
            }
        }
    }

    private void dealSelectedEvent(int position, String role_name_id, String role_id) {
        // Tapping a row that is not already active sets item_status 2 on every row and 1 on the
        // tapped one; tapping the active row changes nothing.
        if (adapterDatas.get(position).getItem_status() != 1) {
            for (int i = 0; i < adapterDatas.size(); i++) {
                adapterDatas.get(i).setItem_status(2);
            }
            adapterDatas.get(position).setItem_status(1);
        }
        WorldCupContestInfoBean.DataBean contest_info = adapterDatas.get(position);//获取点击的该条数据信息，主要获取game_info列表
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> gameInfoList = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) contest_info.getGame_info();
        // A non-null role_id means a specific odd was tapped. A null role_id opens the score popup
        // instead, but only when QuikClickUtil.isQuikClick(2000) returns true.
        if (role_id != null) {
            int gameIndex = 0;
            int oddIndex = 0;
            int selectStatus = 0;
            WorldCupContestInfoBean.DataBean.GameInfoBean oddInfoObj = null;
            // Takes the first game whose role_name_id matches; gameIndex stays 0 when none does.
            for (int i = 0; i < gameInfoList.size(); i++) {//遍历game_info列表，获取与点击的iteam的role_name_id相同的位置
                if (gameInfoList.get(i).getRole_name_id().equals(role_name_id)) {
                    gameIndex = i;
                    oddInfoObj = gameInfoList.get(gameIndex);
                    break;
                }
            }
            // Toggles the cell whose role_id matches: status 0 becomes 1, and any other status
            // becomes 0.
            for (int j = 0; j < oddInfoObj.getOdd_info().size(); j++) {//遍历该条信息的odd_info列表，获取与点击的item角色id相同的item
                if (oddInfoObj.getOdd_info().get(j).getRole_id().equals(role_id)) {
                    if (oddInfoObj.getOdd_info().get(j).getSelect_status() == 0) {
                        oddIndex = j;
                        selectStatus = 1;
                        oddInfoObj.getOdd_info().get(j).setSelect_status(selectStatus);
                    } else {
                        oddIndex = j;
                        selectStatus = 0;
                        oddInfoObj.getOdd_info().get(j).setSelect_status(selectStatus);
                    }
                    break;
                }
            }
            // Writes the same status through the row index path. If no cell matched, oddIndex and
            // selectStatus remain 0, so cell 0 of the game is set to 0.
            adapterDatas.get(position).getGame_info().get(gameIndex).getOdd_info().get(oddIndex).setSelect_status(selectStatus);
            if (betWorldCupRVAdapter != null) {
                betWorldCupRVAdapter.notifyDataSetChanged();
            }

            // The match is recorded for the current tab before counting, because
            // calculateBetNumbers only looks at recorded matches.
            getSelectedContestDatas(position);
            calculateBetNumbers(position, null);
        } else {
            if (QuikClickUtil.isQuikClick(2000)) {
                // The popup receives handler and reports back with a message whose what is 0.
                ShowSelectFBScorePopupWin.showPopupWin(this, rela_top_title_bar, contest_info, handler, 0, currentEventId);
            }
        }
    }

    /**
     * Used when switching to a cached tab. It relies on worldCupContestInfoBean from an earlier
     * successful fetch for gamerole.
     */
    private void newAdapter() {
        betWorldCupRVAdapter = new BetFBGuessRVAdapterVip_New4_Lv(this, adapterDatas,
                worldCupContestInfoBean.getGamerole(), currentEventId);
        recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
        betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapterVip_New4_Lv.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String role_name_id, String role_id) {
                selectedPosition = position;
                dealSelectedEvent(position, role_name_id, role_id);
            }
        });
    }

    /**
     * Adds the tapped row's match to selectedDatas and to the current tab's selected slot, unless
     * a match with the same contest_id is already in that slot. For example, tapping two odds of
     * one match adds it once.
     */
    private void getSelectedContestDatas(int position) {
        if (selectedDatas == null) {
            selectedDatas = new ArrayList<>();
        }
        // If currentEventId matches no tab, nothing is recorded.
        for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventSelectDatas[i] == null) {
                    eventSelectDatas[i] = new ArrayList<>();
                }
                for (int j = 0; j < eventSelectDatas[i].size(); j++) {
                    //为防止重复添加相同的赛事信息，遍历该赛事列表，若有重复的项，则不添加该项
                    if (eventSelectDatas[i].get(j).getContest_id().equals(adapterDatas.get(position).getContest_id())) {
                        return;
                    }
                }
                selectedDatas.add(adapterDatas.get(position));
                eventSelectDatas[i].add(adapterDatas.get(position));
                break;
            }
        }
    }

    /**
     * Same rule as the position overload, used for a match returned by the score popup.
     */
    private void getSelectedContestDatas(WorldCupContestInfoBean.DataBean dataBean) {
        if (selectedDatas == null) {
            selectedDatas = new ArrayList<>();
        }
        for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventSelectDatas[i] == null) {
                    eventSelectDatas[i] = new ArrayList<>();
                }
                for (int j = 0; j < eventSelectDatas[i].size(); j++) {
                    //为防止重复添加相同的赛事信息，遍历该赛事列表，若有重复的项，则不添加该项
                    if (eventSelectDatas[i].get(j).getContest_id().equals(dataBean.getContest_id())) {
                        return;
                    }
                }
                selectedDatas.add(dataBean);
                eventSelectDatas[i].add(dataBean);
                break;
            }
        }
    }

    /**
     * Counts every cell with select_status 1 in the current tab's recorded matches: the score-grid
     * cells from bodan_info plus the cells of ordinary game rows. For example, two grid picks and
     * one other pick give 3, shown as "3 ".
     */
    private void calculateBetNumbers(int position, WorldCupContestInfoBean.DataBean databean) {
        int amount = 0;
        ArrayList<WorldCupContestInfoBean.DataBean> datas = getCurrentEventSelectedDatas();
        if (datas == null || datas.size() == 0) {
            amount = 0;
        } else {
            amount = 0;
            for (int i = 0; i < datas.size(); i++) {
                WorldCupContestInfoBean.DataBean dataBean = datas.get(i);
                // Matches without a score grid skip this part and count only their game rows.
                if (dataBean.getBodan_info() != null && dataBean.getBodan_info().getOdd_info() != null) {
                    ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> bodanTemp = dataBean.getBodan_info().getOdd_info();
                    for (int k = 0; k < bodanTemp.size(); k++) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfo = bodanTemp.get(k);
                        for (int j = 0; j < oddInfo.size(); j++) {
                            if (oddInfo.get(j).getSelect_status() == 1) {
                                amount++;
                            }
                        }
                    }
                }
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> gameInfo = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) dataBean.getGame_info();
                for (int j = 0; j < gameInfo.size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = gameInfo.get(j);
                    // The synthetic row added in setDatasToAdapter is skipped, because its cells
                    // are the bodan_info grid already counted above.
                    if (gameInfoBean.getFlag_bodan() != 1) {
                        for (int k = 0; k < gameInfoBean.getOdd_info().size(); k++) {
                            if (gameInfoBean.getOdd_info().get(k).getSelect_status() == 1) {
                                amount++;
                            }
                        }
                    }
                }
            }
        }
        // The trailing space is part of the format; the code that reads the counter trims it
        // before comparing with "0".
        tv_num_piece_bet_worldcup.setText(amount + " ");
        // A zero count also clears every flag on the shown rows and rewrites the counter as "0 ".
        if (amount == 0) {
            clearSelectedStatus();
        }
    }

    /**
     * Returns null when the current tab is not in eventList or its slot was never created.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventSelectedDatas() {
        for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventSelectDatas[i] == null) {
                    return null;
                } else {
                    return eventSelectDatas[i];
                }
            }
        }
        return null;
    }

    /**
     * Same lookup over the fetched matches; the clear button uses it to drop the saved score picks
     * for this tab.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventDatas() {
        for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
            if (currentEventId.equals(eventList.get(i).getId())) {
                if (eventDatas[i] == null) {
                    return null;
                } else {
                    return eventDatas[i];
                }
            }
        }
        return null;
    }

    private void initViews() {
        rela_top_title_bar = findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup));
        rela_back_title_bar = findViewById(R.id.rela_back_title_bar);
        rela_clear_bet_worldcup = findViewById(R.id.rela_clear_bet_worldcup);
        tv_num_piece_bet_worldcup = findViewById(R.id.tv_num_piece_bet_worldcup);
        tv_next_bet_worldcup = findViewById(R.id.tv_next_bet_worldcup);
        iv_topup_detail_fbguess = (ImageView) findViewById(R.id.iv_topup_detail_fbguess);
        tv_balance_list_fbguess = (TextView) findViewById(R.id.tv_balance_detail_fbguess);
        // Shows the intent's balance until getWallet's response replaces it.
        tv_balance_list_fbguess.setText(banlance);
        rela_back_title_bar.setOnClickListener(this);
        rela_clear_bet_worldcup.setOnClickListener(this);
        tv_next_bet_worldcup.setOnClickListener(this);
        iv_topup_detail_fbguess.setOnClickListener(this);

        pullrefresh_bet_worldcup = (PullRefreshLayout) findViewById(R.id.pullrefresh_bet_worldcup);
        // Pull-to-refresh and load-more both call getDatas(true, null), which empties the current
        // tab's data and saved picks before refetching, so no paging happens.
        pullrefresh_bet_worldcup.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas(true, null);
            }
        });
        pullrefresh_bet_worldcup.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getDatas(true, null);
            }
        });
        recyclerview_bet_worldcup = (ListView) findViewById(R.id.recyclerview_bet_worldcup);
        recycler_bar_bet_fb_guess = (RecyclerView) findViewById(R.id.recycler_bar_bet_fb_guess);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // The tab bar scrolls horizontally; getEvent sets its adapter in onResume, after this runs
        // from onCreate.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_bar_bet_fb_guess.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back clears every saved score pick and finishes. Clear drops the current tab's saved picks
     * and resets the flags on the shown rows. Top-up opens WebViewActivity with a page URL built
     * from Constants.getBaseUrl(), the app language and the user token. Next goes to the shop-car
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            SaveFBGuessSelectScoreDatas.clearALLDatas();
            finish();
        } else if (v.getId() == R.id.rela_clear_bet_worldcup) {
            SaveFBGuessSelectScoreDatas.clearDatas(currentEventId, getCurrentEventDatas());
            clearSelectedStatus();
        } else if (v.getId() == R.id.iv_topup_detail_fbguess) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" +
                    Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(this) + "&ver=3.12");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_next_bet_worldcup) {
            if (eventList == null) {
                return;
            }
            for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
                if (currentEventId.equals(eventList.get(i).getId())) {
                    // The current tab's selected list is stored as final data before the count is
                    // checked, so this also happens when nothing is picked.
                    SaveFBGuessSelectScoreDatas.setFinalData(eventSelectDatas[i]);
                    break;
                }
            }
            // The counter text, such as "3 ", is passed on with its trailing space.
            String totalBetNumber = "" + tv_num_piece_bet_worldcup.getText().toString();
            if (totalBetNumber == null || totalBetNumber.trim().equals("0")) {
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_complete_bet_info));
            } else {
                // After launching, the adapter reference, the selection list, the tapped row and
                // the current tab are reset, so the next onResume starts again from the first tab.
                betWorldCupRVAdapter = null;
                Intent intent = new Intent(this, FBGuessShopcarActivity.class);
                intent.putExtra("totalBetNumber", totalBetNumber);
                intent.putExtra("currentEventId", currentEventId);
                intent.putExtra("banlance", tv_balance_list_fbguess.getText().toString());
                startActivityForResult(intent, 1000);
                selectedDatas = null;
                selectedPosition = 0;
                currentEventId = "";
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shop-car screen returning RESULT_OK for request 1000 closes this screen as well; any
        // other result falls through to the reload in onResume.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Receives the score popup's result on the looper of the thread that constructs the activity.
     * The arg1 value 0 means cancel, and obj carries the match with its edited score grid.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                int type = msg.arg1;
                WorldCupContestInfoBean.DataBean dataBean = (WorldCupContestInfoBean.DataBean) msg.obj;
                // A cancel restores the saved picks through setDataBack. Otherwise the popup's
                // grid is copied onto the row with the same contest_id.
                if (type == 0) {//cancel
                    Logger.print(TAG, "cancel----------->dataBean:" + dataBean.toString());
                    setDataBack(dataBean);
                } else {
                    for (int i = 0; i < adapterDatas.size(); i++) {
                        WorldCupContestInfoBean.DataBean dataBean1 = adapterDatas.get(i);
                        if (dataBean.getContest_id().equals(dataBean1.getContest_id())) {
                            adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                            break;
                        }
                    }
                }
                // Copies the rows out and back into the same list instance, keeping every element,
                // before notifying the adapter.
                ArrayList<WorldCupContestInfoBean.DataBean> temp = new ArrayList<>();
                temp.addAll(adapterDatas);
                adapterDatas.clear();
                adapterDatas.addAll(temp);
                if (betWorldCupRVAdapter != null) {
                    betWorldCupRVAdapter.notifyDataSetChanged();
                }
                // Only a confirmed result records the match and recounts; a cancel leaves the
                // counter as it was.
                if (type != 0) {
                    getSelectedContestDatas(dataBean);
                    calculateBetNumbers(0, dataBean);
                }
            }
        }
    };

    /**
     * 清空数据相关信息
     */
    private void clearEventDatas() {
        // For the current tab only: drops the saved score picks for its fetched matches and
        // empties its slot, which also empties the datasMap entry because they are the same list.
        // Then it empties the selected slot and writes "0 ".
        for (int i = 0; i < eventList.size(); i++) {//根据当前赛事id获取赛事列表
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

    /**
     * 清空当前列表的选中状态
     */
    private void clearSelectedStatus() {
        // Resets item_status on every row, then every selected cell: synthetic rows clear the
        // bodan_info grid, and other game rows set each odd to 0. The recorded matches share these
        // objects, so their flags are cleared too.
        setAllItemUnSelect();
        if (adapterDatas != null && adapterDatas.size() != 0) {
            for (int i = 0; i < adapterDatas.size(); i++) {
                selectedPosition = i;
                WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(i);
                for (int j = 0; j < dataBean.getGame_info().size(); j++) {
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGame_info().get(j);
                    if (gameInfoBean.getFlag_bodan() == 1) {
                        // Assumes a row with a synthetic score row still has bodan_info with an
                        // odd grid, which setDatasToAdapter checked before adding it.
                        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> bodanTemp = dataBean.getBodan_info().getOdd_info();
                        for (int k = 0; k < bodanTemp.size(); k++) {
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfo = bodanTemp.get(k);
                            for (int l = 0; l < oddInfo.size(); l++) {
                                if (oddInfo.get(l).getSelect_status() == 1) {
                                    adapterDatas.get(selectedPosition).getBodan_info().getOdd_info().get(k).get(l).setSelect_status(0);
                                }
                            }
                        }
                    } else {
                        for (int k = 0; k < gameInfoBean.getOdd_info().size(); k++) {
                            adapterDatas.get(selectedPosition).getGame_info().get(j).getOdd_info().get(k).setSelect_status(0);
                        }
                    }
                }
            }
        }
        if (betWorldCupRVAdapter != null) {
            betWorldCupRVAdapter.notifyDataSetChanged();
        }
        // The counter is reset directly, without recounting.
        tv_num_piece_bet_worldcup.setText("0 ");
    }

    /**
     * Only resets item_status and leaves refreshing the list to the caller.
     */
    private void setAllItemUnSelect() {
        if (adapterDatas == null || adapterDatas.size() == 0) {
            return;
        }
        for (int i = 0; i < adapterDatas.size(); i++) {
            adapterDatas.get(i).setItem_status(0);
        }
    }
}
