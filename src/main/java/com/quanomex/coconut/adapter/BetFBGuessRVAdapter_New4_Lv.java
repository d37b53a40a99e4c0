/*
 * Renders a list of football contests, one row per entry in datas, each with team names, logos,
 * start time, event text and a block of betting options built in code. getView inflates a fresh
 * row on every call and hands it to setContentToLayout. That method fills the header, then walks
 * the gamerole entries in order and appends one option line for each game_info entry whose
 * role_name_id equals that role's id. Option cells carry a dash-separated String tag, and one
 * click listener per row parses it and forwards the fields to the OnItemClickLitener set through
 * setOnItemClickLitener. Contests with status "2" get a shade overlay and their option clicks are
 * dropped.
 */
package com.quanomex.coconut.adapter;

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

public class BetFBGuessRVAdapter_New4_Lv extends BaseAdapter {
    private String TAG = getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Backing list for the rows. A null list counts as empty in getCount.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean> datas;//详情数据
    /**
     * Fixes the order of the option groups in every row. A game_info entry whose role_name_id
     * matches no id here is never shown.
     */
    private List<WorldCupContestInfoBean.GameroleBean> gamerole;//玩法列表
    /**
     * Combined with a row's contest id, this is the lookup key for the stored score choices read
     * in getBodanText.
     */
    private String currentEventId;//赛事ID

    //传递数据
    private ArrayList<String> linearTagsList;//所有linear的标签list
    private HashMap<String,  LinearLayout> linearHashMaps;//所有linear集合
    private HashMap<String,  ArrayList<TextView>> tvHashMaps;//所有textview集合

    /**
     * Prefix for the single score-pick cell's tag. The click listener uses contains on this value
     * to choose how to split the tag.
     */
    private String TAG_BODAN = "bodan";
    private String TAG_NORMAL = "normal";

    /**
     * The lists are stored as passed, not copied, so changes the caller makes to them are seen on
     * the next getView.
     */
    public BetFBGuessRVAdapter_New4_Lv(Context mContext, ArrayList<WorldCupContestInfoBean.DataBean> datas, List<WorldCupContestInfoBean.GameroleBean> gamerole, String currentEventId) {
        this.mContext = mContext;
        this.datas = datas;
        this.gamerole = gamerole;
        this.currentEventId = currentEventId;
        this.inflater = LayoutInflater.from(mContext);
        this.resources = mContext.getResources();
        this.linearTagsList = new ArrayList<>();
        this.linearHashMaps = new HashMap<>();
        this.tvHashMaps = new HashMap<>();
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the DataBean. Callers that want
        // the contest must index datas themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated each time. Option lines are only ever
        // appended with addView and never cleared, so a reused row would stack the old lines under
        // the new ones.
        View root = inflater.inflate(R.layout.layout_bet_fb_guess_rv_new, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.tv_home_bet_fb_guess_rv = (TextView) root.findViewById(R.id.tv_home_bet_fb_guess_rv);
        viewHolder.tv_guess_bet_fb_guess_rv = (TextView) root.findViewById(R.id.tv_guess_bet_fb_guess_rv);
        viewHolder.tv_organization_bet_fb_guess_rv = (TextView) root.findViewById(R.id.tv_organization_bet_fb_guess_rv);
        viewHolder.tv_time_bet_fb_guess_rv = (TextView) root.findViewById(R.id.tv_time_bet_fb_guess_rv);
        viewHolder.linear_bet_info_bet_fb = (LinearLayout) root.findViewById(R.id.linear_bet_info_bet_fb);
        viewHolder.view_shade = (View) root.findViewById(R.id.view_shade);
        viewHolder.rela_big_parent_bet_fb_guess_rv = (LinearLayout) root.findViewById(R.id.rela_big_parent_bet_fb_guess_rv);
        viewHolder.ll_title_info = (LinearLayout) root.findViewById(R.id.ll_title_info);
        viewHolder.ivHome = (ImageView) root.findViewById(R.id.iv_home);
        viewHolder.ivGuest = (ImageView) root.findViewById(R.id.iv_guest);

        setContentToLayout(position, viewHolder);

        return root;
    }

    //设置数据
    private void setContentToLayout(final int position, ViewHolder viewHolder) {
        // getCount already reports 0 for a null list, so this mainly guards direct calls.
        if (datas == null) {
            return;
        }
        WorldCupContestInfoBean.DataBean bean = datas.get(position);
        // Status "2" marks an ended contest. The shade is shown here, and the option listener
        // below checks the same value to ignore clicks.
        if (bean.getStatus().equals("2")){
            //已结束
            viewHolder.view_shade.setVisibility(View.VISIBLE);
        }else {
            viewHolder.view_shade.setVisibility(View.GONE);
        }
        //显示图片
        if (bean.getGuest_logo() == null || bean.getGuest_logo().trim().length() == 0) {
            viewHolder.ivGuest.setImageResource(R.drawable.guest_default);
        }else {
            GlideUtils.getInstance().showPic(mContext, bean.getGuest_logo(), viewHolder.ivGuest);
        }
        if (bean.getHome_logo() == null || bean.getHome_logo().trim().length() == 0){
            viewHolder.ivHome.setImageResource(R.drawable.home_default);
        }else {
            GlideUtils.getInstance().showPic(mContext, bean.getHome_logo(), viewHolder.ivHome);
        }
        //主队、客队、时间、比赛简称
        viewHolder.tv_home_bet_fb_guess_rv.setText(bean.getHome());
        viewHolder.tv_guess_bet_fb_guess_rv.setText(bean.getGuest());

        String formatTime_FBGuess = Util.getFormatTime_FBGuess(bean.getStart_time());
        // The trailing "  >" is appended to the formatted start time, next to the header that
        // opens more details on click.
        viewHolder.tv_time_bet_fb_guess_rv.setText(formatTime_FBGuess + "  >");

        viewHolder.tv_organization_bet_fb_guess_rv.setText(bean.getEvent_info());

        //------------标题更多信息界面---------------
        viewHolder.ll_title_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null) {
                    return;
                }
                mOnItemClickLitener.onTitleClick(position, bean.getContest_id());
            }
        });

        //----------------设置玩法---------------
        //设置监听
        final View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null) {
                    return;
                }
                // datas is read again at click time, so a status set to "2" in the same list after
                // the row was drawn still blocks the click.
                if (datas.get(position).getStatus().equals("2")){
                    //停止销售
                    return;
                }

                // The tag is the String set on the cell below. Both tag formats put the
                // role_name_id at split index 1.
                String objTag = (String) v.getTag();

                // For example, the tag "bodan-7-Home-Away-…" yields "7", which is passed with a
                // null odd. The split assumes the fields before the index used contain no "-";
                // otherwise the indexes shift.
                if (objTag.contains(TAG_BODAN)) {
                    //波胆，赔率为空
                    String roleIdNameIdBodan = objTag.split("-")[1];//波胆，获取roleIdnameId值
                    mOnItemClickLitener.onItemClick(position, roleIdNameIdBodan, null);
                } else {
                    //普通玩法，可传递
                    String roleIdNormal = objTag.split("-")[1];//普通，获取roleNameId
                    String oddNormal = objTag.split("-")[2];//普通，获取roleId
                    mOnItemClickLitener.onItemClick(position, roleIdNormal, oddNormal);
                }
            }
        };



        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean> game_info = (ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean>) bean.getGame_info();

        // When either list is missing, the header stays filled but no option lines are added.
        if (gamerole == null || game_info == null) {
            return;
        }
        //显示赛事玩法
        for (int bigIndex = 0; bigIndex < gamerole.size(); bigIndex++) {
            String role_id = gamerole.get(bigIndex).getId();//gamrole的角色ID,一级里的ID
            for (int smallIndex = 0; smallIndex < game_info.size(); smallIndex++) {

                WorldCupContestInfoBean.DataBean.GameInfoBean gameInfoBean = game_info.get(smallIndex);//二级详情内容
                if (gameInfoBean.getRole_name_id() == null || !gameInfoBean.getRole_name_id().equals(role_id)){
                    continue;
                }

                // Each option line is horizontal: an 80dp label on the left and the option block
                // filling the rest, with a 5dp gap above.
                LinearLayout linear_parent = new LinearLayout(mContext);
                LinearLayout.LayoutParams fl_parent_layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                fl_parent_layoutParams.setMargins(0, Util.dp2px(mContext, 5), 0, 0);
                linear_parent.setLayoutParams(fl_parent_layoutParams);
                linear_parent.setOrientation(LinearLayout.HORIZONTAL);

                TextView textView1 = new TextView(mContext);
                LinearLayout.LayoutParams layoutParams_1 = new LinearLayout.LayoutParams(Util.dp2px(mContext, 80), LinearLayout.LayoutParams.MATCH_PARENT);
                textView1.setLayoutParams(layoutParams_1);
                textView1.setTextColor(mContext.getResources().getColor(R.color.white));
                textView1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                textView1.setTextSize(11);
                textView1.setText(gameInfoBean.getGame_name());
                linear_parent.addView(textView1);

                //添加二级内容，需要分波胆和非波胆
                if (gameInfoBean.getFlag_bodan() == 1) {
                    //波胆
                    LinearLayout linear_bodan = new LinearLayout(mContext);
                    LinearLayout.LayoutParams linear_bodan_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                    linear_bodan.setLayoutParams(linear_bodan_lp);
                    linear_bodan.setOrientation(LinearLayout.VERTICAL);
                    linear_bodan.setGravity(Gravity.CENTER);
                    linear_bodan.setBackgroundResource(R.drawable.shape_btn_frame_yellow);

                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(mContext.getResources().getColor(R.color.white));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(12);
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    // Whether anything is selected is decided from the bean's own bodan odds, but
                    // the text shown comes from the stored choices. If the stored list is empty,
                    // the box falls back to the prompt text and frame style.
                    if (isBodanSelected(bean.getBodan_info().getOdd_info())) {
                        String text = getBodanText(currentEventId, bean.getContest_id());
                        if (text.trim().length() == 0) {
                            text = mContext.getResources().getString(R.string.tv_click_to_choose);
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                            linear_bodan.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                        } else {
                            //选中背景
                            linear_bodan.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                            textView.setTextColor(Color.parseColor("#522B06"));
                        }
                        textView.setText(text);
                    } else {
                        //未选中，显示默认文字
                        String text = mContext.getResources().getString(R.string.tv_click_to_choose);
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        linear_bodan.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                        textView.setText(text);
                    }
                    linear_bodan.addView(textView);
                    //赛队信息，作为标签传递
                    linear_bodan.setTag(TAG_BODAN + "-" + gameInfoBean.getRole_name_id() + "-" + bean.getHome() + "-" + bean.getGuest() + "-" + bean.getStart_time()+"-"+bean.getContest_id());
                    linear_bodan.setOnClickListener(o);
                    linear_parent.addView(linear_bodan);

                } else {
                    //其他
                    LinearLayout linear_others = new LinearLayout(mContext);
                    LinearLayout.LayoutParams linear_others_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linear_others.setLayoutParams(linear_others_lp);
                    linear_others.setOrientation(LinearLayout.VERTICAL);

                    List<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> odd_info = gameInfoBean.getOdd_info();

                    // Odds are laid out four per row. For example, 10 odds give 2 full rows
                    // (indices 0–7), and the remainder block below puts 8 and 9 in a third row. An
                    // empty odds list adds no rows.
                    int wholeLinearQty = odd_info.size() / 4;//完整的linear行数
                    for (int i = 0; i < wholeLinearQty; i++) {
                        LinearLayout linear_item = new LinearLayout(mContext);
                        LinearLayout.LayoutParams linear_item_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                        linear_item_lp.setMargins(0, Util.dp2px(mContext, 5), 0, 0);
                        linear_item.setLayoutParams(linear_item_lp);
                        linear_item.setOrientation(LinearLayout.HORIZONTAL);
                        linear_item.setGravity(Gravity.CENTER);

                        // Row i covers indices i*4 to i*4+3. For i = 1 that is 4, 5, 6 and 7.
                        for (int linearIndex = i*4; linearIndex < 4*(i+1); linearIndex++) {
                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = odd_info.get(linearIndex);
                            LinearLayout linear_item_item = new LinearLayout(mContext);
                            // Width 0 with weight 1 makes the cells share the row width equally.
                            // In a short last row with two cells, each takes half the width, not a
                            // quarter.
                            LinearLayout.LayoutParams linear_item_item_lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
                            //不是第一个的话，加上间隔
                            if (linearIndex%4 != 0){
                                linear_item_item_lp.setMargins(Util.dp2px(mContext,8),0,0,0);
                            }
                            linear_item_item.setLayoutParams(linear_item_item_lp);
                            linear_item_item.setOrientation(LinearLayout.VERTICAL);
                            linear_item_item.setGravity(Gravity.CENTER);


                            TextView tv1 = new TextView(mContext);
                            LinearLayout.LayoutParams tv1_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv1.setLayoutParams(tv1_lp);
                            tv1.setGravity(Gravity.CENTER);
                            tv1.setTextSize(10);
                            tv1.setText(oddInfoBean.getRole_name());
                            linear_item_item.addView(tv1);

                            TextView tv2 = new TextView(mContext);
                            LinearLayout.LayoutParams tv2_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv2.setLayoutParams(tv2_lp);
                            tv2.setGravity(Gravity.CENTER);
                            tv2.setTextSize(12);
                            tv2.setText(oddInfoBean.getOdd());
                            linear_item_item.addView(tv2);

                            // Status 0 draws the unselected frame. Any other value draws the
                            // filled background with dark text on both lines.
                            if (oddInfoBean.getSelect_status() == 0) {
                                linear_item_item.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                                tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                                tv2.setTextColor(Color.parseColor("#FFDC92"));
                            } else {
                                //选中背景
                                linear_item_item.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                                tv1.setTextColor(Color.parseColor("#522B06"));
                                tv2.setTextColor(Color.parseColor("#522B06"));
                            }

                            //key:所有的属性
                            linear_item_item.setTag(TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-" + oddInfoBean.getRole_name() + "-" + bean.getStart_time());
                            linear_item_item.setOnClickListener(o);
                            linear_item.addView(linear_item_item);
                        }
                        linear_others.addView(linear_item);
                    }

                    //不是整除的话，剩余的放在最后一行
                    if (odd_info.size() % 4 != 0) {
                        LinearLayout linear_item = new LinearLayout(mContext);
                        LinearLayout.LayoutParams linear_item_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 41));
                        linear_item_lp.setMargins(0, Util.dp2px(mContext, 5), 0, 0);
                        linear_item.setLayoutParams(linear_item_lp);
                        linear_item.setOrientation(LinearLayout.HORIZONTAL);
                        linear_item.setGravity(Gravity.CENTER);
                        // The loop starts at 4*wholeLinearQty, a multiple of 4, so the first
                        // leftover cell gets no left margin from the check below.
                        for (int i = 4 * wholeLinearQty; i < odd_info.size(); i++) {

                            WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean oddInfoBean = odd_info.get(i);
                            LinearLayout linear_item_item = new LinearLayout(mContext);
                            LinearLayout.LayoutParams linear_item_item_lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f);
                            if (i%4 != 0){
                                linear_item_item_lp.setMargins(Util.dp2px(mContext,8),0,0,0);
                            }
                            linear_item_item.setLayoutParams(linear_item_item_lp);
                            linear_item_item.setOrientation(LinearLayout.VERTICAL);
                            linear_item_item.setGravity(Gravity.CENTER);


                            TextView tv1 = new TextView(mContext);
                            LinearLayout.LayoutParams tv1_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv1.setLayoutParams(tv1_lp);
                            tv1.setGravity(Gravity.CENTER);
                            tv1.setTextSize(10);
                            tv1.setText(oddInfoBean.getRole_name());
                            linear_item_item.addView(tv1);

                            TextView tv2 = new TextView(mContext);
                            LinearLayout.LayoutParams tv2_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv2.setLayoutParams(tv2_lp);
                            tv2.setGravity(Gravity.CENTER);
                            tv2.setTextSize(12);
                            tv2.setText(oddInfoBean.getOdd());
                            linear_item_item.addView(tv2);

                            if (oddInfoBean.getSelect_status() == 0) {
                                linear_item_item.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
                                tv1.setTextColor(mContext.getResources().getColor(R.color.white));
                                tv2.setTextColor(Color.parseColor("#FFDC92"));
                            } else {
                                //选中背景
                                linear_item_item.setBackgroundResource(R.drawable.shape_btn_full_yellow);
                                tv1.setTextColor(Color.parseColor("#522B06"));
                                tv2.setTextColor(Color.parseColor("#522B06"));
                            }

                            // Same tag format as the full-row cells, so the shared listener parses
                            // both alike.
                            linear_item_item.setTag(TAG_NORMAL + "-" + oddInfoBean.getRole_name_id() + "-" + oddInfoBean.getRole_id() + "-" + oddInfoBean.getRole_name() + "-" + bean.getStart_time());
                            linear_item_item.setOnClickListener(o);
                            linear_item.addView(linear_item_item);
                        }
                        linear_others.addView(linear_item);
                    }
                    linear_parent.addView(linear_others);

                }
                //添加父布局
                viewHolder.linear_bet_info_bet_fb.addView(linear_parent);
            }
        }
    }

    //波胆是否有选中的项
    private boolean isBodanSelected(ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> odd_info) {
        for (int index = 0; index < odd_info.size(); index++) {
            ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> datas = odd_info.get(index);
            for (int i = 0; i < datas.size(); i++) {
                WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean dt = datas.get(i);
                if (dt.getSelect_status() == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    //波胆，返回选中的文字
    private String getBodanText(String eventId, String contestId) {
        String text = "";
        ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectedDatas = SaveFBGuessSelectScoreDatas.getDatas(eventId, contestId);
        if (selectedDatas == null || selectedDatas.size() == 0) {
            return text;
        }
        for (int index = 0; index < selectedDatas.size(); index++) {
            // For example, stored names "1:0" and "2:1" give "1:0;2:1". Because the test is on the
            // trimmed text, a blank first name causes the next name to be appended without a ";".
            if (text.trim().length() == 0) {
                text = text + selectedDatas.get(index).getRole_name();
            } else {
                text = text + ";" + selectedDatas.get(index).getRole_name();
            }
        }
        return text;
    }

    /**
     * Filled on each getView call and passed straight to setContentToLayout. It is never stored as
     * a view tag, so it lives for a single bind.
     */
    class ViewHolder {
        private TextView tv_home_bet_fb_guess_rv;
        private TextView tv_guess_bet_fb_guess_rv;
        private TextView tv_time_bet_fb_guess_rv;
        private TextView tv_organization_bet_fb_guess_rv;
        private LinearLayout linear_bet_info_bet_fb;
        private View view_shade;//遮罩层
        private LinearLayout rela_big_parent_bet_fb_guess_rv;
        private LinearLayout ll_title_info;
        private ImageView ivHome;
        private ImageView ivGuest;
    }

    //Item的点击事件的接口
    public interface OnItemClickLitener {
        //普通和波胆分开处理
        //波胆格式：type-roleNameId-home-guest-startTime-contestId
        //普通格式：type-roleNameId-roleId-roleName-startTime
        void onItemClick(int position, String roleNameIdBodan, String roleIdNormal);

        /**
         * Receives the contest id of the row whose header was tapped.
         */
        void onTitleClick(int position, String contestId);

    }

    /**
     * Null until set. Both listeners check it at click time, so setting it after rows are built
     * still takes effect for those rows.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Rows already on screen read this field when clicked, so replacing the listener redirects
     * their clicks too.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


}
