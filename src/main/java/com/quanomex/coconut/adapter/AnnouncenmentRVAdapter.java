/*
 * Shows a list of announcement titles in a RecyclerView, one fixed-height row per element of the
 * supplied list, and reports row taps to an optional OnItemClickLitener with the tapped row's
 * current position. The list is held by reference, so callers change what is shown by editing that
 * list and notifying the adapter.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetAnnouncementListBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class AnnouncenmentRVAdapter extends RecyclerView.Adapter<AnnouncenmentRVAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<GetAnnouncementListBean.DataBean> datas;
    private LayoutInflater inflater;

    public AnnouncenmentRVAdapter(Context context, ArrayList<GetAnnouncementListBean.DataBean> datas) {
        mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false lets the layout's params be resolved
        // for a RecyclerView child without attaching it; the RecyclerView attaches the row itself.
        return new MyViewHolder(inflater.inflate(R.layout.layout_item_announcement_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Every bound row is forced to full width and 60dp tall, overriding whatever height the
        // layout file gives.
        holder.root_item_announcemnet_message.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 60)));
        holder.tv.setText(datas.get(position).getTitle());
        // The listener is read at bind time, so setting it after rows are bound only affects rows
        // bound afterwards; rows bound while it was null get no click handler from here.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind, so
                    // it stays correct after items move without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        RelativeLayout root_item_announcemnet_message;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_title_item_announce_message);
            root_item_announcemnet_message = itemView.findViewById(R.id.root_item_announcemnet_message);
        }
    }
}
