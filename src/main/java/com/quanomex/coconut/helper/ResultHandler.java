/*
 * Subclasses implement the three hooks; RetrofitRequest checks isContextAlive before calling any
 * of them.
 */
package com.quanomex.coconut.helper;

import android.app.Activity;
import android.content.Context;

/**
 * RetrofitRequest 的结果回调（主线程）：
 * 收到服务器应答时先 onBeforeResult，再 onResult(解析后的数据)；请求失败或应答无法解析时 onAfterFailure。
 * 构造时传入的 Context 若是已经关闭的 Activity，结果不再分发。
 */
public abstract class ResultHandler<T> {

    protected Context mContext;

    public ResultHandler(Context context) {
        this.mContext = context;
    }

    public abstract void onBeforeResult();

    public abstract void onResult(T result);

    public abstract void onAfterFailure();

    boolean isContextAlive() {
        // Only an Activity context can go stale; any other context, including null, is treated as
        // alive.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
