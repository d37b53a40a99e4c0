/*
 * A RecyclerView adapter for coupon rows, and the home of three static helpers that turn coupon
 * codes into display text. LevelCenterLVAdapter and OrderDetailRVAdapter call the same helpers, so
 * a change to one changes the wording on all three lists. Each bind fills the offer, play,
 * use-count and expiry texts, then chooses the background from flag_used. The adapter doesn't set
 * flag_used itself; it only draws it and reports taps with the position read at tap time.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetActiveCouponBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Coupons that fit the orders being submitted. The coupon whose flag_used is 1 is the one picked
 * and is drawn filled; taps are reported through OnItemClickLitener.
 */
public class OrdersCouponLVAdapter extends RecyclerView.Adapter<OrdersCouponLVAdapter.MyViewHolder> {

    private Context mContext;
    private Resources resources;
    /**
     * Held by reference from the constructor; a null list shows no rows.
     */
    private ArrayList<GetActiveCouponBean.DataBean.CouponBean> datas;
    private OnItemClickLitener mOnItemClickLitener;

    public OrdersCouponLVAdapter(Context context, ArrayList<GetActiveCouponBean.DataBean.CouponBean> datas) {
        mContext = context;
        this.datas = datas;
        resources = context.getResources();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_lv_orders_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        GetActiveCouponBean.DataBean.CouponBean bean = datas.get(position);
        holder.tv_type_lv_orders_coupon.setText(getOfferText(resources, bean.getType(), bean.getMin_money(), bean.getOff_rates()));
        holder.tv_play_type_lv_orders_coupon.setText(getPlayTypeText(resources, bean.getPlay_type()));
        holder.tv_use_times_lv_orders_coupon.setText(getTimesText(resources, bean.getTimes()));
        holder.tv_expire_lv_orders_coupon.setText(bean.getExpire());

        // The picked coupon is filled, the others are only framed.
        holder.itemView.setBackgroundResource(bean.getFlag_used() == 1 ? R.drawable.shape_btn_full_orange : R.drawable.shape_btn_frame_orange);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read from the holder at tap time, not captured at bind, so
                    // it stays right after rows move.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * What a coupon gives: type "1" takes off_rates off an order of at least min_money, "2" is a
     * discount rate (0.5 shows 50%), "4" is a cash value. Other types have no text.
     */
    static String getOfferText(Resources resources, String type, String min_money, String off_rates) {
        // Concatenating with "" turns a null type into "null", which matches no branch and yields
        // the empty text instead of throwing.
        type = ("" + type).trim();
        if (type.equals("1")) {
            // The text is the full label, the formatted min_money, the decrease label, then the
            // formatted off_rates, joined with no spaces.
            return resources.getString(R.string.tv_full_level) + Util.qianweifenge(min_money) + resources.getString(R.string.tv_decrease_level) + Util.qianweifenge(off_rates);
        } else if (type.equals("2")) {
            float rate = 0;
            try {
                // Example: off_rates "0.85" becomes 85.0 and is shown as the rebate label followed
                // by "85%". Text that fails to parse logs its stack trace and leaves rate at 0,
                // which shows "0%".
                rate = Float.parseFloat(("" + off_rates).trim()) * 100;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Math.round removes the float error of the multiplication, so the percent is always a
            // whole number.
            return resources.getString(R.string.tv_rebate_submit_orders) + Math.round(rate) + "%";
        } else if (type.equals("4")) {
            // The cash value uses the value label, a colon, then the currency label and the
            // formatted off_rates.
            return resources.getString(R.string.tv_value_level) + ": " + resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(off_rates);
        }
        return "";
    }

    /**
     * The play the coupon applies to, "1" to "5" as in the coupon list.
     */
    static String getPlayTypeText(Resources resources, String play_type) {
        // A null play type becomes "null" here and maps to the empty text.
        play_type = ("" + play_type).trim();
        if (play_type.equals("1")) {
            return resources.getString(R.string.tv_2d_daxiao_integral_mall);
        } else if (play_type.equals("2")) {
            return resources.getString(R.string.tv_2d_jiou_integral_mall);
        } else if (play_type.equals("3")) {
            return resources.getString(R.string.tv_3d_integral_mall);
        } else if (play_type.equals("4")) {
            return resources.getString(R.string.tv_5d_5dplus_integral_mall);
        } else if (play_type.equals("5")) {
            return resources.getString(R.string.tv_general_integral_mall);
        }
        return "";
    }

    /**
     * "-1" means the coupon can be used many times.
     */
    static String getTimesText(Resources resources, String times) {
        if (("" + times).trim().equals("-1")) {
            return resources.getString(R.string.tv_many_times_level);
        }
        // Any value other than "-1" is returned as given, without trimming.
        return times;
    }

    /**
     * Receives the tapped row's view and its layout position at the moment of the tap.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type_lv_orders_coupon, tv_play_type_lv_orders_coupon, tv_use_times_lv_orders_coupon, tv_expire_lv_orders_coupon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_type_lv_orders_coupon = itemView.findViewById(R.id.tv_type_lv_orders_coupon);
            tv_play_type_lv_orders_coupon = itemView.findViewById(R.id.tv_play_type_lv_orders_coupon);
            tv_use_times_lv_orders_coupon = itemView.findViewById(R.id.tv_use_times_lv_orders_coupon);
            tv_expire_lv_orders_coupon = itemView.findViewById(R.id.tv_expire_lv_orders_coupon);
        }
    }
}
