/*
 * Builds a bet slip from the match entries passed in its arguments, lets the user delete bets or
 * change stakes, and submits the remaining bets as JSON through Retrofit. initViews groups the
 * entries by event info, then flattens every selected odd, plus every bodan selection read from
 * the SaveFBGuessSelectScoreDatas cache, into the flat game_infos list. A RecyclerView adapter
 * shows game_infos and a ListView adapter shows the grouped dataBeans. Each edit updates
 * game_infos and also dataBeans or the bodan cache, so that all of them agree; the bet count and
 * total are then recomputed. A layout listener checks stakes when the keyboard closes, and the
 * server's odds-change reply rewrites odds in all three places.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.FBGuessShopcarLVAdapter;
import com.quanomex.coconut.adapter.WordlCupShopcarRVAdapter;
import com.quanomex.coconut.api.WorldCupOrder;
import com.quanomex.coconut.api.bean.WorldCupBetBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.api.bean.WorldCupOrderResultBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.function.AutoLogin;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.activity.WebViewActivity;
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
 * Fragment for the bet slip screen; the host activity must implement OnFragmentInteractionListener
 * (checked in onAttach), and click events go through onClick.
 */
public class FBGuessShopcarFragment extends AppFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "selectedDatas";
    private static final String ARG_PARAM2 = "totalBetNumber";
    private static final String ARG_PARAM3 = "currentEventId";

    private RelativeLayout rela_top_title_bar;
    private TextView tv_title_title_bar;
    private RelativeLayout rela_back_title_bar;

    private TextView tv_home_worldcup_shopcar;
    private TextView tv_guest_worldcup_shopcar;
    private TextView tv_odds_change_bet_worldcup_shopcar;

    private RecyclerView recyclerview_bet_worldcup_shopcar;
    private TextView tv_num_piece_bet_worldcup_shopcar;
    private TextView tv_total_amount_bet_worldcup_shopcar;
    private TextView tv_next_bet_worldcup;
    private RelativeLayout rela_clear_bet_worldcup;

    /**
     * Copy of the selected entries from the arguments; it is only a staging list for grouping in
     * initViews and is emptied right after.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> origin_dataBeans;
    /**
     * Entries grouped by event info with no-selection entries pruned; the ListView adapter shows
     * this list, and delete and amount edits mutate it in place.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> dataBeans;
    /**
     * Loop variable kept as a field; after initViews it holds the last entry the selection loop
     * visited, which supplies the team names.
     */
    private WorldCupContestInfoBean.DataBean contestData;
    private Resources resources;
    /**
     * Flat list of individual bets, one per selected odd or cached bodan item; it is the source
     * for the bet count, the total and the submitted JSON.
     */
    private ArrayList<WorldCupBetBean> game_infos;
    private WordlCupShopcarRVAdapter wordlCupShopcarRVAdapter;
    private FBGuessShopcarLVAdapter fbGuessShopcarLVAdapter;
    private ListView lv_bet_worldcup_shopcar;
    private OnFragmentInteractionListener mListener;
    private String TAG = this.getClass().getSimpleName();

    private String betPieces;
    /**
     * Parsed from betPieces in onCreate; stays 0 when the string is not an integer.
     */
    private int betNumber = 0;

    private String currentEventId;
    private Context mContext;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;
    private int screenHeight;//屏幕高度
    private int stateHeight;//状态栏高度
    //屏幕高度可用作判断键盘弹出收起的依据
    //记录键盘当前显示状态
    boolean isKeyboardShowing = false;//默认不显示

    /**
     * Indices into dataBeans of entries that produced no bet in initViews, collected so they can
     * be pruned after the loop.
     */
    private ArrayList<Integer> unuseDataPositionList;

    /**
     * Stake written back by checkInputAmount whenever an entered amount is below 1000 or
     * unparsable.
     */
    private String minAmount = "1,000";

    public FBGuessShopcarFragment() {
    }

    /**
     * Packs the selected entries, the total bet count string and the event id into arguments, so
     * they are restored with the fragment; onCreate unpacks them.
     */
    public static FBGuessShopcarFragment newInstance(ArrayList<WorldCupContestInfoBean.DataBean> selectedDatas, String totalBetNumber, String currentEventId) {
        FBGuessShopcarFragment fragment = new FBGuessShopcarFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PARAM1, selectedDatas);
        args.putString(ARG_PARAM2, totalBetNumber);
        args.putString(ARG_PARAM3, currentEventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Wrapping in a new ArrayList copies the list, so clearing origin_dataBeans later
            // leaves the argument Bundle's list untouched.
            origin_dataBeans = new ArrayList<>(getArguments().<WorldCupContestInfoBean.DataBean>getParcelableArrayList(ARG_PARAM1));
            betPieces = getArguments().getString(ARG_PARAM2);
            currentEventId = getArguments().getString(ARG_PARAM3);
            try {
                // A non-numeric count only prints the stack trace; betNumber keeps its default 0.
                betNumber = Integer.parseInt(betPieces);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application context is kept for toasts, screen metrics and preferences, since it
        // outlives the activity.
        mContext = getActivity().getApplicationContext();
        resources = getResources();
        View mRootView = inflater.inflate(R.layout.fragment_fb_guess_shopcar, container, false);
        initViews(mRootView);

        // Marks in the shared store that the slip holds data; it is set false again when the last
        // entry is deleted or an order succeeds.
        SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(true);
        return mRootView;
    }

    private void initViews(View mRootView) {
        rela_top_title_bar = (RelativeLayout) mRootView.findViewById(R.id.rela_top_title_bar);
        tv_title_title_bar = (TextView) mRootView.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup_shopcar));
        rela_back_title_bar = (RelativeLayout) mRootView.findViewById(R.id.rela_back_title_bar);

        recyclerview_bet_worldcup_shopcar = (RecyclerView) mRootView.findViewById(R.id.recyclerview_bet_worldcup_shopcar);
        tv_num_piece_bet_worldcup_shopcar = (TextView) mRootView.findViewById(R.id.tv_num_piece_bet_worldcup_shopcar);
        tv_total_amount_bet_worldcup_shopcar = (TextView) mRootView.findViewById(R.id.tv_total_amount_bet_worldcup_shopcar);
        tv_next_bet_worldcup = (TextView) mRootView.findViewById(R.id.tv_next_bet_worldcup);
        tv_home_worldcup_shopcar = (TextView) mRootView.findViewById(R.id.tv_home_worldcup_shopcar);
        tv_guest_worldcup_shopcar = (TextView) mRootView.findViewById(R.id.tv_guest_worldcup_shopcar);
        tv_odds_change_bet_worldcup_shopcar = (TextView) mRootView.findViewById(R.id.tv_odds_change_bet_worldcup_shopcar);

        recyclerview_bet_worldcup_shopcar.setLayoutManager(new LinearLayoutManager(mContext));

        // dataBeans is null on first creation. When the view is recreated, origin_dataBeans was
        // cleared at the end of the previous initViews, so this refills it with the earlier
        // grouped entries before regrouping.
        if (dataBeans != null) {
            origin_dataBeans.addAll(dataBeans);
        }
        //按赛事信息归组，同一赛事的多条数据排在一起
        ArrayList<String> repeated_info = new ArrayList<>();
        // First pass collects each distinct event_info string once, in order of first appearance,
        // using a linear search over repeated_info.
        for (int i = 0; i < origin_dataBeans.size(); i++) {
            int j;
            for (j = 0; j < repeated_info.size(); j++) {
                if (repeated_info.get(j).equals(origin_dataBeans.get(i).getEvent_info())) {
                    break;
                }
            }

            // The inner loop ran to the end without a break, so this event info is new.
            if (j == repeated_info.size()) {
                repeated_info.add(origin_dataBeans.get(i).getEvent_info());
            }
        }
        dataBeans = new ArrayList<>();
        // Second pass appends the entries of each distinct event in turn, keeping their original
        // order within a group; e.g. infos A, B, A give repeated_info [A, B] and dataBeans [A1,
        // A2, B1].
        for (int i = 0; i < repeated_info.size(); i++) {
            for (int j = 0; j < origin_dataBeans.size(); j++) {

                if (origin_dataBeans.get(j).getEvent_info().equals(repeated_info.get(i))) {
                    dataBeans.add(origin_dataBeans.get(j));
                }
            }
        }
        // From here on dataBeans is the working list; emptying the staging list keeps a later
        // initViews from adding entries twice.
        origin_dataBeans.clear();

        game_infos = new ArrayList<>();
        unuseDataPositionList = new ArrayList<>();
        //处理game_infos，将data里的每条选中数据拼成game_info里的格式
        int select_status_count = 0;
        for (int i = 0; i < dataBeans.size(); i++) {
            contestData = dataBeans.get(i);
            int game_info_vol = contestData.getGame_info().size();
            select_status_count = 0;

            for (int j = 0; j < game_info_vol; j++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = contestData.getGame_info().get(j);

                //判断是否波胆，如果是波胆的话，波胆数据从本地缓存获取
                if (gameInfoBean.getFlag_bodan() == 1) {
                    //处理波胆缓存数据
                    if (contestData.getBodan_info() != null) {
                        if (contestData.getBodan_info().getOdd_info() != null) {
                            // Read only when the entry carries bodan_info with odd_info; otherwise
                            // the bodan game yields no bets.
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> SaveFBGuessSelectScoreDatas_bodan_datas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, contestData.getContest_id());

                            // A null or empty cache adds nothing and leaves the count unchanged
                            // for this game.
                            if (SaveFBGuessSelectScoreDatas_bodan_datas != null && SaveFBGuessSelectScoreDatas_bodan_datas.size() != 0) {

                                for (int bodan = 0; bodan < SaveFBGuessSelectScoreDatas_bodan_datas.size(); bodan++) {
                                    // Each cached item becomes one bet. The game's role_name_id is
                                    // stored as the bet's game id, which is what the matching code
                                    // later compares against getGame_id().
                                    game_infos.add(new WorldCupBetBean(
                                            contestData.getContest_id(),
                                            gameInfoBean.getRole_name_id(),
                                            SaveFBGuessSelectScoreDatas_bodan_datas.get(bodan).getRole_id(),
                                            null,
                                            SaveFBGuessSelectScoreDatas_bodan_datas.get(bodan).getOdd(),
                                            SaveFBGuessSelectScoreDatas_bodan_datas.get(bodan).getRole_name(),
                                            gameInfoBean.getGame_name()
                                    ));
                                }

                                // Incremented once per bodan game, however many cached items it
                                // added, since the count only needs to tell zero from nonzero.
                                select_status_count++;
                            }
                        }
                    }
                    //波胆结束
                } else {
                    // Normal games contribute one bet per odd whose select_status is 1; the other
                    // odds are skipped.
                    for (int k = 0; k < gameInfoBean.getOdd_info().size(); k++) {
                        if (gameInfoBean.getOdd_info().get(k).getSelect_status() == 1) {
                            game_infos.add(new WorldCupBetBean(
                                    contestData.getContest_id(),
                                    gameInfoBean.getRole_name_id(),
                                    gameInfoBean.getOdd_info().get(k).getRole_id(),
                                    null,
                                    gameInfoBean.getOdd_info().get(k).getOdd(),
                                    gameInfoBean.getOdd_info().get(k).getRole_name(),
                                    gameInfoBean.getGame_name()
                            ));
                            select_status_count++;
                        }
                    }
                }
            }
            // No bet came from any game of this entry, so its index is recorded for pruning.
            if (select_status_count == 0) {
                //说明这条数据没有任何可用数据
                unuseDataPositionList.add(i);
            }
        }
        if (unuseDataPositionList.size() != 0) {
            // Removal runs from the highest recorded index down, so the indices still waiting
            // point at the same entries; e.g. with [0, 2] over three entries, index 2 goes first,
            // then 0.
            for (int i = unuseDataPositionList.size() - 1; i >= 0; i--) {
                dataBeans.remove(dataBeans.get(unuseDataPositionList.get(i)));
            }
        }

        //设置队伍名称
        tv_home_worldcup_shopcar.setText(contestData.getHome());
        tv_guest_worldcup_shopcar.setText(contestData.getGuest());

        //更新注单数
        tv_num_piece_bet_worldcup_shopcar.setText(game_infos.size() + " ");

        // RecyclerView adapter over game_infos itself, so a position it reports indexes game_infos
        // directly.
        wordlCupShopcarRVAdapter = new WordlCupShopcarRVAdapter(getActivity(), game_infos);
        recyclerview_bet_worldcup_shopcar.setAdapter(wordlCupShopcarRVAdapter);
        wordlCupShopcarRVAdapter.setOnItemClickLitener(new WordlCupShopcarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content) {
                // Type 0 is a delete and type 1 an amount change; content carries the new amount
                // text.
                if (type == 0) {
                    //删除一项
                    removeFromOriginData(game_infos.remove(position));
                    try {
                        // A fresh adapter is built rather than notified; renewAdapter also
                        // re-attaches this same delete and amount logic.
                        renewAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateBetNum();
                    calculateTotalMoney();
                } else if (type == 1) {
                    //更改金额
                    try {
                        // Only game_infos changes here; dataBeans and the bodan cache keep the old
                        // amount for edits from this list.
                        game_infos.get(position).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateTotalMoney();
                }
            }
        });

        lv_bet_worldcup_shopcar = (ListView) mRootView.findViewById(R.id.lv_bet_worldcup_shopcar);
        // ListView adapter over the grouped dataBeans; its callback gives the entry position plus
        // the bet bean, and the matching index in game_infos is found by id.
        fbGuessShopcarLVAdapter = new FBGuessShopcarLVAdapter(getActivity(), dataBeans,
                currentEventId);
        lv_bet_worldcup_shopcar.setAdapter(fbGuessShopcarLVAdapter);
        fbGuessShopcarLVAdapter.setOnItemClickLitener(new FBGuessShopcarLVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content, int subPosition, WorldCupBetBean game_info) {
                Logger.print(TAG, "------------->1111 onItemClick  position:" + position + "   type:" + type+"   content:"+content+"   dataBeans:"+dataBeans.size()+"  game_info:"+game_info);
                if (type == 0) {//删除一项

                    try {
                        // game_infos is updated first. If the lookup throws because nothing
                        // matched, the data-side removal in the same try block is skipped as well.
                        game_infos.remove(getOperatedPositionIn_game_infos(game_info));
                        //处理originData里的数据
                        dealOriginData_remove_data(position, game_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // dataBeans was changed in place, so notifying the existing adapter
                        // redraws it; an entry left with no selections has already been dropped.
                        fbGuessShopcarLVAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateBetNum();
                    calculateTotalMoney();
                } else if (type == 1) {  //更改金额
                    //处理originData里的数据
                    dealOriginData_modify_data(position, game_info, content);
                    try {
                        game_infos.get(getOperatedPositionIn_game_infos(game_info)).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateTotalMoney();
                }
            }
        });
        // Screen and status bar heights are read once here and reused on every layout pass to tell
        // whether the keyboard is open.
        screenHeight = Util.getScreenHeight(mContext);
        stateHeight = Util.getStatusBarHeight(mContext);
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isKeyboardShow = false;
                Rect r = new Rect();
                try {
                    // getActivity() is null once the fragment is detached; the exception is caught
                    // and the pass is ignored.
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                //计算出可见屏幕的高度
                int visibleHeight = r.bottom - r.top + stateHeight;

                //获得屏幕整体的高度差
                int heightDifference = screenHeight - visibleHeight;
                //如果高度差超过屏幕高度的1／3,则认为是键盘打开了
                isKeyboardShow = heightDifference > screenHeight / 3;

                //与上個狀態進行對比，如狀態相同則不處理
                if (isKeyboardShowing == isKeyboardShow) {
                    return;
                }//否則說明狀態改變，記錄新狀態。
                else {
                    isKeyboardShowing = isKeyboardShow;
                }
                // Only the switch from open to closed triggers validation, so stakes are checked
                // once the user stops typing and not on every layout pass.
                if (!isKeyboardShowing) {
                    checkInputAmount();
                }
            }
        };
        // Registered on a view of this layout; onDestroyView removes it.
        tv_next_bet_worldcup.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);


        // Both clicks are dispatched by onClick, which tells them apart by view id.
        rela_back_title_bar.setOnClickListener(this);
        tv_next_bet_worldcup.setOnClickListener(this);



    }

    /**
     * Finds, inside the entry at position, the pick matching the bet's game id (compared with
     * role_name_id) and role id, and stores content as its amount. Bodan picks are changed in the
     * cached list, which is then saved with modifyDatas. Normal picks are changed on the
     * OddInfoBean inside dataBeans, and only where select_status is 1.
     */
    private void dealOriginData_modify_data(int position, WorldCupBetBean game_info, String content) {
        WorldCupContestInfoBean.DataBean dataBean = dataBeans.get(position);
        for (int i = 0; i < dataBean.getGame_info().size(); i++) {
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGame_info().get(i);
            if (gameInfoBean.getFlag_bodan() == 1) {
                //处理波胆缓存数据
                if (dataBean.getBodan_info() != null) {
                    if (dataBean.getBodan_info().getOdd_info() != null) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> SaveFBGuessSelectScoreDatas_bodan_datas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());

                        if (SaveFBGuessSelectScoreDatas_bodan_datas != null && SaveFBGuessSelectScoreDatas_bodan_datas.size() != 0) {
                            for (int j = 0; j < SaveFBGuessSelectScoreDatas_bodan_datas.size(); j++) {
                                //判断缓存里的某项是不是要修改的这一项
                                if (gameInfoBean.getRole_name_id().equals(game_info.getGame_id()) && SaveFBGuessSelectScoreDatas_bodan_datas.get(j).getRole_id().equals(game_info.getRole_id())) {
                                    //修改金额并更新缓存
                                    SaveFBGuessSelectScoreDatas_bodan_datas.get(j).setAmount(content);
                                    // The whole cached list for this event and contest is written
                                    // back after each matching item is changed.
                                    SaveFBGuessSelectScoreDatas.modifyDatas(SaveFBGuessSelectScoreDatas_bodan_datas, currentEventId, dataBean.getContest_id());
                                }
                            }
                        }
                    }
                }
            } else {
                for (int j = 0; j < gameInfoBean.getOdd_info().size(); j++) {
                    if (gameInfoBean.getOdd_info().get(j).getSelect_status() == 1) {

                        if (gameInfoBean.getRole_name_id().equals(game_info.getGame_id()) && gameInfoBean.getOdd_info().get(j).getRole_id().equals(game_info.getRole_id())) {
                            //找到要修改的金额项，修改originData里对应数据
                            dataBeans.get(position).getGame_info().get(i).getOdd_info().get(j).setAmount(content);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears one bet from the entry at position and drops the entry when it has no selections
     * left. Bodan items are removed from the cache and saved; normal odds get select_status reset
     * to 0. The two counters hold what remains afterwards, so their sum decides whether the entry
     * stays.
     */
    private void dealOriginData_remove_data(int position, WorldCupBetBean game_info) {
        WorldCupContestInfoBean.DataBean dataBean = dataBeans.get(position);
        int bodanRemainVol = 0;//波胆缓存数目，删除后为剩余数目
        int select_status_normal_count = 0;//获取剩余单子数量，就是剩下了多少个可以选择赔率的选项

        for (int i = 0; i < dataBean.getGame_info().size(); i++) {
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGame_info().get(i);
            if (gameInfoBean.getFlag_bodan() == 1) {
                //处理波胆缓存数据
                if (dataBean.getBodan_info() != null) {
                    if (dataBean.getBodan_info().getOdd_info() != null) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> SaveFBGuessSelectScoreDatas_bodan_datas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());

                        if (SaveFBGuessSelectScoreDatas_bodan_datas != null && SaveFBGuessSelectScoreDatas_bodan_datas.size() != 0) {
                            for (int j = 0; j < SaveFBGuessSelectScoreDatas_bodan_datas.size(); j++) {
                                // Counts cached items scanned until a match. On a match it is
                                // reset to the list size after removal; e.g. three items with the
                                // match at index 1 count 1, 2, then become 2.
                                bodanRemainVol++;
                                //判断缓存里的某项是不是要删除的这一项
                                if (gameInfoBean.getRole_name_id().equals(game_info.getGame_id()) && SaveFBGuessSelectScoreDatas_bodan_datas.get(j).getRole_id().equals(game_info.getRole_id())) {
                                    //删除
                                    SaveFBGuessSelectScoreDatas_bodan_datas.remove(j);
                                    bodanRemainVol = SaveFBGuessSelectScoreDatas_bodan_datas.size();
                                    //更新缓存
                                    SaveFBGuessSelectScoreDatas.modifyDatas(SaveFBGuessSelectScoreDatas_bodan_datas, currentEventId, dataBean.getContest_id());
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                for (int j = 0; j < gameInfoBean.getOdd_info().size(); j++) {
                    if (gameInfoBean.getOdd_info().get(j).getSelect_status() == 1) {

                        // Counts every selected normal odd; the one being deleted is subtracted
                        // again below, so the counter ends as the number that remain.
                        select_status_normal_count++;
                        if (gameInfoBean.getRole_name_id().equals(game_info.getGame_id()) && gameInfoBean.getOdd_info().get(j).getRole_id().equals(game_info.getRole_id())) {
                            //将选择状态置为默认状态
                            dataBeans.get(position).getGame_info().get(i).getOdd_info().get(j).setSelect_status(0);
                            select_status_normal_count--;
                        }
                    }
                }
            }
        }
        //如果删除后剩余数目为0，说明这条数据没有任何可选赔率了，直接把这整条数据删除
        if (bodanRemainVol + select_status_normal_count == 0) {
            dataBeans.remove(dataBean);
        }

        // With no entries left the shared flag is cleared, matching the true set in onCreateView.
        if (dataBeans == null || dataBeans.size() == 0) {
            SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(false);
        }

    }

    /**
     * Replaces the ListView adapter with a new one over the same dataBeans and wires the same
     * delete and amount callback as initViews; oddsChange calls it so rows redraw with the new
     * odds.
     */
    private void renewLVAdapter() {
        fbGuessShopcarLVAdapter = new FBGuessShopcarLVAdapter(getActivity(), dataBeans,
                currentEventId);
        lv_bet_worldcup_shopcar.setAdapter(fbGuessShopcarLVAdapter);
        fbGuessShopcarLVAdapter.setOnItemClickLitener(new FBGuessShopcarLVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content, int subPosition, WorldCupBetBean game_info) {
                Logger.print(TAG, "------------->2222 onItemClick  position:" + position + "   type:" + type+"   content:"+content+"   game_info:"+game_info.toString());
                if (type == 0) {//删除一项

                    try {
                        game_infos.remove(getOperatedPositionIn_game_infos(game_info));
                        //处理originData里的数据
                        dealOriginData_remove_data(position, game_info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        fbGuessShopcarLVAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateBetNum();
                    calculateTotalMoney();
                } else if (type == 1) {  //更改金额
                    //处理originData里的数据
                    dealOriginData_modify_data(position, game_info, content);
                    try {
                        game_infos.get(getOperatedPositionIn_game_infos(game_info)).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateTotalMoney();
                }
            }
        });
    }

    /**
     * 在game_infos中寻找要操作的操作项，并返回其在game_infos中的位置
     *
     * @param game_info
     * @return
     */
    private int getOperatedPositionIn_game_infos(WorldCupBetBean game_info) {
        Logger.print(TAG, "getOperatedPositionIn_game_infos------------->game_info:"+game_info);
        // A match needs contest, game and role id together, and the first match wins. With no
        // match the result stays -1, so no other bet is removed or changed.
        int targetPosition = -1;
        // Linear scan of the flat list in order; the index is what callers pass to remove(int) or
        // get.
        for (int i = 0; i < game_infos.size(); i++) {
            WorldCupBetBean worldCupBetBean = game_infos.get(i);
            if (worldCupBetBean.getContest_id().equals(game_info.getContest_id()) &&
                    worldCupBetBean.getGame_id().equals(game_info.getGame_id()) &&
                    worldCupBetBean.getRole_id().equals(game_info.getRole_id())) {
                Logger.print(TAG, "getOperatedPositionIn_game_infos----------->i:" + i);
                targetPosition = i;
                break;
            }
        }
        Logger.print(TAG, "getOperatedPositionIn_game_infos----------->targetPosition:" + targetPosition);
        // game_infos.get throws IndexOutOfBoundsException when nothing matched; every caller runs
        // this inside a try block.
        Logger.print(TAG, "---------->getOperatedPositionIn_game_infos  目标位置的数据：" + game_infos.get(targetPosition).toString());
        return targetPosition;
    }

    /**
     * Validates every entered stake. Empty amounts are skipped; an amount below 1000, or one that
     * does not parse (treated as 0), becomes minAmount with a toast; larger amounts are cut down
     * to whole hundreds. Changed stakes are also copied into dataBeans or the bodan cache.
     */
    private void checkInputAmount() {
        ArrayList<WorldCupBetBean> new_game_infos = new ArrayList<>();
        // addAll copies references, so setAmount on the copy's beans changes the same objects that
        // game_infos holds.
        new_game_infos.addAll(game_infos);
        boolean needUpdateBottomData = false;
        for (int i = 0; i < new_game_infos.size(); i++) {
            String amount = new_game_infos.get(i).getAmount();

            float amount_float = 0.0f;
            if (amount != null && amount.trim().length() != 0) {
                boolean updateAmount = false;
                try {
                    amount_float = Float.parseFloat(amount.trim().replace(",", ""));
                } catch (NumberFormatException e) {
                    amount_float = 0.0f;
                    e.printStackTrace();
                }
                //小于1000不合法，改为最小金额
                if (amount_float < 1000) {
                    new_game_infos.get(i).setAmount(minAmount);
                    ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
                    updateAmount = true;
                    needUpdateBottomData = true;
                } else {//否则舍去百位以下的零头
                    // Truncation example: "12,345" parses to 12345; 12345/100 gives "123.45"; the
                    // cast to int gives 123; times 100.0 gives 12300.0, and the amount is stored
                    // as "12300.0".
                    if (amount_float % 100 != 0) {
                        String string3 = amount_float / 100.0f + "";
                        try {
                            // The int cast applies to the parsed value before the multiply, which
                            // is what drops the part below one hundred.
                            double v = (int) Double.parseDouble(string3) * 100.0;
                            new_game_infos.get(i).setAmount(v + "");
                            updateAmount = true;
                            needUpdateBottomData = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (updateAmount) {
                    //遍历originData，找到对应的contest_id然后更新那条数据
                    for (int j = 0; j < dataBeans.size(); j++) {
                        // The first entry with the bet's contest id is the one updated;
                        // dealOriginData_modify_data then finds the pick inside it by game and
                        // role id.
                        if (new_game_infos.get(i).getContest_id().equals(dataBeans.get(j).getContest_id())) {
                            dealOriginData_modify_data(j, new_game_infos.get(i), new_game_infos.get(i).getAmount());
                            break;
                        }
                    }
                }
            }
        }
        // game_infos is refilled from the copy and only the ListView is notified; the total is
        // recomputed from the new amounts.
        if (needUpdateBottomData) {
            game_infos.clear();
            game_infos.addAll(new_game_infos);
            fbGuessShopcarLVAdapter.notifyDataSetChanged();
            calculateTotalMoney();
        }
    }

    /**
     * Rebuilds the RecyclerView adapter over game_infos and wires the delete and amount callback
     * again; each delete from this list calls it, so the wiring repeats for every new adapter.
     */
    private void renewAdapter() {
        wordlCupShopcarRVAdapter = new WordlCupShopcarRVAdapter(getActivity(), game_infos);
        recyclerview_bet_worldcup_shopcar.setAdapter(wordlCupShopcarRVAdapter);
        wordlCupShopcarRVAdapter.setOnItemClickLitener(new WordlCupShopcarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, int type, String content) {
                if (type == 0) {
                    //删除一项
                    removeFromOriginData(game_infos.remove(position));
                    try {
                        renewAdapter();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateBetNum();
                    calculateTotalMoney();
                } else if (type == 1) {
                    //更改金额
                    try {
                        game_infos.get(position).setAmount(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    calculateTotalMoney();
                }
            }
        });
    }

    /**
     * Sums every bet's stake and shows it after the currency label. Concatenating "" turns a null
     * amount into "null", which fails to parse and counts as 0; commas are stripped first, so
     * "1,000" and "2500" sum to 3500.
     */
    private void calculateTotalMoney() {
        float totalAmount = 0.0f;
        for (int i = 0; i < game_infos.size(); i++) {
            String amount = game_infos.get(i).getAmount() + "";
            float amount_float = 0.0f;
            if (amount != null && amount.trim().length() != 0) {
                try {
                    amount_float = Float.parseFloat(amount.trim().replace(",", ""));
                } catch (NumberFormatException e) {
                    amount_float = 0.0f;
                    e.printStackTrace();
                }
            }
            totalAmount = totalAmount + amount_float;
        }
        // The label is currency text, a space, then Util.qianweifenge of the float total; onClick
        // later parses this label back into a number.
        tv_total_amount_bet_worldcup_shopcar.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(totalAmount + ""));
    }

    /**
     * Finds the first entry with the bet's contest id and clears the matching pick there, then
     * redraws the ListView; any exception is printed and ignored.
     */
    private void removeFromOriginData(WorldCupBetBean game_info) {
        try {
            for (int j = 0; j < dataBeans.size(); j++) {
                if (game_info.getContest_id().equals(dataBeans.get(j).getContest_id())) {
                    dealOriginData_remove_data(j, game_info);
                    break;
                }
            }
            fbGuessShopcarLVAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计算得到共多少注单
    private void calculateBetNum() {
        tv_num_piece_bet_worldcup_shopcar.setText(game_infos.size() + " ");
    }

    /**
     * Tells the host about this screen with codes 34 and 1 before the fragment resumes.
     */
    @Override
    public void onResume() {
        mListener.onFragmentInteraction(34, 1);
        super.onResume();
    }

    /**
     * The host must implement OnFragmentInteractionListener; any other context makes attaching
     * fail with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Cleared on detach; the delayed success callback checks for null before using it.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // The back button reports code 34 with 0 to the host instead of popping anything itself.
        if (v.getId() == R.id.rela_back_title_bar) {
            mListener.onFragmentInteraction(34, 0);
        } else if (v.getId() == R.id.tv_next_bet_worldcup) {
            if (game_infos != null && game_infos.size() != 0) {
                // The total is read back from its label by removing the currency prefix and
                // commas; a label that does not parse counts as 0.
                String amount = tv_total_amount_bet_worldcup_shopcar.getText().toString().replace(resources.getString(R.string.tv_khr_bet), "");
                float amount_float = 0.0f;
                try {
                    amount_float = Float.parseFloat(amount.trim().replace(",", ""));
                } catch (NumberFormatException e) {
                    amount_float = 0.0f;
                    e.printStackTrace();
                }
                // A zero total means no bet has a usable stake, so a toast asks for the stake and
                // nothing is sent.
                if (amount_float == 0) {
                    ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_complete_bet_info));
                    return;
                }

                //确认后提交订单到服务器
                new TipsDialog.Builder(getContext())
                        .setTitle(getResources().getString(R.string.tv_note_submit_orders))
                        .setContent(getResources().getString(R.string.tv_note_confirm_submit_orders))
                        .setListener(new TipsDialog.Listener() {
                            @Override
                            public void confirm() {
                                submitToServer();
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show();

            } else {
                ToastUtils.centerToastShort(mContext, resources.getString(R.string.tv_no_bet_orders_shopcar));
            }

        }
    }

    /**
     * Sends the bets that have a non-empty amount, with commas removed, as a JSON array and
     * handles the result codes. The loop runs from the end, so the JSON lists bets in reverse slip
     * order. The beans are shared with game_infos, so stripping commas also changes the amounts
     * the slip holds.
     */
    private void submitToServer() {
        //删掉那些没有输入金额的
        ArrayList<WorldCupBetBean> sumitDatas = new ArrayList<>();
        for (int i = game_infos.size() - 1; i >= 0; i--) {
            String amount = game_infos.get(i).getAmount();
            if (amount != null && amount.trim().length() != 0) {
                sumitDatas.add(game_infos.get(i));
            }
        }
        for (int i = 0; i < sumitDatas.size(); i++) {
            //去掉金额里的逗号
            String amount = sumitDatas.get(i).getAmount();
            amount = amount.replace(",", "");
            sumitDatas.get(i).setAmount(amount);
        }

        // Gson serializes the collected beans, and that JSON string is the last argument to
        // commit.
        String json = new Gson().toJson(sumitDatas);
        Logger.print(TAG, "submitToServer-------------->order_info:" + json);

        // The loading dialog is dismissed in both onResponse and onFailure.
        LoadingDialog.showLoadingDialog(getActivity());
        RetrofitCreateHelper.createApi(WorldCupOrder.class)
                .commit(
                        "2",
                        "3.12",
                        Constants.APPLanguage,
                        SaveUserInfo.getUserToken(mContext),
                        json)
                .enqueue(new Callback<WorldCupOrderResultBean>() {
                    @Override
                    public void onResponse(Call<WorldCupOrderResultBean> call, final Response<WorldCupOrderResultBean> response) {
                        LoadingDialog.dissmissLoadingDialog();
                        // A response without a body is treated like a network failure.
                        if (response.body() == null) {
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        Logger.print(TAG, "submitToServer-------------------->response:" + response.body().toString());
                        // "_0000" leads to clearing all cached bodan picks, clearing the slip flag
                        // and a success toast; two seconds later the host gets code 35 if the
                        // fragment is still attached.
                        if (response.body().getCode().equals("_0000")) {
                            SaveFBGuessSelectScoreDatas.clearALLDatas();
                            SaveFBGuessSelectScoreDatas.setIsShopcarHasDatas(false);
                            ToastDialog.showToast(getActivity(), R.drawable.icon_fb_success_1, getString(R.string.toast_success));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mListener != null) {
                                        mListener.onFragmentInteraction(35, 0);
                                    }
                                }
                            }, 2000);
                        } else if (response.body().getCode().equals("_4101")) {
                            //赔率变化
                            oddsChange(response.body().getData());

                        } else if (response.body().getCode().equals("_3013")) {
                            // The dialog shows the "contact_number" configuration value; its
                            // action stores false under "user_join_vip_invite", restarts
                            // MainActivity with page 0 and the is_vip_close extra, and finishes
                            // this activity.
                            new VipCloseTipsDialog.Builder(getContext())
                                    .setContent(SaveAppConfigureInfo.getValueByKey(getContext(), "contact_number"))
                                    .setListener(()->{
                                        SPUtils.saveBoolean(getActivity(), "user_join_vip_invite", false);
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        intent.putExtra("WILL_SHOW_PAGE", 0);
                                        intent.putExtra("is_vip_close", true);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }).show();
                        } else if (response.body().getCode().equals("_3003")) {
                            // mHandler is handed to AutoLogin; a message with what 0 on that
                            // handler runs submitToServer again.
                            AutoLogin.login(getActivity(), response.body().getCode(), response.body().getMessage(), mHandler, true);
                        } else if (response.body().getCode().equals("_3004")){
                            ToastUtils.centerToastShort(mContext,response.body().getMessage());
                            // The message is shown, then a web page for topping up opens, built
                            // from the base URL, the app language and the user token.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            String url= Constants.getBaseUrl() + "/frontend/topup/index?lang="+Constants.APPLanguage+"&token="+SaveUserInfo.getUserToken(mContext);
                            intent.putExtra(WebViewActivity.PARAME_URL,url);
                            getActivity().startActivity(intent);
                        }
                        else {
                            ToastDialog.showToast(getActivity(), R.drawable.icon_fb_fail_1, getString(R.string.toast_fail));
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
     * Merges the server's changed odds into the slip. Bets are matched on contest, game and role
     * id; each match gets the new odd and flag_odds_change 1, and the odds-change notice is shown.
     * The same update is then applied to dataBeans and the bodan cache, and the ListView adapter
     * is rebuilt. A null or empty list changes nothing and leaves the notice hidden.
     */
    private void oddsChange(ArrayList<WorldCupBetBean> datas) {
        if (datas != null && datas.size() != 0) {
            //这里获得的datas只是返回的有赔率变化的
            for (int j = 0; j < datas.size(); j++) {
                WorldCupBetBean bet = datas.get(j);
                //更新game_infos里的现赔率
                for (int i = 0; i < game_infos.size(); i++) {
                    if (game_infos.get(i).getContest_id().equals(bet.getContest_id())
                            && game_infos.get(i).getGame_id().equals(bet.getGame_id())
                            && game_infos.get(i).getRole_id().equals(bet.getRole_id())) {
                        game_infos.get(i).setOdd(bet.getOdd());
                        game_infos.get(i).setFlag_odds_change(1);
                    }
                }
            }
            tv_odds_change_bet_worldcup_shopcar.setVisibility(View.VISIBLE);

            //同步更新dataBeans和波胆缓存里的赔率
            for (int j = 0; j < datas.size(); j++) {
                WorldCupBetBean bet = datas.get(j);
                // Entries are matched on contest id only; game and role ids are compared further
                // down for each pick.
                for (int i = 0; i < dataBeans.size(); i++) {
                    WorldCupContestInfoBean.DataBean data = dataBeans.get(i);
                    if (bet.getContest_id().equals(data.getContest_id())) {

                        for (int l = 0; l < data.getGame_info().size(); l++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = data.getGame_info().get(l);
                            if (gameInfoBean.getFlag_bodan() == 1) {
                                //替换波胆缓存数据
                                if (data.getBodan_info() != null) {
                                    if (data.getBodan_info().getOdd_info() != null) {
                                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> SaveFBGuessSelectScoreDatas_bodan_datas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, data.getContest_id());

                                        if (SaveFBGuessSelectScoreDatas_bodan_datas != null && SaveFBGuessSelectScoreDatas_bodan_datas.size() != 0) {

                                            for (int k = 0; k < SaveFBGuessSelectScoreDatas_bodan_datas.size(); k++) {
                                                //找到缓存中对应的数据
                                                if (gameInfoBean.getRole_name_id().equals(bet.getGame_id()) && SaveFBGuessSelectScoreDatas_bodan_datas.get(k).getRole_id().equals(bet.getRole_id())) {
                                                    //替换
                                                    SaveFBGuessSelectScoreDatas_bodan_datas.get(k).setOdd(bet.getOdd());
                                                    SaveFBGuessSelectScoreDatas_bodan_datas.get(k).setFlag_odds_change(1);
                                                    //更新缓存
                                                    SaveFBGuessSelectScoreDatas.modifyDatas(SaveFBGuessSelectScoreDatas_bodan_datas, currentEventId, data.getContest_id());
                                                }
                                            }

                                        }
                                    }
                                }
                                //波胆结束
                            } else {
                                //找到这条数据在dataBeans中的位置
                                for (int k = 0; k < gameInfoBean.getOdd_info().size(); k++) {
                                    // Only selected normal odds can hold a bet, so unselected ones
                                    // are never changed.
                                    if (gameInfoBean.getOdd_info().get(k).getSelect_status() == 1) {
                                        if (gameInfoBean.getRole_name_id().equals(bet.getGame_id())) {
                                            //找到要修改的赔率项，修改originData里对应数据
                                            if (gameInfoBean.getOdd_info().get(k).getRole_id().equals(bet.getRole_id())) {
                                                dataBeans.get(i).getGame_info().get(l).getOdd_info().get(k).setOdd(bet.getOdd());
                                                dataBeans.get(i).getGame_info().get(l).getOdd_info().get(k).setFlag_odds_change(1);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            renewLVAdapter();
        }
    }

    /**
     * Clears the bodan cache and puts the purchase-success fragment into the root_worldcup
     * container of the activity.
     */
    private void goToOrderSuccess() {
        SaveFBGuessSelectScoreDatas.clearALLDatas();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        WorldCupBuySuccessFragment fragment = WorldCupBuySuccessFragment.newInstance();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.root_worldcup, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onDestroyView() {
        // Removes mLayoutChangeListener through the decor view's ViewTreeObserver before the view
        // is destroyed.
        getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All cached bodan picks are dropped when the fragment is destroyed, so they do not carry
        // over to the next slip.
        SaveFBGuessSelectScoreDatas.clearALLDatas();
    }


    /**
     * Only message 0 is handled; it resends the order, and submitToServer passes this handler to
     * AutoLogin.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    FBGuessShopcarFragment.this.submitToServer();
                    break;
            }
        }
    };
}
