/*
 * Binds a ranked list of product beans to RecyclerView rows, each with its place, name and amount.
 * MyHolder finds the three TextViews once per inflated row, and onBindViewHolder refills them for
 * each position. There is no click handling, and a null list gives no rows.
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
import com.quanomex.coconut.api.bean.GetDownlineProductRankBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Products ranked by the downlines' bet amount: place, product name and amount.
 */
public class Rank_ProductRVAdapter extends RecyclerView.Adapter<Rank_ProductRVAdapter.MyHolder> {

    private Context context;
    private ArrayList<GetDownlineProductRankBean.DataBean> mDataSet;

    public Rank_ProductRVAdapter(Context context, ArrayList<GetDownlineProductRankBean.DataBean> mDataSet) {
        this.context = context;
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_rank_product_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        GetDownlineProductRankBean.DataBean bean = mDataSet.get(position);
        // Position plus one, so the caller's list must come sorted by rank: the third bean shows
        // "3".
        holder.tv_rank_product_item_rv.setText(String.valueOf(position + 1));
        holder.tv_name_rank_product_item_rv.setText(bean.getName());
        // Same format as the downline ranking: the tv_khr_bet label, a space, then the amount
        // through Util.qianweifenge.
        holder.tv_amount_rank_product_item_rv.setText(context.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing when the RecyclerView first asks for
        // the count.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_rank_product_item_rv, tv_name_rank_product_item_rv, tv_amount_rank_product_item_rv;

        public MyHolder(View itemView) {
            super(itemView);
            tv_rank_product_item_rv = itemView.findViewById(R.id.tv_rank_product_item_rv);
            tv_name_rank_product_item_rv = itemView.findViewById(R.id.tv_name_rank_product_item_rv);
            tv_amount_rank_product_item_rv = itemView.findViewById(R.id.tv_amount_rank_product_item_rv);
        }
    }
}
