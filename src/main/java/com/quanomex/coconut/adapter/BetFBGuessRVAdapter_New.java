/*
 * Shows football matches in a RecyclerView, one card each, with the home and guest names, start
 * time, event text and rows of bet buttons built in code on each bind. For each match,
 * onBindViewHolder walks the shared gamerole list in order and adds a row for each game entry
 * whose role_name_id matches it. A row holds either one score-pick button (flag_bodan 1) or one
 * button per odd. Each button carries a string tag, and adapter-wide maps link that tag to the
 * button's layout and text views across all items and binds. One click listener per bind reads the
 * tag, repaints normal buttons through the maps and passes the ids to the OnItemClickLitener set
 * by the host.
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

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetFBGuessRVAdapter_New extends RecyclerView.Adapter<BetFBGuessRVAdapter_New.MyViewHolder> {

    private String TAG = getClass().getSimpleName();

    private Activity mContext;
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;
    private LayoutInflater inflater;
    private Resources resources;
    private List<WorldCupContestInfoBean.GameroleBean> gamerole;
    /**
     * Prefixes that start every button tag; a click treats any tag containing TAG_BODAN as a
     * score-pick button.
     */
    private String TAG_BODAN = "bodan";
    private String TAG_NORMAL = "normal";
    /**
     * Records every tag built so far; it is only added to, so a later bind of the same option
     * finds its tag already present.
     */
    private ArrayList<String> linearTagsList;
    /**
     * Tag to the most recently built button layout for that option, used by the click listener to
     * repaint it.
     */
    private HashMap<String, LinearLayout> linearHashMaps;
    /**
     * Tag to that button's text views: one for a score-pick button, and for a normal button the
     * name first and then the odd, an order the click repaint relies on.
     */
    private HashMap<String, ArrayList<TextView>> tvHashMaps;

    /**
     * datas must be non-null here because its size is logged at once; gamerole is held by
     * reference and its order later fixes the order of rows on each card.
     */
    public BetFBGuessRVAdapter_New(Activity context, ArrayList<WorldCupContestInfoBean.DataBean> datas, List<WorldCupContestInfoBean.GameroleBean> gamerole) {
        Logger.print(TAG, "BetFBGuessRVAdapter_New-------------->datas:" + datas.size());
        this.mContext = context;
        this.datas = datas;
        this.gamerole = gamerole;
        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();
        linearTagsList = new ArrayList<>();
        linearHashMaps = new HashMap<>();
        tvHashMaps = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses the same layout whatever the viewType.
        return new MyViewHolder(inflater.inflate(R.layout.layout_bet_fb_guess_rv_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WorldCupContestInfoBean.DataBean bean = datas.get(position);
        Logger.print(TAG, "onBindViewHolder-------------->datas:" + datas.size() + "    bean:" + bean.toString());
        // A match counts as finished when item_status is 2 or status is "2"; the click listener
        // repeats the same test, so a shaded card's buttons do nothing.
        if (bean.getItem_status() == 2 || bean.getStatus().equals("2")) {
            holder.view_shade.setVisibility(View.VISIBLE);
        } else {
            holder.view_shade.setVisibility(View.GONE);
        }
        holder.tv_home_bet_fb_guess_rv.setText(bean.getHome());//主机队名称
        holder.tv_guess_bet_fb_guess_rv.setText(bean.getGuest());//客队名称
        String startTime = bean.getStart_time();
        String faltTime = Util.getFormatTime_FBGuess(startTime);
        holder.tv_time_bet_fb_guess_rv.setText(faltTime);//比赛开始时间
        holder.tv_organization_bet_fb_guess_rv.setText(bean.getEvent_info());

        // Built once per bind and shared by every button on this card; it tells buttons apart only
        // by their tags.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mOnItemClickLitener) {
                    return;
                }
                // The position is read at click time instead of using the bound position, which
                // can be stale after items move; NO_POSITION means the holder is no longer tied to
                // an item.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (datas.get(position).getStatus().equals("2") || datas.get(position).getItem_status() == 2) {//已开奖
                } else {//未开奖
                    // The tag is set when the button is built. A bodan tag reads
                    // "bodan-<role_name_id>-home-guest-start-contest". A normal tag reads
                    // "normal-<role_name_id>-<role_id>-<role_name>-start-contest". So split index 1
                    // and index 2 line up with those fields.
                    String tag = (String) v.getTag();
                    Logger.print(TAG, "onClick---------------->tag:" + tag);
                    // Score-pick buttons pass only their role_name_id, and the third callback
                    // argument is null.
                    if (tag.contains(TAG_BODAN)) {
                        String gameRoleId = tag.split("-")[1];
                        mOnItemClickLitener.onItemClick(position, gameRoleId, null);
                    } else {
                        String gameRoleId = tag.split("-")[1];
                        String gameRoleNameId = tag.split("-")[2];
                        // The cast needs the bean to hold an ArrayList at run time. The first game
                        // entry whose role_name_id equals split index 1 is picked.
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> infoBeans = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) datas.get(position).getGame_info();
                        WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = null;
                        for (int i = 0; i < infoBeans.size(); i++) {
                            if (infoBeans.get(i).getRole_name_id().equals(gameRoleId)) {
                                gameInfoBean = infoBeans.get(i);
                                break;
                            }
                        }
                        // Looks for the odd whose role_id equals split index 2 and repaints only
                        // that one, then stops at the first match.
                        for (int i = 0; i < gameInfoBean.getOdd_info().size(); i++) {
                            if (gameInfoBean.getOdd_info().get(i).getRole_id().equals(gameRoleNameId)) {
                                // A stored select_status of 0 is painted in the selected look and
                                // any other value in the unselected look; the bean itself is not
                                // changed here.
                                if (gameInfoBean.getOdd_info().get(i).getSelect_status() == 0) {//未选
                                    linearHashMaps.get(tag).setBackgroundResource(R.drawable.shape_btn_full_orange);
                                    ArrayList<TextView> textViews = tvHashMaps.get(tag);
                                    for (int j = 0; j < textViews.size(); j++) {
                                        textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                    }
                                } else {//已选
                                    linearHashMaps.get(tag).setBackgroundResource(R.drawable.shape_btn_frame_orange);
                                    ArrayList<TextView> textViews = tvHashMaps.get(tag);
                                    for (int j = 0; j < textViews.size(); j++) {
                                        // Index 0 is the option name and the rest is the odd, so
                                        // the colours match the unselected look given when the
                                        // button is built.
                                        if (j == 0) {
                                            textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                                        } else {
                                            textViews.get(j).setTextColor(mContext.getResources().getColor(R.color.colorBlack_77));
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        // For a normal button the second argument is the odd's role_name_id and
                        // the third its role_id, as read from the tag.
                        mOnItemClickLitener.onItemClick(position, gameRoleId, gameRoleNameId);
                    }
                }
            }
        };
        // The cast needs getGame_info to hold an ArrayList. Holders are reused, so the previous
        // match's rows are removed first; without this, rows would pile up on each bind.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> gameInfoBeans = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) (bean.getGame_info());
        holder.linear_bet_info_bet_fb.removeAllViews();
        boolean isAdd = false;
        // Rows follow gamerole order, not game_info order. For example, gamerole ids [B, A] and
        // game entries [A, B] give the B row above the A row, and two entries sharing one id give
        // two rows.
        for (int i = 0; i < gamerole.size(); i++) {
            String id = gamerole.get(i).getId();
            for (int j = 0; j < gameInfoBeans.size(); j++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean infoBean = gameInfoBeans.get(j);
                // Entries with a null role_name_id never get a row.
                if (infoBean.getRole_name_id() != null && infoBean.getRole_name_id().equals(id)) {
                    isAdd = false;
                    // Each row is 41dp high with a 5dp top gap and lays its children out side by
                    // side.
                    LinearLayout linearLayout = new LinearLayout(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            Util.dp2px(mContext, 41));
                    params.setMargins(0, Util.dp2px(mContext, 5), 0, 0);
                    linearLayout.setLayoutParams(params);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                    // Fixed 80dp label holding the game name; the buttons share the rest of the
                    // width.
                    TextView textView = new TextView(mContext);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(
                            Util.dp2px(mContext, 80),
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                    textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    textView.setTextSize(11);
                    textView.setText(infoBean.getGame_name());
                    linearLayout.addView(textView);

                    // flag_bodan 1 gives a single button filling the rest of the row; any other
                    // value gives one button per odd.
                    if (infoBean.getFlag_bodan() == 1) {//单个按钮进入选择页
                        LinearLayout linearLayout2 = new LinearLayout(mContext);
                        linearLayout2.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT));
                        linearLayout2.setOrientation(LinearLayout.VERTICAL);
                        linearLayout2.setGravity(Gravity.CENTER);
                        linearLayout2.setBackgroundResource(R.drawable.shape_btn_frame_orange);

                        TextView textView2 = new TextView(mContext);
                        textView2.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                        textView2.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setTextSize(12);
                        textView2.setSingleLine(true);
                        textView2.setEllipsize(TextUtils.TruncateAt.END);
                        boolean isHaveBeanSelect = false;
                        // Reads the first three odd lists of the match's bodan_info, so that
                        // object must hold at least three. The scan stops at the first
                        // select_status of 1. For example, with nothing picked in list 0 and the
                        // second entry of list 1 picked, it stops at k=1, m=1.
                        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> oddInfo = bean.getBodan_info().getOdd_info();
                        for (int k = 0; k < 3; k++) {
                            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfoBeans = oddInfo.get(k);
                            for (int m = 0; m < oddInfoBeans.size(); m++) {
                                if (oddInfoBeans.get(m).getSelect_status() == 1) {
                                    isHaveBeanSelect = true;
                                    break;
                                }
                            }
                            if (isHaveBeanSelect) {
                                break;
                            }
                        }

                        Logger.print(TAG, "------------->content:");

                        // The button always shows the same "click to choose" text; only its
                        // colours show whether a score has been picked.
                        String content = mContext.getResources().getString(R.string.tv_click_to_choose);
                        textView2.setText(content);
                        linearLayout2.addView(textView2);

                        String tag = TAG_BODAN + "-" + infoBean.getRole_name_id() + "-" + bean.getHome() + "-" + bean.getGuest() + "-" + bean.getStart_time() + "-" + bean.getContest_id();
                        linearLayout2.setTag(tag);
                        // A tag seen before has its stored view replaced by this button, which is
                        // attached. The else branch gives the button the unselected look.
                        if (!linearTagsList.contains(tag)) {
                            linearTagsList.add(tag);
                        } else {
                            linearLayout2.setBackgroundResource(R.drawable.shape_btn_frame_orange);
                            textView2.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                        }
                        // A match with a score already picked shows its button selected.
                        if (isHaveBeanSelect) {
                            linearLayout2.setBackgroundResource(R.drawable.shape_btn_full_orange);
                            textView2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        }
                        // Replaces any view stored under this tag, so the maps always point to the
                        // button built most recently.
                        linearHashMaps.put(tag, linearLayout2);
                        ArrayList<TextView> textViews = new ArrayList<>();
                        textViews.add(textView2);
                        tvHashMaps.put(tag, textViews);
                        linearLayout2.setOnClickListener(onClickListener);
                        linearLayout.addView(linearLayout2);
                        isAdd = true;
                    } else {
                        // Each odd gets its own weighted button; zero width and weight 1 split the
                        // free width equally, so three odds each get a third.
                        List<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> info_beans = (infoBean.getOdd_info());
                        for (int k = 0; k < info_beans.size(); k++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = info_beans.get(k);
                            LinearLayout linearLayout2 = new LinearLayout(mContext);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f);
                            // Only buttons after the first get an 8dp left gap, so the first sits
                            // flush against the label.
                            if (k > 0) {
                                params2.setMargins(Util.dp2px(mContext, 8), 0, 0, 0);
                            }
                            linearLayout2.setLayoutParams(params2);
                            linearLayout2.setOrientation(LinearLayout.VERTICAL);
                            linearLayout2.setGravity(Gravity.CENTER);

                            TextView textView2 = new TextView(mContext);
                            textView2.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            textView2.setGravity(Gravity.CENTER);
                            textView2.setTextSize(10);
                            textView2.setText(oddInfoBean.getRole_name());
                            linearLayout2.addView(textView2);

                            TextView textView3 = new TextView(mContext);
                            textView3.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                            textView3.setGravity(Gravity.CENTER);
                            textView3.setTextSize(12);
                            textView3.setText(oddInfoBean.getOdd());
                            linearLayout2.addView(textView3);

                            // 0 means not picked and any other value means picked; the unselected
                            // colours are the same ones the click repaint uses.
                            if (oddInfoBean.getSelect_status() == 0) {//未选
                                linearLayout2.setBackgroundResource(R.drawable.shape_btn_frame_orange);
                                textView2.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                                textView3.setTextColor(mContext.getResources().getColor(R.color.colorBlack_77));
                            } else {//已选
                                linearLayout2.setBackgroundResource(R.drawable.shape_btn_full_orange);
                                textView2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                                textView3.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                            }

                            // role_name_id, role_id and role_name fill the first three fields
                            // after the prefix, which the click listener reads back by splitting
                            // on "-".
                            String tag = TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-" + oddInfoBean.getRole_name() + "-" + bean.getStart_time() + "-" + bean.getContest_id();
                            linearLayout2.setTag(tag);
                            // Normal buttons are built and attached in every bind. A repeat tag
                            // has its stored views replaced by this button's.
                            if (!linearTagsList.contains(tag)) {
                                linearTagsList.add(tag);
                            }
                            linearHashMaps.put(tag, linearLayout2);
                            ArrayList<TextView> textViews = new ArrayList<>();
                            textViews.add(textView2);
                            textViews.add(textView3);
                            tvHashMaps.put(tag, textViews);
                            linearLayout2.setOnClickListener(onClickListener);
                            linearLayout.addView(linearLayout2);
                            isAdd = true;
                        }
                    }
                    // isAdd is reset for each row, so a row is attached to the holder only when
                    // it got a button in this bind.
                    if (isAdd) {
                        holder.linear_bet_info_bet_fb.addView(linearLayout);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of an exception.
        return null == datas ? 0 : datas.size();
    }

    //点击监听
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * gameRoleNameId is null for score-pick buttons and carries the odd's role_id for normal
     * buttons.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position, String gameRoleId, String gameRoleNameId);
    }

    /**
     * Looks up the card's views once, so that binds reuse them rather than searching the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_home_bet_fb_guess_rv;
        private TextView tv_guess_bet_fb_guess_rv;
        private TextView tv_organization_bet_fb_guess_rv;
        private TextView tv_time_bet_fb_guess_rv;
        private LinearLayout linear_bet_info_bet_fb;
        private View view_shade;
        private LinearLayout rela_big_parent_bet_fb_guess_rv;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_home_bet_fb_guess_rv = itemView.findViewById(R.id.tv_home_bet_fb_guess_rv);
            tv_guess_bet_fb_guess_rv = itemView.findViewById(R.id.tv_guess_bet_fb_guess_rv);
            tv_organization_bet_fb_guess_rv = itemView.findViewById(R.id.tv_organization_bet_fb_guess_rv);
            tv_time_bet_fb_guess_rv = itemView.findViewById(R.id.tv_time_bet_fb_guess_rv);
            linear_bet_info_bet_fb = itemView.findViewById(R.id.linear_bet_info_bet_fb);
            view_shade = itemView.findViewById(R.id.view_shade);
            rela_big_parent_bet_fb_guess_rv = itemView.findViewById(R.id.rela_big_parent_bet_fb_guess_rv);
        }
    }

    /**
     * Until this is called, every click returns at once without repainting or calling back.
     */
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
