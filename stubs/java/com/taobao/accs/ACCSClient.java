// Stand-in for the Taobao ACCS SDK (Umeng push's channel), which no registry serves. The channel is
// a remote service and is not rebuilt: init keeps the config and connects nowhere.
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ACCSClient {

    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    private ACCSClient() {
    }

    public static synchronized void init(Context context, AccsClientConfig config) {
        CONFIGS.put(config.tag, config);
    }
}
