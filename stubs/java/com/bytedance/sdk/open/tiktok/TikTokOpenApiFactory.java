// Stand-in for the TikTok open SDK, which no registry serves: keeps the config and makes the API
// object for an activity.
package com.bytedance.sdk.open.tiktok;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public final class TikTokOpenApiFactory {

    private static TikTokOpenConfig sConfig;

    private TikTokOpenApiFactory() {
    }

    public static void init(TikTokOpenConfig config) {
        sConfig = config;
    }

    public static TikTokOpenApi create(FragmentActivity activity) {
        return new TikTokOpenApi(activity, sConfig);
    }
}
