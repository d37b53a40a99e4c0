/*
 * Backs a ListView of offered amounts with a BaseAdapter. getView inflates a row only when there
 * is none to recycle and stores its TextView as the row's tag. It then writes the amount through
 * Util.qianweifenge and picks the highlight. Item ids are just positions.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.VipHomeDataFG;
import com.quanomex.coconut.util.Util;

import java.util.List;

/**
 * The amounts offered in the VIP amount popup; the one at currentSelectPosition is highlighted.
 */
public class SelectedAmountVipAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<VipHomeDataFG.MoneyListBean> datas;
    /**
     * Set once in the constructor and changed by nothing here, so moving the highlight means
     * building a new adapter; a value such as -1 highlights no row.
     */
    private int currentSelectPosition;

    public SelectedAmountVipAdapter(Context context, List<VipHomeDataFG.MoneyListBean> datas, int currentSelectPosition) {
        mContext = context;
        this.datas = datas;
        this.currentSelectPosition = currentSelectPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
        TextView tv_amount;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_amount_lv_vip, parent, false);
            tv_amount = convertView.findViewById(R.id.tv_amount_select_amount_lv_vip);
            // The TextView itself is the tag, with no holder object, so the else branch casts the
            // tag straight back to TextView.
            convertView.setTag(tv_amount);
        } else {
            tv_amount = (TextView) convertView.getTag();
        }
        tv_amount.setText(Util.qianweifenge(datas.get(position).getMoney()));
        // The background is set on every bind because rows are recycled.
        tv_amount.setBackgroundColor(mContext.getResources().getColor(position == currentSelectPosition ? R.color.colorOrange : R.color.colorTransparent));
        return convertView;
    }
}
