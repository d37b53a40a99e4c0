/*
 * Hosts the bet record screen as a single fragment container and closes itself when one of its
 * fragments reports a back action. It also reports resume and pause to the analytics agent.
 * BetRecordFragment is added only on a fresh start, and the cached record data in
 * SaveBetRecordDatas is cleared when the activity is destroyed.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.sharepref.SaveBetRecordDatas;
import com.quanomex.coconut.ui.fragment.BetRecordFragment;
import com.quanomex.coconut.ui.fragment.OrderDetailFragment;

/**
 * @Description 投注历史
 */

public class RecordActivity extends BaseActivity implements OnFragmentInteractionListener {
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private BetRecordFragment betRecordFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        manager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy; in that case betRecordFragment stays null.
        if (null == savedInstanceState) {
            betRecordFragment = BetRecordFragment.newInstance(1);
            transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
            transaction.replace(R.id.root_record_activity, betRecordFragment);
            transaction.commit();
        }
    }

    @Override
    public void onFragmentInteraction(int fromTag, int action) {
        //提供退出交互的接口 (20:投注记录, 21:订单详情)
        switch (fromTag) {
            case 20:
                if (action == BetRecordFragment.ACTION_BACK) {
                    onBackPress();
                }
                break;
            case 21:
                if (action == OrderDetailFragment.ACTION_BACK) {
                    onBackPress();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing here ties the cached data's lifetime to this activity, so a later visit starts
        // with an empty cache.
        super.onDestroy();
        //清空缓存类中的数据
        SaveBetRecordDatas.clearDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
