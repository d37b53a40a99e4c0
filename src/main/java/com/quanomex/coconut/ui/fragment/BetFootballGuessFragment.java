/*
 * Shows football events as a horizontal bar and, for the selected event, a paged list of contests
 * whose odds the user can pick. It keeps a running count of picks and passes the picked contests
 * to FBGuessShopcarFragment. onResume fetches the events, which selects one and loads its first
 * contest page; pull-to-refresh and load-more call getDatas again, and setDatasToAdapter merges
 * each page into adapterDatas, the event's slot in eventDatas and datasMap. Taps go through
 * dealSelectedEvent, or through a score popup that reports back via handler; both record the
 * contest in eventSelectDatas and recount with calculateBetNumbers. The per-event arrays are
 * indexed by the event's position in eventList and are re-created each time a new event list
 * arrives.
 */
package com.quanomex.coconut.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.BetFBGuessRVAdapter_New4_Lv;
import com.quanomex.coconut.adapter.FBGuessBarRVAdapter;
import com.quanomex.coconut.api.GetFBGameEvent;
import com.quanomex.coconut.api.GetWorldCupContestInfo;
import com.quanomex.coconut.api.bean.GetFBGameEventBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.base.AppFragment;
import com.quanomex.coconut.contsants.Constants;
import com.quanomex.coconut.helper.RetrofitCreateHelper;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SPUtils;
import com.quanomex.coconut.sharepref.SaveAppConfigureInfo;
import com.quanomex.coconut.sharepref.SaveFBGuessHandAniStatus;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.sharepref.SaveUserInfo;
import com.quanomex.coconut.ui.activity.BetFootballGuessDetailActivity;
import com.quanomex.coconut.ui.activity.MainActivity;
import com.quanomex.coconut.ui.widgets.dialog.LoadingDialog;
import com.quanomex.coconut.ui.widgets.dialog.VipCloseTipsDialog;
import com.quanomex.coconut.ui.widgets.popupwindow.ShowSelectFBScorePopupWin;
import com.quanomex.coconut.ui.widgets.refreshview.PullRefreshLayout;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activities that contain this fragment must implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link BetFootballGuessFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BetFootballGuessFragment extends AppFragment implements View.OnClickListener {

    /**
     * Set in onAttach from the host activity and nulled in onDetach, so the calls in onResume and
     * onClick expect the fragment to be attached.
     */
    private OnFragmentInteractionListener mListener;

    private String TAG = getClass().getSimpleName();
    private RelativeLayout rela_top_title_bar,rela_back_title_bar,rela_clear_bet_worldcup;
    private TextView tv_title_title_bar,tv_num_piece_bet_worldcup,tv_next_bet_worldcup;

    private PullRefreshLayout pullrefresh_bet_worldcup;
    private ListView recyclerview_bet_worldcup;

    private Context mContext;
    private Resources resources;

    /**
     * Last response accepted by getDatas; its getGamerole() is passed to every list adapter this
     * fragment builds, including adapters rebuilt from cached rows.
     */
    private WorldCupContestInfoBean worldCupContestInfoBean;
    /**
     * Rows shown in the list. This is a separate list object from the event's eventDatas slot, but
     * it holds the same DataBean instances, so selection flags set through either list are seen by
     * both.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> adapterDatas;
    /**
     * Gathers picked contests across events and is reset to null only after the user moves on to
     * the shopping cart; counting and the cart use eventSelectDatas instead.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> selectedDatas;
    private BetFBGuessRVAdapter_New4_Lv betWorldCupRVAdapter;
    /**
     * Index of the last tapped row; clearSelectedStatus also uses it as a loop index, leaving it
     * at the last row.
     */
    private int selectedPosition = 0;

    private RecyclerView recycler_bar_bet_fb_guess;
    private FBGuessBarRVAdapter fbGuessBarRVAdapter;
    //全部赛事事件下的所有数据
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventDatas;
    //某一赛事下所有数据的选中数据,用于计算选多少注和存储到本地
    private ArrayList<WorldCupContestInfoBean.DataBean>[] eventSelectDatas;
    /**
     * Events from the latest getEvent response; its order defines the index into eventDatas and
     * eventSelectDatas.
     */
    private ArrayList<GetFBGameEventBean.DataBean> eventList;
    /**
     * Index of currentEventId in eventList, found in setDatasToAdapter; if the id is not found it
     * keeps its previous value.
     */
    int position_eventDatas = 0;   //当前选中的赛事Position
    /**
     * An empty string means no event has been chosen yet; setEventListToAdapter then falls back to
     * the first event. It is reset to empty after moving on to the cart.
     */
    private String currentEventId = "";   //当前选中的赛事Id

    private HashMap<String,ArrayList<WorldCupContestInfoBean.DataBean>> datasMap;   //赛事id对应他数据

    private HashMap<String,ArrayList<WorldCupContestInfoBean.DataBean>> datasSelectedMap;

    /**
     * Receives results from ShowSelectFBScorePopupWin, which gets this handler in
     * dealSelectedEvent; the same handler also runs the delayed hand animation, which is posted as
     * a Runnable and never reaches handleMessage.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // In a what==0 message, obj is the contest edited in the popup and arg1 says whether
            // the edit was confirmed (non-zero) or cancelled (zero).
            if(msg.what == 0){
                int isSelect = msg.arg1;
                WorldCupContestInfoBean.DataBean dataBean = (WorldCupContestInfoBean.DataBean) msg.obj;
                // Confirmed: the popup's bodan_info replaces the one on the row with the same
                // contest_id, so the adapter shows the new picks.
                if(isSelect != 0){
                    for(int i = 0 ; i < adapterDatas.size() ; i++){
                        WorldCupContestInfoBean.DataBean dataBeanTemp = adapterDatas.get(i);
                        if(dataBean.getContest_id().equals(dataBeanTemp.getContest_id())){
                            adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                            break;
                        }
                    }
                }else{
                    Logger.print(TAG,"cancel----------->dataBean:"+dataBean.toString());
                    // Cancelled: the row's bodan picks are rolled back to what
                    // SaveFBGuessSelectScoreDatas last stored for this event and contest.
                    setDataBack(dataBean);
                }
                // Refills adapterDatas in place with the same rows, keeping the list object the
                // adapter holds, then redraws.
                ArrayList<WorldCupContestInfoBean.DataBean> temp = new ArrayList<>();
                temp.addAll(adapterDatas);
                adapterDatas.clear();
                adapterDatas.addAll(temp);
                betWorldCupRVAdapter.notifyDataSetChanged();
                // Only a confirmed edit records the contest as picked and recounts; after a
                // cancel, the count shown earlier stays as it was.
                if(isSelect != 0){
                    getSelectedContestDatas(dataBean);
                    calculateBetNumbers(0,dataBean);
                }
            }
        }
    };

    /**
     * 弹框取消时重置数据
     * @param dataBean
     */
    private void setDataBack(WorldCupContestInfoBean.DataBean dataBean) {
        // Rolls one contest's bodan picks back to the saved state. Every select_status in its
        // three odd rows is cleared, then each saved odd is matched by both role_name_id and
        // role_id in row 0, then row 1, then row 2, and the first match is marked selected. For
        // example, a saved odd that matches the third entry of row 1 sets only that entry to 1,
        // and rows 0 and 2 stay cleared. The method expects odd_info to have at least three rows.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfoBeans = SaveFBGuessSelectScoreDatas.getDatas(currentEventId,dataBean.getContest_id());
        Logger.print(TAG,"setDataBack---------------->datas:"+oddInfoBeans);
        // With nothing saved, the result is simply all three rows cleared.
        if(oddInfoBeans == null || oddInfoBeans.size() == 0){
            //1.清空原有选中数据
            for(int i = 0 ; i < 3 ; i++){
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> lists = dataBean.getBodan_info().getOdd_info().get(i);
                for(int j = 0 ; j < lists.size() ; j++){
                    WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBeanTemp = lists.get(j);
                    if(oddInfoBeanTemp.getSelect_status() == 1){
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }
        }else{
            //1.清空原有选中数据
            for(int i = 0 ; i < 3 ; i++){
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> lists = dataBean.getBodan_info().getOdd_info().get(i);
                for(int j = 0 ; j < lists.size() ; j++){
                    WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBeanTemp = lists.get(j);
                    if(oddInfoBeanTemp.getSelect_status() == 1){
                        dataBean.getBodan_info().getOdd_info().get(i).get(j).setSelect_status(0);
                    }
                }
            }
            //2.选中保存过的的数据
            for(int k = 0 ; k < oddInfoBeans.size() ; k++){
                WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = oddInfoBeans.get(k);
                boolean isFind = false;
                //对应第一行item
                for(int m = 0 ; m < dataBean.getBodan_info().getOdd_info().get(0).size() ; m++){
                    if(dataBean.getBodan_info().getOdd_info().get(0).get(m).getRole_name_id().equals(oddInfoBean.getRole_name_id())
                            && dataBean.getBodan_info().getOdd_info().get(0).get(m).getRole_id().equals(oddInfoBean.getRole_id())){
                        dataBean.getBodan_info().getOdd_info().get(0).get(m).setSelect_status(1);
                        isFind = true;
                        break;
                    }
                }

                //对应第二行item
                if(!isFind){
                    for(int m = 0 ; m < dataBean.getBodan_info().getOdd_info().get(1).size() ; m++){
                        if(dataBean.getBodan_info().getOdd_info().get(1).get(m).getRole_name_id().equals(oddInfoBean.getRole_name_id())
                                && dataBean.getBodan_info().getOdd_info().get(1).get(m).getRole_id().equals(oddInfoBean.getRole_id())){
                            dataBean.getBodan_info().getOdd_info().get(1).get(m).setSelect_status(1);
                            isFind = true;
                            break;
                        }
                    }
                }


                //对应第三行item
                if(!isFind){
                    for(int m = 0 ; m < dataBean.getBodan_info().getOdd_info().get(2).size() ; m++){
                        if(dataBean.getBodan_info().getOdd_info().get(2).get(m).getRole_name_id().equals(oddInfoBean.getRole_name_id())
                                && dataBean.getBodan_info().getOdd_info().get(2).get(m).getRole_id().equals(oddInfoBean.getRole_id())){
                            dataBean.getBodan_info().getOdd_info().get(2).get(m).setSelect_status(1);
                            break;
                        }
                    }
                }
            }
        }

        // Writes the restored bodan_info back into the displayed row with the same contest_id; the
        // handler redraws afterwards.
        for(int i = 0 ; i < adapterDatas.size() ; i++){
            WorldCupContestInfoBean.DataBean dataBeanTemp = adapterDatas.get(i);
            if(dataBean.getContest_id().equals(dataBeanTemp.getContest_id())){
                adapterDatas.get(i).setBodan_info(dataBean.getBodan_info());
                break;
            }
        }
    }

    /**
     * The framework re-creates fragments through this no-argument constructor, so it must stay
     * public and empty.
     */
    public BetFootballGuessFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment BetFootballGuessFragment.
     */
    public static BetFootballGuessFragment newInstance() {
        // Takes no arguments and sets no Bundle; all state is loaded from the network after the
        // fragment resumes.
        BetFootballGuessFragment fragment = new BetFootballGuessFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The application context is kept in mContext for toasts, requests and preferences, so
        // these do not keep a reference to the activity.
        mContext = getActivity().getApplicationContext();
        resources = getResources();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bet_football_guess, container, false);
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        // Tells the host activity that this page is showing; the value is the counterpart of the
        // one sent from the back button in onClick.
        mListener.onFragmentInteraction(33,1);
        // Events and the current event's first page are fetched again on every resume, including
        // after returning from the cart or from the detail activity.
        getEvent();

        super.onResume();
        MobclickAgent.onPageStart("足球投注页");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the analytics page time covers only the time the
        // fragment is visible.
        MobclickAgent.onPageEnd("足球投注页");
    }

    /**
     * 获取赛事数据
     */
    private void getEvent() {
        // Requests the event list. A null body is ignored without a toast; the list is used only
        // when the code is "_0000" and the data is not empty, and then the bar is built and the
        // first contest page is loaded with the loading dialog.
        RetrofitCreateHelper.createApi(GetFBGameEvent.class)
                .commit("2", "3.12",Constants.APPLanguage,
                        SaveUserInfo.getUserToken(mContext)).enqueue(new Callback<GetFBGameEventBean>() {
            @Override
            public void onResponse(Call<GetFBGameEventBean> call, Response<GetFBGameEventBean> response) {
                if(response.body() == null){
                    return;
                }
                Logger.print(TAG,"getEvent------------->response:"+response.body().toString());
                if(response.body().getCode().equals("_0000") && response.body().getData() != null && response.body().getData().size() != 0){
                    eventList = response.body().getData();
                    setEventListToAdapter(eventList);
                    getDatas(false,null);
                }
            }

            @Override
            public void onFailure(Call<GetFBGameEventBean> call, Throwable t) {
                ToastUtils.showRequestFailToast(mContext);
            }
        });
    }

    /**
     * 在适配器中展示赛事列表
     */
    private void setEventListToAdapter(ArrayList<GetFBGameEventBean.DataBean> eventList) {
        // If an event was already chosen, the same event is marked selected again; otherwise the
        // first event is selected and becomes currentEventId, so getDatas always has an event id.
        // If the chosen id is no longer in the new list, no item is marked.
        if(currentEventId.trim().length() != 0){
            for(int i = 0 ; i < eventList.size() ; i++){
                if(eventList.get(i).getId().equals(currentEventId)){
                    eventList.get(i).setSelectStatus(1);
                }
            }
        }else{
            eventList.get(0).setSelectStatus(1);
            currentEventId = eventList.get(0).getId();
        }
        // Fresh per-event arrays sized to the new list drop earlier slots; datasMap still keeps
        // earlier pages by event id.
        eventDatas = new ArrayList[eventList.size()];
        eventSelectDatas = new ArrayList[eventList.size()];
        fbGuessBarRVAdapter = new FBGuessBarRVAdapter(mContext,eventList);
        fbGuessBarRVAdapter.setOnItemClickLitener(new FBGuessBarRVAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                //重复点击无效
                if(eventList.get(position).getId().equals(currentEventId)){
                    return;
                }

                for(int i = 0 ; i < eventList.size() ; i++){
                    eventList.get(i).setSelectStatus(0);
                }

                eventList.get(position).setSelectStatus(1);
                currentEventId = eventList.get(position).getId();
                fbGuessBarRVAdapter.notifyDataSetChanged();
                //1.判断是否已经加载过数据
                if(datasMap != null){
                    // An event whose rows are already cached is shown from datasMap without a
                    // request; the count is rebuilt from this event's eventSelectDatas slot.
                    if(datasMap.get(eventList.get(position).getId()) != null && datasMap.get(eventList.get(position).getId()).size() != 0){
                        adapterDatas.clear();
                        adapterDatas.addAll(datasMap.get(eventList.get(position).getId()));
                        // The event's slot shares the cached list again, so a next page extends
                        // the cache instead of replacing it.
                        eventDatas[position] = datasMap.get(eventList.get(position).getId());
                        // A new adapter is needed because the row set belongs to a different
                        // event.
                        newAdapter();
                        calculateBetNumbers(0,null);
                    }else{
                        getDatas(false,null);
                    }
                }else{
                    getDatas(false,null);
                }
            }
        });
        recycler_bar_bet_fb_guess.setAdapter(fbGuessBarRVAdapter);

        // With more than four events the bar can scroll, and the arrow hints at that.
        if(eventList != null && eventList.size() > 4){
            imgv_arrow_bet_fbguess.setVisibility(View.VISIBLE);
        }

        // The hand hint runs once per install: it starts 1000 ms after the bar is filled, and when
        // the animation ends the status 1 is saved so later calls skip it.
        if(SaveFBGuessHandAniStatus.getInfo(mContext) == 0){
            imgv_hand_bet_fbguess.setVisibility(View.VISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.translate_fb_guess_hand);
                    imgv_hand_bet_fbguess.startAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            imgv_hand_bet_fbguess.setVisibility(View.GONE);
                            SaveFBGuessHandAniStatus.saveInfo(mContext,1);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            },1000);
        }
    }

    /**
     * Hint views for the event bar, bound in initViews and used only in setEventListToAdapter.
     */
    private ImageView imgv_hand_bet_fbguess,imgv_arrow_bet_fbguess;

    /**
     * 获取数据
     * @param isLoaded   是否为下拉刷新或加载更多(为true时不显示加载框)
     * @param lastContestID
     */
    private void getDatas(final boolean isLoaded, final String lastContestID){
        // A pull-to-refresh (isLoaded true, no cursor) first drops the event's rows, saved picks
        // and count, so the response replaces them. A load-more passes the last contest_id as a
        // cursor and keeps everything; an initial load shows the blocking dialog instead.
        if (isLoaded && lastContestID == null && eventList != null){
            clearEventDatas();  //重新拉取该赛事的所有数据
        }
        if(!isLoaded){
            LoadingDialog.showLoadingDialog(getActivity());
        }

        // currentEventId is read when the request is built, so switching events later does not
        // change which event this response belongs to.
        RetrofitCreateHelper.createApi(GetWorldCupContestInfo.class)
                .commit("2","3.12",Constants.APPLanguage,
                        currentEventId,lastContestID,SaveUserInfo.getUserToken(mContext))
                .enqueue(new Callback<WorldCupContestInfoBean>() {
                    @Override
                    public void onResponse(Call<WorldCupContestInfoBean> call, Response<WorldCupContestInfoBean> response) {
                        // The dialog and both refresh indicators are stopped before any outcome is
                        // handled, so a null body or an error code never leaves a spinner running.
                        LoadingDialog.dissmissLoadingDialog();
                        pullrefresh_bet_worldcup.setRefreshing(false);
                        pullrefresh_bet_worldcup.setLoading(false);
                        if(response.body() == null){
                            ToastUtils.showRequestFailToast(mContext);
                            return;
                        }
                        Logger.print(TAG,"getDatas----------------->onResponse:"+response.body().toString());
                        // Only the code "_0000" updates the data; "_3013" opens
                        // VipCloseTipsDialog, and any other code shows the server message.
                        if(response.body().getCode().equals("_0000")){
                            worldCupContestInfoBean = response.body();
                            setDatasToAdapter((ArrayList<WorldCupContestInfoBean.DataBean>) response.body().getData(),lastContestID);
                        }else if(response.body().getCode().equals("_3013")){
                            new VipCloseTipsDialog.Builder(getContext())
                                    .setContent(SaveAppConfigureInfo.getValueByKey(getContext(),"contact_number"))
                                    .setListener(() -> {
                                        // On confirm the "user_join_vip_invite" flag is saved as
                                        // false, MainActivity is opened with WILL_SHOW_PAGE 0 and
                                        // is_vip_close true, and the current activity finishes.
                                        SPUtils.saveBoolean(getActivity(),"user_join_vip_invite",false);
                                        Intent intent = new Intent(getActivity(), MainActivity.class);
                                        intent.putExtra("WILL_SHOW_PAGE", 0);
                                        intent.putExtra("is_vip_close", true);
                                        startActivity(intent);
                                        getActivity().finish();
                                    }).show();
                        }
                        else{
                            ToastUtils.centerToastShort(mContext,response.body().getMessage());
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

    /**
     * 更新新的数据,需要合并原有的全部数据
     * @param datas
     */
    private void setDatasToAdapter(ArrayList<WorldCupContestInfoBean.DataBean> datas,String lastContestID) {

        // Runs for a non-empty page, or for any first page even when it is empty, which clears the
        // list. An empty load-more page changes nothing.
        if(datas != null && datas.size() != 0 || lastContestID == null){
            if(adapterDatas == null){
                adapterDatas = new ArrayList<WorldCupContestInfoBean.DataBean>();
            }
            if(datasMap == null){
                datasMap = new HashMap<>();
                // If no event was chosen yet, the first event becomes current so that the search
                // below can find a slot.
                if(currentEventId == null || currentEventId.trim().length() == 0){
                    if(eventList != null && eventList.size() != 0){
                        currentEventId = eventList.get(0).getId();
                    }
                }
            }
            if(eventList == null){
                return;
            }
            //找到当前赛事的位置
            for(int i = 0 ; i < eventList.size() ; i++){
                if(currentEventId.equals(eventList.get(i).getId())){
                    position_eventDatas = i;
                    if(eventDatas[i] == null){
                        eventDatas[i] = new ArrayList<WorldCupContestInfoBean.DataBean>();
                    }
                    break;
                }
            }

            // Guarantees a slot list even when the current id matched no event; the rows then go
            // into the slot at the previous position_eventDatas.
            if(currentEventId.trim().length() == 0 || eventDatas[position_eventDatas] == null){
                eventDatas[position_eventDatas] = new ArrayList<WorldCupContestInfoBean.DataBean>();
            }

            //首次加载
            if(lastContestID == null){
                // First page: the displayed list and the event slot are both rebuilt from this
                // page.
                adapterDatas.clear();
                eventDatas[position_eventDatas].clear();
                if(datas != null && datas.size() != 0){
                    adapterDatas.addAll(datas);
                    eventDatas[position_eventDatas].addAll(datas);
                    for(int i = 0 ; i < adapterDatas.size() ; i++){
                        //处理数据(给波胆数据加一个gameInfo,即给数据打标）
                        WorldCupContestInfoBean.DataBean datasBean = adapterDatas.get(i);
                        if(datasBean.getBodan_info() != null && datasBean.getBodan_info().getOdd_info() != null){
                            // Each contest with bodan odds gets one extra GameInfoBean, flagged
                            // with flag_bodan 1, that wraps its bodan odd rows, so the adapter can
                            // treat bodan as one more game. calculateBetNumbers and
                            // clearSelectedStatus use this flag to handle bodan through
                            // bodan_info.
                            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = new WorldCupContestInfoBean.DataBean.GameInfoBean();
                            gameInfoBean.setGame_name(datasBean.getBodan_info().getGame_name());
                            gameInfoBean.setFlag_bodan(1);
                            gameInfoBean.setBodan_odd_info(datasBean.getBodan_info().getOdd_info());
                            gameInfoBean.setRole_name_id(datasBean.getBodan_info().getRole_name_id());

                            if(adapterDatas.get(i).getGame_info() == null){
                                adapterDatas.get(i).setGame_info(new ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>());
                            }
                            adapterDatas.get(i).getGame_info().add(gameInfoBean);
                        }
                    }
                }
            }else{//多次加载
                // Later pages get the same bodan tag before they are appended, so every row has it
                // whatever page it came from.
                for(int i = 0 ; i < datas.size() ; i++){
                    //处理数据(给波胆数据加一个gameInfo,即给数据打标）
                    WorldCupContestInfoBean.DataBean datasBean = datas.get(i);
                    if(datasBean.getBodan_info() != null && datasBean.getBodan_info().getOdd_info() != null){
                        WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = new WorldCupContestInfoBean.DataBean.GameInfoBean();
                        gameInfoBean.setGame_name(datasBean.getBodan_info().getGame_name());
                        gameInfoBean.setFlag_bodan(1);
                        gameInfoBean.setBodan_odd_info(datasBean.getBodan_info().getOdd_info());
                        gameInfoBean.setRole_name_id(datasBean.getBodan_info().getRole_name_id());

                        if(datas.get(i).getGame_info() == null){
                            datas.get(i).setGame_info(new ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>());
                        }
                        datas.get(i).getGame_info().add(gameInfoBean);
                    }
                }
                adapterDatas.addAll(datas);
                eventDatas[position_eventDatas].addAll(datas);   //需放入当前赛事的列表数据中
                // The count text holds a number plus a space, such as "3 ", so it is trimmed
                // before comparing with "0".
                if(!tv_num_piece_bet_worldcup.getText().toString().trim().equals("0")){
                    //已有选中注数时,重置所有item的状态
                    setAllItemUnSelect();
                }
            }

            // The map value is the slot list itself, so later appends and clearEventDatas also
            // change the cache used when switching events.
            datasMap.put(currentEventId,eventDatas[position_eventDatas]);
            // The adapter is rebuilt for every page, which resets the scroll position; the
            // setSelection call below puts it back.
            betWorldCupRVAdapter = new BetFBGuessRVAdapter_New4_Lv(getContext(),adapterDatas,worldCupContestInfoBean.getGamerole(),currentEventId);
            recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
            betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapter_New4_Lv.OnItemClickLitener() {
                @Override
                public void onItemClick(int position, String title, String content) {
                    selectedPosition = position;
                    dealSelectedEvent(position,title,content);
                }

                @Override
                public void onTitleClick(int position, String contestId) {
                    Intent intent = new Intent(mContext, BetFootballGuessDetailActivity.class);
                    intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID,contestId);
                    startActivity(intent);
                }
            });
            // The count comes from the event's selected contests, which a load-more page leaves
            // alone; after a refresh it drops to zero.
            calculateBetNumbers(0,null);

            if(lastContestID != null && datas != null){
                try{
                    // Scrolls to the last row that was there before this page. For example, with
                    // 20 rows before and 10 new ones, the size is 30 and 30 - 10 - 1 = 19, the old
                    // last row.
                    recyclerview_bet_worldcup.setSelection(adapterDatas.size()- datas.size() -1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 处理选中事件
     * @param position
     * @param title  roleNameId
     * @param content   roleId
     */
    private void dealSelectedEvent(int position, String title, String content) {
        //设置数据
        //1.状态 1为设置过值的 2为数据默认状态  0表示正在设置
        if(adapterDatas.get(position).getItem_status() == 1){
        }else{
            //清空数据所有的状态
            for(int k = 0 ; k < adapterDatas.size() ; k++){
                // Tapping a row that is not yet in status 1 moves every other row back to 2, so
                // only one row at a time has status 1; tapping it again keeps the statuses as they
                // are.
                adapterDatas.get(k).setItem_status(2);
            }

            //设置该行的状态
            adapterDatas.get(position).setItem_status(1);
        }

        // A null content means the tap asked for the bodan popup; otherwise title and content
        // point to one odd, which is toggled, and the contest is then recorded and the count
        // redrawn.
        WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(position);

        //2.设置后的结构description
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> gameInfoBeans = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) dataBean.getGame_info();
        if(content == null){    // 弹出popwin

            // Taps that QuikClickUtil.isQuikClick(2000) rejects are dropped so that the popup does
            // not open twice; when the popup opens, the handler does the later work.
            if(!QuikClickUtil.isQuikClick(2000)){
                return;
            }

            ShowSelectFBScorePopupWin.showPopupWin(getActivity(),rela_top_title_bar,dataBean,handler,0,currentEventId);
            return;
        }else{
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBeanData = null;
            int gameIndex = 0;
            //对应的gameInfoBean位置
            for(int i = 0 ; i < gameInfoBeans.size() ; i++){
                // The game is found by role_name_id, and the odd inside it by role_id; the method
                // expects both to match.
                if(gameInfoBeans.get(i).getRole_name_id().equals(title)){
                    gameIndex = i;
                    gameInfoBeanData = gameInfoBeans.get(i);
                    break;
                }
            }
            //选中的oddInfo注码
            int oddInfoIndex = 0;
            boolean isSelect = false;

            for(int j = 0 ; j < gameInfoBeanData.getOdd_info().size() ; j++){
                if(gameInfoBeanData.getOdd_info().get(j).getRole_id().equals(content)){ //点击的位置
                    if(gameInfoBeanData.getOdd_info().get(j).getSelect_status() == 0){
                        gameInfoBeanData.getOdd_info().get(j).setSelect_status(1);
                        isSelect = true;
                    }else{
                        gameInfoBeanData.getOdd_info().get(j).setSelect_status(0);
                    }

                    //选中的位置
                    oddInfoIndex = j;
                    break;
                }
            }
            // Writes the toggled state through adapterDatas at the indices found above;
            // gameInfoBeans is the same game_info list, so this is the same odd.
            adapterDatas.get(position).getGame_info().get(gameIndex).getOdd_info().get(oddInfoIndex).setSelect_status(isSelect ? 1 : 0);
        }

        betWorldCupRVAdapter.notifyDataSetChanged();
        // The contest is recorded on every toggle, even a deselect. A contest with no picks left
        // stays recorded but adds nothing to the count.
        getSelectedContestDatas(position);   //是否已经被选中

        calculateBetNumbers(position,null);

    }

    /**
     * 适配器
     */
    private void newAdapter(){
        // Builds a list adapter over adapterDatas with the same click handling as in
        // setDatasToAdapter: an odd tap goes to dealSelectedEvent, and a title tap opens
        // BetFootballGuessDetailActivity for that contest_id.
        betWorldCupRVAdapter = new BetFBGuessRVAdapter_New4_Lv(getActivity(),adapterDatas,worldCupContestInfoBean.getGamerole(),currentEventId);
        recyclerview_bet_worldcup.setAdapter(betWorldCupRVAdapter);
        betWorldCupRVAdapter.setOnItemClickLitener(new BetFBGuessRVAdapter_New4_Lv.OnItemClickLitener() {
            @Override
            public void onItemClick(int position, String title, String content) {
                selectedPosition = position;
                dealSelectedEvent(position,title,content);
            }

            @Override
            public void onTitleClick(int position, String contestId) {
                Intent intent = new Intent(mContext, BetFootballGuessDetailActivity.class);
                intent.putExtra(BetFootballGuessDetailActivity.CONTEST_ID,contestId);
                startActivity(intent);
            }
        });
    }

    /**
     * 保存所选的对应的数据
     * @param position
     */
    private void getSelectedContestDatas(int position) {
        // Adds the row at position to the current event's picked list, unless a contest with the
        // same contest_id is already there; nothing is added if currentEventId is not in
        // eventList.
        if(selectedDatas == null){
            selectedDatas = new ArrayList<>();
        }
        //是否已经被选中
        for(int i = 0; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventSelectDatas[i] == null){
                    eventSelectDatas[i] = new ArrayList<WorldCupContestInfoBean.DataBean>();
                }

                for (int k = 0 ; k < eventSelectDatas[i].size() ; k++){
                    if(eventSelectDatas[i].get(k).getContest_id().equals(adapterDatas.get(position).getContest_id())){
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
     * 保存所选的对应的数据
     * @param dataBean
     */
    private void getSelectedContestDatas(WorldCupContestInfoBean.DataBean dataBean) {
        // Same as the position-based version, but takes the contest object sent back by the popup.
        if(selectedDatas == null){
            selectedDatas = new ArrayList<>();
        }
        //是否已经被选中
        for(int i = 0; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventSelectDatas[i] == null){
                    eventSelectDatas[i] = new ArrayList<WorldCupContestInfoBean.DataBean>();
                }

                for (int k = 0 ; k < eventSelectDatas[i].size() ; k++){
                    if(eventSelectDatas[i].get(k).getContest_id().equals(dataBean.getContest_id())){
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
     * 计算投注注数
     * @param position
     */
    private void calculateBetNumbers(int position,WorldCupContestInfoBean.DataBean dataBean){
        // Counts every odd with select_status 1 in the current event's picked contests: first the
        // three bodan rows, then the other games. Tagged bodan games are skipped because their
        // odds were already counted from bodan_info. For example, two bodan picks and one other
        // pick in contest A plus one pick in contest B give "4 ".
        ArrayList<WorldCupContestInfoBean.DataBean> datas = getCurrentEventSelectedDatas();
        int orderNumber = 0;
        if(datas != null && datas.size() != 0){
            for(int i = 0 ; i < datas.size() ; i++){
                WorldCupContestInfoBean.DataBean temp = datas.get(i);
                //默认计算的内容
                if(temp.getBodan_info() != null && temp.getBodan_info().getOdd_info() != null){
                    ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> defaultInfoBeans = temp.getBodan_info().getOdd_info();
                    for(int k = 0; k < 3 ; k++){
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> defaultInfoBeans1 = defaultInfoBeans.get(k);
                        for(int j = 0 ;j < defaultInfoBeans1.size() ;j++){
                            if(defaultInfoBeans1.get(j).getSelect_status() == 1){
                                orderNumber++;
                            }
                        }
                    }
                }

                //其他信息的计算
                for(int j = 0 ; j < temp.getGame_info().size() ; j++){
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = temp.getGame_info().get(j);
                    if(gameInfoBean.getFlag_bodan() == 1){
                        //已经在上面进行过计算，在此不重复
                    }else{
                        for(int m = 0 ; m < gameInfoBean.getOdd_info().size() ; m++){
                            if(gameInfoBean.getOdd_info().get(m).getSelect_status() == 1){
                                orderNumber++;
                            }
                        }
                    }
                }
            }
        }

        // A trailing space is kept in the text; readers trim it before comparing.
        tv_num_piece_bet_worldcup.setText(orderNumber+" ");
        if(orderNumber == 0){
            // A zero count also clears every status in the list and redraws it, so
            // betWorldCupRVAdapter must already exist.
            clearSelectedStatus();  //清除选中状态
        }
    }

    /**
     * Returns the current event's picked contests, or null if the event is not in eventList or
     * nothing has been picked yet.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventSelectedDatas() {
        for(int i = 0 ; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventSelectDatas[i] == null){
                    return null;
                }

                return eventSelectDatas[i];
            }
        }

        return null;
    }

    /**
     * Returns the current event's loaded rows, the same list datasMap holds, or null if none are
     * loaded.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> getCurrentEventDatas(){
        for(int i = 0 ; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventDatas[i] == null){
                    return null;
                }

                return eventDatas[i];
            }
        }

        return null;
    }

    /**
     * Binds views and listeners. The event bar uses a horizontal LinearLayoutManager;
     * pull-to-refresh reloads the first page without the dialog.
     */
    private void initViews(View view) {

        rela_top_title_bar = (RelativeLayout) view.findViewById(R.id.rela_top_title_bar);

        tv_title_title_bar = (TextView) view.findViewById(R.id.tv_title_title_bar);
        tv_title_title_bar.setText(resources.getString(R.string.title_bet_worldcup));
        rela_back_title_bar = (RelativeLayout) view.findViewById(R.id.rela_back_title_bar);

        rela_clear_bet_worldcup = (RelativeLayout) view.findViewById(R.id.rela_clear_bet_worldcup);
        tv_num_piece_bet_worldcup = (TextView) view.findViewById(R.id.tv_num_piece_bet_worldcup);
        tv_next_bet_worldcup = (TextView) view.findViewById(R.id.tv_next_bet_worldcup);

        rela_back_title_bar.setOnClickListener(this);
        rela_clear_bet_worldcup.setOnClickListener(this);
        tv_next_bet_worldcup.setOnClickListener(this);


        pullrefresh_bet_worldcup = (PullRefreshLayout) view.findViewById(R.id.pullrefresh_bet_worldcup);

        pullrefresh_bet_worldcup.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isLoaded true with no cursor makes getDatas reset the event before it fetches.
                getDatas(true,null);
            }
        });
        pullrefresh_bet_worldcup.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // The last loaded contest_id is the cursor for the next page. With no row in
                // adapterDatas there is no cursor, and the load just stops.
                if (adapterDatas == null || adapterDatas.isEmpty()) {
                    pullrefresh_bet_worldcup.setLoading(false);
                    return;
                }
                getDatas(true,adapterDatas.get(adapterDatas.size() -1).getContest_id());
            }
        });

        // Despite its id this is a ListView, which is why setSelection is used to restore scroll
        // position.
        recyclerview_bet_worldcup = (ListView) view.findViewById(R.id.recyclerview_bet_worldcup);
        recycler_bar_bet_fb_guess = (RecyclerView) view.findViewById(R.id.recycler_bar_bet_fb_guess);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_bar_bet_fb_guess.setLayoutManager(linearLayoutManager);

        imgv_hand_bet_fbguess = (ImageView) view.findViewById(R.id.imgv_hand_bet_fbguess);
        imgv_arrow_bet_fbguess = (ImageView) view.findViewById(R.id.imgv_arrow_bet_fbguess);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails at once with a
        // RuntimeException.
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Back drops saved bodan picks for all events before telling the host to leave this page.
        if(view.getId() == R.id.rela_back_title_bar){
            //清除所有数据的选中状态
            SaveFBGuessSelectScoreDatas.clearALLDatas();
            mListener.onFragmentInteraction(33,0);
        }else if(view.getId() == R.id.rela_clear_bet_worldcup){ //清除数据
            // Clearing needs the events and a list adapter, because clearSelectedStatus redraws
            // through betWorldCupRVAdapter.
            if(eventList == null || betWorldCupRVAdapter == null){
                return;
            }
            // Saved picks are dropped only for the current event's loaded contests;
            // eventSelectDatas keeps its contests, which then count zero.
            SaveFBGuessSelectScoreDatas.clearDatas(currentEventId,getCurrentEventDatas() );
            clearSelectedStatus();
        }else if(view.getId() == R.id.tv_next_bet_worldcup){ //下一步
            if(eventList == null){
                return;
            }
            // This local list shadows the field of the same name; the cart gets only the current
            // event's contests.
            ArrayList<WorldCupContestInfoBean.DataBean> selectedDatas = null;
            for(int i = 0 ; i < eventList.size() ; i++){
                if(currentEventId.equals(eventList.get(i).getId())){
                    selectedDatas = eventSelectDatas[i];
                    break;
                }
            }
            // For example, "0 " trims to "0" and shows the toast; "3 " moves on to the cart.
            String playNums = ""+tv_num_piece_bet_worldcup.getText().toString();
            if(playNums == null || playNums.trim().equals("0")){
                ToastUtils.centerToastShort(mContext,resources.getString(R.string.toast_complete_bet_info));
            }else{
                //清空原有数据
                betWorldCupRVAdapter = null;

                FragmentManager manager = getActivity().getSupportFragmentManager();
                // The cart replaces this fragment in root_worldcup and is put on the back stack,
                // so Back comes back here and onResume loads again.
                FBGuessShopcarFragment shopcarFragment = FBGuessShopcarFragment.newInstance(selectedDatas, playNums, currentEventId);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.root_worldcup,shopcarFragment);
                transaction.addToBackStack("BetFootballGuessFragment");
                transaction.commit();

                //重置数据
                this.selectedDatas = null;
                selectedPosition = 0;
                // An empty id makes the next setEventListToAdapter select the first event.
                currentEventId = "";
            }
        }
    }

    /**
     * 清除该赛事下的数据
     */
    private void clearEventDatas() {
        // Resets the current event before a refresh: its saved bodan picks are dropped, its row
        // slot is emptied (the list datasMap also holds), and its picked contests are removed.
        // adapterDatas is a separate list and is replaced when the response arrives.
        for(int i = 0 ; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventDatas[i] != null){
                    SaveFBGuessSelectScoreDatas.clearDatas(currentEventId,eventDatas[i]);

                    eventDatas[i].clear();
                }
                break;
            }
        }

        for(int i = 0 ; i < eventList.size() ; i++){
            if(currentEventId.equals(eventList.get(i).getId())){
                if(eventSelectDatas[i] != null){
                    eventSelectDatas[i].clear();
                }
                break;
            }
        }

        // The count is reset here as well, since a failed request would otherwise leave the old
        // number.
        tv_num_piece_bet_worldcup.setText("0 ");
    }


    /**
     * 清除选中数据的选中状态,重置注数为0;
     */
    private void clearSelectedStatus(){
        // Clears every pick on every displayed row and redraws, without removing contests from
        // eventSelectDatas. For bodan-tagged games the three bodan_info rows are zeroed; for other
        // games every odd is zeroed.
        setAllItemUnSelect();
        //清空数据
        if(adapterDatas != null && adapterDatas.size() != 0){
            for(int i = 0 ; i < adapterDatas.size() ; i++){
                selectedPosition = i;
                WorldCupContestInfoBean.DataBean dataBean = adapterDatas.get(i);
                for(int j = 0 ; j < dataBean.getGame_info().size() ; j++){
                    WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataBean.getGame_info().get(j);
                    if(gameInfoBean.getFlag_bodan() == 1){//是波胆的数据
                        //清除默认数据的选中状态
                        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> defaultInfoBeans = dataBean.getBodan_info().getOdd_info();
                        for(int k = 0; k < 3 ; k++){
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> defaultInfoBeans1 = defaultInfoBeans.get(k);
                            for(int l = 0 ;l < defaultInfoBeans1.size() ;l++){
                                if(defaultInfoBeans1.get(l).getSelect_status() == 1){
                                    //重置选中状态
                                    adapterDatas.get(selectedPosition).getBodan_info().getOdd_info().get(k).get(l).setSelect_status(0);
                                }
                            }
                        }
                    }else{
                        for(int k = 0 ; k < adapterDatas.get(selectedPosition).getGame_info().get(j).getOdd_info().size() ; k++){
                            //重置选中状态
                            adapterDatas.get(selectedPosition).getGame_info().get(j).getOdd_info().get(k).setSelect_status(0);
                        }
                    }
                }
            }
        }
        // Expects a list adapter to exist; every caller in this fragment sets one up first.
        betWorldCupRVAdapter.notifyDataSetChanged();
        tv_num_piece_bet_worldcup.setText("0 ");
    }

    /**
     * 将所有的数据item设置为未选中状态
     */
    private void setAllItemUnSelect(){
        // Item status 0 is written to every row, replacing the 1 and 2 that dealSelectedEvent
        // sets.
        if(adapterDatas != null && adapterDatas.size() != 0){
            for(int i = 0 ; i < adapterDatas.size() ; i++){
                adapterDatas.get(i).setItem_status(0);
            }
        }
    }

}
