/*
 * Shows a grid of numbers as toggle cells, styling each cell from its bean's flag_item_bg. getView
 * recycles convertView and keeps the TextView in a ViewHoler stored as the view's tag.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.bean.BetGridViewDataBean;

import java.util.ArrayList;

public class BetGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private ArrayList<BetGridViewDataBean> datas;


    public BetGridViewAdapter(Context context, ArrayList<BetGridViewDataBean> datas) {
        this.mContext = context;
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        if (datas == null) {
            return 0;
        }
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHoler holer;
        // A new view is inflated and its holder cached only on first use. Recycled views take the
        // holder back from the tag, so findViewById runs once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_item_gridview_bet, null);
            holer = new ViewHoler();
            holer.item_gridview_bet = (TextView) convertView.findViewById(R.id.item_gridview_bet);

            convertView.setTag(holer);
        } else {
            holer = (ViewHoler) convertView.getTag();
        }
        // Prefixing the empty string turns the number into text before it is passed to setText.
        holer.item_gridview_bet.setText("" + datas.get(position).getNumber());

        //设置背景Drawable
        if (datas.get(position).getFlag_item_bg() == 0) {
            holer.item_gridview_bet.setBackgroundResource(R.drawable.icon_num_unselected_bet);
            holer.item_gridview_bet.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        } else {
            holer.item_gridview_bet.setBackgroundResource(R.drawable.icon_num_selected_bet);
            holer.item_gridview_bet.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        return convertView;
    }

    class ViewHoler {

        TextView item_gridview_bet;
    }
}
