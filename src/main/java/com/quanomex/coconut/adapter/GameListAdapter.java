/*
 * Displays HotGameBean.DataBean entries in a RecyclerView, each with a game image loaded through
 * GlideUtils and the game name. Each row also gets a background picked by position from a fixed
 * set of six drawables. Taps report the row's adapter position to an optional OnItemClickListener
 * set through setListener.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.HotGameBean;
import com.quanomex.coconut.util.GlideUtils;

import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {

    private Context context;
    private List<HotGameBean.DataBean> list;
    private int[] iconArr = {R.drawable.icon_hot_game_item_bg1,R.drawable.icon_hot_game_item_bg2,
            R.drawable.icon_hot_game_item_bg3,R.drawable.icon_hot_game_item_bg4,R.drawable.icon_hot_game_item_bg5
    ,R.drawable.icon_hot_game_item_bg6};
    private OnItemClickListener listener;

    public GameListAdapter(Context context, List<HotGameBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GameListAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HotGameBean.DataBean bean = list.get(position);
        GlideUtils.getInstance().showPic(context, bean.getGame_img(),holder.ivGameIcon);
        holder.tvGameName.setText(bean.getGame_name());
        // Backgrounds repeat every six rows: position 7 gives 7 % 6 = 1, which is the second
        // drawable.
        holder.ivGameIconBg.setBackgroundResource(iconArr[position%6]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // getAdapterPosition is read at tap time, so the reported index follows the
                    // row if items moved since it was bound.
                    listener.itemClick( holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGameIcon;
        ImageView ivGameIconBg;
        TextView tvGameName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGameIcon = itemView.findViewById(R.id.iv_game_icon);
            ivGameIconBg = itemView.findViewById(R.id.iv_game_icon_bg);
            tvGameName = itemView.findViewById(R.id.tv_game_name);
        }
    }

    public interface OnItemClickListener{
        void itemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
