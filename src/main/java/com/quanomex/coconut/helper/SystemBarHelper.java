/*
 * Makes the given Activity's status bar transparent and chooses dark or light status bar text
 * through the ImmersionBar library.
 */
package com.quanomex.coconut.helper;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式状态栏
 */
public class SystemBarHelper {

    /**
     * @param darkFont 状态栏字体是否为深色
     */
    public static void init(Activity activity, boolean darkFont) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont).init();
    }
}
