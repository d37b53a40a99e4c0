/*
 * A ListView adapter in which each row is either a bet or the order's coupon, decided by whether
 * coupon_info is present. getItemViewType makes that choice per position. The layout is inflated
 * and the holder filled for that kind only when convertView is null; otherwise the tagged holder
 * of a view of the same kind is reused. Coupon rows call OrdersCouponLVAdapter's static text
 * helpers so the coupon wording matches the coupon list. Bet rows build their amount line from
 * stake and count, and show the win text only for a non-zero pay_out.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.OrderDetail;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * The bets of one order, one row each: game and prize letters, numbers, stake times count, total
 * and winnings. A row that carries only coupon_info is the coupon used on the order, added by the
 * caller as the last row.
 */
public class OrderDetailRVAdapter extends BaseAdapter {

    /**
     * View type ids used as indexes by the ListView's recycler; they must stay below
     * getViewTypeCount().
     */
    private final int TYPE_BET = 0;
    private final int TYPE_COUPON = 1;

    private Resources resources;
    private LayoutInflater inflater;
    private ArrayList<OrderDetail.DataBean.OriginalInfoBean> datas;

    public OrderDetailRVAdapter(Context context, ArrayList<OrderDetail.DataBean.OriginalInfoBean> datas) {
        this.datas = datas;
        resources = context.getResources();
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-null coupon_info makes the row a coupon row, whatever the bean's other fields
        // hold.
        return datas.get(position).getCoupon_info() != null ? TYPE_COUPON : TYPE_BET;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetail.DataBean.OriginalInfoBean bean = datas.get(position);
        ViewHolder holder;
        // Only the fields of the chosen layout are looked up, and the rest of the holder stays
        // null; that works because the two view types keep a bet view from being handed to a
        // coupon row.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == TYPE_COUPON) {
                convertView = inflater.inflate(R.layout.layout_item_coupon_lv_order_detail, parent, false);
                holder.tv_type_lv_coupon_ordertail = convertView.findViewById(R.id.tv_type_lv_coupon_ordertail);
                holder.tv_play_type_lv_coupon_ordertail = convertView.findViewById(R.id.tv_play_type_lv_coupon_ordertail);
                holder.tv_use_times_lv_coupon_ordertail = convertView.findViewById(R.id.tv_use_times_lv_coupon_ordertail);
            } else {
                convertView = inflater.inflate(R.layout.layout_item_lv_order_detail, parent, false);
                holder.tv_bet_type_lv_order_detail = convertView.findViewById(R.id.tv_bet_type_lv_order_detail);
                holder.tv_payout_lv_order_detail = convertView.findViewById(R.id.tv_payout_lv_order_detail);
                holder.tv_bet_lv_order_detail = convertView.findViewById(R.id.tv_bet_lv_order_detail);
                holder.tv_amount_lv_order_detail = convertView.findViewById(R.id.tv_amount_lv_order_detail);
                holder.tv_total_lv_order_detail = convertView.findViewById(R.id.tv_total_lv_order_detail);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == TYPE_COUPON) {
            OrderDetail.DataBean.CouponInfoBean coupon = bean.getCoupon_info();
            // The coupon's type, minimum and off_rates go to getOfferText, so a type without a
            // text there shows an empty line.
            holder.tv_type_lv_coupon_ordertail.setText(OrdersCouponLVAdapter.getOfferText(resources, coupon.getType(), coupon.getMin_money(), coupon.getOff_rates()));
            holder.tv_play_type_lv_coupon_ordertail.setText(OrdersCouponLVAdapter.getPlayTypeText(resources, coupon.getPlay_type()));
            holder.tv_use_times_lv_coupon_ordertail.setText(OrdersCouponLVAdapter.getTimesText(resources, coupon.getTimes()));
        } else {
            // The game and prize letters are joined with a single space.
            holder.tv_bet_type_lv_order_detail.setText(bean.getBet_type() + " " + bean.getPrize());
            holder.tv_bet_lv_order_detail.setText(bean.getBet());
            // The amount line is the currency label, a space, the formatted stake, " x ", then
            // times; a stake of 1000 with times 3 ends in " x 3".
            holder.tv_amount_lv_order_detail.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getAmount()) + " x " + bean.getTimes());
            holder.tv_total_lv_order_detail.setText(Util.qianweifenge(bean.getBet_amount()));
            // Winnings show only for a bet that paid out.
            String pay_out = bean.getPay_out();
            // Only null, blank, or exactly "0" after trimming counts as no win.
            if (pay_out != null && pay_out.trim().length() != 0 && !pay_out.trim().equals("0")) {
                holder.tv_payout_lv_order_detail.setText(resources.getString(R.string.tv_win_khr_bet_record) + " " + Util.qianweifenge(pay_out));
            } else {
                // This is cleared explicitly because a recycled row may still hold an earlier
                // bet's winnings.
                holder.tv_payout_lv_order_detail.setText("");
            }
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_bet_type_lv_order_detail, tv_payout_lv_order_detail, tv_bet_lv_order_detail;
        TextView tv_amount_lv_order_detail, tv_total_lv_order_detail;
        TextView tv_type_lv_coupon_ordertail, tv_play_type_lv_coupon_ordertail, tv_use_times_lv_coupon_ordertail;
    }
}
