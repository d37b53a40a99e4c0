/*
 * Wraps AlarmManager to start a Service repeatedly and to cancel that schedule. Both methods build
 * an Intent with the same class and action and use request code 0, which is how stop finds the
 * PendingIntent that start created. Extras are not part of that match, so a new start replaces the
 * previous schedule and, through FLAG_UPDATE_CURRENT, its extras.
 */
package com.quanomex.coconut.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.quanomex.coconut.util.Logger;

/**
 * 用 AlarmManager 定时重复启动一个 Service（轮询）
 */
public class PollingUtils {

    private static int flags(int flag) {
        // On API 23 and newer, FLAG_IMMUTABLE is added because later Android versions require
        // every PendingIntent to state its mutability.
        return Build.VERSION.SDK_INT >= 23 ? flag | PendingIntent.FLAG_IMMUTABLE : flag;
    }

    /**
     * 开始轮询：delaySeconds 秒后第一次启动 cls，之后每 intervalSeconds 秒启动一次
     *
     * @param action 启动 Service 的 Intent 的 action，停止时要用同一个
     * @param extras 随 Intent 传给 Service 的数据
     */
    public static void startPollingService(Context context, long delaySeconds, int intervalSeconds, Class<?> cls, String action, Bundle extras) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, flags(PendingIntent.FLAG_UPDATE_CURRENT));
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts time since boot and does not wake the device. Example: a delay
        // of 90 and an interval of 30 give a first start 90000 ms from now, then one every 30000
        // ms; the 1000L keeps the interval multiplication in long.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delaySeconds * 1000,
                intervalSeconds * 1000L, pendingIntent);
    }

    /**
     * 停止轮询，并停止正在运行的 Service
     */
    public static void stopPollingService(String tag, Context context, Class<?> cls, String action) {
        Logger.print(tag, "stopPollingService---->" + action);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        // FLAG_NO_CREATE returns null when no matching alarm exists, so nothing is created just to
        // be cancelled.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, flags(PendingIntent.FLAG_NO_CREATE));
        if (pendingIntent != null) {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.cancel(pendingIntent);
            // Cancelling the PendingIntent as well makes later FLAG_NO_CREATE lookups return null.
            pendingIntent.cancel();
        }
        // Stops a running instance even when no alarm was found.
        context.stopService(new Intent(context, cls));
    }
}
