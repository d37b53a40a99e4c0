/*
 * Shows integral change records in a ListView that mixes two row kinds: entries without a log_id
 * are date title rows, and entries with one are content rows. getItemViewType picks the kind for
 * each entry, and getView inflates the matching layout and caches its ViewHolder, so a recycled
 * view only comes back for the same kind. Content rows alternate their background, counting from
 * the nearest title above through countContentRowsBefore, and store the chosen stripe in the bean
 * with setBgColor. Each content row shows a date, its info and its points with an add or decrease
 * label. Title rows show parts of the slash-split date.
 */
package com.quanomex.coconut.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.api.bean.IntegralChangeRecordBean;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class Details_Revenue_ExpanditureLVAdapter extends BaseAdapter {

    /**
     * These values must stay 0 and 1, inside the range 0 to getViewTypeCount() - 1 that ListView
     * requires for view types.
     */
    private final int TYPE_TITLE = 0; //title
    private final int TYPE_CONTENT = 1;//content

    private Context mContext = null;
    private ArrayList<IntegralChangeRecordBean.DataBean> mDatas = null;
    private LayoutInflater inflater = null;
    private Resources resources = null;
    private String nowDate = null;

    public Details_Revenue_ExpanditureLVAdapter(Context mContext, ArrayList<IntegralChangeRecordBean.DataBean> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        inflater = LayoutInflater.from(mContext);
        resources = mContext.getResources();
        nowDate = Util.getNowDateShort2();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds, matching TYPE_TITLE and TYPE_CONTENT. ListView keeps a separate pool of
        // recycled views for each kind, which is what lets the tag casts in getView hold.
        return 2;
    }

    /***
     * 没有 log_id 的项为标题行
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas.get(position).getLog_id()==null)
            return TYPE_TITLE;
        return TYPE_CONTENT;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        IntegralChangeRecordBean.DataBean bean = mDatas.get(position);
        // Both branches inflate with a null parent, so the row height (50 dp for titles, 60 dp for
        // content) is set here as AbsListView.LayoutParams, once for each inflated view.
        if (getItemViewType(position)==TYPE_TITLE) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_lv_details_revenue_expanditure_title, null);
                holder = new ViewHolder();
                holder.root_item_title_lv_details_revenue_expanditure = (LinearLayout) convertView.findViewById(R.id.root_item_title_lv_details_revenue_expanditure);
                holder.root_item_title_lv_details_revenue_expanditure.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 50)));
                holder.tv_date_lv_details_revenue_expanditure = (TextView) convertView.findViewById(R.id.tv_date_lv_details_revenue_expanditure);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_item_lv_details_revenue_expanditure_content, null);
                holder = new ViewHolder();
                holder.root_item_content_lv_details_revenue_expanditure = (LinearLayout) convertView.findViewById(R.id.root_item_content_lv_details_revenue_expanditure);
                holder.root_item_content_lv_details_revenue_expanditure.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dp2px(mContext, 60)));
                holder.tv_date_item_content_lv_details_revenue_expanditure = (TextView) convertView.findViewById(R.id.tv_date_item_content_lv_details_revenue_expanditure);
                holder.tv_sz_type_lv_details_revenue_expanditure = (TextView) convertView.findViewById(R.id.tv_sz_type_lv_details_revenue_expanditure);
                holder.tv_sz_content_lv_details_revenue_expanditure = (TextView) convertView.findViewById(R.id.tv_sz_content_lv_details_revenue_expanditure);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        }

        final String date = bean.getDate();
        // Content rows read index 0 and title rows read indexes 1 and 2, so a title's date needs
        // at least three slash-separated parts.
        final String[] dates = date.split("/");
        if (bean.getLog_id()!=null) {

            // A content row directly below a title always gets the gray stripe.
            if (mDatas.get(position-1).getLog_id()==null){
                //设置颜色一开始
                holder.root_item_content_lv_details_revenue_expanditure.setBackgroundResource(R.color.colorGray_f9);
                // bgColor records the stripe chosen for the bean: 0 for gray, 1 for transparent.
                bean.setBgColor(0);
            } else {
                // The stripe follows the number of content rows since the last title, so it does
                // not depend on rows above having been bound first.
                if (countContentRowsBefore(position) % 2 == 1){
                    // With title, A, B, C: A follows the title and is gray. B has one content row
                    // before it (odd), so it is transparent. C has two (even), so it is gray
                    // again.
                    holder.root_item_content_lv_details_revenue_expanditure.setBackgroundResource(R.color.colorTransparent);
                    bean.setBgColor(1);
                } else {
                    holder.root_item_content_lv_details_revenue_expanditure.setBackgroundResource(R.color.colorGray_f9);
                    bean.setBgColor(0);
                }
            }

            // nowDate is refreshed on each bind and compared with the whole date string.
            nowDate = Util.getNowDateShort2();
            // The today string appears only when the record's whole date string matches the format
            // Util.getNowDateShort2 produces.
            if (nowDate.equals(date)) {
                holder.tv_date_item_content_lv_details_revenue_expanditure.setText(resources.getString(R.string.tv_today_details_reveneu_expenditure));
            } else {
                holder.tv_date_item_content_lv_details_revenue_expanditure.setText(dates[0]);
            }

            // Runs after the today check and overrides it. The date is blanked when the row above
            // is a content row with the same date, so only the first entry for a date shows it.
            if (date.equals(mDatas.get(position-1).getDate())&&mDatas.get(position-1).getLog_id()!=null){
                holder.tv_date_item_content_lv_details_revenue_expanditure.setText("");
            }

            // Four leading spaces indent the info text. info is trimmed, so it must not be null.
            holder.tv_sz_type_lv_details_revenue_expanditure.setText("    " + bean.getInfo().trim());
            // types "1" puts the add label before the points and "2" puts the decrease label.
            // Other values set no text here.
            if (bean.getTypes().equals("1")){
                holder.tv_sz_content_lv_details_revenue_expanditure.setText(resources.getString(R.string.tv_add_details_reveneu_expenditure) + bean.getPoints());
            } else if (bean.getTypes().equals("2")){
                holder.tv_sz_content_lv_details_revenue_expanditure.setText(resources.getString(R.string.tv_decrease_details_reveneu_expenditure) + bean.getPoints());
            }
        } else {

            // For a date that splits into [x, y, z], the title shows "z-y".
            holder.tv_date_lv_details_revenue_expanditure.setText(dates[2] + "-" + dates[1]);
        }



        return convertView;
    }

    /**
     * Walks upward from position - 1 and counts consecutive content rows until it reaches a title
     * or the start of the list. For title, A, B, C, the count at C is 2. The work grows with the
     * length of the run, and it is done on every content bind.
     */
    private int countContentRowsBefore(int position) {
        int count = 0;
        for (int i = position - 1; i >= 0 && mDatas.get(i).getLog_id() != null; i--) {
            count++;
        }
        return count;
    }

    /**
     * One class serves both row kinds. Title rows fill only the first two fields and content rows
     * only the other four, which works because each kind gets back only its own recycled views.
     */
    class ViewHolder {
        private LinearLayout root_item_title_lv_details_revenue_expanditure;
        private TextView tv_date_lv_details_revenue_expanditure;

        private LinearLayout root_item_content_lv_details_revenue_expanditure;
        private TextView tv_date_item_content_lv_details_revenue_expanditure;
        private TextView tv_sz_type_lv_details_revenue_expanditure;
        private TextView tv_sz_content_lv_details_revenue_expanditure;
    }

}
