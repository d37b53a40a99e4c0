/*
 * Binds each order bean from a caller-owned list into a row of five text views, building labelled
 * strings from resources and choosing the result text and colour from the order's status. The
 * status is turned into a string and trimmed before it is compared, so surrounding spaces don't
 * matter, and any value other than "1" or "2" falls to the in-progress text. Row taps go to the
 * listener set with setOnItemClickLitener, which is read only when a tap happens, so it can be set
 * before or after the rows are bound.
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
import com.quanomex.coconut.api.bean.GetOrderListBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Bet records: order id, draw, bet time, total paid and the result of each order. Status "1" is
 * drawn (red when it paid out), "0" is waiting for the draw and "2" is cancelled.
 */
public class BetRecordRVAdapter extends RecyclerView.Adapter<BetRecordRVAdapter.MyViewHolder> {

    private Context mContext;
    private Resources resources;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor, held by reference; when it is null the list shows zero
     * rows, and after the caller changes it the adapter must be notified.
     */
    private ArrayList<GetOrderListBean.DataBean> datas;
    private OnItemClickLitener mOnItemClickLitener;

    public BetRecordRVAdapter(Context context, ArrayList<GetOrderListBean.DataBean> datas) {
        mContext = context;
        this.datas = datas;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.layout_item_rv_bet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        GetOrderListBean.DataBean bean = datas.get(position);
        // Concatenating with "" turns a null status into "null", which matches neither "1" nor "2"
        // and so shows the in-progress text instead of throwing.
        String status = "" + bean.getStatus();
        holder.tv_order_id_rv_bet_record.setText(resources.getString(R.string.tv_order_id_bet_record) + bean.getOrder_id());
        holder.tv_session_rv_bet_record.setText(resources.getString(R.string.tv_session_result) + ":" + bean.getIssue());
        holder.tv_time_rv_bet_record.setText(bean.getBet_time());
        // The total is the currency label, a space, then the net pay passed through
        // Util.qianweifenge.
        holder.tv_ttl_rv_bet_record.setText(resources.getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getNet_pay()));

        // The colour starts at black on every bind because rows are recycled; without the reset, a
        // reused row that was red would stay red.
        int color = resources.getColor(R.color.colorBlack_32);
        if (status.trim().equals("1")) {
            holder.tv_win_rv_bet_record.setText(resources.getString(R.string.tv_win_khr_bet_record_1) + " " + resources.getString(R.string.tv_khr_bet)
                    + " " + Util.qianweifenge(bean.getPay_out()));
            // Red marks a winning order, as on the order detail page.
            if (bean.getPay_out() != null && !bean.getPay_out().trim().equals("0")) {
                color = resources.getColor(R.color.colorRed);
            }
        } else if (status.trim().equals("2")) {
            holder.tv_win_rv_bet_record.setText(resources.getString(R.string.tv_canceled));
        } else {
            holder.tv_win_rv_bet_record.setText(resources.getString(R.string.tv_in_progress_details));
        }
        // The total and the result always share one colour, which is set after the branches so
        // every status gets one.
        holder.tv_win_rv_bet_record.setTextColor(color);
        holder.tv_ttl_rv_bet_record.setTextColor(color);

        // A new listener is attached on each bind and reads the holder's layout position at tap
        // time, so the reported position follows the row even after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_order_id_rv_bet_record, tv_session_rv_bet_record, tv_time_rv_bet_record;
        TextView tv_ttl_rv_bet_record, tv_win_rv_bet_record;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_order_id_rv_bet_record = itemView.findViewById(R.id.tv_order_id_rv_bet_record);
            tv_session_rv_bet_record = itemView.findViewById(R.id.tv_session_rv_bet_record);
            tv_time_rv_bet_record = itemView.findViewById(R.id.tv_time_rv_bet_record);
            tv_ttl_rv_bet_record = itemView.findViewById(R.id.tv_ttl_rv_bet_record);
            tv_win_rv_bet_record = itemView.findViewById(R.id.tv_win_rv_bet_record);
        }
    }
}
