// Stand-in for the uuzuche lib_zxing library, which no registry serves: keeps the application
// context that CodeUtils uses for the torch.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    static Context sContext;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        sContext = context.getApplicationContext();
    }
}
