/*
 * Shows a small popup list of amounts beside a clicked view and reports the picked position. With
 * a Handler, the position arrives in a message. Without one, an OnItemClickLitener callback
 * receives the flag, the position and the item's money string. The popup is held per instance, so
 * dismissPopupWin closes only the one this object opened. The second constructor shows the popup
 * at once, and the listener is read only at click time, so it can be set after construction.
 */
package com.quanomex.coconut.ui.widgets.popupwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanomex.coconut.R;
import com.quanomex.coconut.adapter.SelectedAmountVipAdapter;
import com.quanomex.coconut.api.bean.VipHomeDataFG;
import com.quanomex.coconut.util.Util;

import java.util.List;

public class VipSelectAmountPopupWindow {

    private String TAG = VipSelectAmountPopupWindow.class.getSimpleName();
    private PopupWindow playMethodPopupWin = null;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Returns true only if a popup was showing and has now been closed.
     */
    public boolean dismissPopupWin(){
        if(playMethodPopupWin != null && playMethodPopupWin.isShowing()){
            playMethodPopupWin.dismiss();
            playMethodPopupWin = null;
            return true;
        }
        return false;
    }

    public VipSelectAmountPopupWindow(){

    }

    public VipSelectAmountPopupWindow(Context context , View parent , List<VipHomeDataFG.MoneyListBean> lists, int currentSelectPosition,final Handler handler, final int what,View clickView,final int flag){
        showPopupWin(context,parent,lists,currentSelectPosition,handler,what,clickView,flag);

    }

    public void showPopupWin(Context context, View parent, final List<VipHomeDataFG.MoneyListBean> lists, int currentSelectPosition, final Handler handler, final int what, View clickView,final int flag){

        // A null list shows nothing.
        if(lists == null){
            return;
        }

        int itemHeight = 38;

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_select_amount_popup_vip,null);

        int popWidth = Util.dp2px(context,82.0F);

        // The height is 38 dp per row plus 1 dp for each divider between rows. For example, 4
        // amounts give 3 + 152 = 155 dp, then converted to pixels.
        int popHeight = Util.dp2px(context,(lists.size()-1) + itemHeight*lists.size());

        playMethodPopupWin = new PopupWindow(contentView, popWidth,popHeight,true);

        playMethodPopupWin.setTouchable(true);
        // Taps outside the popup dismiss it.
        playMethodPopupWin.setOutsideTouchable(true);
        playMethodPopupWin.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_pop_bg));

        int[] loc = new int[2];
        clickView.getLocationOnScreen(loc);

        int unionX = loc[0];

        int unionY = loc[1];

        // The popup is placed 25 dp to the right of the clicked view.
        int poX = unionX + clickView.getWidth() + Util.dp2px(context,25.0F);

        int poY = unionY;

        // With at least half a popup of room above the view, the popup is centred vertically on
        // the view. Otherwise, if less than half a popup fits below, it is pinned to the screen
        // bottom; otherwise it is centred too. For example, a view top of 100 px, view height 40
        // and popup 200 gives 100 - 100 + 20 = 20.
        if (unionY >= popHeight / 2) {
            unionY = unionY - popHeight / 2 + clickView.getHeight() / 2;
            poY = unionY;
        }else if ((Util.getScreenHeight(context) - unionY) < (popHeight / 2)) {
            if (Util.getScreenHeight(context) - unionY < popHeight / 2) {
                unionY = Util.getScreenHeight(context) - popHeight;
                poY = unionY;
            }
        }else {
            unionY = unionY - popHeight / 2 + clickView.getHeight() / 2;
            poY = unionY;
        }
        playMethodPopupWin.showAtLocation(parent, Gravity.NO_GRAVITY, poX, poY);

        final ListView lv1SelectFBScoreLv = (ListView) contentView.findViewById(R.id.lv_select_amount_popup);
        SelectedAmountVipAdapter adapter1 = new SelectedAmountVipAdapter(context,lists,currentSelectPosition);
        lv1SelectFBScoreLv.setAdapter(adapter1);
        lv1SelectFBScoreLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A Handler takes precedence: it gets the position in arg1, and the listener is
                // not called.
                if(handler != null){
                    Message message = new Message();
                    message.what = what;
                    message.arg1 = position;
                    handler.sendMessage(message);
                    dismissPopupWin();
                }else {

                    if (mOnItemClickLitener != null){
                        // The listener is optional, and the popup closes whether or not one is
                        // set.
                        mOnItemClickLitener.onItemClick(flag,position,lists.get(position).getMoney());
                    }
                    dismissPopupWin();
                }
            }
        });
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * This callback is used when no Handler was given, and amount is the chosen item's money
     * value.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(int flag, int position, String amount);
    }


}
