/*
 * Backs one ListView column of score options with a BaseAdapter. getView inflates a row only when
 * none is recycled and keeps its three views in a ViewHolder stored as the row's tag. It then
 * writes the option's role_name and odd and styles the row from select_status. The list is held by
 * reference, so a change to a bean's select_status shows once the list is redrawn.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;

import java.util.ArrayList;

/**
 * One column of the correct-score popup: each row shows a score and its odds, filled yellow while
 * its select_status is 1 and framed otherwise, as the bet options are drawn on the guess page.
 */
public class SelectedFBScoreLVAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The caller's list itself; a null list gives an empty column.
     */
    private ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> datas;

    /**
     * The third argument is not read: a row's look comes from its own select_status.
     */
    public SelectedFBScoreLVAdapter(Context context, ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> datas, int flag) {
        mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_select_fbscore_lv, parent, false);
            holder = new ViewHolder();
            holder.linear_item_select_fbscore_lv = convertView.findViewById(R.id.linear_item_select_fbscore_lv);
            holder.tv_score_item_select_fbscore_lv = convertView.findViewById(R.id.tv_score_item_select_fbscore_lv);
            holder.tv_odds_item_select_fbscore_lv = convertView.findViewById(R.id.tv_odds_item_select_fbscore_lv);
            // Tagging the holder lets a recycled row skip the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean bean = datas.get(position);
        // role_name is the text shown as the score.
        holder.tv_score_item_select_fbscore_lv.setText(bean.getRole_name());
        holder.tv_odds_item_select_fbscore_lv.setText(bean.getOdd());
        // Only exactly 1 counts as selected; every other value, 0 or otherwise, draws the framed
        // look.
        if (bean.getSelect_status() == 1) {
            holder.linear_item_select_fbscore_lv.setBackgroundResource(R.drawable.shape_btn_full_yellow);
            holder.tv_score_item_select_fbscore_lv.setTextColor(Color.parseColor("#522B06"));
            holder.tv_odds_item_select_fbscore_lv.setTextColor(Color.parseColor("#522B06"));
        } else {
            holder.linear_item_select_fbscore_lv.setBackgroundResource(R.drawable.shape_btn_frame_yellow);
            holder.tv_score_item_select_fbscore_lv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_odds_item_select_fbscore_lv.setTextColor(Color.parseColor("#FFDC92"));
        }
        return convertView;
    }

    /**
     * Plain holder for the three views, cached through setTag.
     */
    class ViewHolder {
        LinearLayout linear_item_select_fbscore_lv;
        TextView tv_score_item_select_fbscore_lv, tv_odds_item_select_fbscore_lv;
    }
}
