/*
 * Builds a ListView of bet-slip rows, one per WorldCupContestInfoBean.DataBean contest, each with
 * an event header, the two team names and a nested list of bet lines. For each contest,
 * setContentToLayout gathers the chosen bets into WorldCupBetBean objects and then inflates one
 * line per bet, each with an editable amount field. Amounts are checked when the field loses focus
 * or on the Done key, and reformatted as they are typed. Edits and deletions go to
 * OnItemClickLitener with the contest position and the bet's index within that contest.
 * currentEventId is the key used to look up saved score selections.
 */
package com.quanomex.coconut.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupBetBean;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.ToastUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class FBGuessShopcarLVAdapter extends BaseAdapter {

    private String TAG = getClass().getSimpleName();
    private String TAG_BODAN= "bodan";
    private String TAG_NORMAL = "normal";
    private Activity mContext;
    private LayoutInflater inflater;
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;
    private String currentEventId; //当前联赛id
    private Resources resources;
    private ArrayList<String> linearTagsList;   //存放布局的标志
    private HashMap<String, LinearLayout> linearHashMaps;   //key为标志，value为布局
    private HashMap<String, ArrayList<TextView>> tvHashMaps; //key为标志，value为textview列表

    public FBGuessShopcarLVAdapter(Activity mContext, ArrayList<WorldCupContestInfoBean.DataBean> datas, String eventId){
        this.mContext = mContext;
        this.datas = datas;
        this.currentEventId = eventId;
        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();
        linearTagsList = new ArrayList<>();
        linearHashMaps = new HashMap<>();
        tvHashMaps = new HashMap<>();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the contest bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused: each call inflates a fresh row, so the bet lines added
        // later start from an empty container instead of piling onto a recycled one.
        View view = inflater.inflate(R.layout.layout_fbguess_shopcar_lv, null);
        ViewHolder holder = new ViewHolder();
        holder.linear_eventinfo_fbguess_shopcar_lv = view.findViewById(R.id.linear_eventinfo_fbguess_shopcar_lv);
        holder.tv_event_info_fbguess_shopcar = view.findViewById(R.id.tv_event_info_fbguess_shopcar);
        holder.linear_teaminfo_fbguess_shopcar_lv = view.findViewById(R.id.linear_teaminfo_fbguess_shopcar_lv);
        holder.tv_home_fbguess_shopcar = view.findViewById(R.id.tv_home_fbguess_shopcar);
        holder.tv_guest_fbguess_shopcar = view.findViewById(R.id.tv_guest_fbguess_shopcar);
        holder.linear_root_play_type_fbguess_shopcar_lv = view.findViewById(R.id.linear_root_play_type_fbguess_shopcar_lv);
        setContentToLayout(position, holder);
        return view;
    }

    private void setContentToLayout(int position, ViewHolder holder) {
        if(datas == null)
            return;
        WorldCupContestInfoBean.DataBean dataBean = datas.get(position);
        // Consecutive contests with the same event_info share one header, so the header is hidden
        // when it matches the previous row. Position 0 skips the check and keeps the layout's own
        // visibility.
        if(position != 0) {
            String eventInfoPre = datas.get(position - 1).getEvent_info();
            if (dataBean.getEvent_info().equals(eventInfoPre)) {
                holder.linear_eventinfo_fbguess_shopcar_lv.setVisibility(View.GONE);
            } else {
                holder.linear_eventinfo_fbguess_shopcar_lv.setVisibility(View.VISIBLE);
            }
        }
        holder.tv_event_info_fbguess_shopcar.setText(dataBean.getEvent_info());
        holder.tv_home_fbguess_shopcar.setText(dataBean.getHome());
        holder.tv_guest_fbguess_shopcar.setText(dataBean.getGuest());

        ArrayList<WorldCupBetBean> game_infos = new ArrayList<>();
        for(int i=0;i<dataBean.getGame_info().size();i++){ //获取所有选中的投注内容，存入game_infos
            WorldCupContestInfoBean.DataBean.GameInfoBean gameInfo = dataBean.getGame_info().get(i);
            // Games with flag_bodan 1 take their bets from SaveFBGuessSelectScoreDatas, keyed by
            // currentEventId and contest id, instead of from select_status in odd_info.
            if(gameInfo.getFlag_bodan() == 1){  //筛选活动球
                // Without bodan_info or its odd_info, this game is skipped and adds no lines.
                if(dataBean.getBodan_info()==null || dataBean.getBodan_info().getOdd_info() == null){
                    continue;
                }
                ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> datasBodan = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());
                if(datasBodan == null || datasBodan.size() == 0){   //如果包含活动球，没有记录则跳过
                    continue;
                }
                // Each saved entry becomes one bet line, paired with this game's role_name_id and
                // game_name.
                for(int z=0;z<datasBodan.size();z++){
                    WorldCupBetBean worldCupBetBean = new WorldCupBetBean(dataBean.getContest_id(), gameInfo.getRole_name_id(), datasBodan.get(z).getRole_id(), datasBodan.get(z).getAmount(), datasBodan.get(z).getOdd(), datasBodan.get(z).getRole_name(), gameInfo.getGame_name(), datasBodan.get(z).getFlag_odds_change());
                    game_infos.add(worldCupBetBean);
                }
            }else{
                for(int j=0;j<gameInfo.getOdd_info().size();j++){
                    // Only odds with select_status 1 become bet lines.
                    if(gameInfo.getOdd_info().get(j).getSelect_status() == 1){
                        WorldCupBetBean worldCupBetBean = new WorldCupBetBean(dataBean.getContest_id(), gameInfo.getRole_name_id(), gameInfo.getOdd_info().get(j).getRole_id(), gameInfo.getOdd_info().get(j).getAmount(), gameInfo.getOdd_info().get(j).getOdd(),gameInfo.getOdd_info().get(j).getRole_name(), gameInfo.getGame_name(), gameInfo.getOdd_info().get(j).getFlag_odds_change());
                        game_infos.add(worldCupBetBean);
                    }
                }
            }
        }
        for(int i=0;i<game_infos.size();i++){
            View view = inflater.inflate(R.layout.layout_worldcup_shopcar_rv, null);
            RelativeLayout root_worldcup_shopcar_rv = view.findViewById(R.id.root_worldcup_shopcar_rv);
            RelativeLayout rela_delete_worldcup_shopcar_rv = view.findViewById(R.id.rela_delete_worldcup_shopcar_rv);
            TextView tv_play_type_worldcup_shopcar_rv = view.findViewById(R.id.tv_play_type_worldcup_shopcar_rv);
            TextView tv_odds_worldcup_shopcar_rv = view.findViewById(R.id.tv_odds_worldcup_shopcar_rv);
            final EditText edt_worldcup_shopcar_rv = view.findViewById(R.id.edt_worldcup_shopcar_rv);

            // Each bet line is 7.3 percent of Util.getScreenHeight tall, truncated to an int; a
            // height of 2000 gives 146.
            root_worldcup_shopcar_rv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(Util.getScreenHeight(mContext) * 7.3 / 100)));

            // finalI is the bet's index in game_infos for this contest and is passed to the
            // listener as currentRoleId.
            final int finalI = i;
            rela_delete_worldcup_shopcar_rv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickLitener == null)  return;
                    // The delete goes ahead only when QuikClickUtil.isQuikClick(500) returns true;
                    // otherwise the tap is ignored.
                    if(!QuikClickUtil.isQuikClick(500))
                        return;
                    // Type 0 reports a deletion, with null text.
                    mOnItemClickLitener.onItemClick(position, 0, null, finalI, game_infos.get(finalI));
                }
            });
            tv_play_type_worldcup_shopcar_rv.setText(game_infos.get(i).getRole_name() + "(" + game_infos.get(i).getGame_name() + ")");
            String odd = game_infos.get(i).getOdd();
            // The odd's color depends on flag_odds_change: 0 gives one fixed color and any other
            // value a different one, rendered through Html.fromHtml.
            String oddsStr = game_infos.get(i).getFlag_odds_change() == 0 ? "<font color='#ffffff'>" + odd + "</font>" : "<font color='#F5A623'>" + odd + "</font>";
            tv_odds_worldcup_shopcar_rv.setText(Html.fromHtml(oddsStr));

            edt_worldcup_shopcar_rv.clearFocus();
            // Any watcher stored in the tag is removed first, so setting the starting amount below
            // is not reported to the listener as a user edit.
            if(edt_worldcup_shopcar_rv.getTag() instanceof TextWatcher){
                edt_worldcup_shopcar_rv.removeTextChangedListener((TextWatcher)edt_worldcup_shopcar_rv.getTag());
            }
            edt_worldcup_shopcar_rv.setText(Util.qianweifenge(game_infos.get(i).getAmount()));
            // When the field loses focus, commas are stripped and the amount is checked. Below
            // 1000 it becomes 1000; otherwise it is rounded down to a multiple of 100, so 1250
            // becomes 1200. Empty input is left as it is.
            edt_worldcup_shopcar_rv.setOnFocusChangeListener((v, hasFocus) -> {
                if(!hasFocus){
                    String inputAmount = edt_worldcup_shopcar_rv.getText().toString().trim().replace(",","");
                    if (TextUtils.isEmpty(inputAmount)) {
                        return;
                    }
                    if(Integer.parseInt(inputAmount) < 1000){
                        // This setText fires the text watcher added below, so the corrected value
                        // also reaches the listener.
                        edt_worldcup_shopcar_rv.setText("1000");
                        ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
                        return;
                    }
                    if(Integer.parseInt(inputAmount) % 100 != 0){
                        edt_worldcup_shopcar_rv.setText(String.valueOf(Integer.parseInt(inputAmount) - (Integer.parseInt(inputAmount) % 100)));
                        ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_amount_100_times));
                    }
                }
            });
            // The Done key applies the same rules as losing focus and returns true to consume the
            // action; other actions return false, so default handling continues.
            edt_worldcup_shopcar_rv.setOnEditorActionListener((v, actionId, event) -> {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    String inputAmount = edt_worldcup_shopcar_rv.getText().toString().trim().replace(",","");
                    if(TextUtils.isEmpty(inputAmount)){
                        return true;
                    }
                    if(Integer.parseInt(inputAmount) < 1000){
                        edt_worldcup_shopcar_rv.setText("1000");
                        ToastUtils.centerToastShort(mContext, resources.getString(R.string.toast_amount_worldcup_at_least_1000));
                        return true;
                    }
                    if(Integer.parseInt(inputAmount) % 100 != 0){
                        edt_worldcup_shopcar_rv.setText(String.valueOf(Integer.parseInt(inputAmount) - (Integer.parseInt(inputAmount) % 100)));
                        ToastUtils.centerToastShort(mContext, mContext.getResources().getString(R.string.toast_amount_100_times));
                    }
                    return true;
                }
                return false;
            });
            TextWatcher textWatcher  = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text is reformatted first, then the edit is reported as type 1 with the
                    // contest position and the bet's index.
                    afterTextChangedSetData(edt_worldcup_shopcar_rv, this, s);
                    mOnItemClickLitener.onItemClick(position, 1, s.toString(), finalI, game_infos.get(finalI));
                }
            };
            edt_worldcup_shopcar_rv.addTextChangedListener(textWatcher);
            // The watcher is kept in the tag so it can be found and removed before the field's
            // text is set again.
            edt_worldcup_shopcar_rv.setTag(textWatcher);

            holder.linear_root_play_type_fbguess_shopcar_lv.addView(view);
        }
    }

    /**
     * 将输入金额格式化为千位分隔，并把光标移到末尾
     */
    private void afterTextChangedSetData(EditText editText, TextWatcher textWatcher, Editable editable) {
        // The watcher is detached while the text is replaced, because setText would otherwise call
        // afterTextChanged again and recurse without end.
        editText.removeTextChangedListener(textWatcher);
        String money_format = editable.toString();
        String start = Util.qianweifenge_origin(money_format + "");
        editText.setText(start);
        // The cursor moves to the end so typing continues after the reformatted text.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }

    /**
     * Holds the views of one contest row. A new one is made on every getView call and is never
     * stored on the view as a tag.
     */
    class ViewHolder{
        private TextView tv_event_info_fbguess_shopcar, tv_home_fbguess_shopcar, tv_guest_fbguess_shopcar;
        private LinearLayout linear_eventinfo_fbguess_shopcar_lv;
        private LinearLayout linear_teaminfo_fbguess_shopcar_lv;
        private LinearLayout linear_root_play_type_fbguess_shopcar_lv;
    }

    //定义接口
    public interface OnItemClickLitener{
        // position:标记点击更新数据位置；type:0删除 1编辑文本
        //text:编辑后的文本内容（删除时为null）；currentRoleId：该投注项在本场比赛投注列表中的序号
        //betBean：此次投注的Bean
        void onItemClick(int position, int type, String text, int currentRoleId, WorldCupBetBean betBean);
    }

    //// 对外的

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener listener){
        this.mOnItemClickLitener = listener;
    }
}
