/*
 * Fills a ListView with two kinds of row from one flat list: a bean whose type is null is a level
 * title, and any other bean is a reward card. getViewTypeCount and getItemViewType let the
 * ListView pass back as convertView only a view of the same kind, so each branch can trust the
 * holder it finds in the view's tag. A reward card chooses the cash layout or the normal coupon
 * layout by its type, and its right-hand side by flag_min_max, reusing the coupon text helpers of
 * OrdersCouponLVAdapter so the wording matches the coupon list. Button taps reach the listener
 * with the row position.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetLevelDatasBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Coupon rewards of each level, under a title row per level. A bean made with a level only (no
 * type) is a title. Rewards of levels not reached yet (flag_min_max 1) carry a button that leads
 * to betting; the others are marked as received.
 */
public class LevelCenterLVAdapter extends BaseAdapter {

    /**
     * These view type ids must stay within 0 to getViewTypeCount() - 1, because the ListView uses
     * them as indexes for its pools of recycled views.
     */
    private final int TYPE_TITLE = 0;
    private final int TYPE_CONTENT = 1;

    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean> mDatas;
    /**
     * Read only when a button is tapped, so it may be set before or after the rows are bound.
     */
    private onItemButtonClickListener mListener;

    public LevelCenterLVAdapter(Context mContext, ArrayList<GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean> mDatas) {
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null type marks a title row, so every content row must carry a type: getView calls
        // trim on it.
        return mDatas.get(position).getType() == null ? TYPE_TITLE : TYPE_CONTENT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GetLevelDatasBean.DataBean.RewardBeanXX.MinBean.RewardBean bean = mDatas.get(position);
        ViewHolder holder;
        // Title rows return early. Their holder fills only the title field, and the view type
        // keeps a title view from being reused as a content row.
        if (getItemViewType(position) == TYPE_TITLE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_title_lv_level_center, parent, false);
                holder = new ViewHolder();
                holder.tv_title_item_lv_level = (TextView) convertView.findViewById(R.id.tv_title_item_lv_level);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is the level label followed directly by the level value, with no separator
            // between them.
            holder.tv_title_item_lv_level.setText(resources.getString(R.string.tv_lv_level) + bean.getLevel());
            return convertView;
        }

        // All content views are looked up once, when the view is first inflated, and found later
        // through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_content_lv_level_center, parent, false);
            holder = new ViewHolder();
            holder.secondroot_item_content_lv_level_center = (RelativeLayout) convertView.findViewById(R.id.secondroot_item_content_lv_level_center);
            holder.rela_left_coupon_normal_level = (RelativeLayout) convertView.findViewById(R.id.rela_left_coupon_normal_level);
            holder.rela_left_coupon_money_level = (RelativeLayout) convertView.findViewById(R.id.rela_left_coupon_money_level);
            holder.tv_suit_play_method_level = (TextView) convertView.findViewById(R.id.tv_suit_play_method_level);
            holder.tv_favourable_content_level = (TextView) convertView.findViewById(R.id.tv_favourable_content_level);
            holder.tv_use_time_level = (TextView) convertView.findViewById(R.id.tv_use_time_level);
            holder.tv_validity_date_level = (TextView) convertView.findViewById(R.id.tv_validity_date_level);
            holder.tv_value_level = (TextView) convertView.findViewById(R.id.tv_value_level);
            holder.tv_validity_date_money_level = (TextView) convertView.findViewById(R.id.tv_validity_date_money_level);
            holder.tv_right_goto_up_level = (TextView) convertView.findViewById(R.id.tv_right_goto_up_level);
            holder.tv_right_has_got_level = (TextView) convertView.findViewById(R.id.tv_right_has_got_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Type "4" is a cash coupon with its own layout; every other type uses the normal one.
        if (bean.getType().trim().equals("4")) {
            holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon_cash);
            holder.rela_left_coupon_normal_level.setVisibility(View.GONE);
            holder.rela_left_coupon_money_level.setVisibility(View.VISIBLE);
            // The cash card shows off_rates as the value, behind the currency label.
            holder.tv_value_level.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getOff_rates()));
            holder.tv_validity_date_money_level.setText(bean.getExpire());
        } else {
            holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon);
            holder.rela_left_coupon_normal_level.setVisibility(View.VISIBLE);
            holder.rela_left_coupon_money_level.setVisibility(View.GONE);
            // The normal card's texts come from the same static helpers that the coupon list uses,
            // so a new type or play code has to be added there.
            holder.tv_suit_play_method_level.setText(OrdersCouponLVAdapter.getPlayTypeText(resources, bean.getPlay_type()));
            holder.tv_favourable_content_level.setText(OrdersCouponLVAdapter.getOfferText(resources, bean.getType(), bean.getMin_money(), bean.getOff_rates()));
            holder.tv_use_time_level.setText(OrdersCouponLVAdapter.getTimesText(resources, bean.getTimes()));
            holder.tv_validity_date_level.setText(bean.getExpire());
        }

        // flag_min_max 1 shows the button that leads to betting; any other value shows the
        // received label instead.
        if (bean.getFlag_min_max() == 1) {
            holder.tv_right_has_got_level.setVisibility(View.GONE);
            holder.tv_right_goto_up_level.setVisibility(View.VISIBLE);
            holder.tv_right_goto_up_level.setBackgroundResource(R.drawable.shape_btn_full);
            holder.tv_right_goto_up_level.setText(resources.getString(R.string.tv_goto_up_level));
            // The listener is replaced on every bind and captures this bind's position, which is
            // why position is final.
            holder.tv_right_goto_up_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
            });
        } else {
            // The button is hidden here, so only rewards with flag_min_max 1 offer it.
            holder.tv_right_goto_up_level.setVisibility(View.GONE);
            holder.tv_right_has_got_level.setVisibility(View.VISIBLE);
            holder.tv_right_has_got_level.setText(resources.getString(R.string.tv_has_got_level));
        }
        return convertView;
    }

    public void setOnItemButtonClickListener(onItemButtonClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Called with the row position when a reward's button is tapped.
     */
    public interface onItemButtonClickListener {
        void onClick(int position);
    }

    /**
     * One holder class serves both kinds of row; only the fields of the inflated layout are
     * filled, and the others stay null.
     */
    class ViewHolder {
        private TextView tv_title_item_lv_level;

        private RelativeLayout secondroot_item_content_lv_level_center;
        private RelativeLayout rela_left_coupon_normal_level, rela_left_coupon_money_level;
        private TextView tv_suit_play_method_level, tv_favourable_content_level, tv_use_time_level, tv_validity_date_level;
        private TextView tv_value_level, tv_validity_date_money_level;
        private TextView tv_right_goto_up_level, tv_right_has_got_level;
    }
}
