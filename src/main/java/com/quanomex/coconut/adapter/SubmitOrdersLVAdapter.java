/*
 * Backs a ListView with one row per bean, each showing its bet_type text and total_bet amount.
 * getView inflates a row only when no view is recycled and keeps both TextViews in a ViewHolder
 * stored as the tag. It then refills them from the bean at that position, and a null list gives no
 * rows.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.bean.SubmitOrdersLVDataBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * The orders being submitted, summed per game: the game name and its total bet.
 */
public class SubmitOrdersLVAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<SubmitOrdersLVDataBean> datas;

    public SubmitOrdersLVAdapter(Context context, ArrayList<SubmitOrdersLVDataBean> datas) {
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
            convertView = inflater.inflate(R.layout.layout_item_lv_submit_orders, parent, false);
            holder = new ViewHolder();
            holder.tv_type_lv_submit_orders = convertView.findViewById(R.id.tv_type_lv_submit_orders);
            holder.tv_total_lv_submit_orders = convertView.findViewById(R.id.tv_total_lv_submit_orders);
            // The tag keeps the holder, so a recycled row is refilled without looking its views up
            // again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SubmitOrdersLVDataBean bean = datas.get(position);
        holder.tv_type_lv_submit_orders.setText(bean.getBet_type());
        // The total follows the tv_khr_bet label and a space and is passed through
        // Util.qianweifenge, as the other amount rows are.
        holder.tv_total_lv_submit_orders.setText(mContext.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getTotal_bet()));
        return convertView;
    }

    class ViewHolder {
        TextView tv_type_lv_submit_orders, tv_total_lv_submit_orders;
    }
}
