/*
 * Throttles clicks with one shared static timestamp: a call returns true only when enough time has
 * passed since the previous call.
 */
package com.quanomex.coconut.util;

/**
 * 防重复点击
 */

public class DoubleClickUtil {
    private static long lastClickTime;
    private static int DELAY_TIME_ON_CLICK = 500;

    private static int MIN_CLICK_DELAY_TIME = 2000;

    public static boolean isDoubleClick(int delayTime){
        // A zero delay keeps the threshold from earlier calls (2000 ms at start). Any other value
        // replaces it for all later calls too.
        if(delayTime!=0){
            MIN_CLICK_DELAY_TIME = delayTime;
        }

        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if ( currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isClick2 = true;
        } else {
            isClick2=false;
        }
        // The timestamp is updated even on rejected calls. Example: at 500 ms, taps at 0, 300 and
        // 900 give true, false, true.
        lastClickTime=currentTime;
        return isClick2;
    }

    public static boolean normalOnClick(){
        return isDoubleClick(DELAY_TIME_ON_CLICK);
    }


}
