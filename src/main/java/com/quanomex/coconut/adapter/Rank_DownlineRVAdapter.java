/*
 * Turns a ranked list of downline beans into RecyclerView rows. The place comes from the row's
 * position and the text from the bean, while the avatar comes either from a default drawable or
 * from GlideUtils.showPic. The caller's list is kept by reference, and a null list counts as
 * empty. A tap is passed to OnItemClickListener_RV with the row's adapter position, which the host
 * can turn back into a bean with getItem.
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
import com.quanomex.coconut.api.bean.GetDownlineBetRankBean;
import com.quanomex.coconut.inter.OnItemClickListener_RV;
import com.quanomex.coconut.util.GlideUtils;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Downlines ranked by bet amount: place, avatar, name and amount. A tap reports the row, whose id
 * opens that downline's details.
 */
public class Rank_DownlineRVAdapter extends RecyclerView.Adapter<Rank_DownlineRVAdapter.MyHolder> {

    private Context context;
    private ArrayList<GetDownlineBetRankBean.DataBean> mDataSet;
    /**
     * Read when a tap happens; while it is null, taps are ignored.
     */
    private OnItemClickListener_RV mOnItemClickListener_rv;

    public Rank_DownlineRVAdapter(Context context, ArrayList<GetDownlineBetRankBean.DataBean> mDataSet) {
        this.context = context;
        this.mDataSet = mDataSet;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.layout_rank_downline_item_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        GetDownlineBetRankBean.DataBean bean = mDataSet.get(position);
        // The place is position plus one, so the list must already be in rank order: position 0
        // shows "1".
        holder.tv_rank_downline_item_rv.setText(String.valueOf(position + 1));
        holder.tv_username_rank_downline_item_rv.setText(bean.getUsername());
        // The amount runs through Util.qianweifenge and follows the tv_khr_bet label and a space.
        holder.tv_amount_rank_downline_item_rv.setText(context.getResources().getString(R.string.tv_khr_bet) + " " + Util.qianweifenge(bean.getAmount()));
        // A missing avatar shows the default head, so a recycled row never keeps another user's picture.
        if (bean.getAvator() == null || bean.getAvator().trim().length() == 0) {
            holder.civ_head_rank_downline_item_rv.setImageResource(R.drawable.default_heagimage);
        } else {
            GlideUtils.getInstance().showPic(context, bean.getAvator(), holder.civ_head_rank_downline_item_rv);
        }
        // The listener is replaced on every bind and the position is read at tap time, so a
        // recycled row reports where it stands then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener_rv != null) {
                    mOnItemClickListener_rv.itemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSet == null ? 0 : mDataSet.size();
    }

    /**
     * Indexes the same list the rows were bound from, so a position from itemClick maps back to
     * the bean tapped; a position out of range throws, as ArrayList.get does.
     */
    public GetDownlineBetRankBean.DataBean getItem(int position) {
        return mDataSet.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener_RV onItemClickListener_RV) {
        this.mOnItemClickListener_rv = onItemClickListener_RV;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_rank_downline_item_rv, tv_username_rank_downline_item_rv, tv_amount_rank_downline_item_rv;
        CircleImageView civ_head_rank_downline_item_rv;

        public MyHolder(View itemView) {
            super(itemView);
            tv_rank_downline_item_rv = itemView.findViewById(R.id.tv_rank_downline_item_rv);
            civ_head_rank_downline_item_rv = itemView.findViewById(R.id.civ_head_rank_downline_item_rv);
            tv_username_rank_downline_item_rv = itemView.findViewById(R.id.tv_username_rank_downline_item_rv);
            tv_amount_rank_downline_item_rv = itemView.findViewById(R.id.tv_amount_rank_downline_item_rv);
        }
    }
}
