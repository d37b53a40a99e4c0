/*
 * Fills a ListView with past result rows, each showing an issue and the four values A1, B2, C3 and
 * D4 from a SessionResultBean. The first entry of the bean's data list is left out: the row count
 * is one less than the list size and row i reads entry i + 1, so with five entries the rows show
 * entries 1 to 4.
 */
package com.quanomex.coconut.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.SessionResultBean;
import com.quanomex.coconut.util.Util;

public class BetBeforeResultLVAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private SessionResultBean mDatas;

    public BetBeforeResultLVAdapter(Context context, SessionResultBean data) {
        mContext = context;
        this.mDatas = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null bean gives no rows; otherwise the count drops the first data entry to match the i
        // + 1 offset used in getView.
        return mDatas == null ? 0 : mDatas.getData().size() - 1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used, so
        // nothing from an earlier row carries over.
        @SuppressLint("ViewHolder") final View convertView = inflater.inflate(R.layout.layout_before_result_lv_bet, null);
        final ViewHolder holder = new ViewHolder();

        holder.root_before_result_lv_item = (LinearLayout) convertView.findViewById(R.id.root_before_result_lv_item);
        // Row height is 5% of the screen height in pixels, using integer division; a 1920 px
        // screen gives 1920 * 5 / 100 = 96 px.
        holder.root_before_result_lv_item.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, Util.getScreenHeight(mContext) * 5 / 100));
        holder.tv_session_before_result_lv_bet = (TextView) convertView.findViewById(R.id.tv_session_before_result_lv_bet);
        holder.tv_a1_before_result_lv_bet = (TextView) convertView.findViewById(R.id.tv_a1_before_result_lv_bet);
        holder.tv_b2_before_result_lv_bet = (TextView) convertView.findViewById(R.id.tv_b2_before_result_lv_bet);
        holder.tv_c3_before_result_lv_bet = (TextView) convertView.findViewById(R.id.tv_c3_before_result_lv_bet);
        holder.tv_d4_before_result_lv_bet = (TextView) convertView.findViewById(R.id.tv_d4_before_result_lv_bet);
        // Even rows get the light gray background and odd rows white, giving alternating stripes.
        if (i % 2 == 0) {
            holder.root_before_result_lv_item.setBackgroundColor(mContext.getResources().getColor(R.color.colorGray_f9));
        } else {
            holder.root_before_result_lv_item.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
        }
        // Any exception while filling the texts is printed and the row is still returned, keeping
        // the fields set before the failure.
        try {
            holder.tv_session_before_result_lv_bet.setText(mDatas.getData().get(i + 1).getIssue());
            holder.tv_a1_before_result_lv_bet.setText(mDatas.getData().get(i + 1).getA1());
            holder.tv_b2_before_result_lv_bet.setText(mDatas.getData().get(i + 1).getB2());
            holder.tv_c3_before_result_lv_bet.setText(mDatas.getData().get(i + 1).getC3());
            holder.tv_d4_before_result_lv_bet.setText(mDatas.getData().get(i + 1).getD4());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        private TextView tv_session_before_result_lv_bet;
        private TextView tv_a1_before_result_lv_bet;
        private TextView tv_b2_before_result_lv_bet;
        private TextView tv_c3_before_result_lv_bet;
        private TextView tv_d4_before_result_lv_bet;
        private LinearLayout root_before_result_lv_item;
    }
}
