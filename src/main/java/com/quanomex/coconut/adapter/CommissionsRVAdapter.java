/*
 * Shows one row per list bean with a date and two amounts, each prefixed with a currency label
 * that is read once in the constructor. The backing list can be replaced with setData, which
 * redraws every row, or extended with addData, which notifies only the inserted range. getItem
 * reads straight from whichever list is current.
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
import com.quanomex.coconut.api.bean.GetAgentCommissionBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * One row a day of the agent's commission: the date, the downlines' bet amount and the commission.
 */
public class CommissionsRVAdapter extends RecyclerView.Adapter<CommissionsRVAdapter.MyHolder> {

    private Context context;
    /**
     * The currency label plus a trailing space, read once from the constructor's context so that
     * each bind only concatenates.
     */
    private String khr;
    private ArrayList<GetAgentCommissionBean.DataBean.ListBean> mDataSet;

    public CommissionsRVAdapter(Context context, ArrayList<GetAgentCommissionBean.DataBean.ListBean> mDataSet) {
        this.context = context;
        khr = context.getResources().getString(R.string.tv_khr_bet) + " ";
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_commission_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GetAgentCommissionBean.DataBean.ListBean bean = mDataSet.get(position);
        holder.tv_date_commission_item_rv.setText(bean.getDate());
        holder.tv_amount_commission_item_rv.setText(khr + Util.qianweifenge(bean.getAmount()));
        holder.tv_commission_commission_item_rv.setText(khr + Util.qianweifenge(bean.getCommission()));
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    //替换数据并整体刷新
    public void setData(ArrayList<GetAgentCommissionBean.DataBean.ListBean> mDataSet) {
        // This replaces the reference, not the contents: the caller's list becomes the live data,
        // and later changes to it need their own notify call.
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    //新增数据
    public void addData(ArrayList<GetAgentCommissionBean.DataBean.ListBean> mAddDatas) {
        // Null or empty pages are ignored and nothing is notified.
        if (null != mAddDatas && mAddDatas.size() != 0) {
            // When the current list is null or empty, the page itself becomes the data through
            // setData and a full refresh, so no range insert runs against an empty list.
            if (null != mDataSet && mDataSet.size() != 0) {
                mDataSet.addAll(mAddDatas);
                // The new rows start where the old list ended. Example: 20 rows plus a page of 10
                // gives size 30, so the insert starts at 30 - 10 = 20 with a count of 10.
                notifyItemRangeInserted(mDataSet.size() - mAddDatas.size(), mAddDatas.size());
            } else {
                setData(mAddDatas);
            }
        }
    }

    public GetAgentCommissionBean.DataBean.ListBean getItem(int position) {
        // There is no bounds check, so a position outside the list throws.
        return mDataSet.get(position);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_date_commission_item_rv, tv_amount_commission_item_rv, tv_commission_commission_item_rv;

        public MyHolder(View itemView) {
            super(itemView);
            tv_date_commission_item_rv = itemView.findViewById(R.id.tv_date_commission_item_rv);
            tv_amount_commission_item_rv = itemView.findViewById(R.id.tv_amount_commission_item_rv);
            tv_commission_commission_item_rv = itemView.findViewById(R.id.tv_commission_commission_item_rv);
        }
    }
}
