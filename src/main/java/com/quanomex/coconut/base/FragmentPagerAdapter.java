/*
 * Feeds a ViewPager from a list of fragments and keeps the pager's offscreen page limit matched to
 * the list size and the lazy flag. The pager becomes known only when it first calls startUpdate,
 * which stores it and posts a refresh. Until then, addFragment and setLazyMode change state but
 * cannot apply the limit.
 */
package com.quanomex.coconut.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：只有当前页处于 resumed 状态；
 * 懒加载模式下只预加载相邻页，否则所有页创建后都保留
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();

    private boolean mLazyMode = true;

    private ViewPager mViewPager;

    public FragmentPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
        notifyDataSetChanged();
        refreshOffscreenLimit();
    }

    public void setLazyMode(boolean lazy) {
        mLazyMode = lazy;
        refreshOffscreenLimit();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (mViewPager == null && container instanceof ViewPager) {
            mViewPager = (ViewPager) container;
            // 不在 ViewPager 的布局过程中修改预加载页数
            mViewPager.post(this::refreshOffscreenLimit);
        }
    }

    private void refreshOffscreenLimit() {
        if (mViewPager != null) {
            // In lazy mode one page is kept on each side. Otherwise the limit is the page count: 4
            // fragments give 4, so every page stays alive, and 0 fragments still give 1.
            mViewPager.setOffscreenPageLimit(mLazyMode ? 1 : Math.max(1, getCount()));
        }
    }
}
