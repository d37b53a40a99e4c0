/*
 * Lists WorldCupBetBean entries in layout_worldcup_shopcar_rv rows. Each row shows role and game
 * names, the odd coloured by whether it changed, and an editable amount. Delete taps and amount
 * edits go to an OnItemClickLitener with a type code. Because rows are recycled, onBindViewHolder
 * swaps the EditText's TextWatcher and keeps the current one in the view's tag.
 * afterTextChangedSetData rewrites entered text through Util.qianweifenge_origin without
 * re-entering the watcher.
 */
package com.quanomex.coconut.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.WorldCupBetBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class WordlCupShopcarRVAdapter extends RecyclerView.Adapter<WordlCupShopcarRVAdapter.MyViewHolder> {

    private Activity mContext;
    private LayoutInflater inflater;
    private Resources resources;
    private ArrayList<WorldCupBetBean> datas;
    /**
     * Set to the most recently created holder; onBindViewHolder works on its own parameter of the
     * same name.
     */
    private MyViewHolder holder;
    private WordlCupShopcarRVAdapter.OnItemClickLitener mOnItemClickLitener = null;

    public WordlCupShopcarRVAdapter(Activity context, ArrayList<WorldCupBetBean> datas) {
        mContext = context;
        this.datas = datas;
        inflater = LayoutInflater.from(mContext);
        resources = context.getResources();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_worldcup_shopcar_rv, parent, false);
        holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


       // Row height is 7.3% of Util.getScreenHeight, truncated to int; for a height of 2000 that
       // gives 146.
       holder.root_worldcup_shopcar_rv.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) ((Util.getScreenHeight(mContext)) * 7.3 / 100)));

        holder.rela_delete_worldcup_shopcar_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener == null)
                    return;
                // Position is taken at tap time so it reflects rows removed since this one was
                // bound.
                mOnItemClickLitener.onItemClick(holder.getAdapterPosition(), 0,null);
            }
        });

        holder.tv_play_type_worldcup_shopcar_rv.setText(datas.get(position).getRole_name()+"("+datas.get(position).getGame_name()+")");

        String str_odds = datas.get(position).getOdd();

        String str_color;
        // Flag 0 renders the odd in black and any other value in #F5A623. The colour is carried as
        // a font tag that Html.fromHtml parses.
        if(datas.get(position).getFlag_odds_change() ==0){
            //表示赔率没有变
            str_color = "<font color='#000000'>"+str_odds+"</font>";
        }else{
            str_color = "<font color='#F5A623'>"+str_odds+"</font>";
        }
        holder.tv_odds_worldcup_shopcar_rv.setText(Html.fromHtml(str_color));

        // The EditText is reused across rows, so the watcher from the previous bind, kept in its
        // tag, is removed before the new amount is set. Otherwise setText would fire it and report
        // a change for the row it was bound to before.
        holder.edt_worldcup_shopcar_rv.clearFocus();
        final TextWatcher watcher;
        if (holder.edt_worldcup_shopcar_rv.getTag()!= null &&holder.edt_worldcup_shopcar_rv.getTag() instanceof TextWatcher)
        {
            holder.edt_worldcup_shopcar_rv.removeTextChangedListener((TextWatcher)holder.edt_worldcup_shopcar_rv.getTag());
        }
        // Text is set before the new watcher is attached, so showing the stored amount does not
        // count as an edit.
        holder.edt_worldcup_shopcar_rv.setText(Util.qianweifenge(datas.get(position).getAmount()));
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The text is rewritten first, then s.toString() is reported with type 1 for the
                // row's current position.
                afterTextChangedSetData(holder.edt_worldcup_shopcar_rv,this, s);
                mOnItemClickLitener.onItemClick(holder.getAdapterPosition(), 1,s.toString());
            }
        };
        holder.edt_worldcup_shopcar_rv.addTextChangedListener(watcher);
        holder.edt_worldcup_shopcar_rv.setTag(watcher);
    }


    private void afterTextChangedSetData(EditText editText, TextWatcher watcher, Editable s){
        // Without detaching, the setText below would call afterTextChanged again and recurse
        // without end.
        editText.removeTextChangedListener(watcher);

        editText.setText(Util.qianweifenge_origin(""+s.toString()));
        // setText leaves the cursor at the start, so it is moved back to the end of the new text.
        editText.setSelection(editText.getText().toString().length());
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);//绑定TextWatcher
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout root_worldcup_shopcar_rv,rela_delete_worldcup_shopcar_rv;
        TextView tv_play_type_worldcup_shopcar_rv;
        TextView tv_odds_worldcup_shopcar_rv;
        EditText edt_worldcup_shopcar_rv;
        ImageView imgv_delete_worldcup_shopcar_rv;

        public MyViewHolder(View view) {
            super(view);
            root_worldcup_shopcar_rv = view.findViewById(R.id.root_worldcup_shopcar_rv);
            rela_delete_worldcup_shopcar_rv = view.findViewById(R.id.rela_delete_worldcup_shopcar_rv);
            tv_play_type_worldcup_shopcar_rv = view.findViewById(R.id.tv_play_type_worldcup_shopcar_rv);
            tv_odds_worldcup_shopcar_rv = view.findViewById(R.id.tv_odds_worldcup_shopcar_rv);
            edt_worldcup_shopcar_rv = view.findViewById(R.id.edt_worldcup_shopcar_rv);
            imgv_delete_worldcup_shopcar_rv = view.findViewById(R.id.imgv_delete_worldcup_shopcar_rv);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, int type, String msg);//type：0为点击删除，1为金额输入变化，msg为输入框内容
    }

    public void setOnItemClickLitener(WordlCupShopcarRVAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
