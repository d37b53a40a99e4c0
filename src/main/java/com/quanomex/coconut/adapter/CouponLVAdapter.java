/*
 * Shows a user's coupons (GetUserCouponDataBean.DataBean) as ListView rows, and reuses inflated
 * rows through a ViewHolder kept in each view's tag. getView sizes each row from the screen
 * height, then passes the holder to setContentToLayout. That method sets the background, the
 * right-hand label, the text colors and the click behaviour from the coupon's status. It sets the
 * play-method text from play_type and chooses between the normal and money left panels from type.
 * Only rows whose status is "active" forward button taps, to the listener given through
 * setOnItemButtonClickListener.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetUserCouponDataBean;
import com.quanomex.coconut.util.QuikClickUtil;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class CouponLVAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * Stored as given. getCount treats a null list as empty, and setContentToLayout reads entries
     * from it by position.
     */
    private ArrayList<GetUserCouponDataBean.DataBean> mDatas = null;
    private LayoutInflater inflater = null;
    private Resources resources = null;
    /**
     * Null until setOnItemButtonClickListener is called. While it is null, taps on active rows do
     * nothing.
     */
    private onItemButtonClickListener mListener;

    /**
     * Looks up the inflater and Resources once, so each bind does not have to fetch them from the
     * context again.
     */
    public CouponLVAdapter(Context mContext, ArrayList<GetUserCouponDataBean.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for any position.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the coupon bean. Code that needs the bean has to read
        // it from the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null){
            // The row is inflated with a null parent, so the layout params from the XML root are
            // not applied. Size and padding are therefore set below on every bind.
            convertView = inflater.inflate(R.layout.layout_item_content_lv_level_center, null);
            holder = new ViewHolder();
            holder.root_item_content_lv_level_center = (RelativeLayout) convertView.findViewById(R.id.root_item_content_lv_level_center);
            holder.secondroot_item_content_lv_level_center = (RelativeLayout) convertView.findViewById(R.id.secondroot_item_content_lv_level_center);
            holder.tv_coupon_type_level = (TextView) convertView.findViewById(R.id.tv_coupon_type_level);
            holder.tv_suit_play_method_level = (TextView) convertView.findViewById(R.id.tv_suit_play_method_level);
            holder.tv_favourable_content_level = (TextView) convertView.findViewById(R.id.tv_favourable_content_level);
            holder.tv_use_time_level = (TextView) convertView.findViewById(R.id.tv_use_time_level);
            holder.tv_validity_date_level = (TextView) convertView.findViewById(R.id.tv_validity_date_level);
            holder.tv_right_goto_up_level = (TextView) convertView.findViewById(R.id.tv_right_goto_up_level);
            holder.tv_right_has_got_level = (TextView) convertView.findViewById(R.id.tv_right_has_got_level);
            holder.tv_word_validity_date_level = (TextView) convertView.findViewById(R.id.tv_word_validity_date_level);
            holder.tv_word_use_time_level = (TextView) convertView.findViewById(R.id.tv_word_use_time_level);
            holder.tv_word_favourable_content_level = (TextView) convertView.findViewById(R.id.tv_word_favourable_content_level);
            holder.tv_word_suit_play_method_level = (TextView) convertView.findViewById(R.id.tv_word_suit_play_method_level);
            holder.rela_left_coupon_money_level = (RelativeLayout) convertView.findViewById(R.id.rela_left_coupon_money_level);
            holder.rela_left_coupon_normal_level = (RelativeLayout) convertView.findViewById(R.id.rela_left_coupon_normal_level);
            holder.tv_validity_date_money_level = (TextView) convertView.findViewById(R.id.tv_validity_date_money_level);
            holder.tv_value_level = (TextView) convertView.findViewById(R.id.tv_value_level);
            holder.tv_word_value_level = (TextView) convertView.findViewById(R.id.tv_word_value_level);
            holder.tv_word_validity_date_money_level = (TextView) convertView.findViewById(R.id.tv_word_validity_date_money_level);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Row height is 16% of the screen height in integer math. For example, 1920 px * 16 / 100
        // = 307 px.
        holder.root_item_content_lv_level_center.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.getScreenHeight(mContext)*16/100));

        // Adds a left padding of 11 dp, converted to pixels by Util.dp2px.
        holder.secondroot_item_content_lv_level_center.setPadding(Util.dp2px(mContext, 11), 0, 0, 0);
        setContentToLayout(position, holder);
        return convertView;
    }

    private void setContentToLayout(final int position, ViewHolder holder) {
        final GetUserCouponDataBean.DataBean bean = mDatas.get(position);
        // play_type and type are turned into strings by concatenation so they can be compared as
        // trimmed text whatever their declared type. A null value becomes the text "null" and
        // matches no case.
        final String play_type = "" + bean.getPlay_type();
        final String type = "" + bean.getType();

        // Changes the existing RelativeLayout params in place: 3% of the screen width on the left
        // and right and 1% on the top and bottom. With a width of 1080 px that is 32 px on each
        // side and 10 px top and bottom.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.secondroot_item_content_lv_level_center.getLayoutParams();
        layoutParams.setMargins(Util.getScreenWidth(mContext)*3/100, Util.getScreenWidth(mContext)/100, Util.getScreenWidth(mContext)*3/100, Util.getScreenWidth(mContext)/100);

        // status is compared with equals, so it must not be null. "active" gets a coloured
        // background (the cash variant for type 4) and white text. "used" and "expired" get the
        // gray background, gray text and their own label.
        if (bean.getStatus().equals("active")){
            if (!type.trim().equals("4")) {
                holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon);
            } else {
                holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon_cash);
            }
            holder.tv_right_goto_up_level.setBackgroundColor(resources.getColor(R.color.colorTransparent));
            holder.tv_right_goto_up_level.setText(resources.getString(R.string.tv_go_to_use_coupon));
            holder.tv_right_goto_up_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_suit_play_method_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_favourable_content_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_use_time_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_validity_date_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_validity_date_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_use_time_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_favourable_content_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_suit_play_method_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_validity_date_money_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_value_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_value_level.setTextColor(resources.getColor(R.color.colorWhite));
            holder.tv_word_validity_date_money_level.setTextColor(resources.getColor(R.color.colorWhite));

            // A new listener is set on each bind, so the captured position and bean always belong
            // to the row now on screen.
            holder.tv_right_goto_up_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read when the tap happens, so a listener set after the rows are
                    // bound still receives taps.
                    if (mListener!=null&&true) {
                        // The tap goes on only when QuikClickUtil.isQuikClick(0) returns true.
                        // Otherwise it is dropped.
                        if (!QuikClickUtil.isQuikClick(0))
                            return;
                        // Passes the row position and the coupon's status to the listener.
                        mListener.onClick(position, bean.getStatus());
                    }
                }
            });
        } else if (bean.getStatus().equals("used")){
            holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon_gray);
            holder.tv_right_goto_up_level.setBackgroundColor(resources.getColor(R.color.colorTransparent));
            holder.tv_right_goto_up_level.setText(resources.getString(R.string.tv_has_use_integral_mall));
            holder.tv_right_goto_up_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_suit_play_method_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_favourable_content_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_use_time_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_validity_date_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_validity_date_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_use_time_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_favourable_content_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_suit_play_method_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_validity_date_money_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_value_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_value_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_validity_date_money_level.setTextColor(resources.getColor(R.color.colorGray_7e));

            // A do-nothing listener replaces whatever listener a recycled active row still holds,
            // so taps on used coupons have no effect.
            holder.tv_right_goto_up_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (bean.getStatus().equals("expired")){
            holder.secondroot_item_content_lv_level_center.setBackgroundResource(R.drawable.bg_item_coupon_gray);
            holder.tv_right_goto_up_level.setBackgroundColor(resources.getColor(R.color.colorTransparent));
            holder.tv_right_goto_up_level.setText(resources.getString(R.string.tv_invalidate_coupon));
            holder.tv_right_goto_up_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_suit_play_method_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_favourable_content_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_use_time_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_validity_date_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_validity_date_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_use_time_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_favourable_content_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_suit_play_method_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_validity_date_money_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_value_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_value_level.setTextColor(resources.getColor(R.color.colorGray_7e));
            holder.tv_word_validity_date_money_level.setTextColor(resources.getColor(R.color.colorGray_7e));

            // Same as for used coupons: replaces any earlier listener so taps on expired coupons
            // do nothing.
            holder.tv_right_goto_up_level.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }


        //设置右侧内容，可使用的玩法
        if (play_type.trim().equals("1")) {
            // play_type values 1 to 5 each pick a string resource. Any other value sets no text in
            // this block.
            holder.tv_suit_play_method_level.setText(resources.getString(R.string.tv_2d_daxiao_integral_mall));
        } else if (play_type.trim().equals("2")) {
            holder.tv_suit_play_method_level.setText(resources.getString(R.string.tv_2d_jiou_integral_mall));
        } else if (play_type.trim().equals("3")) {
            holder.tv_suit_play_method_level.setText(resources.getString(R.string.tv_3d_integral_mall));
        } else if (play_type.trim().equals("4")) {
            holder.tv_suit_play_method_level.setText(resources.getString(R.string.tv_5d_5dplus_integral_mall));
        } else if (play_type.trim().equals("5")) {
            holder.tv_suit_play_method_level.setText(resources.getString(R.string.tv_general_integral_mall));
        }


        // Every type except 4 shows the normal panel and hides the money panel, and type 4 does
        // the reverse. Both visibilities are set each time because rows are recycled.
        if (!type.trim().equals("4")) {
            holder.rela_left_coupon_normal_level.setVisibility(View.VISIBLE);
            holder.rela_left_coupon_money_level.setVisibility(View.GONE);

            if (type.trim().equals("1")) {
                // Type 1 text is tv_full_level, then min_money, then tv_decrease_level, then
                // off_rates. Both amounts are formatted by Util.qianweifenge.
                holder.tv_favourable_content_level.setText(resources.getString(R.string.tv_full_level) + Util.qianweifenge(bean.getMin_money()) + resources.getString(R.string.tv_decrease_level) + Util.qianweifenge(bean.getOff_rates()));
            } else if (type.trim().equals("2")) {
                // off_rates is turned into a string so it can be trimmed and parsed as a float
                // below.
                String disCount = "" + bean.getOff_rates();
                float dislocount = 0.0f;
                try {
                    // off_rates is read as a fraction and shown as a whole percent, e.g. "0.5"
                    // becomes 50 and then "50%", rounded to the nearest whole. If parsing
                    // fails, the value stays 0 and the row shows "0%".
                    dislocount = (Float.parseFloat(disCount.trim())) * 100;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Pads the discount text with trailing spaces so its length lines up with the
                // longer of the expiry date and the play-method text plus 5. The play-method text
                // is read from the view, so the play_type block above has to run first.
                int lengthStart = bean.getExpire().length();
                int lengthStart1 = (resources.getString(R.string.tv_rebate_submit_orders) + Math.round(dislocount) + "%").length();
                int lengthStart2 = holder.tv_suit_play_method_level.getText().toString().length() + 5;

                // lengthStart becomes the larger of the expiry length and the discount text
                // length.
                if (lengthStart1>lengthStart){
                    lengthStart = lengthStart1;
                }

                // lengthStart2 becomes the larger of lengthStart and the play-method length + 5.
                if (lengthStart>lengthStart2){
                    lengthStart2 = lengthStart;
                }

                // count5 is never negative here, because lengthStart2 ≥ lengthStart ≥
                // lengthStart1, and count5 + 4 spaces are added. For example, expiry 10 chars,
                // discount text 8 and play text 6 give lengthStart 10, lengthStart2 11 and count5
                // 3, so 7 spaces.
                int count5 = lengthStart2 - lengthStart1;
                String space = "";
                if (count5>=0) {
                    for (int i = 0; i < count5+4; i++) {
                        space = space + " ";
                    }
                }
                holder.tv_favourable_content_level.setText(resources.getString(R.string.tv_rebate_submit_orders) + Math.round(dislocount) + "%" + space);

            } else if (type.trim().equals("3")) {
                //点数
                holder.tv_favourable_content_level.setText("");
            }

            // A times value of -1 shows the "many times" string. Any other value is shown as it
            // is, including "null" when times is null.
            String times = "" + bean.getTimes();
            if (times.trim().equals("-1")) {
                holder.tv_use_time_level.setText(resources.getString(R.string.tv_many_times_level));
            } else {
                holder.tv_use_time_level.setText(times);
            }
            holder.tv_validity_date_level.setText(bean.getExpire());

        } else if (type.trim().equals("4")){
            holder.rela_left_coupon_normal_level.setVisibility(View.GONE);
            holder.rela_left_coupon_money_level.setVisibility(View.VISIBLE);
            // Type 4 shows tv_khr_bet, a space and the formatted off_rates, padded to the expiry
            // length plus 2. For example, an expiry of 10 chars and a value text of 9 give count5
            // 1, so 3 spaces. If the value text is longer than the expiry, no spaces are added.
            int lengthStart = (resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getOff_rates().trim())).length();
            String space = "";
            int count5 = bean.getExpire().length() - lengthStart;
            if (count5>=0) {
                for (int i = 0; i < count5 + 2; i++) {
                    space = space + " ";
                }
            }
            holder.tv_validity_date_money_level.setText(bean.getExpire());
            holder.tv_value_level.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getOff_rates().trim()) + space);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops taps from being forwarded, even on rows
     * that are already bound.
     */
    public void setOnItemButtonClickListener(onItemButtonClickListener mListener){
        this.mListener = mListener;
    }

    /**
     * Receives the row position and the coupon's status string. In this adapter it is called only
     * from active rows.
     */
    public interface onItemButtonClickListener{
        void onClick(int position, String status);
    }

    /**
     * Holds a row's views so findViewById runs only once for each inflated row.
     */
    class ViewHolder {
        private LinearLayout root_item_title_lv_level_center;
        private TextView tv_title_item_lv_level;

        private RelativeLayout root_item_content_lv_level_center;
        private RelativeLayout secondroot_item_content_lv_level_center;
        private TextView tv_coupon_type_level;//折扣券
        private TextView tv_suit_play_method_level;//适用玩法
        private TextView tv_favourable_content_level;//优惠内容
        private TextView tv_use_time_level;//使用次数
        private TextView tv_validity_date_level;//有效日期
        private TextView tv_right_goto_up_level;//去使用

        private TextView tv_validity_date_money_level;//有效日期
        private TextView tv_value_level;//价值
        private TextView tv_word_value_level;//价值


        private TextView tv_word_validity_date_level;//有效日期
        private TextView tv_word_use_time_level;//使用次数
        private TextView tv_word_favourable_content_level;//优惠内容
        private TextView tv_word_suit_play_method_level;//适用玩法

        private RelativeLayout rela_left_coupon_money_level;//左侧金额优惠劵
        private RelativeLayout rela_left_coupon_normal_level;//左侧普通优惠劵

        private TextView tv_right_has_got_level;

        private TextView tv_word_validity_date_money_level;
    }

}
