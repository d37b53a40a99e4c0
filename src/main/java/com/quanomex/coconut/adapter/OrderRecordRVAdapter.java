/*
 * Lists one row per bean with a username, a creation time and two amounts, each amount prefixed
 * with a currency label read once in the constructor. setData swaps in a new list and redraws
 * every row. addData appends a page in place and notifies only the new range, falling back to
 * setData when there is nothing yet to append to. getItem reads from the current list.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetDownlineAllRecordBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Bets of all downlines: who bet, when, how much, and the commission it earned.
 */
public class OrderRecordRVAdapter extends RecyclerView.Adapter<OrderRecordRVAdapter.MyHolder> {

    private Context context;
    /**
     * The currency label plus a trailing space, built once so that each bind only concatenates.
     */
    private String khr;
    private ArrayList<GetDownlineAllRecordBean.DataBean> mDataSet;

    public OrderRecordRVAdapter(Context context, ArrayList<GetDownlineAllRecordBean.DataBean> mDataSet) {
        this.context = context;
        khr = context.getResources().getString(R.string.tv_khr_bet) + " ";
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_order_record_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GetDownlineAllRecordBean.DataBean bean = mDataSet.get(position);
        holder.tv_username_order_record_item_rv.setText(bean.getUsername());
        holder.tv_time_order_record_item_rv.setText(bean.getCreate_time());
        holder.tv_amount_order_record_item_rv.setText(khr + Util.qianweifenge(bean.getAmount()));
        holder.tv_commission_order_record_item_rv.setText(khr + Util.qianweifenge(bean.getCommission()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before the first load.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    //替换数据并整体刷新
    public void setData(ArrayList<GetDownlineAllRecordBean.DataBean> mDataSet) {
        // The caller's list becomes the live data by reference; later changes made directly to it
        // need their own notify call.
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    //新增数据
    public void addData(ArrayList<GetDownlineAllRecordBean.DataBean> mAddDatas) {
        // A null or empty page is ignored.
        if (null != mAddDatas && mAddDatas.size() != 0) {
            // With no rows yet, the page is installed through setData and a full refresh rather
            // than a range insert.
            if (null != mDataSet && mDataSet.size() != 0) {
                mDataSet.addAll(mAddDatas);
                // The insert starts at the old end. Example: 10 rows plus a page of 5 gives size
                // 15, so it starts at 15 - 5 = 10 with a count of 5.
                notifyItemRangeInserted(mDataSet.size() - mAddDatas.size(), mAddDatas.size());
            } else {
                setData(mAddDatas);
            }
        }
    }

    public GetDownlineAllRecordBean.DataBean getItem(int position) {
        // There is no bounds check; a position outside the list throws.
        return mDataSet.get(position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_username_order_record_item_rv, tv_time_order_record_item_rv;
        TextView tv_amount_order_record_item_rv, tv_commission_order_record_item_rv;

        public MyHolder(View itemView) {
            super(itemView);
            tv_username_order_record_item_rv = itemView.findViewById(R.id.tv_username_order_record_item_rv);
            tv_time_order_record_item_rv = itemView.findViewById(R.id.tv_time_order_record_item_rv);
            tv_amount_order_record_item_rv = itemView.findViewById(R.id.tv_amount_order_record_item_rv);
            tv_commission_order_record_item_rv = itemView.findViewById(R.id.tv_commission_order_record_item_rv);
        }
    }
}
