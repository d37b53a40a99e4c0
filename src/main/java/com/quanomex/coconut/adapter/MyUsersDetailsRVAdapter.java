/*
 * Shows one row per bean with a creation time and two amounts, each prefixed with a currency label
 * cached in the constructor. The list only grows: addData appends a page and notifies just the
 * inserted range, creating the list on first use if the constructor got null. getItem returns rows
 * by position, reading the same list that the rows are drawn from.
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
import com.quanomex.coconut.api.bean.GetOneDownlineRecordBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Bets of one downline: time, amount and the commission each earned. Pages are appended with
 * addData, and the last row's id is the cursor for the next page.
 */
public class MyUsersDetailsRVAdapter extends RecyclerView.Adapter<MyUsersDetailsRVAdapter.MyHolder> {

    private Context context;
    /**
     * The currency label plus a trailing space, read once in the constructor.
     */
    private String khr;
    /**
     * The list passed to the constructor, held by reference and appended to in place by addData.
     */
    private ArrayList<GetOneDownlineRecordBean.DataBean> mDataSet;

    public MyUsersDetailsRVAdapter(Context context, ArrayList<GetOneDownlineRecordBean.DataBean> mDataSet) {
        this.context = context;
        khr = context.getResources().getString(R.string.tv_khr_bet) + " ";
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_my_users_details_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GetOneDownlineRecordBean.DataBean bean = mDataSet.get(position);
        holder.tv_time_my_users_details_item_rv.setText(bean.getCreate_time());
        holder.tv_amount_my_users_details_item_rv.setText(khr + Util.qianweifenge(bean.getAmount()));
        holder.tv_commission_my_users_details_item_rv.setText(khr + Util.qianweifenge(bean.getCommission()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until the first page creates one.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    //新增数据
    public void addData(ArrayList<GetOneDownlineRecordBean.DataBean> mAddDatas) {
        // A null or empty page changes nothing and notifies nothing.
        if (null == mAddDatas || mAddDatas.size() == 0) {
            return;
        }
        // A null list from the constructor is replaced with a new one, so the first page can be
        // appended like any other.
        if (mDataSet == null) {
            mDataSet = new ArrayList<>();
        }
        mDataSet.addAll(mAddDatas);
        // The insert starts at the old size. Example: 15 rows plus a page of 15 gives 30, so it
        // starts at 15 with a count of 15; the first page into an empty list starts at 0.
        notifyItemRangeInserted(mDataSet.size() - mAddDatas.size(), mAddDatas.size());
    }

    public GetOneDownlineRecordBean.DataBean getItem(int position) {
        // This throws for a position outside the list, or while the list is still null.
        return mDataSet.get(position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_time_my_users_details_item_rv, tv_amount_my_users_details_item_rv, tv_commission_my_users_details_item_rv;

        public MyHolder(View itemView) {
            super(itemView);
            tv_time_my_users_details_item_rv = itemView.findViewById(R.id.tv_time_my_users_details_item_rv);
            tv_amount_my_users_details_item_rv = itemView.findViewById(R.id.tv_amount_my_users_details_item_rv);
            tv_commission_my_users_details_item_rv = itemView.findViewById(R.id.tv_commission_my_users_details_item_rv);
        }
    }
}
