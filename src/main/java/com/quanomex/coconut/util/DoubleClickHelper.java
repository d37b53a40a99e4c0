package com.quanomex.coconut.util;

import android.os.SystemClock;

/**
 * 双击判断：与上次调用间隔在给定时间内则视为双击
 */
public class DoubleClickHelper {

    private static final long DEFAULT_TIME = 1500;

    private static long lastClickTime;

    public static boolean isOnDoubleClick() {
        return isOnDoubleClick(DEFAULT_TIME);
    }

    /**
     * @return 距上次调用不超过 time 毫秒时为 true
     */
    public static boolean isOnDoubleClick(long time) {
        long now = SystemClock.uptimeMillis();
        boolean isDouble = lastClickTime != 0 && now - lastClickTime <= time;
        lastClickTime = now;
        return isDouble;
    }
}
