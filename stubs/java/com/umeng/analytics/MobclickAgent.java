// Stand-in for the Umeng analytics SDK, which no registry serves. Analytics is a remote service and
// is not rebuilt: as on a device without it, page and session events are dropped.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    public enum PageMode { MANUAL }

    public enum EScenarioType { E_UM_NORMAL }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
