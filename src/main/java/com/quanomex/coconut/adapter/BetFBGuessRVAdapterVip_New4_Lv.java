/*
 * Builds one ListView row per football contest: team names and logos, start time, event info, and
 * a shade over the row when the contest's status is "2". Under that header it creates the betting
 * options in code, walking the play types in gamerole order and, for each, the contest's game_info
 * entries with the same role name id. An entry whose flag_bodan is 1 becomes a single button
 * summarizing score choices saved through SaveFBGuessSelectScoreDatas; any other entry becomes a
 * grid of odds cells, four per row. Every button carries a dash-separated tag string that one
 * shared click listener parses before calling OnItemClickLitener with the row position, the role
 * name id and, for grid cells, the role id.
 */
package com.quanomex.coconut.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.util.GlideUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BetFBGuessRVAdapterVip_New4_Lv extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;
    private List<WorldCupContestInfoBean.GameroleBean> gamerole;
    private String TAG = this.getClass().getSimpleName();
    private String TAG_NORMAL = "normal";
    private String TAG_BODAN = "bodan";
    private String currentEventId;
    private Resources resources;

    /**
     * currentEventId is used only as part of the key for loading saved score selections; the
     * contest list and play-type list are held by reference and read again on every getView.
     */
    public BetFBGuessRVAdapterVip_New4_Lv(Context context, ArrayList<WorldCupContestInfoBean.DataBean> datas, List<WorldCupContestInfoBean.GameroleBean> gamerole, String eventIds) {
        mContext = context;
        this.datas = datas;
        this.gamerole = gamerole;
        this.currentEventId = eventIds;
        this.inflater = LayoutInflater.from(mContext);
        resources = context.getResources();
        linearTagsList = new ArrayList<>();
        linearHashMaps = new HashMap<>();
        tvHashMaps = new HashMap<>();
    }

    @Override
    public int getCount() {
        // A null contest list gives no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The row is inflated fresh on each call, ignoring the recycled view; setContentToLayout
        // appends option views into linear_bet_info_bet_fb, so a fresh row keeps options from
        // different contests from piling up in one container.
        @SuppressLint("ViewHolder") final View convertView = inflater.inflate(R.layout.layout_bet_fb_guess_rv_new, null);
        final ViewHolder holder = new ViewHolder();
        holder.tv_home_bet_fb_guess_rv = (TextView) convertView.findViewById(R.id.tv_home_bet_fb_guess_rv);
        holder.tv_guess_bet_fb_guess_rv = (TextView) convertView.findViewById(R.id.tv_guess_bet_fb_guess_rv);
        holder.tv_organization_bet_fb_guess_rv = (TextView) convertView.findViewById(R.id.tv_organization_bet_fb_guess_rv);
        holder.tv_time_bet_fb_guess_rv = (TextView) convertView.findViewById(R.id.tv_time_bet_fb_guess_rv);
        holder.linear_bet_info_bet_fb = (LinearLayout) convertView.findViewById(R.id.linear_bet_info_bet_fb);
        holder.view_shade = (View) convertView.findViewById(R.id.view_shade);
        holder.rela_big_parent_bet_fb_guess_rv = (LinearLayout) convertView.findViewById(R.id.rela_big_parent_bet_fb_guess_rv);
        holder.ll_title_info = (LinearLayout) convertView.findViewById(R.id.ll_title_info);
        holder.ivHome = convertView.findViewById(R.id.iv_home);
        holder.ivGuest = convertView.findViewById(R.id.iv_guest);
        setContentToLayout(i, holder);
        return convertView;
    }

    private HashMap<String, LinearLayout> linearHashMaps;
    private HashMap<String, ArrayList<TextView>> tvHashMaps;
    private ArrayList<String> linearTagsList;

    private void setContentToLayout(final int position, ViewHolder holder) {
        if (datas == null) {
            return;
        }
        final WorldCupContestInfoBean.DataBean dataBean = datas.get(position);
        // 状态 2 为封盘
        if (dataBean.getStatus().equals("2")) {
            // The shade is shown for status "2" and hidden for any other value, and the click
            // listener below ignores taps for the same status; a null status throws here because
            // equals is called on it.
            holder.view_shade.setVisibility(View.VISIBLE);
        } else {
            holder.view_shade.setVisibility(View.GONE);
        }

        // A null or blank logo URL falls back to the bundled default image instead of loading
        // through GlideUtils; the home logo below follows the same rule.
        if (dataBean.getGuest_logo() == null || dataBean.getGuest_logo().trim().length() == 0) {
            holder.ivGuest.setImageResource(R.drawable.guest_default);
        } else {
            GlideUtils.getInstance().showPic(mContext, dataBean.getGuest_logo(), holder.ivGuest);
        }

        if (dataBean.getHome_logo() == null || dataBean.getHome_logo().trim().length() == 0) {
            holder.ivHome.setImageResource(R.drawable.home_default);
        } else {
            GlideUtils.getInstance().showPic(mContext, dataBean.getHome_logo(), holder.ivHome);
        }

        holder.tv_home_bet_fb_guess_rv.setText(dataBean.getHome());
        holder.tv_guess_bet_fb_guess_rv.setText(dataBean.getGuest());
        String time = Util.getFormatTime_FBGuess(dataBean.getStart_time());
        holder.tv_time_bet_fb_guess_rv.setText(time);
        holder.tv_organization_bet_fb_guess_rv.setText(dataBean.getEvent_info());

        // One listener is shared by every option button of this row; it captures the row position
        // and tells the buttons apart only by their tags.
        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener == null) {
                    return;
                }
                // Status is checked again at tap time against the current list entry, so a contest
                // whose status became "2" after the row was drawn still ignores taps.
                if (datas.get(position).getStatus().equals("2")) {
                    return;
                }
                String tag = (String) view.getTag();
                // Bodan tags read "bodan-roleNameId-home-guest-startTime-contestId" and pass only
                // the role name id with a null roleId; grid tags read
                // "normal-roleNameId-roleId-roleName-startTime", so "normal-5-12-Draw-..." gives
                // roleNameId "5" and roleId "12". Segments after these are never read.
                if (tag.contains(TAG_BODAN)) {
                    String roleNameId = tag.split("-")[1];
                    mOnItemClickLitener.onItemClick(position, roleNameId, null);
                } else {
                    String roleNameId = tag.split("-")[1];
                    String roleId = tag.split("-")[2];
                    mOnItemClickLitener.onItemClick(position, roleNameId, roleId);
                }
            }
        };

        // The cast requires getGame_info() to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> dataList = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) dataBean.getGame_info();
        // 按顶部玩法顺序排列
        for (int i = 0; i < gamerole.size(); i++) {
            // Outer loop over play types, inner over game entries: entries are drawn grouped in
            // gamerole order, entries whose role name id is null or matches no play type are not
            // drawn, and the work grows with gamerole size times game_info size.
            String roleNameId = gamerole.get(i).getId();
            for (int j = 0; j < dataList.size(); j++) {

                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = dataList.get(j);
                if (gameInfoBean.getRole_name_id() == null) {
                    continue;
                }
                if (!gameInfoBean.getRole_name_id().equals(roleNameId)) { // 跳过不属于当前顶部数据项的数据项
                    continue;
                }
                // 赛事选项
                final LinearLayout layout1 = new LinearLayout(mContext);
                // Each matched entry becomes a horizontal block, 5dp below the previous one, with
                // an 80dp wide name label on the left and its buttons filling the rest of the
                // width.
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.setMargins(0, Util.dp2px(mContext, 5),0,0);
                layout1.setLayoutParams(lp1);
                layout1.setOrientation(LinearLayout.HORIZONTAL);

                TextView tv = new TextView(mContext);
                tv.setLayoutParams(new LinearLayout.LayoutParams(Util.dp2px(mContext, 80), LinearLayout.LayoutParams.MATCH_PARENT));
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
                tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tv.setTextSize(11);
                tv.setText(gameInfoBean.getGame_name());
                layout1.addView(tv);

                // A bodan entry draws only one 41dp button, however many odds the entry has;
                // choosing scores happens elsewhere after the tap.
                if (gameInfoBean.getFlag_bodan() == 1) {//波胆
                    LinearLayout layout2 = new LinearLayout(mContext);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                    layout2.setLayoutParams(lp2);
                    layout2.setOrientation(LinearLayout.VERTICAL);
                    layout2.setGravity(Gravity.CENTER);
                    layout2.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                    TextView tv2 = new TextView(mContext);
                    tv2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv2.setGravity(Gravity.CENTER);
                    tv2.setTextSize(12);
                    tv2.setSingleLine(true);
                    tv2.setEllipsize(TextUtils.TruncateAt.END);

                    // Whether anything is chosen is read from the contest-level bodan_info, not
                    // from this game entry; the scan stops at the first odd with select_status 1.
                    ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> dataList1 = dataBean.getBodan_info().getOdd_info();
                    boolean isSelect = false;
                    for (int j1 = 0; j1 < dataList1.size(); j1++) {
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> dataList2 = dataList1.get(j1);
                        for (int k1 = 0; k1 < dataList2.size(); k1++) {
                            int select_status = dataList2.get(k1).getSelect_status();
                            if (select_status == 1) {
                                isSelect = true;
                                break;
                            }
                        }
                        if (isSelect) {
                            break;
                        }
                    }

                    StringBuilder mt = new StringBuilder();
                    if (isSelect) {
                        // Labels come from selections saved under this event id and contest id and
                        // are joined with ";", so saved names "1:0" and "2:1" show "1:0;2:1". They
                        // are only loaded when bodan_info marks something selected.
                        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> saveDatas = SaveFBGuessSelectScoreDatas.getDatas(currentEventId, dataBean.getContest_id());
                        if (saveDatas != null && saveDatas.size() != 0) {
                            for (int k2 = 0; k2 < saveDatas.size(); k2++) {
                                if (mt.toString().trim().length() == 0) {
                                    mt.append(saveDatas.get(k2).getRole_name());
                                } else {
                                    mt.append(";");
                                    mt.append(saveDatas.get(k2).getRole_name());
                                }

                            }
                        }
                    }
                    // With nothing marked selected or nothing saved, the button shows the
                    // tap-to-choose text in the outlined style; otherwise it switches to the
                    // filled style with dark text.
                    if (mt.toString().trim().length() == 0) {
                        mt = new StringBuilder(mContext.getResources().getString(R.string.tv_click_to_choose));
                        layout2.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                        tv2.setTextColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        layout2.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                        tv2.setTextColor(Color.parseColor("#522B06"));
                    }

                    tv2.setText(mt.toString());

                    layout2.addView(tv2);
                    // The tag starts with TAG_BODAN, which the click listener tests for, and keeps
                    // the role name id in the second segment where the listener reads it.
                    layout2.setTag(TAG_BODAN + "-" + gameInfoBean.getRole_name_id()+ "-" +dataBean.getHome()+ "-" +dataBean.getGuest()+ "-" +dataBean.getStart_time()+"-"+dataBean.getContest_id());
                    layout2.setOnClickListener(clickListener);

                    layout1.addView(layout2);
                } else {
                    LinearLayout layout2 = new LinearLayout(mContext);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout2.setLayoutParams(lp2);
                    layout2.setOrientation(LinearLayout.VERTICAL);

                    // 里面具体的数据项
                    List<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> oddList = gameInfoBean.getOdd_info();
                    // Integer division gives the number of full rows: 10 odds give 2 full rows
                    // (indexes 0-3 and 4-7) and a remainder row built below for 8 and 9. Fewer
                    // than 4 odds give no full rows, only the remainder row.
                    int rows = oddList.size() / 4; //4 列
                    for (int k = 0; k < rows; k++) {
                        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                        lp3.setMargins(0, Util.dp2px(mContext, 5),0,0);
                        LinearLayout layout3 = new LinearLayout(mContext);
                        layout3.setLayoutParams(lp3);
                        layout3.setOrientation(LinearLayout.HORIZONTAL);
                        layout3.setGravity(Gravity.CENTER);

                        // Cell k1 maps straight to oddList index k1, so row k spans indexes k*4 to
                        // k*4+3.
                        for (int k1 = k * 4; k1 < (k + 1) * 4; k1++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = oddList.get(k1);
                            LinearLayout layout4 = new LinearLayout(mContext);
                            // Zero width with weight 1 splits the row evenly among its cells;
                            // every cell except the first column gets an 8dp left gap.
                            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            if (!(k1 % 4 == 0)) {
                                lp4.setMargins(Util.dp2px(mContext,8),0,0,0);
                            }
                            layout4.setLayoutParams(lp4);
                            layout4.setOrientation(LinearLayout.VERTICAL);
                            layout4.setGravity(Gravity.CENTER);
                            TextView tv5 = new TextView(mContext);
                            tv5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            tv5.setGravity(Gravity.CENTER);
                            tv5.setTextSize(10);
                            tv5.setText(oddInfoBean.getRole_name());
                            layout4.addView(tv5);
                            TextView tv6 = new TextView(mContext);
                            tv6.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            tv6.setGravity(Gravity.CENTER);
                            tv6.setTextSize(12);
                            tv6.setText(oddInfoBean.getOdd());
                            layout4.addView(tv6);
                            // select_status 0 draws an outlined cell with a white name and light
                            // odds; any other value draws a filled cell with dark text, marking it
                            // as chosen.
                            if (oddInfoBean.getSelect_status() == 0) {
                                layout4.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                                tv5.setTextColor(resources.getColor(R.color.white));
                                tv6.setTextColor(Color.parseColor("#FFDC92"));
                            } else {
                                layout4.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                                tv5.setTextColor(Color.parseColor("#522B06"));
                                tv6.setTextColor(Color.parseColor("#522B06"));
                            }

                            // The second and third tag segments carry the role name id and role id
                            // that the click listener passes on.
                            layout4.setTag(TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-"
                                    + oddInfoBean.getRole_name() + "-" + dataBean.getStart_time());

                            layout4.setOnClickListener(clickListener);

                            layout3.addView(layout4);
                        }
                        layout2.addView(layout3);
                    }
                    //非4*N矩阵
                    if (oddList.size() % 4 != 0) {
                        // The remainder row is built like a full row but holds only size % 4
                        // cells; with equal weights those cells stretch, so 2 leftover cells take
                        // half the width each instead of lining up under the columns above. Its
                        // first index is a multiple of 4, so that cell gets no left gap.
                        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                        lp3.setMargins(0, Util.dp2px(mContext, 5),0,0);
                        LinearLayout layout3 = new LinearLayout(mContext);
                        layout3.setLayoutParams(lp3);
                        layout3.setOrientation(LinearLayout.HORIZONTAL);
                        layout3.setGravity(Gravity.CENTER);
                        for (int k1 = rows * 4; k1 < oddList.size(); k1++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = oddList.get(k1);
                            LinearLayout layout4 = new LinearLayout(mContext);
                            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            if (!(k1 % 4 == 0)) {
                                lp4.setMargins(Util.dp2px(mContext,8),0,0,0);
                            }
                            layout4.setLayoutParams(lp4);
                            layout4.setOrientation(LinearLayout.VERTICAL);
                            layout4.setGravity(Gravity.CENTER);

                            TextView tv5 = new TextView(mContext);
                            tv5.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            tv5.setGravity(Gravity.CENTER);
                            tv5.setTextSize(10);
                            tv5.setText(oddInfoBean.getRole_name());
                            layout4.addView(tv5);
                            TextView tv6 = new TextView(mContext);
                            tv6.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            tv6.setGravity(Gravity.CENTER);
                            tv6.setTextSize(12);
                            tv6.setText(oddInfoBean.getOdd());
                            layout4.addView(tv6);
                            if (oddInfoBean.getSelect_status() == 0) {
                                layout4.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                                tv5.setTextColor(resources.getColor(R.color.white));
                                tv6.setTextColor(Color.parseColor("#FFDC92"));
                            } else {
                                layout4.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                                tv5.setTextColor(Color.parseColor("#522B06"));
                                tv6.setTextColor(Color.parseColor("#522B06"));
                            }
                            layout4.setTag(TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-"
                                    + oddInfoBean.getRole_name() + "-" + dataBean.getStart_time());
                            layout4.setOnClickListener(clickListener);

                            layout3.addView(layout4);
                        }
                        layout2.addView(layout3);
                    }

                    layout1.addView(layout2);
                }

                // The finished block is appended to the row's option container, after any blocks
                // already added in this call.
                holder.linear_bet_info_bet_fb.addView(layout1);

            }
        }
    }


    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The listener may be set at any time, since the shared click handler reads it on each tap;
     * while it is null taps do nothing.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, String roleNameId, String roleId);
    }

    /**
     * A holder is created per getView call and used only while filling that row; it is never
     * stored on the view.
     */
    class ViewHolder {
        private TextView tv_home_bet_fb_guess_rv;
        private TextView tv_guess_bet_fb_guess_rv;
        private TextView tv_organization_bet_fb_guess_rv;
        private TextView tv_time_bet_fb_guess_rv;
        private LinearLayout linear_bet_info_bet_fb;
        private LinearLayout ll_title_info;
        private LinearLayout rela_big_parent_bet_fb_guess_rv;
        private View view_shade;
        private ImageView ivHome;
        private ImageView ivGuest;
    }
}
