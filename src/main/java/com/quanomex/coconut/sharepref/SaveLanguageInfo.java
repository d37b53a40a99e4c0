/*
 * Maps the app locale reported by MultiLanguages to one of three int codes, and turns that code
 * into the language string kept in Constants.APPLanguage.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;

import com.hjq.language.MultiLanguages;
import com.quanomex.coconut.contsants.Constants;

import java.util.Locale;

/**
 * 语言保存，获取工具
 */

public class SaveLanguageInfo {

    public static int CHINESE = 2;
    public static int ENGLISH = 1;
    public static int KHMER = 3;

    /**
     * 获取语言
     */
    public static int getLanguage(Context context) {
        return getCurrentLanguage(context);
    }

    /**
     * 获取当前app语言
     */
    private static int getCurrentLanguage(Context context) {

        // Only the language part of the locale is compared, so any region of "km" or "zh" maps the
        // same way, and every other language falls to ENGLISH.
        Locale appLanguage = MultiLanguages.getAppLanguage(context);

        // 当前用户选择的app的locale

        if ("km".equals(appLanguage.getLanguage())) {

            return KHMER;
        } else if ("zh".equals(appLanguage.getLanguage())) {
            return CHINESE;
        } else {

            return ENGLISH;
        }
    }

    /**
     * 设置app使用的语言
     */
    public static void setAPPLanguage(Context context) {

        int currentLanguage = getCurrentLanguage(context);
        String language;
        if (ENGLISH == currentLanguage) {
            language = "en";
        } else if (CHINESE == currentLanguage) {
            language = "zn";
        } else if (KHMER == currentLanguage) {
            language = "khr";
        } else {
            language = "zn";
        }

        // Sets a static field once per call; it does not follow later language changes until this
        // method runs again.
        Constants.APPLanguage = language;
    }
}
