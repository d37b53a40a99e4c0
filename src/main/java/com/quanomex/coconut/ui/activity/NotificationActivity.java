/*
 * Shows two on/off switches for notification preferences and keeps each one's background in step
 * with a locally stored status. initViews reads both stored values, sets each button to the open
 * or close drawable, and registers this activity as the click listener for the buttons and the
 * back area. Each tap on a switch flips it in three steps: it changes the drawable, saves the new
 * status, and updates the cached field. The second switch reads and writes its status through
 * SaveAnimationStatus.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.sharepref.SaveAnimationStatus;
import com.quanomex.coconut.sharepref.SaveWinPrizeNotificationStatus;

/**
 * 推送通知 activity
 */
public class NotificationActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout rela_top_title_bar;
    private RelativeLayout rela_back_title_bar;
    private TextView tv_title_title_bar;
    private Button bt_win_prize_notification;
    private Button bt_open_result_notification;

    /**
     * These are cached copies of the stored statuses. onClick decides which way to flip from these
     * fields and not from storage, so every toggle must rewrite them along with the saved value.
     */
    private String status_winnging_prize_noti;
    private String status_open_result_noti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        initViews();


    }

    /**
     * Must run after setContentView, because every findViewById lookup searches the layout that
     * call inflated.
     */
    private void initViews()
    {
        rela_top_title_bar= (RelativeLayout) findViewById(R.id.rela_top_title_bar);
        rela_back_title_bar= (RelativeLayout) findViewById(R.id.rela_back_title_bar);
        tv_title_title_bar= (TextView) findViewById(R.id.tv_title_title_bar);

        tv_title_title_bar.setText(getResources().getString(R.string.tv_title_notification));

        bt_win_prize_notification= (Button) findViewById(R.id.bt_win_prize_notification);
        bt_open_result_notification= (Button) findViewById(R.id.bt_open_result_notification);

        //首先读取本地存储的状态，然后保证按钮显示的状态和本地一样
        status_winnging_prize_noti= SaveWinPrizeNotificationStatus.getInfo(this);
        status_open_result_noti= SaveAnimationStatus.getInfo(this);

        // Any stored value other than STATUS_CLOSE is shown as open.
        if (status_winnging_prize_noti.equals(SaveWinPrizeNotificationStatus.STATUS_CLOSE)) {
            bt_win_prize_notification.setBackgroundResource(R.drawable.bt_close);
        }else {
            bt_win_prize_notification.setBackgroundResource(R.drawable.bt_open);
        }

        if (status_open_result_noti.equals(SaveAnimationStatus.STATUS_CLOSE)) {
            bt_open_result_notification.setBackgroundResource(R.drawable.bt_close);
        }else {
            bt_open_result_notification.setBackgroundResource(R.drawable.bt_open);
        }

        // The back area and both switches share one listener, and onClick tells them apart by view
        // id.
        setListener(rela_back_title_bar);
        setListener(bt_win_prize_notification);
        setListener(bt_open_result_notification);


    }

    /**
     * 为点击按钮添加监听器
     * @param view 要监听的控件
     */
    private void setListener(View view)
    {
        view.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.bt_win_prize_notification){

            // For example, when the stored value is STATUS_CLOSE, a tap shows bt_open, saves
            // STATUS_OPEN, and sets the field to STATUS_OPEN, so the next tap takes the else
            // branch and closes the switch again.
            if (status_winnging_prize_noti.equals(SaveWinPrizeNotificationStatus.STATUS_CLOSE)) {
                bt_win_prize_notification.setBackgroundResource(R.drawable.bt_open);
                SaveWinPrizeNotificationStatus.saveInfo(this,SaveWinPrizeNotificationStatus.STATUS_OPEN);
                status_winnging_prize_noti= SaveWinPrizeNotificationStatus.STATUS_OPEN;
            }else {
                bt_win_prize_notification.setBackgroundResource(R.drawable.bt_close);
                SaveWinPrizeNotificationStatus.saveInfo(this,SaveWinPrizeNotificationStatus.STATUS_CLOSE);
                status_winnging_prize_noti= SaveWinPrizeNotificationStatus.STATUS_CLOSE;
            }

        }else if (v.getId()==R.id.bt_open_result_notification){

            // This is the same three-step toggle for the second switch. It saves through
            // SaveAnimationStatus, the same store that initViews reads, so the button shows the
            // same state when the screen is opened again.
            if (status_open_result_noti.equals(SaveAnimationStatus.STATUS_CLOSE)) {
                bt_open_result_notification.setBackgroundResource(R.drawable.bt_open);
                SaveAnimationStatus.saveInfo(this,SaveAnimationStatus.STATUS_OPEN);
                status_open_result_noti= SaveAnimationStatus.STATUS_OPEN;
            }else {
                bt_open_result_notification.setBackgroundResource(R.drawable.bt_close);
                SaveAnimationStatus.saveInfo(this,SaveAnimationStatus.STATUS_CLOSE);
                status_open_result_noti= SaveAnimationStatus.STATUS_CLOSE;
            }

        }else if (v.getId()==R.id.rela_back_title_bar){
            // The title bar's back area leaves through the base activity's back handling.
            onBackPress();
        }
    }
}
