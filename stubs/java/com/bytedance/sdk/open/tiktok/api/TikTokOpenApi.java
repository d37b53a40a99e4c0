// Stand-in for the TikTok open SDK, which no registry serves. TikTok sign-in is a remote service and
// is not rebuilt: as on a device without TikTok, an authorization request cannot be sent.
package com.bytedance.sdk.open.tiktok.api;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.TikTokOpenConfig;
import com.bytedance.sdk.open.tiktok.authorize.model.Authorization;

public class TikTokOpenApi {

    public TikTokOpenApi(Activity activity, TikTokOpenConfig config) {
    }

    /** @return whether the request was handed to TikTok: never, here */
    public boolean authorize(Authorization.Request request) {
        return false;
    }
}
