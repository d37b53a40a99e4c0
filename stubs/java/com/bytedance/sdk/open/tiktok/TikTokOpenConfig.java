// Stand-in for the TikTok open SDK, which no registry serves: the app's client key.
package com.bytedance.sdk.open.tiktok;

public class TikTokOpenConfig {

    final String clientKey;

    public TikTokOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
