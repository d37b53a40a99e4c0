/*
 * Shows a full-screen popup that lists up to three groups of score odds for one match, lets the
 * user toggle items in each group, and reports the result to a caller's Handler. State lives in
 * static fields: the popup, the three groups taken from the match's odd_info, their adapters, and
 * a list of clicked items. Only one popup is tracked at a time, and opening a new one dismisses
 * the previous one. Cancel sends a message with arg1 0. Confirm writes the groups back into the
 * match bean, saves the clicked items keyed by event id and contest id, and sends arg1 1. Both
 * buttons then clear the shared state through dismissPopupWin.
 */
package com.quanomex.coconut.ui.widgets.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.SelectedFBScoreLVAdapter;
import com.quanomex.coconut.api.bean.WorldCupContestInfoBean;
import com.quanomex.coconut.sharepref.SaveFBGuessSelectScoreDatas;
import com.quanomex.coconut.util.Logger;
import com.quanomex.coconut.util.Util;

import java.util.ArrayList;

public class ShowSelectFBScorePopupWin {

    /**
     * Holds the popup that is currently shown, kept across calls so the next showPopupWin can
     * dismiss it.
     */
    private static PopupWindow playMethodPopupWin;

    private static SelectedFBScoreLVAdapter adapter1,adapter2,adapter3;

    /**
     * Holds the items clicked since the popup opened, in click order. An item clicked twice is
     * added twice. The list is handed to SaveFBGuessSelectScoreDatas on confirm.
     */
    private static ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> selectedData ;

    /**
     * These are groups 0, 1 and 2 of the match's odd_info, or null when odd_info has fewer groups.
     */
    private static ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean> lists1,lists2,lists3;
    private static String TAG = ShowSelectFBScorePopupWin.class.getSimpleName();

    /**
     * Both buttons call this after sending their message, so the shared lists do not outlive the
     * popup.
     */
    public static void dismissPopupWin() {
        selectedData = null;
        playMethodPopupWin.dismiss();
        playMethodPopupWin = null;
        lists1 = null;
        lists2 = null;
        lists3 = null;
    }

    /**
     * The what value is copied into each result message, and currentEventId is used only as a save
     * key on confirm.
     */
    public static void showPopupWin(Context context, View parent , final WorldCupContestInfoBean.DataBean dataBean,final Handler handler,final int what,final String currentEventId){


        // A failed dismiss is logged and ignored so the new popup can still be built.
        if(playMethodPopupWin != null){
            try {
                playMethodPopupWin.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_fbscore_popup,null);

        // The popup is sized to the whole screen and is focusable, and setOutsideTouchable(false)
        // keeps taps outside it from dismissing it.
        playMethodPopupWin = new PopupWindow(contentView, Util.getScreenWidth(context),Util.getScreenHeight(context),true);

        playMethodPopupWin.setTouchable(true);
        playMethodPopupWin.setOutsideTouchable(false);
        playMethodPopupWin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_gsmh));

        PopupWinShowAsDropDown.showAsDropDown(playMethodPopupWin,parent,0,0);
        final ListView lv1SelectFBScoreLv = (ListView) contentView.findViewById(R.id.lv1_select_fbscore_popup);
        final ListView lv2SelectFBScoreLv = (ListView) contentView.findViewById(R.id.lv2_select_fbscore_popup);
        final ListView lv3SelectFBScoreLv = (ListView) contentView.findViewById(R.id.lv3_select_fbscore_popup);
        TextView tvHome = (TextView) contentView.findViewById(R.id.tv_home_select_fbscore_popup);
        TextView tvGuest = (TextView) contentView.findViewById(R.id.tv_guess_select_fbscore_popup);

        tvHome.setText(dataBean.getHome());
        tvGuest.setText(dataBean.getGuest());
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel_select_fbscore_popup);
        TextView tvConfirm = (TextView) contentView.findViewById(R.id.tv_confirm_select_fbscore_popup);

        final ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scrollView_select_fbscore_popup);

        ArrayList<ArrayList<WorldCupContestInfoBean.DataBean.GameInfoBean.OddInfoBean>> odd_info = dataBean.getBodan_info().getOdd_info();

        // The fields are reset first so groups from an earlier match do not carry over. Groups
        // past index 2 are ignored.
        lists1 = null;
        lists2 = null;
        lists3 = null;
        for(int i = 0;i < odd_info.size();i++){
            if(i == 0){
                lists1 = odd_info.get(i);
            }else if(i == 1){
                lists2 = odd_info.get(i);
            }else if(i == 2){
                lists3 = odd_info.get(i);
            }
        }

        // All three lists get the height of the tallest group, so their rows line up side by side
        // and the outer ScrollView does the scrolling. For example, sizes 5, 8 and 3 give size 8,
        // which means 320 dp of rows plus 7 divider heights, converted to pixels. If any group is
        // null, the exception is swallowed and the lists keep their layout heights.
        try {

            int size1 = lists1.size();
            int size2 = lists2.size();
            int size3 = lists3.size();


            int size = size1 > size2 ? size1 :size2;
            size = size > size3 ? size : size3;

            int itemHeight = 40;
            int height = size * itemHeight;
            Logger.print(TAG,"---------------->呵呵 size："+size + "   height:" + height);
            ViewGroup.LayoutParams lp = lv1SelectFBScoreLv.getLayoutParams();
            lp.height = Util.dp2px(context, height + (size - 1) * lv1SelectFBScoreLv.getDividerHeight());
            lv1SelectFBScoreLv.setLayoutParams(lp);
            lv2SelectFBScoreLv.setLayoutParams(lp);
            lv3SelectFBScoreLv.setLayoutParams(lp);

            // Scrolls back to the top after the lists are resized.
            scrollView.scrollTo(0,0);
        }catch (Exception e){
        }

        // A group missing from odd_info hides its list instead of getting an adapter.
        if(lists1 == null){
            lv1SelectFBScoreLv.setVisibility(View.GONE);
        }else {
            adapter1 = new SelectedFBScoreLVAdapter(context,lists1,0);
            lv1SelectFBScoreLv.setAdapter(adapter1);
        }

        if(lists2 == null){
            lv2SelectFBScoreLv.setVisibility(View.GONE);
        }else {
            adapter2 = new SelectedFBScoreLVAdapter(context,lists2,0);
            lv2SelectFBScoreLv.setAdapter(adapter2);
        }

        if(lists3 == null){
            lv3SelectFBScoreLv.setVisibility(View.GONE);
        }else {
            adapter3 = new SelectedFBScoreLVAdapter(context,lists3,0);
            lv3SelectFBScoreLv.setAdapter(adapter3);
        }

        // Each listener below flips the clicked item's select_status between 0 and 1, records the
        // item here, and refreshes its adapter so the change shows.
        selectedData = new ArrayList<>();
        lv1SelectFBScoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(lists1.get(position).getSelect_status() == 0){
                    lists1.get(position).setSelect_status(1);
                }else {
                    lists1.get(position).setSelect_status(0);
                }
                selectedData.add(lists1.get(position));
                adapter1.notifyDataSetChanged();
            }
        });
        lv2SelectFBScoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(lists2.get(position).getSelect_status() == 0){
                    lists2.get(position).setSelect_status(1);
                }else {
                    lists2.get(position).setSelect_status(0);
                }
                selectedData.add(lists2.get(position));
                adapter2.notifyDataSetChanged();
            }
        });
        lv3SelectFBScoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(lists3.get(position).getSelect_status() == 0){
                    lists3.get(position).setSelect_status(1);
                }else {
                    lists3.get(position).setSelect_status(0);
                }

                selectedData.add(lists3.get(position));
                adapter3.notifyDataSetChanged();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports arg1 0 with the same bean. Status changes from clicks are not
                // reverted, because the lists are the bean's own lists.
                Message message = new Message();
                message.what = what;
                message.obj = dataBean;
                message.arg1 = 0;
                handler.sendMessage(message);
                dismissPopupWin();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lists were read from these same slots, so each set puts back the list whose
                // items the clicks changed.
                if(lists1 != null){
                    dataBean.getBodan_info().getOdd_info().set(0,lists1);
                }
                if(lists2 != null){
                    dataBean.getBodan_info().getOdd_info().set(1,lists2);
                }

                if(lists3 != null){
                    dataBean.getBodan_info().getOdd_info().set(2,lists3);
                }

                Logger.print(TAG,"------------->currentEventId:" + currentEventId + "   dataBean.getContest_id():" + dataBean.getContest_id() + "   selectedData:" + selectedData.toString());
                //保存先关数据
                SaveFBGuessSelectScoreDatas.saveDatas(selectedData,currentEventId,dataBean.getContest_id());
                // arg1 1 tells the handler the selection was confirmed and saved.
                Message message = new Message();
                message.what = what;
                message.obj = dataBean;
                message.arg1 = 1;
                handler.sendMessage(message);

                dismissPopupWin();
            }
        });

    }
}
