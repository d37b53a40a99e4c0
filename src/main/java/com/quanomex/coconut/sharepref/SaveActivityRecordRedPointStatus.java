/*
 * Persists one boolean flag in its own private preferences file, written by saveInfo and read back
 * by getInfo, which yields false until a value has been saved.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 标记记录页面当前的红点状态
 */
public class SaveActivityRecordRedPointStatus {

    private static String CONFIGURATION = "activity_record_message";

    private static String KEY = "status";

    public static void saveInfo(Context context,boolean status ){

        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(KEY, status);

        // Synchronous write, so a getInfo call made right after this returns sees the new flag.
        editor.commit();

    }

    public static boolean getInfo(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

        boolean s = sharedPreferences.getBoolean(KEY, false);

        return s;
    }
}
