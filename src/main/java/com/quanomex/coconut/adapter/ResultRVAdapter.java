/*
 * Shows one row per draw bean. onCreateViewHolder inflates the result layout, MyViewHolder caches
 * its six TextViews, and onBindViewHolder writes the session label, the formatted draw time and
 * the four prize fields. Rows take no clicks, and the list is the caller's own, read by reference,
 * with null counting as empty.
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
import com.quanomex.coconut.api.bean.SessionResultBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

/**
 * Draw results: the draw number and time, then the four prize numbers A1, B2, C3 and D4.
 */
public class ResultRVAdapter extends RecyclerView.Adapter<ResultRVAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<SessionResultBean.DataBean> datas;

    public ResultRVAdapter(Context context, ArrayList<SessionResultBean.DataBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_rv_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SessionResultBean.DataBean bean = datas.get(position);
        // The session line is the tv_session_result label, a colon and a space, then the issue, so
        // for issue 1024 the row reads the label followed by ": 1024".
        holder.tv_session_rv_result.setText(mContext.getResources().getString(R.string.tv_session_result) + ": " + bean.getIssue());
        // lottery_time is in epoch seconds.
        holder.tv_time_rv_result.setText(Util.getFormatTime_SelfDefine(bean.getLottery_time(), "HH:mm dd-MM-yyyy"));
        // Each prize value is set as given, with no formatting of its own, so any leading zeros or
        // spacing shown come from the bean.
        holder.tv_a1_rv_result.setText(bean.getA1());
        holder.tv_b2_rv_result.setText(bean.getB2());
        holder.tv_c3_rv_result.setText(bean.getC3());
        holder.tv_d4_rv_result.setText(bean.getD4());
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_session_rv_result, tv_time_rv_result;
        TextView tv_a1_rv_result, tv_b2_rv_result, tv_c3_rv_result, tv_d4_rv_result;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_session_rv_result = itemView.findViewById(R.id.tv_session_rv_result);
            tv_time_rv_result = itemView.findViewById(R.id.tv_time_rv_result);
            tv_a1_rv_result = itemView.findViewById(R.id.tv_a1_rv_result);
            tv_b2_rv_result = itemView.findViewById(R.id.tv_b2_rv_result);
            tv_c3_rv_result = itemView.findViewById(R.id.tv_c3_rv_result);
            tv_d4_rv_result = itemView.findViewById(R.id.tv_d4_rv_result);
        }
    }
}
