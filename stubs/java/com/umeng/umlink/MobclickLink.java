// Stand-in for the Umeng U-Link SDK, which no registry serves. A link's own URI needs no service:
// handleUMLinkURI hands its path and query parameters to onLink, on the main thread once the call
// has returned, as the SDK's callback arrives. Install parameters come from a remote service, which
// is not rebuilt: as on a device without it, getInstallParams ends in onError.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public final class MobclickLink {

    private static final String NO_SERVICE = "link service unavailable";

    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onLink(path, params));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onError(NO_SERVICE);
    }
}
