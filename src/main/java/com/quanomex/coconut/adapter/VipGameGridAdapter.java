/*
 * Shows each VipHomeDataAG.ListBean of a caller-supplied list as a rounded image in
 * item_vip_game_grid rows. The image comes from the bean's getImg() URL through GlideUtils with a
 * corner value of 15. Taps are passed by position to an OnItemClickListener set through
 * setListener.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.VipHomeDataAG;
import com.quanomex.coconut.util.GlideUtils;

import java.util.List;

public class VipGameGridAdapter extends RecyclerView.Adapter<VipGameGridAdapter.ViewHolder> {

    private Context context;
    private List<VipHomeDataAG.ListBean> list;
    private OnItemClickListener listener;

    public VipGameGridAdapter(Context context, List<VipHomeDataAG.ListBean> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_game_grid,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VipGameGridAdapter.ViewHolder holder, int position) {
        GlideUtils.getInstance().showRoundedPic(context,list.get(position).getImg(),holder.ivGamePic,15);
        // A fresh click listener is attached on every bind. The position is read at tap time
        // through getAdapterPosition, so it stays current after items move, and the tap is dropped
        // while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null)listener.itemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivGamePic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGamePic = itemView.findViewById(R.id.iv_game_icon);
        }
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void itemClick(int position);
    }
}
