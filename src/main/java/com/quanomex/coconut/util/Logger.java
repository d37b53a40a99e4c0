package com.quanomex.coconut.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
