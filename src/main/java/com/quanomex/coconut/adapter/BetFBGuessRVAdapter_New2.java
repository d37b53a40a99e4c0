/*
 * Binds a list of contests into recycler rows; each row shows the two team names, a formatted
 * start time, event text and a shade, plus option lines built in code. The bind walks the shared
 * gamerole list in order and, for each role, every game_info entry with the same role_name_id,
 * building one line per match. An entry with flag_bodan 1 gets a single cell, and any other entry
 * gets one cell per odd. Each cell carries a dash-joined string tag, which the row's click
 * listener splits to report the position and ids through OnItemClickLitener. Cells are also cached
 * by tag in adapter-wide maps that outlive any single row.
 */
package com.quanomex.coconut.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetFBGuessRVAdapter_New2 extends RecyclerView.Adapter<BetFBGuessRVAdapter_New2.MyViewHolder> {


    /**
     * Log tag taken from the runtime class's simple name, so a subclass would log under its own
     * name.
     */
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    /**
     * One entry per row. It must be non-null because the constructor reads its size, and the click
     * listener reads it again at tap time.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Sets the order of option lines in every row, since roles are walked in list order. A
     * game_info entry whose role_name_id matches no role gets no line.
     */
    private List<WorldCupContestInfoBean.GameroleBean> gamerole;

    /**
     * These three caches are keyed by an option's tag. They are shared by every position and every
     * bind, and are never cleared here; each bind points a tag at the views last built for it.
     */
    private ArrayList<String> linearTagsList;
    private HashMap<String,LinearLayout> linearHashMaps;
    /**
     * Holds the text views of the cell last built for a tag: one view for a bodan cell, or the
     * name then the odd for a normal cell.
     */
    private HashMap<String, ArrayList<TextView>> tvHashMaps;
    /**
     * Prefixes for the two tag kinds; the click handler tells them apart with contains on the
     * bodan prefix.
     */
    private String TAG_BODAN = "bodan";
    private String TAG_NORMAL = "normal";

    /**
     * Null until setOnItemClickLitener is called, and taps are ignored while it is null.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public BetFBGuessRVAdapter_New2(Activity mContext, ArrayList<WorldCupContestInfoBean.DataBean> datas, List<WorldCupContestInfoBean.GameroleBean> gamerole) {

        Logger.print(TAG,"BetFBGuessRVAdapter_New-------------->"+"datas:"+datas.size());

        this.mContext = mContext;
        this.datas = datas;
        this.gamerole = gamerole;

        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();

        // The three caches start empty and are filled only by onBindViewHolder.
        linearTagsList = new ArrayList<>();
        linearHashMaps = new HashMap<>();
        tvHashMaps = new HashMap<>();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new MyViewHolder(inflater.inflate(R.layout.layout_bet_fb_guess_rv_new, parent, false));

    }

    /**
     * Option lines are built in code on each bind and added to linear_bet_info_bet_fb. Which lines
     * are added depends on this position's data.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final WorldCupContestInfoBean.DataBean bean = datas.get(position);

        Logger.print(TAG,"onBindViewHolder-------------->"+"datas:"+datas.size()+"    bean:"+bean.toString());

        // Rows with item_status 2 or status "2" are shaded, and the click listener refuses taps
        // for the same two values. getStatus() must be non-null here, since equals is called on
        // it.
        if (bean.getItem_status()==2 || bean.getStatus().equals("2")) {
            holder.view_shade.setVisibility(View.VISIBLE);
        }else {
            holder.view_shade.setVisibility(View.GONE);
        }

        holder.tv_home_bet_fb_guess_rv.setText(bean.getHome());

        holder.tv_guess_bet_fb_guess_rv.setText(bean.getGuest());

        String formatTime_FBGuess = Util.getFormatTime_FBGuess(bean.getStart_time());

        holder.tv_time_bet_fb_guess_rv.setText(formatTime_FBGuess);

        holder.tv_organization_bet_fb_guess_rv.setText(bean.getEvent_info());

        Logger.print(TAG,"--------->"+"gamerole.size():"+gamerole.size()+"   home:"+bean.getHome()+"   guest:"+bean.getGuest());

        // A single listener is shared by all cells of this row. It captures the bind-time position
        // but reads that entry from datas again on each tap.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mOnItemClickLitener == null) {
                    return;
                }

                // Same test as the shade above, so a shaded row never reaches the callback.
                if (datas.get(position).getStatus().equals("2") || datas.get(position).getItem_status()==2) {
                    return;
                }

                String tag = (String) v.getTag();

                Logger.print(TAG,"onClick---------------->"+"tag:"+tag);

                // For example, "normal-12-34-Win-…" splits into normal, 12, 34, …, giving
                // role_name_id 12 and role_id 34. A bodan tag yields only index 1, and the
                // callback receives null as the role id.
                if (tag.contains(TAG_BODAN)){//比波单的点击

                    String roleNameId = tag.split("-")[1];

                    mOnItemClickLitener.onItemClick(position, roleNameId, null);

                }else {//普通的点击

                    String roleNameId = tag.split("-")[1];

                    String roleId = tag.split("-")[2];

                    mOnItemClickLitener.onItemClick(position, roleNameId, roleId);
                    
                }
            }
        };

        // The cast requires getGame_info() to return an ArrayList; any other List type throws
        // ClassCastException.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> game_info = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) bean.getGame_info();

        // Holders are recycled, so the lines added by an earlier bind must be cleared or they
        // would pile up under this row.
        holder.linear_bet_info_bet_fb.removeAllViews();

        // Set once any option view is attached to the current line, and reset per line. While
        // it is false, a built line is not attached.
        boolean isNormal = false;

        // Lines follow role order first, then game_info order. With roles [A, B] and game_info
        // [B-entry, A-entry], the A line comes first.
        for (int i = 0; i < gamerole.size(); i++) {

            String Role_name_id = gamerole.get(i).getId();

            for (int j = 0; j < game_info.size(); j++) {

                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = game_info.get(j);

                Logger.print(TAG,"------------>"+"i:"+i+"   j:"+j+"   Role_name_id:"+gameInfoBean.getRole_name_id());

                // Entries with a null role_name_id are skipped. Several entries with the same id
                // each get their own line.
                if (gameInfoBean.getRole_name_id()!=null && gameInfoBean.getRole_name_id().equals(Role_name_id)) {

                    LinearLayout linearLayout = new LinearLayout(mContext);
                    isNormal = false;
                    // -1 is MATCH_PARENT. Each line is full width and 41dp high, with 5dp above
                    // it.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, Util.dp2px(mContext, 41));
                    layoutParams.setMargins(0,Util.dp2px(mContext,5),0,0);
                    linearLayout.setLayoutParams(layoutParams);//添加布局参数
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    TextView tv_tag_bet_fb_guess_rv = new TextView(mContext);
                    // The label is 80dp wide and as tall as the line; the option cells share the
                    // remaining width.
                    tv_tag_bet_fb_guess_rv.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(mContext, 80), -1));
                    tv_tag_bet_fb_guess_rv.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                    tv_tag_bet_fb_guess_rv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    tv_tag_bet_fb_guess_rv.setTextSize(11);
                    tv_tag_bet_fb_guess_rv.setText(gameInfoBean.getGame_name());
                    linearLayout.addView(tv_tag_bet_fb_guess_rv);

                    Logger.print(TAG,"------------>"+"本条玩法："+gameInfoBean.getGame_name());

                    // Any value other than 1 takes the per-odd branch.
                    if (gameInfoBean.getFlag_bodan()==1) {//比波单

                        Logger.print(TAG,"------------>"+"Correct Score 90''");

                        LinearLayout linearItem = new LinearLayout(mContext);
                        // The single bodan cell fills all space to the right of the label.
                        linearItem.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                        linearItem.setOrientation(LinearLayout.VERTICAL);
                        linearItem.setGravity(Gravity.CENTER);
                        linearItem.setBackgroundResource(R.drawable.shape_btn_frame_orange);

                        TextView tv = new TextView(mContext);
                        tv.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                        tv.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(12);
                        tv.setSingleLine(true);
                        tv.setEllipsize(TextUtils.TruncateAt.END);

                        // Selection state comes from the row's bodan_info, not from this game_info
                        // entry's own odds.
                        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> oddInfoBeans = bean.getBodan_info().getOdd_info();

                        boolean isSelect = false;

                        // Only the first three lists are scanned, so odd_info must hold at least
                        // three of them. The scan stops at the first odd with select_status 1; for
                        // example, a selected odd in list 1 ends the search at k = 1 with isSelect
                        // true.
                        for (int k = 0; k < 3; k++) {

                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfoBeanArrayList = oddInfoBeans.get(k);

                            for (int m = 0; m < oddInfoBeanArrayList.size(); m++) {

                                if (oddInfoBeanArrayList.get(m).getSelect_status()==1) {
                                    isSelect = true;
                                    break;
                                }
                            }

                            if (isSelect) {
                                break;
                            }
                        }

                        Logger.print(TAG,"------------->"+"content:");
                        // The cell always shows this same prompt; selection is shown only by the
                        // filled background and white text.
                        String content = mContext.getResources().getString(R.string.tv_click_to_choose);

                        linearItem.setBackgroundResource(isSelect ? R.drawable.shape_btn_full_orange : R.drawable.shape_btn_frame_orange);
                        tv.setTextColor(mContext.getResources().getColor(isSelect ? R.color.colorWhite : R.color.colorBlack_32));

                        tv.setText(content);

                        linearItem.addView(tv);

                        // Built from home, guest, start time and contest id, so each contest gets
                        // its own bodan tag. Index 1 is still role_name_id for the click split.
                        String tagBodan = TAG_BODAN + "-" + gameInfoBean.getRole_name_id() + "-"+bean.getHome() + "-"+bean.getGuest() + "-"+bean.getStart_time()+"-"+bean.getContest_id();

                        linearItem.setTag(tagBodan);

                        // First time this tag is seen it is listed. A cached tag has its stored cell
                        // restyled first. Either way the cell built above is cached with its text
                        // view, wired and attached.
                        if (!linearTagsList.contains(tagBodan)) {//没有

                            Logger.print(TAG, "------------>" + "Correct Score 90'' 1111");

                            linearTagsList.add(tagBodan);

                        }else {//有了对应的item

                            Logger.print(TAG,"------------>"+"Correct Score 90''  2222");

                            // The previously cached cell, which may no longer be attached after
                            // removeAllViews, gets the prompt and the unselected look whatever
                            // isSelect is. The fresh cell keeps the style chosen above.
                            tvHashMaps.get(tagBodan).get(0).setText(content);

                            linearHashMaps.get(tagBodan).setBackgroundResource(R.drawable.shape_btn_frame_orange);
                            tvHashMaps.get(tagBodan).get(0).setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));

                        }

                        // Replaces the old entry, so the cache always points at the newest cell
                        // for this tag.
                        linearHashMaps.put(tagBodan, linearItem);

                        ArrayList<TextView> tvs = new ArrayList<>();

                        tvs.add(tv);

                        tvHashMaps.put(tagBodan,tvs);

                        // Cells are wired only here; the label and the line itself take no clicks.
                        linearItem.setOnClickListener(onClickListener);

                        linearLayout.addView(linearItem);

                        isNormal = true;

                    }else {//其他玩法数据

                        // Each odd becomes one cell in the same line.
                        List<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> odd_info = gameInfoBean.getOdd_info();

                        Logger.print(TAG,"------------>"+"其他玩法  size:"+odd_info.size());

                        for (int m = 0; m < odd_info.size(); m++) {

                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = odd_info.get(m);

                            Logger.print(TAG,"------------>"+"其他玩法  m:"+m+"   oddInfoBean.getRole_name():"+oddInfoBean.getRole_name());

                            LinearLayout linearItem = new LinearLayout(mContext);
                            // Width 0 with weight 1 splits the free width evenly. For example,
                            // three odds share what is left after the 80dp label, with 8dp gaps
                            // before the second and third cells.
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, -1, 1);

                            if (m>0) {
                                layoutParams2.setMargins(Util.dp2px(mContext,8),0,0,0);
                            }

                            linearItem.setLayoutParams(layoutParams2);
                            linearItem.setOrientation(LinearLayout.VERTICAL);
                            linearItem.setGravity(Gravity.CENTER);

                            TextView tv1 = new TextView(mContext);
                            tv1.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            tv1.setGravity(Gravity.CENTER);
                            tv1.setTextSize(10);
                            tv1.setText(oddInfoBean.getRole_name());
                            linearItem.addView(tv1);

                            TextView tv2 = new TextView(mContext);
                            tv2.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            tv2.setGravity(Gravity.CENTER);
                            tv2.setTextSize(12);
                            tv2.setText(oddInfoBean.getOdd());
                            linearItem.addView(tv2);

                            // Only 0 counts as unselected; any other select_status gives the
                            // filled style with white text.
                            if (oddInfoBean.getSelect_status()==0){
                                linearItem.setBackgroundResource(R.drawable.shape_btn_frame_orange);
                                tv1.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                                tv2.setTextColor(mContext.getResources().getColor(R.color.colorBlack_77));
                            }else {
                                linearItem.setBackgroundResource(R.drawable.shape_btn_full_orange);
                                tv1.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                tv2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                            }

                            // The tag holds role_name_id at index 1 and role_id at index 2 for the
                            // click split, followed by role_name and start time. Two rows with
                            // equal values for all of these share one cache entry.
                            String tagNormal = TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-"+oddInfoBean.getRole_name()+"-" + bean.getStart_time();

                            linearItem.setTag(tagNormal);

                            // First time this tag is seen it is listed. A cached tag has its stored
                            // cell restyled first. Either way the cell built above is cached with its
                            // two text views (name at 0, odd at 1), wired and attached.
                            if (!linearTagsList.contains(tagNormal)) {//没有

                                Logger.print(TAG,"------------>"+"其他玩法11111  m:"+m+"   oddInfoBean.getRole_name():"+oddInfoBean.getRole_name());

                                linearTagsList.add(tagNormal);

                            }else {//有了对应的item

                                Logger.print(TAG,"------------>"+"其他玩法2222  m:"+m+"   oddInfoBean.getRole_name():"+oddInfoBean.getRole_name());

                                // Unlike the bodan branch, the cached cell is restyled to match
                                // the current select_status before the cache is pointed at the new
                                // cell.
                                if (oddInfoBean.getSelect_status()==0) {//未选中
                                    linearHashMaps.get(tagNormal).setBackgroundResource(R.drawable.shape_btn_frame_orange);
                                    tvHashMaps.get(tagNormal).get(0).setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                                    tvHashMaps.get(tagNormal).get(1).setTextColor(mContext.getResources().getColor(R.color.colorBlack_77));
                                }else {
                                    linearHashMaps.get(tagNormal).setBackgroundResource(R.drawable.shape_btn_full_orange);
                                    tvHashMaps.get(tagNormal).get(0).setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                    tvHashMaps.get(tagNormal).get(1).setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                }

                            }

                            linearHashMaps.put(tagNormal,linearItem);

                            ArrayList<TextView> tvs = new ArrayList<>();
                            tvs.add(tv1);
                            tvs.add(tv2);
                            tvHashMaps.put(tagNormal, tvs);

                            linearItem.setOnClickListener(onClickListener);

                            linearLayout.addView(linearItem);

                            isNormal = true;

                        }

                    }

                    // A per-odd entry with an empty odd_info leaves isNormal false, so its line is
                    // dropped.
                    if (isNormal){

                        holder.linear_bet_info_bet_fb.addView(linearLayout);

                    }

                }

            }

        }

    }

    @Override
    public int getItemCount() {

        // A null list is reported as zero rows.
        return datas == null ? 0 : datas.size();

    }

    /**
     * 触点监听回调
     */
    public interface OnItemClickLitener {
        /**
         * role_id is null for a bodan cell and taken from the tag for a normal cell; pos is the
         * adapter position at bind time.
         */
        void onItemClick(int pos, String role_name_id, String role_id);
    }

    /**
     * A later call replaces the listener, and passing null stops all callbacks.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Looks up the fixed views of the row layout once per inflated item, so binds do not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_home_bet_fb_guess_rv;
        private TextView tv_guess_bet_fb_guess_rv;

        private TextView tv_organization_bet_fb_guess_rv;

        private TextView tv_time_bet_fb_guess_rv;

        private LinearLayout linear_bet_info_bet_fb;

        private View view_shade;

        private LinearLayout rela_big_parent_bet_fb_guess_rv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_home_bet_fb_guess_rv = itemView.findViewById(R.id.tv_home_bet_fb_guess_rv);
            tv_guess_bet_fb_guess_rv = itemView.findViewById(R.id.tv_guess_bet_fb_guess_rv);

            tv_organization_bet_fb_guess_rv = itemView.findViewById(R.id.tv_organization_bet_fb_guess_rv);

            tv_time_bet_fb_guess_rv = itemView.findViewById(R.id.tv_time_bet_fb_guess_rv);

            // Container that onBindViewHolder clears and refills with the generated option lines.
            linear_bet_info_bet_fb = itemView.findViewById(R.id.linear_bet_info_bet_fb);

            // Overlay whose visibility marks a closed row; set on every bind so recycled rows
            // never keep a stale state.
            view_shade = itemView.findViewById(R.id.view_shade);

            rela_big_parent_bet_fb_guess_rv = itemView.findViewById(R.id.rela_big_parent_bet_fb_guess_rv);

        }
    }
}
