// Stand-in for the Umeng push SDK, which no registry serves: a pushed message (none arrives here,
// since there is no push service).
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra = new HashMap<>();

    public JSONObject getRaw() {
        return new JSONObject(extra);
    }
}
