/*
 * Base fragment for the activity's back handling: it declines back presses by default, and
 * triggerBackPress runs the host BaseActivity's back logic.
 */
package com.quanomex.coconut.base;

import androidx.fragment.app.Fragment;

import com.quanomex.coconut.helper.BackPressHandler;

/**
 * 应用Fragment基类
 * 使用BackPressHandler接口处理返回事件
 */
public abstract class AppFragment extends Fragment implements BackPressHandler {


    /**
     * 触发返回事件
     */
    protected void triggerBackPress() {
        // Does nothing if the host isn't a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onBackPress();
        }
    }

    @Override
    public boolean onBackPress() {
        // 子类可以重写此方法处理返回事件
        return false;
    }
}
