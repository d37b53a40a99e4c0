// Stand-in for the Taobao agoo push SDK, which no registry serves. Push registration is a remote
// service and is not rebuilt: the chosen ACCS config tag is kept, nothing is registered.
package com.taobao.agoo;

import android.content.Context;

public final class TaobaoRegister {

    private static String sAccsConfigTag;

    private TaobaoRegister() {
    }

    public static void setAccsConfigTag(Context context, String tag) {
        sAccsConfigTag = tag;
    }
}
