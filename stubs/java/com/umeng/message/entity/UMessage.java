// Stand-in for the Umeng push SDK, which no registry serves: a pushed message (none arrives here,
// since there is no push service).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    /** What a tap on the notification does: one of the NOTIFICATION_GO_ values. */
    public String after_open = NOTIFICATION_GO_APP;
    public Map<String, String> extra = new HashMap<>();

    public JSONObject getRaw() {
        return new JSONObject(extra);
    }
}
