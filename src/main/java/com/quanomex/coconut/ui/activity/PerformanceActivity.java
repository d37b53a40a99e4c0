/*
 * Hosts PerformanceFragment in the fl_root_performance_activity container and lets fragments open
 * other fragments through SwitchFragmentListener. currentFragment tracks the fragment in front. It
 * is set on first creation, read back from the container on recreation, replaced on each switch,
 * and re-read from the container after back navigation. The activity also reports resume and pause
 * to Umeng's MobclickAgent.
 */
package com.quanomex.coconut.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.quanomex.coconut.R;
import com.quanomex.coconut.base.BaseActivity;
import com.quanomex.coconut.inter.SwitchFragmentListener;
import com.quanomex.coconut.ui.fragment.PerformanceFragment;

public class PerformanceActivity extends BaseActivity implements SwitchFragmentListener {

    private FragmentManager manager;
    /**
     * Set only on first creation; switchFragments uses its own local transaction.
     */
    private FragmentTransaction transaction;

    private PerformanceFragment performanceFragment;
    /**
     * The fragment that switchFragments hides next, so it must be non-null before any switch.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);

        manager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the fragments itself, so this block is
        // skipped, performanceFragment stays null and currentFragment is read back from the container.
        if (savedInstanceState == null) {
            performanceFragment = PerformanceFragment.newInstance();
            transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
                    R.anim.fragment_slide_left_exit,
                    R.anim.fragment_slide_right_enter,
                    R.anim.fragment_slide_right_exit);
            transaction.replace(R.id.fl_root_performance_activity, performanceFragment);
            transaction.commit();
            currentFragment = performanceFragment;
        } else {
            currentFragment = manager.findFragmentById(R.id.fl_root_performance_activity);
        }
    }

    @Override
    public void switchFragment(Fragment openFragmentFinal) {
        switchFragments(openFragmentFinal);
    }

    /**
     * A fragment that is not yet added goes on top of the hidden current one, with its simple
     * class name as both tag and back-stack name, so Back removes it and shows the previous one
     * again. An already added fragment is only shown, and no back-stack entry is made.
     */
    private void switchFragments(Fragment openFragmentFinal) {

        FragmentTransaction transaction = manager.beginTransaction();

        if (!openFragmentFinal.isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_root_performance_activity, openFragmentFinal, openFragmentFinal.getClass().getSimpleName());
            transaction.addToBackStack(openFragmentFinal.getClass().getSimpleName());
        } else {
            transaction.hide(currentFragment).show(openFragmentFinal);
        }
        transaction.commit();
        // commit runs asynchronously, so this records the requested fragment before the
        // transaction is applied.
        currentFragment = openFragmentFinal;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back may pop the last switch, so the fragment in front is read again from the container
        // instead of kept from the switch.
        currentFragment = fragmentManager.findFragmentById(R.id.fl_root_performance_activity);

    }

    @Override
    protected void onBackPress() {
        super.onBackPress();

        FragmentManager fragmentManager = getSupportFragmentManager();
        currentFragment = fragmentManager.findFragmentById(R.id.fl_root_performance_activity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that the analytics session spans the time this
        // activity is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
