/*
 * Binds a list of message beans to RecyclerView rows. onCreateViewHolder inflates the row layout,
 * and MyViewHolder looks up its three views once. onBindViewHolder then fills them from the bean
 * at that position and attaches a click listener. The adapter keeps the caller's list by
 * reference, so the host edits that list and notifies the adapter itself; a null list counts as
 * empty.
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
import com.quanomex.coconut.api.bean.GetAnnouncementListBean;

import java.util.ArrayList;

/**
 * Private messages: title and time, with a red dot on each message not yet read (is_read other
 * than "1"). Taps are reported through OnItemClickLitener.
 */
public class PrivateLetterRVAdapter extends RecyclerView.Adapter<PrivateLetterRVAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<GetAnnouncementListBean.DataBean> datas;
    private LayoutInflater inflater;
    /**
     * Read at click time, so a listener set after rows are bound still receives their taps; while
     * it is null, taps do nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public PrivateLetterRVAdapter(Context context, ArrayList<GetAnnouncementListBean.DataBean> datas) {
        mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.layout_item_private_letter_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        GetAnnouncementListBean.DataBean bean = datas.get(position);
        holder.tv_title_item_private_letter_message.setText(bean.getTitle());
        holder.tv_time_item_private_letter_message.setText(bean.getCreate_time());
        // INVISIBLE rather than GONE keeps the dot's space in the row; a null is_read is not "1",
        // so that message shows the dot as unread.
        holder.view_unread_item_private_letter_message.setVisibility("1".equals(bean.getIs_read()) ? View.INVISIBLE : View.VISIBLE);
        // A new listener replaces the old one on every bind, and getLayoutPosition is read when
        // the tap happens, so a recycled row reports the position it shows then, not the one it
        // was bound with.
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
        return datas == null ? 0 : datas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_item_private_letter_message, tv_time_item_private_letter_message;
        View view_unread_item_private_letter_message;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title_item_private_letter_message = itemView.findViewById(R.id.tv_title_item_private_letter_message);
            tv_time_item_private_letter_message = itemView.findViewById(R.id.tv_time_item_private_letter_message);
            view_unread_item_private_letter_message = itemView.findViewById(R.id.view_unread_item_private_letter_message);
        }
    }
}
