/*
 * Helps an Activity close the soft keyboard when a touch lands outside an EditText.
 * isShouldHideInput decides from the touch position and returns false for a null view or any other
 * view type. hideSoftInput then hides the keyboard for the given window token.
 */
package com.quanomex.coconut.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @Desc: 判定软件键盘隐藏的工具类
 * -----------------------------------------------------------------
 */

public class JudgeHideSoftInput {

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Only the vertical position is compared. For a field at top 300 with height 100, rawY
            // 350 keeps the keyboard and rawY 420 hides it. rawY of exactly 300 or 400 also counts
            // as outside.
            if (event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 当点击到了非输入区域的时候，让输入法自动隐藏
     */
    public static void hideSoftInput(Activity activity,IBinder token) {
        if (token != null) {

            InputMethodManager im = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
