/*
 * Shows the details of one scratch promotion from a PromotionInfoBean and lets the user buy it or
 * close the dialog. setData picks one of three offer panels and a background from the config's
 * discount type and scratch type. It also fills the product image, name, prices, item line and
 * usage-limit line, and stores the bean. A Buy Now tap passes that stored bean to the Listener and
 * then dismisses, while the close icon only dismisses. setData should be called before the dialog
 * is shown, because the buy callback hands over whatever bean was last set.
 */
package com.quanomex.coconut.ui.widgets.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeTextView;
import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.PromotionInfoBean;
import com.quanomex.coconut.ui.widgets.RoundedCornersTransform;
import com.quanomex.coconut.util.Util;

public class ScratchActivityDialog {

    public interface Listener {
        void buyNow(PromotionInfoBean promotionInfoBean);
    }

    public static final class Builder
            extends BaseDialog.Builder<ScratchActivityDialog.Builder> {

        /**
         * Kept for the Glide load and resource lookups in setData.
         */
        private Context mContext;
        private Listener listener;
        private PromotionInfoBean promotionInfoBean;
        private LinearLayout llMain_scratchActivity_dia;

        private ImageView ivProduct;
        private TextView tvProduct_scratchActivity_dia;

        private ConstraintLayout clDiscount_scratchActivity_dia;
        private ShapeTextView tvDiscount_scratchActivity_dia;

        private ConstraintLayout clReduceTicket_scratchActivity_dia;
        private ShapeTextView tvReduceTicket_scratchActivity_dia;

        private LinearLayout clReducePackage_scratchActivity_dia;
        private ShapeTextView tvDiscount_packageReduce_scratchActivity_dia;
        private ShapeTextView tvReduce_packageReduce_scratchActivity_dia;
        private TextView tvItem_scratchActivity_dia;

        private TextView tvPrice_scratchActivity_dia;
        private TextView tvOldPrice_scratchActivity_dia;

        private TextView tvDescription_activity;
        private LinearLayout llDescription_activity;

        public Builder(Context context) {
            super(context);
            mContext = context;
            setContentView(R.layout.dialog_scratch_activity);
            setAnimStyle(BaseDialog.ANIM_IOS);
            // Unlike the two buttons, an outside touch or back press closes the dialog without any
            // Listener call.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            setGravity(Gravity.CENTER);

            llMain_scratchActivity_dia = findViewById(R.id.llMain_scratchActivity_dia);

            ivProduct = findViewById(R.id.ivProduct_scratchActivity_dia);
            tvProduct_scratchActivity_dia = findViewById(R.id.tvProduct_scratchActivity_dia);

            clDiscount_scratchActivity_dia = findViewById(R.id.clDiscount_scratchActivity_dia);
            tvDiscount_scratchActivity_dia = findViewById(R.id.tvDiscount_scratchActivity_dia);

            clReduceTicket_scratchActivity_dia = findViewById(R.id.clReduceTicket_scratchActivity_dia);
            tvReduceTicket_scratchActivity_dia = findViewById(R.id.tvReduceTicket_scratchActivity_dia);

            clReducePackage_scratchActivity_dia = findViewById(R.id.clReducePackage_scratchActivity_dia);
            tvDiscount_packageReduce_scratchActivity_dia = findViewById(R.id.tvDiscount_packageReduce_scratchActivity_dia);
            tvReduce_packageReduce_scratchActivity_dia = findViewById(R.id.tvReduce_packageReduce_scratchActivity_dia);

            tvItem_scratchActivity_dia = findViewById(R.id.tvItem_scratchActivity_dia);

            tvPrice_scratchActivity_dia = findViewById(R.id.tvPrice_scratchActivity_dia);
            tvOldPrice_scratchActivity_dia = findViewById(R.id.tvOldPrice_scratchActivity_dia);
            tvDescription_activity = findViewById(R.id.tvDescription_activity);
            llDescription_activity = findViewById(R.id.llDescription_activity);

            // Both ids are routed to onClick below; no other view in the layout triggers it.
            setOnClickListener(new int[]{R.id.btnBuyNow_scratchActivity_dia, R.id.ivClose_scratchActivity_dia});

        }

        /**
         * Expects promotionInfoBean, its config and its times object to be non-null. Each branch
         * sets the visibility of all three panels explicitly, so calling setData again with
         * another type switches panels. Combinations not covered below leave the panels as they
         * were.
         */
        public ScratchActivityDialog.Builder setData(PromotionInfoBean promotionInfoBean) {

            this.promotionInfoBean =promotionInfoBean;
            PromotionInfoBean.ConfigBean bean = promotionInfoBean.getConfig();

            // 设置圆角
            RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, Util.dp2px(mContext,15));
            // All four corners are rounded with radius Util.dp2px(mContext, 15), and the
            // placeholder shows until the image is loaded.
            roundedCornersTransform.setNeedCorner(true,true,true,true);

            Glide.with(mContext)
                    .load(bean.getScratch_img())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_banner).transform(roundedCornersTransform))
                    .into(ivProduct);
            tvProduct_scratchActivity_dia.setText(bean.getScratch_name());

            String scratch_type = bean.getScratch_type();

            // Shared by the discount branch, which reads getDiscount, and the package branch,
            // which reads getDeduct. Text that cannot be parsed falls back to 0.
            float discount_number;

            // 优惠类型： 1-折扣 2-满减
            if ("1".equals(bean.getDiscount_type())) {
                llMain_scratchActivity_dia.setBackgroundResource(R.drawable.bg_discount_dia);
                clDiscount_scratchActivity_dia.setVisibility(View.VISIBLE);
                clReduceTicket_scratchActivity_dia.setVisibility(View.GONE);
                clReducePackage_scratchActivity_dia.setVisibility(View.GONE);
                try {
                    // A malformed value is caught and shown as 0 rather than stopping the rest of
                    // the dialog from being filled.
                    discount_number = Float.parseFloat(bean.getDiscount());
                } catch (NumberFormatException e) {
                    discount_number = 0.0f;
                }
                // The value is a fraction. For example, a discount of "0.15" parses to 0.15, and
                // multiplying by 100 gives about 15. Util.getBigDecimal2 formats that number, "%"
                // is appended, and the result fills the off string.
                tvDiscount_scratchActivity_dia.setText(String.format(getString(R.string.off), Util.getBigDecimal2(discount_number*100,false)+"%"));

                tvPrice_scratchActivity_dia.setTextColor(getResources().getColor(R.color.colorDiscount));
                tvItem_scratchActivity_dia.setTextColor(getResources().getColor(R.color.colorDiscount));


            } else if ("2".equals(bean.getDiscount_type())) {
                // Formatted once here and used by both reduction layouts below.
                String reduce = Util.qianweifenge_origin(bean.getDiscount());

                // 1-普通 2-连包 3-连票
                if ("1".equals(scratch_type)||"3".equals(scratch_type) ) {
                    llMain_scratchActivity_dia.setBackgroundResource(R.drawable.bg_reduce_ticket_dia);
                    clDiscount_scratchActivity_dia.setVisibility(View.GONE);
                    clReduceTicket_scratchActivity_dia.setVisibility(View.VISIBLE);
                    clReducePackage_scratchActivity_dia.setVisibility(View.GONE);
                    tvReduceTicket_scratchActivity_dia.setText(String.format(getString(R.string.activity_reduce), reduce));

                    tvPrice_scratchActivity_dia.setTextColor(getResources().getColor(R.color.colorReduction));
                    tvItem_scratchActivity_dia.setTextColor(getResources().getColor(R.color.colorReduction));

                } else if ("2".equals(scratch_type) ) {
                    // Package offers show both a percentage taken from getDeduct and the reduction
                    // amount. The item line color is not set here because the scratch_type check
                    // below hides that line for type 2.
                    llMain_scratchActivity_dia.setBackgroundResource(R.drawable.bg_reduce_package_dia);
                    clDiscount_scratchActivity_dia.setVisibility(View.GONE);
                    clReduceTicket_scratchActivity_dia.setVisibility(View.GONE);
                    clReducePackage_scratchActivity_dia.setVisibility(View.VISIBLE);
                    try {
                        discount_number = Float.parseFloat(bean.getDeduct());
                    } catch (NumberFormatException e) {
                        discount_number = 0.0f;
                    }
                    tvDiscount_packageReduce_scratchActivity_dia.setText(String.format(getString(R.string.off), Util.getBigDecimal2(discount_number*100,false)+"%"));
                    tvReduce_packageReduce_scratchActivity_dia.setText(String.format(getString(R.string.activity_reduce), reduce));

                    tvPrice_scratchActivity_dia.setTextColor(getResources().getColor(R.color.colorReduction_package));

                }
            }

            // The item line is decided separately from the discount type. Type 1 shows the
            // scratch_buy text with the buy count, type 3 fills buy_x_free_x with the buy and send
            // counts, and type 2 hides it. Any other value leaves it unchanged.
            if ("1".equals(scratch_type)) {
                tvItem_scratchActivity_dia.setVisibility(View.VISIBLE);
                tvItem_scratchActivity_dia.setText(mContext.getResources().getString(R.string.scratch_buy) + " " +bean.getBuy_number());
            } else if ("2".equals(scratch_type)) {
                tvItem_scratchActivity_dia.setVisibility(View.GONE);
            } else if ("3".equals(scratch_type)) {
                tvItem_scratchActivity_dia.setVisibility(View.VISIBLE);
                tvItem_scratchActivity_dia.setText(String.format(getString(R.string.buy_x_free_x),bean.getBuy_number(),bean.getSend_number()));
            }

            // Both prices get the tv_khr_bet prefix and a space before the amount formatted by
            // Util.qianweifenge_origin.
            tvPrice_scratchActivity_dia.setText(getString(R.string.tv_khr_bet) +" "+Util.qianweifenge_origin(bean.getAmount()));
            tvOldPrice_scratchActivity_dia.setText(getString(R.string.tv_khr_bet) +" "+Util.qianweifenge_origin(bean.getOld_amount()));

            // A total of "-1" hides the limit row. INVISIBLE rather than GONE keeps the row's
            // space, so the layout around it does not move. Any other value, for example "3", is
            // inserted into the activity_limit string.
            if ("-1".equals(this.promotionInfoBean.getTimes().getAll())) {
                llDescription_activity.setVisibility(View.INVISIBLE);
            } else {
                llDescription_activity.setVisibility(View.VISIBLE);
                tvDescription_activity.setText(String.format(getString(R.string.activity_limit), this.promotionInfoBean.getTimes().getAll()));
            }

            return this;
        }



        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btnBuyNow_scratchActivity_dia) {

                // The listener runs before dismiss; with no listener, the tap only closes the
                // dialog. If setData was never called, the listener receives null.
                if (listener != null) {
                    listener.buyNow(promotionInfoBean);
                }
                dismiss();

            } else if (view.getId() == R.id.ivClose_scratchActivity_dia) {

                dismiss();
            }
        }


        public ScratchActivityDialog.Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }
    }

}
