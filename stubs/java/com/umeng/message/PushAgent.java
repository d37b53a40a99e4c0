// Stand-in for the Umeng push SDK, which no registry serves. Push is a remote service and is not
// rebuilt: as on a device without it, registering and enabling fail, disabling succeeds (push is
// off), and no message arrives; the handlers and settings given are kept, the click handler where
// the service would take it.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

public class PushAgent {

    private static final String NO_SERVICE = "push service unavailable";
    private static PushAgent sInstance;

    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private int displayNotificationNumber;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public static void setup(Context context, String appkey, String secret) {
    }

    public void onAppStart() {
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler the push service gives a tapped notification to (its handleMessage). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void register(UPushRegisterCallback callback) {
        callback.onFailure("-1", NO_SERVICE);
    }

    public void enable(UPushSettingCallback callback) {
        callback.onFailure("-1", NO_SERVICE);
    }

    public void disable(UPushSettingCallback callback) {
        callback.onSuccess();
    }
}
