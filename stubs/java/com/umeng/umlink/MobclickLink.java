// Stand-in for the Umeng U-Link SDK, which no registry serves. Links are resolved by a remote
// service, which is not rebuilt: as on a device without it, each request ends in onError.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

public final class MobclickLink {

    private static final String NO_SERVICE = "link service unavailable";

    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        listener.onError(NO_SERVICE);
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onError(NO_SERVICE);
    }
}
