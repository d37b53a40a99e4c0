/*
 * Shows a horizontal bar of GetFBGameEventBean.DataBean names, with every item sized to a quarter
 * of the screen width and its look taken from the bean's selectStatus. The adapter only renders
 * that state. To change the selection, a caller must update selectStatus in the list and refresh.
 * Taps go to an optional OnItemClickLitener together with the row's current layout position.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.GetFBGameEventBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class FBGuessBarRVAdapter extends RecyclerView.Adapter<FBGuessBarRVAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<GetFBGameEventBean.DataBean> datas;

    public FBGuessBarRVAdapter(Context mContext, ArrayList<GetFBGameEventBean.DataBean> datas){
        this.mContext = mContext;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_rv_bar_fb_guess;
        View view_rv_bar_fb_guess;
        RelativeLayout rela_rv_bar_fb_guess;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_rv_bar_fb_guess = itemView.findViewById(R.id.tv_rv_bar_fb_guess);
            rela_rv_bar_fb_guess = itemView.findViewById(R.id.rela_rv_bar_fb_guess);
            view_rv_bar_fb_guess = itemView.findViewById(R.id.view_rv_bar_fb_guess);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder=new MyViewHolder(inflater.inflate(
                R.layout.layout_item_rv_bar_fb_guess,parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Each bind resets the item width to a quarter of Util.getScreenWidth, so four items span
        // one screen width; a result of 1080 gives 270 per item.
        holder.rela_rv_bar_fb_guess.setLayoutParams(new RecyclerView.LayoutParams(Util.getScreenWidth(mContext)/4,ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.tv_rv_bar_fb_guess.setText(datas.get(position).getName());
        // selectStatus 0 means unselected, which hides the indicator and uses white text; any
        // other value shows the indicator and a fixed highlight color.
        if(datas.get(position).getSelectStatus() == 0){
            holder.view_rv_bar_fb_guess.setVisibility(View.GONE);
            holder.tv_rv_bar_fb_guess.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.view_rv_bar_fb_guess.setVisibility(View.VISIBLE);
            holder.tv_rv_bar_fb_guess.setTextColor(Color.parseColor("#FBD991"));
        }
        // The handler is attached only if a listener exists at bind time, so setOnItemClickLitener
        // must be called before rows bind, or the data refreshed afterwards.
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position at tap time rather than at bind time, so the index
                    // reflects where the row sits now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0:datas.size();
    }

    //定义接口
    public interface OnItemClickLitener{
        void onItemClick(View view, int position);
    }

    //// 对外的
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
