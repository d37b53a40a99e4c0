package com.quanomex.coconut.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转到其他应用
 */
public class JumpToOtherApp {

    /**
     * 打开应用市场中本应用的详情页（去更新）
     *
     * @param marketPkg 指定的应用市场包名，null 时由系统选择；没有应用市场时用浏览器打开 Google Play
     */
    public static void jumpToAPPMarket(Context context, String marketPkg) {
        String pkg = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (marketPkg != null) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException e2) {
                Logger.print("JumpToOtherApp", "jumpToAPPMarket---->no market or browser");
            }
        }
    }
}
