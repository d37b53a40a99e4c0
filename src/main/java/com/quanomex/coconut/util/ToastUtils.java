package com.quanomex.coconut.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.quanomex.coconut.R;
import com.quanomex.coconut.contsants.Constants;

/**
 * 应用自己的 Toast 工具：提示显示在屏幕中间
 */
public class ToastUtils {

    public static void centerToastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, true);
    }

    /**
     * 按当前 app 语言(Constants.APPLanguage)选择要显示的提示
     */
    public static void centerToastShort(Context context, String msgEn, String msgZh, String msgKh) {
        String msg;
        if ("zn".equals(Constants.APPLanguage)) {
            msg = msgZh;
        } else if ("khr".equals(Constants.APPLanguage)) {
            msg = msgKh;
        } else {
            msg = msgEn;
        }
        centerToastShort(context, msg);
    }

    public static void centerToastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG, true);
    }

    /**
     * 系统默认位置的提示
     */
    public static void defaultToastShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT, false);
    }

    /**
     * 网络请求失败的提示
     */
    public static void showRequestFailToast(Context context) {
        if (context == null) return;
        centerToastShort(context, context.getString(R.string.toast_request_fail));
    }

    private static void show(Context context, String msg, int duration, boolean center) {
        if (context == null || msg == null) return;
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
