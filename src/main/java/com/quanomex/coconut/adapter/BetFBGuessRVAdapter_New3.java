/*
 * Binds a list of football matches to RecyclerView rows, rebuilding each row's bet options from
 * code on every bind. Each row shows the home team, the guest team, the start time, the event info
 * and a shade over started matches. For each entry of gamerole, in order, the row gets one line
 * per game_info whose role_name_id matches. Each line is either a single "click to choose" box for
 * a correct-score game or one box per odds entry, coloured by select_status. Every box carries a
 * dash-joined tag that the shared click listener splits to pass the position and ids to the
 * listener set through setOnItemClickLitener.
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

/**
 * des:足球竞猜首页列表适配器
 */

public class BetFBGuessRVAdapter_New3 extends RecyclerView.Adapter<BetFBGuessRVAdapter_New3.MyViewHolder> {
    /**
     * The runtime simple class name, used as the tag for every Logger call here.
     */
    private String TAG = getClass().getSimpleName();
    private Activity mContext;
    private LayoutInflater inflater;

    /**
     * Prefixes of the view tags built in onBindViewHolder; the click listener tests for TAG_BODAN
     * to pick the correct-score branch, and every other box starts with TAG_NORMAL.
     */
    private String TAG_BODAN = "bodan";
    private String TAG_NORMAL = "normal";

    /**
     * The caller's list itself, not a copy; getItemCount, binding and the click listener all read
     * it at the moment they run.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;

    /**
     * The order of this list sets the order of bet lines inside every row, and only game_info
     * entries whose role_name_id equals one of its ids are shown.
     */
    private List<WorldCupContestInfoBean.GameroleBean> gamerole;

    private Resources resources;
    private HashMap<String, LinearLayout> linearHashMaps;
    private HashMap<String, ArrayList<TextView>> tvHashMaps;
    private ArrayList<String> linearTagsList;


    /**
     * Both data and gamerole must be non-null: data.size() is logged here, and gamerole.size() is
     * read on every bind.
     */
    public BetFBGuessRVAdapter_New3(Activity context, ArrayList<WorldCupContestInfoBean.DataBean> data, List<WorldCupContestInfoBean.GameroleBean> gamerole) {
        super();
        Logger.print(TAG, "BetFBGuessRVAdapter_New-------------->datas:" + data.size());
        mContext = context;
        datas = data;
        this.gamerole = gamerole;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        linearTagsList = new ArrayList<>();

        linearHashMaps = new HashMap<>();
        tvHashMaps = new HashMap<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself; the parent is still
        // passed so the layout params of the root are resolved.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.layout_bet_fb_guess_rv_new, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        WorldCupContestInfoBean.DataBean dataBean = datas.get(position);
        Logger.print(TAG, "onBindViewHolder-------------->datas:" + datas.size() + "    bean:" + dataBean.toString());


        //判断是否显示遮罩
        if ((dataBean.getItem_status() == 2) || dataBean.getStatus().equals("2")) {
            holder.view_shade.setVisibility(View.VISIBLE);
        } else {
            holder.view_shade.setVisibility(View.GONE);
        }
        holder.tv_home_bet_fb_guess_rv.setText(dataBean.getHome());
        holder.tv_guess_bet_fb_guess_rv.setText(dataBean.getGuest());

        String time_match = Util.getFormatTime_FBGuess(dataBean.getStart_time());
        holder.tv_time_bet_fb_guess_rv.setText(time_match);

        holder.tv_organization_bet_fb_guess_rv.setText(dataBean.getEvent_info());

        Logger.print(TAG, "--------->gamerole.size():" + gamerole.size() + "   home:" + dataBean.getHome() + "   guest:" + dataBean.getGuest());

        // One listener per bind, capturing the position value passed to this call; all boxes of
        // the row share it.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener == null) {
                    return;
                }

                // Same started-match test as the shade, so taps on a shaded row are dropped before
                // the tag is read.
                if (datas.get(position).getStatus().equals("2") || (datas.get(position).getItem_status() == 2)) {//已开赛
                    return;
                }

                // Correct-score tags look like "bodan-7-Home-Guest-..." so split("-")[1] gives "7"
                // and role_id is passed as null; normal tags like "normal-3-12-Win-..." give
                // role_name_id "3" and role_id "12". These indices hold only while the ids
                // themselves contain no dash.
                String tag = (String) view.getTag();
                Logger.print(TAG, "onClick---------------->tag:" + tag);
                if (tag.contains(TAG_BODAN)) {//波胆
                    String role_name_id = tag.split("-")[1];
                    mOnItemClickLitener.onItemClick(position, role_name_id, null);
                } else {//其他玩法
                    String role_name_id = tag.split("-")[1];
                    String role_id = tag.split("-")[2];
                    mOnItemClickLitener.onItemClick(position, role_name_id, role_id);
                }
            }
        };


        // The cast requires getGame_info() to return an ArrayList at runtime, or binding throws
        // ClassCastException.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> game_infos = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) dataBean.getGame_info();
        // Holders are recycled, so the lines from the previous item are cleared first; without
        // this, lines would pile up on every rebind.
        holder.linear_bet_info_bet_fb.removeAllViews();
        // Roles in the outer loop, infos in the inner loop: a row gets one line per matching
        // (role, info) pair, so an id repeated in gamerole yields duplicate lines and the work is
        // roles × infos per bind.
        for (int i = 0; i < gamerole.size(); i++) {
            String role_id = gamerole.get(i).getId();

            for (int j = 0; j < game_infos.size(); j++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean game_info = game_infos.get(j);
                Logger.print(TAG, "------------>i:" + i + "   j:" + j + "   Role_name_id:" + game_info.getRole_name_id());

                // Entries with no role_name_id cannot match any role and are skipped rather than
                // compared.
                if (game_info.getRole_name_id() == null) {
                    continue;
                }

                if (!game_info.getRole_name_id().equals(role_id)) {
                    continue;
                }
                //数据集中是有该条数据的

                LinearLayout parentLinearLayout = new LinearLayout(mContext);
                // Each bet line has a fixed height of 41dp with a 5dp top gap, so lines stack
                // evenly in linear_bet_info_bet_fb.
                LinearLayout.LayoutParams params_parentLinearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41f));
                params_parentLinearLayout.setMargins(0, Util.dp2px(mContext, 5f), 0, 0);
                parentLinearLayout.setLayoutParams(params_parentLinearLayout);
                parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

                TextView tv_name = new TextView(mContext);
                // The game name takes a fixed 80dp column on the left; the boxes share the
                // remaining width.
                LinearLayout.LayoutParams params_tv_name = new LinearLayout.LayoutParams(Util.dp2px(mContext, 80f), ViewGroup.LayoutParams.MATCH_PARENT);
                tv_name.setLayoutParams(params_tv_name);
                tv_name.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                tv_name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv_name.setTextSize(11f);
                tv_name.setText(game_info.getGame_name());

                parentLinearLayout.addView(tv_name);
                Logger.print(TAG, "------------>本条玩法：" + game_info.getGame_name());


                //构建子view
                if (game_info.getFlag_bodan() == 1) {//波胆
                    Logger.print(TAG, "------------>Correct Score 90''");

                    LinearLayout ll_child = new LinearLayout(mContext);
                    LinearLayout.LayoutParams params_ll_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll_child.setLayoutParams(params_ll_child);
                    ll_child.setOrientation(LinearLayout.VERTICAL);
                    ll_child.setGravity(Gravity.CENTER);
                    ll_child.setBackgroundResource(R.drawable.shape_btn_frame_orange);

                    TextView tv_child = new TextView(mContext);
                    LinearLayout.LayoutParams params_tv_child = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tv_child.setLayoutParams(params_tv_child);
                    tv_child.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                    tv_child.setGravity(Gravity.CENTER);
                    tv_child.setTextSize(12f);
                    tv_child.setSingleLine(true);
                    tv_child.setEllipsize(TextUtils.TruncateAt.END);

                    // The first three groups of the correct-score odds are scanned, so the list
                    // must hold at least three, or get(k) throws IndexOutOfBoundsException.
                    ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> oddinfo_ll = dataBean.getBodan_info().getOdd_info();
                    boolean isSelected = false;
                    // Sets isSelected on the first entry with select_status 1; the inner break
                    // leaves its group and the outer break stops the scan of the remaining groups.
                    for (int k = 0; k < 3; k++) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddInfoBeanList = oddinfo_ll.get(k);
                        for (int a = 0; a < oddInfoBeanList.size(); a++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = oddInfoBeanList.get(a);
                            int select_status = oddInfoBean.getSelect_status();
                            if (select_status == 1) {
                                isSelected = true;
                                break;
                            }
                        }
                        if (isSelected) {
                            break;
                        }
                    }

                    Logger.print(TAG, "------------->content:");

                    // The box always gets the "click to choose" text on the orange frame, whatever
                    // the scan found.
                    String content = mContext.getResources().getString(R.string.tv_click_to_choose);
                    ll_child.setBackgroundResource(R.drawable.shape_btn_frame_orange);
                    tv_child.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                    tv_child.setText(content);


                    ll_child.addView(tv_child);
                    //需要在这里设置点击事件，保存tag
                    String tag = TAG_BODAN + "-" + game_info.getRole_name_id() + "-" + dataBean.getHome() + "-" + dataBean.getGuest() + "-" + dataBean.getStart_time() + "-" + dataBean.getContest_id();
                    ll_child.setTag(tag);
                    ll_child.setOnClickListener(onClickListener);
                    parentLinearLayout.addView(ll_child);
                } else {//其他玩法
                    List<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> odd_info = game_info.getOdd_info();
                    Logger.print(TAG, "------------>其他玩法  size:" + odd_info.size());
                    for (int m = 0; m < odd_info.size(); m++) {
                        WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = odd_info.get(m);
                        Logger.print(TAG, "------------>其他玩法  m:" + m + "   oddInfoBean.getRole_name():" + oddInfoBean.getRole_name());
                        LinearLayout ll_child = new LinearLayout(mContext);
                        // Width 0 with weight 1 splits the space equally; with three odds entries
                        // each box gets a third of the width left after the 80dp name column.
                        LinearLayout.LayoutParams params_child = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                        // The 8dp left margin goes only on boxes after the first, so the gaps fall
                        // between boxes and never at the edge next to the name.
                        if (m > 0) {
                            params_child.setMargins(Util.dp2px(mContext, 8f), 0, 0, 0);
                        }
                        ll_child.setLayoutParams(params_child);
                        ll_child.setOrientation(LinearLayout.VERTICAL);
                        ll_child.setGravity(Gravity.CENTER);

                        TextView tv_child1 = new TextView(mContext);
                        LinearLayout.LayoutParams params_tv_child1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tv_child1.setLayoutParams(params_tv_child1);
                        tv_child1.setGravity(Gravity.CENTER);
                        tv_child1.setTextSize(10f);
                        tv_child1.setText(oddInfoBean.getRole_name());
                        ll_child.addView(tv_child1);

                        TextView tv_child2 = new TextView(mContext);
                        LinearLayout.LayoutParams params_tv_child2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        tv_child2.setLayoutParams(params_tv_child2);
                        tv_child2.setGravity(Gravity.CENTER);
                        tv_child2.setTextSize(12f);
                        tv_child2.setText(oddInfoBean.getOdd());
                        ll_child.addView(tv_child2);

                        // select_status 0 gives the outlined box with dark text; any other value
                        // gives the filled box with white text for both labels.
                        if (oddInfoBean.getSelect_status() == 0) {//没选
                            ll_child.setBackgroundResource(R.drawable.shape_btn_frame_orange);
                            tv_child1.setTextColor(mContext.getResources().getColor(R.color.colorBlack_32));
                            tv_child2.setTextColor(mContext.getResources().getColor(R.color.colorBlack_77));
                        } else {//选了
                            ll_child.setBackgroundResource(R.drawable.shape_btn_full_orange);
                            tv_child1.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                            tv_child2.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                        }
                        //需要在这里设置点击事件，保存tag
                        String tag = TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-" + oddInfoBean.getRole_name() + "-" + dataBean.getStart_time();
                        ll_child.setTag(tag);
                        ll_child.setOnClickListener(onClickListener);
                        parentLinearLayout.addView(ll_child);
                    }
                }
                // The line is added only after its name label and every box are in place, one line
                // per matching game_info.
                holder.linear_bet_info_bet_fb.addView(parentLinearLayout);

            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    /**
     * Called with role_id null for correct-score boxes and with both ids for other bet types.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position, String role_name_id, String role_id);
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Passing null turns every box tap into a no-op, since the listener returns early while
     * mOnItemClickLitener is null; it can be set before or after binding because it is read at tap
     * time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Looks up the row's views once per inflated layout so onBindViewHolder can reuse them on
     * every rebind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_home_bet_fb_guess_rv;//主队
        private TextView tv_guess_bet_fb_guess_rv;//客队
        private TextView tv_time_bet_fb_guess_rv;//时间
        private TextView tv_organization_bet_fb_guess_rv;//赛事名称
        private LinearLayout linear_bet_info_bet_fb;//投注信息
        private View view_shade;//遮罩
        private LinearLayout rela_big_parent_bet_fb_guess_rv;


        public MyViewHolder(View itemView) {
            super(itemView);
            tv_home_bet_fb_guess_rv = (TextView) itemView.findViewById(R.id.tv_home_bet_fb_guess_rv);
            tv_guess_bet_fb_guess_rv = (TextView) itemView.findViewById(R.id.tv_guess_bet_fb_guess_rv);
            tv_organization_bet_fb_guess_rv = (TextView) itemView.findViewById(R.id.tv_organization_bet_fb_guess_rv);
            tv_time_bet_fb_guess_rv = (TextView) itemView.findViewById(R.id.tv_time_bet_fb_guess_rv);
            linear_bet_info_bet_fb = (LinearLayout) itemView.findViewById(R.id.linear_bet_info_bet_fb);
            view_shade = itemView.findViewById(R.id.view_shade);
            rela_big_parent_bet_fb_guess_rv = (LinearLayout) itemView.findViewById(R.id.rela_big_parent_bet_fb_guess_rv);
        }
    }
}
