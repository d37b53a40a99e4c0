package com.quanomex.coconut.inter;

import androidx.fragment.app.Fragment;

/**
 * 请求宿主 Activity 切换到另一个 Fragment
 */
public interface SwitchFragmentListener {

    void switchFragment(Fragment fragment);
}
