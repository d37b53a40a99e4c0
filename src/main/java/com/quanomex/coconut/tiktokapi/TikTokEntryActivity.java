/*
 * Receives the authorization reply in its launching Intent, reads code, state and error from the
 * URI query, reports the outcome to a callback registered beforehand, and closes itself within
 * onCreate. The callback and the expected state live in static fields. A success is reported only
 * when newState was called before the request was sent and setTikTokCallback was set before the
 * reply arrives.
 */
package com.quanomex.coconut.tiktokapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * TikTok 授权的回调页面：授权结果（sampleapp://response?code=…&state=… 或 error=…）回到这里，
 * 交给等待登录结果的页面后立即关闭。state 与所发请求的不同时，code 不被接受。
 */
public class TikTokEntryActivity extends Activity {

    public interface TikTokCallback {
        void onTikTokSuccess(String code);

        void onTikTokCancel();

        void onTikTokFailure(String message);
    }

    /**
     * Held weakly so this static field does not keep the waiting screen alive; once that screen is
     * gone, the reply is dropped without any callback.
     */
    private static WeakReference<TikTokCallback> tikTokCallback;
    /** The state of the pending authorization request; only a reply that brings it back is taken. */
    private static String sentState;

    /** A new unguessable state for an authorization request, the one the reply must bring back. */
    public static String newState() {
        sentState = UUID.randomUUID().toString();
        return sentState;
    }

    public static void setTikTokCallback(TikTokCallback callback) {
        tikTokCallback = new WeakReference<>(callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResponse(getIntent());
        finish();
    }

    private void handleResponse(Intent intent) {
        TikTokCallback callback = tikTokCallback == null ? null : tikTokCallback.get();
        if (callback == null) {
            return;
        }
        Uri data = intent == null ? null : intent.getData();
        String code = null, error = null, description = null, state = null;
        if (data != null && data.isHierarchical()) {
            code = data.getQueryParameter("code");
            state = data.getQueryParameter("state");
            error = data.getQueryParameter("error");
            description = data.getQueryParameter("error_description");
        }
        // The state is cleared after one success, so a replay with the same state no longer
        // passes. A code with a wrong or missing state is not reported as a failure: with no error
        // parameter it ends in onTikTokCancel.
        if (!TextUtils.isEmpty(code) && sentState != null && sentState.equals(state)) {
            sentState = null;
            callback.onTikTokSuccess(code);
        } else if (!TextUtils.isEmpty(error)) {
            callback.onTikTokFailure(TextUtils.isEmpty(description) ? error : description);
        } else {
            callback.onTikTokCancel();
        }
    }
}
