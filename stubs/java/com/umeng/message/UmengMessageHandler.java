// Stand-in for the Umeng push SDK, which no registry serves: handles arriving messages (none
// arrives here, since there is no push service). A notification message is shown with the
// Notification from getNotification, when that gives one.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(msg.hashCode(), notification);
        }
    }

    /** The notification to show for msg; null when there is no custom one. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** Custom messages are the app's to handle. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }
}
