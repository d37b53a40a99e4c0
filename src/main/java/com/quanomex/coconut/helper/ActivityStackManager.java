/*
 * Registers itself for Application lifecycle callbacks to track live Activities: each created
 * Activity is appended to a list and removed when destroyed. init must run once with the
 * Application; until then the list stays empty. The list supports two uses: finishing every
 * Activity except an optional set of kept classes, and checking whether any unfinished Activity
 * with a different simple name remains.
 */
package com.quanomex.coconut.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 页面管理：通过 Application 的生命周期回调记录所有存活的 Activity
 */
public class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ActivityStackManager sInstance;

    /**
     * 按创建顺序保存的存活 Activity
     */
    private final List<Activity> mActivities = new ArrayList<>();

    /**
     * Set by the first init call; later calls see it non-null and return, so callbacks are never
     * registered twice and each Activity is listed only once.
     */
    private Application mApplication;

    public static ActivityStackManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStackManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStackManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Application application) {
        if (mApplication != null) return;
        mApplication = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 关闭所有 Activity
     */
    public void finishAllActivities() {
        finishAllActivities(new Class[0]);
    }

    /**
     * 关闭除给定类以外的所有 Activity
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> keepList = Arrays.asList(keep);
        // Iterates over a copy so that onActivityDestroyed removing entries cannot disturb the
        // loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Matching is by exact class, so a subclass of a kept class is still finished;
            // Activities already finishing are skipped.
            if (!keepList.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 是否还有类名(getSimpleName)不是 name 的存活 Activity
     */
    public static boolean isHasOtherActivity(String name) {
        for (Activity activity : getInstance().mActivities) {
            // Compares simple names only, so same-named classes in different packages count as
            // one. Example: with only MainActivity alive, isHasOtherActivity("MainActivity")
            // returns false.
            if (!activity.getClass().getSimpleName().equals(name) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
