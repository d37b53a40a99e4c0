/*
 * Adapts a list of GetExperienceMoneyDownlineBean.DataBean into RecyclerView rows that show each
 * entry's uid and a reformatted register_time. The adapter keeps a direct reference to the list it
 * is given, so setData, addData, clearData and getData all act on that same list object. Each
 * change is followed by the matching notify call so the view refreshes. Row taps go to an optional
 * OnItemClickListener_RV.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetExperienceMoneyDownlineBean;
import com.quanomex.coconut.inter.OnItemClickListener_RV;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class ExperienceMoneyRVAdapter extends RecyclerView.Adapter<ExperienceMoneyRVAdapter.MyHolder> {

    private Context context;
    /**
     * Public and null by default; taps are dropped until a listener is set, either directly or
     * through setOnItemClickListener.
     */
    public OnItemClickListener_RV mOnItemClickListener_rv;
    private ArrayList<GetExperienceMoneyDownlineBean.DataBean> mDataSet;

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_account_experience_money_item_rv;
        TextView tv_regis_time_experience_money_item_rv;

        public MyHolder(final View itemView) {
            super(itemView);
            tv_account_experience_money_item_rv = itemView.findViewById(R.id.tv_account_experience_money_item_rv);
            tv_regis_time_experience_money_item_rv = itemView.findViewById(R.id.tv_regis_time_experience_money_item_rv);
        }
    }

    public ExperienceMoneyRVAdapter(Context context, ArrayList<GetExperienceMoneyDownlineBean.DataBean> mDataSet) {
        this.context = context;
        this.mDataSet = mDataSet;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_experience_monry_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_rv != null) {
                    mOnItemClickListener_rv.itemClick(v, position);
                }
            }
        });
        holder.tv_account_experience_money_item_rv.setText(mDataSet.get(position).getUid());
        // The register time is parsed with the first pattern and written with the second, turning
        // a year-first timestamp into a day-first one with the same time of day.
        holder.tv_regis_time_experience_money_item_rv.setText(Util.getFormatTime_SelfDefine2(mDataSet.get(position).getRegister_time(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss"));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mDataSet == null ? 0 : mDataSet.size();
    }

    //替换数据并整体刷新
    public void setData(ArrayList<GetExperienceMoneyDownlineBean.DataBean> mDataSet) {
        this.mDataSet = mDataSet;
        notifyDataSetChanged();
    }

    //新增数据
    public void addData(ArrayList<GetExperienceMoneyDownlineBean.DataBean> mAddDatas) {

        if (null != mAddDatas && mAddDatas.size() != 0) {
            if (null != mDataSet && mDataSet.size() != 0) {
                // Appends in place, and the inserted range starts at the old size: 10 existing
                // rows plus 5 new gives size 15 and notifies positions 10 through 14.
                mDataSet.addAll(mAddDatas);
                notifyItemRangeInserted(mDataSet.size() - mAddDatas.size(),
                        mAddDatas.size());
            } else {
                // With no existing rows, the added list itself becomes the backing list and a full
                // refresh is used instead of a range insert.
                setData(mAddDatas);
            }
        }
    }

    //清除数据
    public void clearData() {
        if (null != mDataSet && mDataSet.size() != 0) {
            // Clears the list in place rather than replacing it, so code holding the same
            // reference from getData or the constructor sees it emptied.
            mDataSet.clear();
            notifyDataSetChanged();
        }
    }

    public GetExperienceMoneyDownlineBean.DataBean getItem(int position) {
        // The position must be a valid index into the current list.
        return mDataSet.get(position);
    }

    public ArrayList<GetExperienceMoneyDownlineBean.DataBean> getData() {
        return mDataSet;
    }

    // 监听器
    public void setOnItemClickListener(OnItemClickListener_RV onItemClickListener_RV){
        this.mOnItemClickListener_rv = onItemClickListener_RV;
    }
}
