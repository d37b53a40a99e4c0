/*
 * Hosts the level screens in one container, showing LevelCenterFragment on first creation.
 * Fragment callbacks arrive through onFragmentInteraction and either leave the activity or swap in
 * LevelDescriptionFragment with slide animations on the back stack, so back returns to the centre
 * screen.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.inter.OnFragmentInteractionListener;
import com.quanomex.coconut.ui.fragment.LevelCenterFragment;
import com.quanomex.coconut.ui.fragment.LevelDescriptionFragment;

/**
 * 这个页面只用于承载 level页面的fragment的切换
 * 等级中心与等级说明
 */
public class LevelActivity extends BaseActivity implements OnFragmentInteractionListener {

    private FragmentManager manager;
    private FragmentTransaction transaction;
    private LevelCenterFragment levelCenterFragment;
    private LevelDescriptionFragment levelDescriptionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        
        
        // The first fragment is added only when savedInstanceState is null. After recreation the
        // fragment manager restores the shown fragment itself, and adding another would put a
        // second copy in root_level.
        manager = getSupportFragmentManager();
        /*
        刚进入，显示等级中心
         */
        if (savedInstanceState==null) {
            levelCenterFragment = LevelCenterFragment.newInstance();
            transaction = manager.beginTransaction();
            /**
             * 定制切换动画
             */
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            // This first replace is not put on the back stack, so back from the centre screen
            // leaves through the activity.
            transaction.replace(R.id.root_level, levelCenterFragment);
            transaction.commit();
        }

    }

    @Override
    public void onFragmentInteraction(int from, int action) {
        // from identifies the calling screen by code; in both cases the action is compared with
        // constants read through levelCenterFragment.
        switch (from) {
            case 25:
                if (action == levelCenterFragment.ACTION_BACK) {
                    onBackPress();
                } else if (action == levelCenterFragment.ACTION_GOTO_DESCRIPTION) {
                    /*
                    跳转到等级说明页面
                     */
                    levelDescriptionFragment = LevelDescriptionFragment.newInstance();
                    transaction = manager.beginTransaction();
                    /**
                     * 定制切换动画
                     */
                    transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                            R.anim.fragment_slide_left_exit,
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit);
                    transaction.replace(R.id.root_level, levelDescriptionFragment);
                    // With the centre step on the back stack, back pops it and plays the
                    // right-slide pair given above as popEnter and popExit.
                    transaction.addToBackStack(LevelCenterFragment.class.getSimpleName());
                    transaction.commit();
                }
                break;
            // Code 26 acts only on ACTION_BACK; its description action does nothing here.
            case 26:
                if (action == levelCenterFragment.ACTION_BACK) {
                    onBackPress();
                } else if (action == levelCenterFragment.ACTION_GOTO_DESCRIPTION) {

                }
                break;

        }


    }
}
