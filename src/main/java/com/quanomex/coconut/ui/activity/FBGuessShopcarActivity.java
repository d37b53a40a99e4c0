/*
 * Runs the football bet cart screen: it loads the stored score selections, groups the contests by
 * event and flattens each selected option into a bet in game_infos. The list of bets drives the
 * RecyclerView, the count and the total. dataBeans and the stored score selections hold the same
 * choices in nested form for the ListView. Each ListView delete or amount edit updates both forms,
 * and amounts are checked when the soft keyboard closes. Submitting serializes the bets with Gson
 * and posts them through Retrofit; the server's reply can finish the screen, apply changed odds,
 * or redirect the user.
 */
package com.quanomex.coconut.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.FBGuessShopcarLVAdapter;
import com.quanomex.coconut.adapter.WordlCupShopcarRVAdapter;
import com.quanomex.coconut.api.GetUserInfo;
import com.quanomex.coconut.api.WorldCupOrder;
import com.quanomex.coconut.api.bean.LoginBean;
import com.quanomex.coconut.api.bean.WorldCupBetBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.api.bean.WorldCupOrderResultBean;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.TipsDialog;
import com.quanomex.coconut.ui.widgets.dialog.ToastDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 足球投注的购物车页面
 */

public class FBGuessShopcarActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private Resources resources;
    private RelativeLayout rela_back_title_bar, rela_clear_bet_worldcup;
    private ConstraintLayout rela_top_title_bar;
    private TextView tv_title_title_bar, tv_num_piece_bet_worldcup_shopcar, tv_total_amount_bet_worldcup_shopcar,
            tv_next_bet_worldcup, tv_home_worldcup_shopcar, tv_guest_worldcup_shopcar, tv_odds_change_bet_worldcup_shopcar;
    private RecyclerView recyclerview_bet_worldcup_shopcar;
    private ListView lv_bet_worldcup_shopcar;
    private WordlCupShopcarRVAdapter wordlCupShopcarRVAdapter;
    private FBGuessShopcarLVAdapter fbGuessShopcarLVAdapter;
    /**
     * Parsed from the ARG_PARAM2 extra in onCreate; it stays 0 when that extra is missing or not
     * an integer.
     */
    private int betNumber = 0;// 投注笔数
    public static final String ARG_PARAM1 = "selectedDatas";// 从上一页面得到的选择的比分数据
    public static final String ARG_PARAM2 = "totalBetNumber";// 从上一页面得到的选择的比分数据数量总和
    public static final String ARG_PARAM3 = "currentEventId";// 从上一页面得到的Event_id
    /**
     * Written into any amount below 1000 by checkInputAmount; the comma is stripped again wherever
     * amounts are parsed or submitted.
     */
    private String betPieces, currentEventId, minAmount = "1,000";
    /**
     * Balance text passed by the caller; shown until getWallet replaces it with the server value.
     */
    private String banlance;
    /**
     * dataBeans holds the contests grouped by event, minus any contest that yields no bet;
     * origin_dataBeans is only read during grouping and then emptied.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> dataBeans, origin_dataBeans;
    /**
     * Reused as the loop variable while bets are built, so after initViews it refers to the last
     * contest visited.
     */
    private WorldCupContestInfoBean.DataBean contestData;
    /**
     * Flat list of bets shared with the RecyclerView adapter; the bet count, the total amount and
     * the submitted order are all computed from it.
     */
    private ArrayList<WorldCupBetBean> game_infos;
    private TextView tv_balance_shopcar_fbguess;
    /**
     * Indices into dataBeans of contests that produced no bet, collected in ascending order.
     */
    private ArrayList<Integer> unuseDataPositionList;
    private ImageView iv_topup_shopcar_fbguess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        resources = getResources();
        setContentView(R.layout.activity_fb_guess_shopcar);
        if (getIntent() != null) {
            // The contest list is read from SaveFBGuessSelectScoreDatas, not from the ARG_PARAM1
            // extra.
            origin_dataBeans = SaveFBGuessSelectScoreDatas.getFinalData();
            betPieces = getIntent().getStringExtra(ARG_PARAM2);
            currentEventId = getIntent().getStringExtra(ARG_PARAM3);
            banlance = getIntent().getStringExtra("banlance");
            try {
                // Integer.parseInt also throws NumberFormatException for a null extra, so a
                // missing count is caught here too.
                betNumber = Integer.parseInt(betPieces);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
        initViews();
        // This flag decides whether leaving the screen asks for confirmation; it is cleared when
        // the last contest is removed or an order succeeds.
        SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(true);
    }

    private void initViews() {
        rela_top_title_bar = (ConstraintLayout) findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup_shopcar));
        rela_back_title_bar = (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        recyclerview_bet_worldcup_shopcar = (RecyclerView) findViewById(R.id.recyclerview_bet_worldcup_shopcar);
        tv_num_piece_bet_worldcup_shopcar = (TextView) findViewById(R.id.tv_num_piece_bet_worldcup_shopcar);
        tv_total_amount_bet_worldcup_shopcar = (TextView) findViewById(R.id.tv_total_amount_bet_worldcup_shopcar);
        tv_next_bet_worldcup = (TextView) findViewById(R.id.tv_next_bet_worldcup);
        tv_home_worldcup_shopcar = (TextView) findViewById(R.id.tv_home_worldcup_shopcar);
        tv_guest_worldcup_shopcar = (TextView) findViewById(R.id.tv_guest_worldcup_shopcar);
        tv_odds_change_bet_worldcup_shopcar = (TextView) findViewById(R.id.tv_odds_change_bet_worldcup_shopcar);
        iv_topup_shopcar_fbguess = (ImageView) findViewById(R.id.iv_topup_shopcar_fbguess);
        tv_balance_shopcar_fbguess = (TextView) findViewById(R.id.tv_balance_shopcar_fbguess);
        tv_balance_shopcar_fbguess.setText(banlance);
        recyclerview_bet_worldcup_shopcar.setLayoutManager(new LinearLayoutManager(mContext));
        // 按赛事分组排序
        ArrayList<String> sortedDatas = new ArrayList<>();
        // First pass collects each distinct event_info once, in order of first appearance; for
        // example, contests with events A, B, A give [A, B].
        for (int j = 0; j < origin_dataBeans.size(); j++) {
            boolean isUsed = false;
            for (int k = 0; k < sortedDatas.size(); k++) {
                if (sortedDatas.get(k).equals(origin_dataBeans.get(j).getEvent_info())) {
                    isUsed = true;
                    break;
                }
            }
            if (!isUsed) {
                sortedDatas.add(origin_dataBeans.get(j).getEvent_info());
            }
        }
        dataBeans = new ArrayList<>();
        // Second pass appends the contests of each event in turn, so the A, B, A example yields
        // A1, A2, B1 and contests of one event sit together.
        for (int j = 0; j < sortedDatas.size(); j++) {
            for (int k = 0; k < origin_dataBeans.size(); k++) {
                if (origin_dataBeans.get(k).getEvent_info().equals(sortedDatas.get(j))) {
                    dataBeans.add(origin_dataBeans.get(k));
                }
            }
        }
        // After grouping, only dataBeans holds the contests for the rest of the screen.
        origin_dataBeans.clear();
        //根据接口提供的数据，自拼为投注需要的数据
        game_infos = new ArrayList<>();
        unuseDataPositionList = new ArrayList<>();
        // For a game flagged bodan, each stored score selection for this event and contest becomes
        // a bet. For any other game, each odd whose select_status is 1 becomes a bet. In both
        // cases the game's role_name_id is used as the bet's game id.
        for (int i = 0; i < dataBeans.size(); i++) {
            contestData = dataBeans.get(i);
            int countNum = 0;
            for (int j = 0; j < contestData.getGame_info().size(); j++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfo = contestData.getGame_info().get(j);
                if (gameInfo.getFlag_bodan() == 1) {
                    if (contestData.getBodan_info() != null) {
                        if (contestData.getBodan_info().getOdd_info() != null) {
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectDatas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, contestData.getContest_id());
                            if (selectDatas != null && selectDatas.size() != 0) {
                                for (int k = 0; k < selectDatas.size(); k++) {
                                    WorldCupBetBean bean = new WorldCupBetBean(contestData.getContest_id(), gameInfo.getRole_name_id(), selectDatas.get(k).getRole_id(), null, selectDatas.get(k).getOdd(), selectDatas.get(k).getRole_name(), gameInfo.getGame_name());
                                    game_infos.add(bean);
                                    countNum++;
                                }
                            }
                        }
                    }
                } else {
                    for (int k = 0; k < gameInfo.getOdd_info().size(); k++) {
                        if (gameInfo.getOdd_info().get(k).getSelect_status() == 1) {
                            WorldCupBetBean bean = new WorldCupBetBean(contestData.getContest_id(), gameInfo.getRole_name_id(), gameInfo.getOdd_info().get(k).getRole_id(), null, gameInfo.getOdd_info().get(k).getOdd(), gameInfo.getOdd_info().get(k).getRole_name(), gameInfo.getGame_name());
                            game_infos.add(bean);
                            countNum++;
                        }
                    }
                }
            }
            // A contest with no bet at all is marked for removal, so the ListView shows only
            // contests that still hold bets.
            if (countNum == 0) {
                unuseDataPositionList.add(i);
            }
        }
        if (unuseDataPositionList.size() != 0) {
            // Removal runs from the highest index down so earlier indices stay valid; with marks
            // [0, 2], index 2 goes first, then 0.
            for (int i = unuseDataPositionList.size() - 1; i >= 0; i--) {
                dataBeans.remove(dataBeans.get(unuseDataPositionList.get(i)));
            }
        }
        // The header shows the home and guest teams of the last contest visited in the loop above.
        tv_home_worldcup_shopcar.setText(contestData.getHome());
        tv_guest_worldcup_shopcar.setText(contestData.getGuest());
        tv_num_piece_bet_worldcup_shopcar.setText(game_infos.size() + " ");
        wordlCupShopcarRVAdapter = new WordlCupShopcarRVAdapter(FBGuessShopcarActivity.this, game_infos);
        recyclerview_bet_worldcup_shopcar.setAdapter(wordlCupShopcarRVAdapter);
        wordlCupShopcarRVAdapter.setOnItemClickLitener(new WordlCupShopcarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content) {
                // RecyclerView delete: the bet is dropped by position and the adapter is rebuilt.
                // Only game_infos changes here; dataBeans and the stored selections are left as
                // they are.
                if (type == 0) {//删除
                    game_infos.remove(position);
                    try {
                        renewAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算投注数量
                     * */
                    calculateBetNum();
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                } else if (type == 1) {//修改金额
                    // RecyclerView edit: only the flat bet gets the new amount, then the total is
                    // recomputed.
                    try {
                        game_infos.get(position).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                }
            }
        });
        /*Listview*/
        lv_bet_worldcup_shopcar = (ListView) findViewById(R.id.lv_bet_worldcup_shopcar);
        fbGuessShopcarLVAdapter = new FBGuessShopcarLVAdapter(FBGuessShopcarActivity.this, dataBeans, currentEventId);
        lv_bet_worldcup_shopcar.setAdapter(fbGuessShopcarLVAdapter);
        fbGuessShopcarLVAdapter.setOnItemClickLitener(new FBGuessShopcarLVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content, int itemPostiontoInWorldCupShopcarRVAdapter, WorldCupBetBean game_info) {
                Logger.print(TAG, "------------->1111 onItemClick  position:" + position + "   type:" + type + "   content:" + content + "   dataBeans:" + dataBeans.size() + "  game_info:" + game_info);
                // ListView delete: the bet is found by its ids rather than its row position. Both
                // removals sit in one try, so if the lookup throws, the nested data is left
                // unchanged.
                if (type == 0) {//删除
                    try {
                        game_infos.remove(getOperatedPositionIn_game_infos(game_info));
                        dealOriginData_remove_data(position, game_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fbGuessShopcarLVAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算投注数量
                     * */
                    calculateBetNum();
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                } else if (type == 1) {//修改金额
                    // ListView edit updates the nested and stored data first, then the matching
                    // flat bet, so both forms carry the same amount.
                    dealOriginData_modify_data(position, game_info, content);
                    try {
                        game_infos.get(getOperatedPositionIn_game_infos(game_info)).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                }
            }
        });

        screenHeight = Util.getScreenHeight(mContext);
        stateHeight = Util.getStatusBarHeight(mContext);
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                try {
                    FBGuessShopcarActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // The keyboard counts as shown when more than a third of the screen is hidden.
                // Example: screen 1920, status bar 60 and a visible frame of 1000 give 1920 - 1060
                // = 860, which is above 640, so it counts as shown.
                boolean isKeyboardShown = (screenHeight - (r.bottom - r.top + stateHeight)) > screenHeight / 3;

                // Only a change of state acts, and only the change to hidden triggers amount
                // validation, so repeated layout passes do nothing.
                if (isKeyboardShowing == isKeyboardShown) {
                    return;
                }
                isKeyboardShowing = isKeyboardShown;
                if (!isKeyboardShowing) {
                    checkInputAmount();
                }
            }
        };
        // The listener sits on the view tree observer shared by the whole window; the button only
        // supplies access to it.
        tv_next_bet_worldcup.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);

        /*****add listener********/
        rela_back_title_bar.setOnClickListener(this);
        tv_next_bet_worldcup.setOnClickListener(this);
        iv_topup_shopcar_fbguess.setOnClickListener(this);
    }

    /**
     * position indexes dataBeans. For a bodan game, the matching stored selection (same game id
     * and role id) gets the amount and the list is written back with modifyDatas. For any other
     * game, the selected odd in the nested bean gets the amount.
     */
    private void dealOriginData_modify_data(int position, WorldCupBetBean game_info, String money) {
        WorldCupContestInfoBean.DataBean contestData = dataBeans.get(position);
        for (int j = 0; j < contestData.getGame_info().size(); j++) {
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfo = contestData.getGame_info().get(j);
            if (gameInfo.getFlag_bodan() == 1) {
                if (contestData.getBodan_info() != null) {
                    if (contestData.getBodan_info().getOdd_info() != null) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectDatas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, contestData.getContest_id());
                        if (selectDatas != null && selectDatas.size() != 0) {
                            for (int k = 0; k < selectDatas.size(); k++) {
                                if (gameInfo.getRole_name_id().equals(game_info.getGame_id()) && selectDatas.get(k).getRole_id().equals(game_info.getRole_id())) {
                                    selectDatas.get(k).setAmount(money);
                                    SaveFBGuessSelectScoreDatas.modifyDatas(selectDatas, currentEventId, contestData.getContest_id());
                                }
                            }
                        }
                    }
                }
            } else {
                for (int k = 0; k < gameInfo.getOdd_info().size(); k++) {
                    if (gameInfo.getOdd_info().get(k).getSelect_status() == 1) {
                        if (gameInfo.getRole_name_id().equals(game_info.getGame_id()) && gameInfo.getOdd_info().get(k).getRole_id().equals(game_info.getRole_id())) {
                            dataBeans.get(position).getGame_info().get(j).getOdd_info().get(k).setAmount(money);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears one bet from the nested form. A matching stored score selection is deleted and saved;
     * a matching selected odd gets select_status 0. The contest is then dropped if nothing remains
     * in it.
     */
    private void dealOriginData_remove_data(int position, WorldCupBetBean game_info) {
        WorldCupContestInfoBean.DataBean contestData = dataBeans.get(position);
        int bodanCount = 0, countNum = 0;
        for (int j = 0; j < contestData.getGame_info().size(); j++) {
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfo = contestData.getGame_info().get(j);
            if (gameInfo.getFlag_bodan() == 1) {
                if (contestData.getBodan_info() != null) {
                    if (contestData.getBodan_info().getOdd_info() != null) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectDatas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, contestData.getContest_id());
                        if (selectDatas != null && selectDatas.size() != 0) {
                            for (int k = 0; k < selectDatas.size(); k++) {
                                // bodanCount ends as the number of stored selections still
                                // present: it counts every entry scanned, and on a match it resets
                                // to the size after removal.
                                bodanCount++;
                                if (gameInfo.getRole_name_id().equals(game_info.getGame_id()) && selectDatas.get(k).getRole_id().equals(game_info.getRole_id())) {
                                    selectDatas.remove(k);
                                    bodanCount = selectDatas.size();
                                    SaveFBGuessSelectScoreDatas.modifyDatas(selectDatas, currentEventId, contestData.getContest_id());
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                for (int k = 0; k < gameInfo.getOdd_info().size(); k++) {
                    if (gameInfo.getOdd_info().get(k).getSelect_status() == 1) {
                        if (gameInfo.getRole_name_id().equals(game_info.getGame_id()) && gameInfo.getOdd_info().get(k).getRole_id().equals(game_info.getRole_id())) {
                            dataBeans.get(position).getGame_info().get(j).getOdd_info().get(k).setSelect_status(0);
                        } else {
                            // countNum counts selected odds other than the one being removed;
                            // together with bodanCount it tells whether the contest still holds
                            // any bet.
                            countNum++;
                        }
                    }
                }
            }
        }
        // Example: a contest whose only bet is one selected odd ends with countNum 0 and
        // bodanCount 0, so it is removed from the list.
        if (countNum + bodanCount == 0) {
            dataBeans.remove(contestData);
        }
        // With no contests left, the cart is flagged empty, so back leaves without the
        // confirmation dialog.
        if (dataBeans == null || dataBeans.size() == 0) {
            SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(false);
        }
    }

    /**
     * Builds a fresh ListView adapter over dataBeans with the same delete and edit handling as
     * initViews; oddsChange calls it so rows show the new odds.
     */
    private void renewLVAdapter() {
        fbGuessShopcarLVAdapter = new FBGuessShopcarLVAdapter(FBGuessShopcarActivity.this, dataBeans, currentEventId);
        lv_bet_worldcup_shopcar.setAdapter(fbGuessShopcarLVAdapter);
        fbGuessShopcarLVAdapter.setOnItemClickLitener(new FBGuessShopcarLVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content, int itemPostiontoInWorldCupShopcarRVAdapter, WorldCupBetBean game_info) {
                Logger.print(TAG, "------------->2222 onItemClick  position:" + position + "   type:" + type + "   content:" + content + "   game_info:" + game_info.toString());
                if (type == 0) {//删除
                    try {
                        game_infos.remove(getOperatedPositionIn_game_infos(game_info));
                        dealOriginData_remove_data(position, game_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        fbGuessShopcarLVAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算投注数量
                     * */
                    calculateBetNum();
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                } else if (type == 1) {//修改金额
                    dealOriginData_modify_data(position, game_info, content);
                    try {
                        game_infos.get(getOperatedPositionIn_game_infos(game_info)).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                }
            }
        });
    }

    /**
     * Finds a bet by contest, game and role id. When nothing matches, or the list is empty, the
     * get(targetPosition) in the log line throws IndexOutOfBoundsException, which the callers
     * catch.
     */
    private int getOperatedPositionIn_game_infos(WorldCupBetBean game_info) {
        Logger.print(TAG, "getOperatedPositionIn_game_infos------------->game_info:" + game_info);
        int targetPosition = -1;
        for (int i = 0; i < game_infos.size(); i++) {
            WorldCupBetBean data = game_infos.get(i);
            // A match needs contest id, game id and role id all equal; the first match wins.
            if (data.getContest_id().equals(game_info.getContest_id()) && data.getGame_id().equals(game_info.getGame_id()) && data.getRole_id().equals(game_info.getRole_id())) {
                targetPosition = i;
                Logger.print(TAG, "getOperatedPositionIn_game_infos----------->i:" + i);
                break;
            }
        }
        Logger.print(TAG, "getOperatedPositionIn_game_infos----------->targetPosition:" + targetPosition);
        Logger.print(TAG, "---------->getOperatedPositionIn_game_infos  目标位置的数据：" + game_infos.get(targetPosition).toString());
        return targetPosition;
    }


    /*****解决软键盘事件*****/
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private int screenHeight;
    private int stateHeight;
    /**
     * Last observed keyboard state, so only changes of state are handled.
     */
    boolean isKeyboardShowing = false;

    /**
     * Validates every non-blank amount when the keyboard closes. Amounts below 1000 become the
     * minimum, with a toast; amounts that are not a multiple of 100 are rounded down. Each changed
     * amount is copied into the nested and stored data.
     */
    private void checkInputAmount() {
        boolean hasChangedData = false;
        ArrayList<WorldCupBetBean> tempDatas = new ArrayList<>();
        // addAll copies references only, so setAmount on tempDatas entries also changes the beans
        // in game_infos.
        tempDatas.addAll(game_infos);
        for (int i = 0; i < tempDatas.size(); i++) {
            String amount = tempDatas.get(i).getAmount();
            if (amount == null || amount.trim().length() == 0) continue;
            float floatAmount = 0;
            try {
                // An amount that cannot be parsed stays 0 and is therefore raised to the minimum.
                floatAmount = Float.parseFloat(amount.trim().replace(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            boolean needChange = true;
            if (floatAmount < 1000) {// 投注金额至少1000
                tempDatas.get(i).setAmount(minAmount);
                hasChangedData = true;
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
            } else if (floatAmount % 100 != 0) {// 投注金额都是100的整数倍
                // Rounds down to a multiple of 100: 1250 becomes 12.5, the int cast gives 12, and
                // the amount is stored as the text "1200.0".
                float tempAmount = floatAmount / 100;
                String tempPart = tempAmount + "";
                double finalAmount = 0;
                try {
                    finalAmount = ((int) Double.parseDouble(tempPart)) * 100.0;
                    tempDatas.get(i).setAmount(finalAmount + "");
                    hasChangedData = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    needChange = false;
                }
            } else {
                needChange = false;
            }
            if (needChange) {
                // The nested update uses the first contest whose id matches this bet.
                for (int j = 0; j < dataBeans.size(); j++) {
                    if (tempDatas.get(i).getContest_id().equals(dataBeans.get(j).getContest_id())) {
                        dealOriginData_modify_data(j, tempDatas.get(i), tempDatas.get(i).getAmount());
                        break;
                    }
                }
            }
        }
        if (hasChangedData) {
            game_infos.clear();
            game_infos.addAll(tempDatas);
            // Only the ListView adapter is notified here; the RecyclerView shares the same bean
            // objects.
            fbGuessShopcarLVAdapter.notifyDataSetChanged();
        }
        /*
         * 计算总金额
         * */
        calculateTotalMoney();
    }

    /**
     * Rebuilds the RecyclerView adapter over game_infos after a delete so positions match the
     * shortened list; its listener repeats the one set up in initViews.
     */
    private void renewAdapter() {
        wordlCupShopcarRVAdapter = new WordlCupShopcarRVAdapter(FBGuessShopcarActivity.this, game_infos);
        recyclerview_bet_worldcup_shopcar.setAdapter(wordlCupShopcarRVAdapter);
        wordlCupShopcarRVAdapter.setOnItemClickLitener(new WordlCupShopcarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content) {
                if (type == 0) {//删除
                    game_infos.remove(position);
                    try {
                        renewAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算投注数量
                     * */
                    calculateBetNum();
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                } else if (type == 1) {//修改金额
                    try {
                        game_infos.get(position).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /*
                     * 计算总金额
                     * */
                    calculateTotalMoney();
                }
            }
        });
    }

    /**
     * Sums every bet amount after stripping commas. A null amount becomes the text "null", fails
     * to parse and is skipped, as is any unparsable amount.
     */
    private void calculateTotalMoney() {
        float totalMoney = 0;
        for (int i = 0; i < game_infos.size(); i++) {
            String amount = game_infos.get(i).getAmount() + "";
            try {
                totalMoney = totalMoney + Float.parseFloat(amount.trim().replace(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // The label is the currency string, a space and the formatted sum; the next-button handler
        // strips the currency string to read it back.
        tv_total_amount_bet_worldcup_shopcar.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(totalMoney + ""));
    }

    private void calculateBetNum() {
        tv_num_piece_bet_worldcup_shopcar.setText(game_infos.size() + " ");
    }

    @Override
    public void onResume() {
        // The wallet is refreshed on every resume, so the balance updates when the user returns
        // from the top-up page.
        getWallet();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rela_back_title_bar) {
            // An empty cart leaves at once; otherwise the user must confirm, and confirming
            // returns RESULT_OK and finishes.
            if (!SaveFBGuessSelectScoreDatas.getIsShopcarHasDatas()) {
                onBackPress();
                return;
            }
            new TipsDialog.Builder(FBGuessShopcarActivity.this).setTitle(getResources().getString(R.string.tv_note_submit_orders)).setContent(getResources().getString(R.string.worldcup_quits_deleted)).setListener(new TipsDialog.Listener() {
                @Override
                public void confirm() {
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void cancel() {
                }
            }).show();
        } else if (v.getId() == R.id.iv_topup_shopcar_fbguess) {
            Intent intent = new Intent(FBGuessShopcarActivity.this, WebViewActivity.class);
            // Opens the top-up page in a WebView, with the app language, the user token and an app
            // version as query parameters.
            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(FBGuessShopcarActivity.this) + "&ver=3.12");
            startActivity(intent);
        } else if (v.getId() == R.id.tv_next_bet_worldcup) {
            // Submission needs at least one bet.
            if (game_infos == null || game_infos.size() == 0) {
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.tv_no_bet_orders_shopcar));
                return;
            }
            // The total is read back from the label, so calculateTotalMoney must have run after
            // the last amount change.
            String totalMoney = tv_total_amount_bet_worldcup_shopcar.getText().toString().replace(resources.getString(R.string.tv_khr_bet), "");
            float money = 0f;
            try {
                money = Float.parseFloat(totalMoney.trim().replace(",", ""));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A zero total, including an unparsable label, shows the incomplete-info toast instead
            // of submitting.
            if (money != 0) {
                // Every bet must have a non-blank amount of at least 1000 before the confirm
                // dialog appears; the first failing bet stops the check with a toast.
                for (int i = game_infos.size() - 1; i >= 0; i--) {
                    if (game_infos.get(i).getAmount() == null || game_infos.get(i).getAmount().trim().length() == 0) {
                        ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
                        return;
                    }
                    if (Float.parseFloat(game_infos.get(i).getAmount().replace(",", "")) < 1000) {
                        ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
                        return;
                    }
                }
                new TipsDialog.Builder(FBGuessShopcarActivity.this).setTitle(getResources().getString(R.string.tv_note_submit_orders)).setContent(getResources().getString(R.string.tv_note_confirm_submit_orders)).setListener(new TipsDialog.Listener() {
                    @Override
                    public void confirm() {
                        submitToServer();
                    }

                    @Override
                    public void cancel() {
                    }
                }).show();
            } else {
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_complete_bet_info));
            }

        }
    }

    private void getWallet() {
        String token = SaveUserInfo.getUserToken(FBGuessShopcarActivity.this);
        // No request is made without a usable token; an empty token or "0" skips the refresh.
        if (TextUtils.isEmpty(token) || ("0".equals(token))) return;
        RetrofitCreateHelper.createApi(GetUserInfo.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(FBGuessShopcarActivity.this)).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (response != null && response.body() != null) {
                    // On the success code, the balance label shows the formatted wallet value; on
                    // "_3003", AutoLogin.login runs with no handler. Network failures are ignored.
                    if (response.body().getCode().equals("_0000")) {
                        LoginBean.DataBean data = response.body().getData();
                        if (data != null) {
                            tv_balance_shopcar_fbguess.setText(Util.qianweifenge(data.getWallet()));
                        }
                    } else if (response.body().getCode().equals("_3003")) {
                        AutoLogin.login(FBGuessShopcarActivity.this, response.body().getCode(), response.body().getMessage(), null, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
            }
        });
    }

    /*******
     * 与服务器交互*****
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                submitToServer();
            }
        }
    };

    private void submitToServer() {
        ArrayList<WorldCupBetBean> datas = new ArrayList<>();
        ArrayList<WorldCupBetBean> temps = new ArrayList<>();
        // Only bets with a non-blank amount go into the order.
        for (int i = 0; i < game_infos.size(); i++) {
            if (game_infos.get(i).getAmount() != null && game_infos.get(i).getAmount().trim().length() != 0) {
                temps.add(game_infos.get(i));
            }
        }
        for (int i = 0; i < temps.size(); i++) {
            // Commas are stripped in place on the shared beans, so "1,000" is sent as "1000" and
            // game_infos keeps the stripped text.
            temps.get(i).setAmount(temps.get(i).getAmount().replace(",", ""));
        }
        datas.addAll(temps);
        // The order is the Gson JSON array of the bets, sent as one form value with the token and
        // language.
        String order_info = new Gson().toJson(datas);
        Logger.print(TAG, "submitToServer-------------->order_info:" + order_info);
        LoadingDialog.showLoadingDialog(this);
        RetrofitCreateHelper.createApi(WorldCupOrder.class).commit("2", "3.12", Constants.APPLanguage, SaveUserInfo.getUserToken(mContext), order_info).enqueue(new Callback<WorldCupOrderResultBean>() {
            @Override
            public void onResponse(Call<WorldCupOrderResultBean> call, Response<WorldCupOrderResultBean> response) {
                LoadingDialog.dissmissLoadingDialog();
                // A missing body is treated like a network failure: the loading dialog closes and
                // a generic failure toast appears.
                if (response == null || response.body() == null) {
                    ToastUtils.showRequestFailToast(mContext);
                    return;
                }
                Logger.print(TAG, "submitToServer-------------------->response:" + response.body().toString());
                if (response.body().getCode().equals("_0000")) { //请求成功
                    // On success, the stored selections and the cart flag are cleared before
                    // finishing with RESULT_OK, so the caller starts with an empty cart.
                    SaveFBGuessSelectScoreDatas.clearALLDatas();
                    SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(false);
                    ToastDialog.showToast(FBGuessShopcarActivity.this, R.drawable.icon_fb_success_1, FBGuessShopcarActivity.this.getString(R.string.toast_success));
                    setResult(RESULT_OK);
                    finish();

                } else if (response.body().getCode().equals("_4101")) {
                    // This code carries the bets whose odds changed; they are applied to the cart
                    // and the user must submit again.
                    oddsChange(response.body().getData());
                } else if (response.body().getCode().equals("_3013")) {
                    // Shows a dialog with the configured contact number; its action resets the
                    // user_join_vip_invite preference and reopens MainActivity on page 0 with
                    // is_vip_close set.
                    new VipCloseTipsDialog.Builder(FBGuessShopcarActivity.this)
                            .setContent(SaveAppConfigureInfo.getValueByKey(FBGuessShopcarActivity.this, "contact_number"))
                            .setListener(() -> {
                                SPUtils.saveBoolean(FBGuessShopcarActivity.this, "user_join_vip_invite", false);
                                Intent intent = new Intent(FBGuessShopcarActivity.this, MainActivity.class);
                                intent.putExtra("WILL_SHOW_PAGE", 0);
                                intent.putExtra("is_vip_close", true);
                                startActivity(intent);
                                finish();
                            })
                            .show();
                } else if (response.body().getCode().equals("_3003")) {
                    AutoLogin.login(FBGuessShopcarActivity.this, response.body().getCode(), response.body().getMessage(), mHandler, true);
                } else if (response.body().getCode().equals("_3004")) {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                    // The server message is shown first, then after 1500 ms the top-up page opens.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(FBGuessShopcarActivity.this, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.PARAME_URL, Constants.getBaseUrl() + "/frontend/topup/index?lang=" + Constants.APPLanguage + "&token=" + SaveUserInfo.getUserToken(mContext));
                            startActivity(intent);
                        }
                    }, 1500);
                } else {
                    ToastUtils.centerToastShort(mContext, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<WorldCupOrderResultBean> call, Throwable t) {
                LoadingDialog.dissmissLoadingDialog();
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }


    /**
     * Applies new odds to every flat bet whose three ids match, marks each as changed and shows
     * the odds-change notice.
     */
    private void oddsChange(ArrayList<WorldCupBetBean> datas) {
        if (datas == null || datas.size() == 0) return;
        for (int i = 0; i < datas.size(); i++) {
            WorldCupBetBean data = datas.get(i);
            for (int j = 0; j < game_infos.size(); j++) {
                if (game_infos.get(j).getContest_id().equals(data.getContest_id()) && game_infos.get(j).getGame_id().equals(data.getGame_id()) && game_infos.get(j).getRole_id().equals(data.getRole_id())) {
                    game_infos.get(j).setOdd(data.getOdd());
                    game_infos.get(j).setFlag_odds_change(1);
                }
            }
        }
        tv_odds_change_bet_worldcup_shopcar.setVisibility(View.VISIBLE);

        // The same updates are mirrored into the stored score selections (bodan games) or the
        // selected nested odds (other games) of the matching contest.
        for (int i = 0; i < datas.size(); i++) {
            WorldCupBetBean data = datas.get(i);
            /*****contest*******/
            for (int j = 0; j < dataBeans.size(); j++) {
                WorldCupContestInfoBean.DataBean contestData = dataBeans.get(j);
                //先根据赛程id判断数据，在更新原赔率
                if (data.getContest_id().equals(contestData.getContest_id())) {
                    for (int k = 0; k < contestData.getGame_info().size(); k++) {
                        WorldCupContestInfoBean.DataBean.GameInfoBean gameInfo = contestData.getGame_info().get(k);
                        if (gameInfo.getFlag_bodan() == 1) {
                            if (contestData.getBodan_info() != null) {
                                if (contestData.getBodan_info().getOdd_info() != null) {
                                    ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectDatas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, contestData.getContest_id());
                                    if (selectDatas != null && selectDatas.size() != 0) {
                                        for (int l = 0; l < selectDatas.size(); l++) {
                                            if (gameInfo.getRole_name_id().equals(data.getGame_id()) && selectDatas.get(l).getRole_id().equals(data.getRole_id())) {
                                                selectDatas.get(l).setOdd(data.getOdd());
                                                selectDatas.get(l).setFlag_odds_change(1);
                                                SaveFBGuessSelectScoreDatas.modifyDatas(selectDatas, currentEventId, contestData.getContest_id());
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int l = 0; l < gameInfo.getOdd_info().size(); l++) {
                                if (gameInfo.getOdd_info().get(l).getSelect_status() == 1) {
                                    if (gameInfo.getRole_name_id().equals(data.getGame_id()) && gameInfo.getOdd_info().get(l).getRole_id().equals(data.getRole_id())) {
                                        dataBeans.get(j).getGame_info().get(k).getOdd_info().get(l).setOdd(data.getOdd());
                                        dataBeans.get(j).getGame_info().get(k).getOdd_info().get(l).setFlag_odds_change(1);
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        // Only the ListView adapter is rebuilt here; the RecyclerView beans are updated in place.
        renewLVAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stored selections are cleared whenever the screen is destroyed, whether or not an order
        // was submitted.
        SaveFBGuessSelectScoreDatas.clearALLDatas();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title-bar back button, but confirming
        // calls onBackPress instead of finish. Returning true consumes the key so the dialog is
        // not bypassed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!SaveFBGuessSelectScoreDatas.getIsShopcarHasDatas()) {
                onBackPress();
                return true;
            }
            new TipsDialog.Builder(FBGuessShopcarActivity.this).setTitle(getResources().getString(R.string.tv_note_submit_orders)).setContent(getResources().getString(R.string.worldcup_quits_deleted)).setListener(new TipsDialog.Listener() {
                @Override
                public void confirm() {
                    setResult(RESULT_OK);
                    onBackPress();
                }

                @Override
                public void cancel() {
                }
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
