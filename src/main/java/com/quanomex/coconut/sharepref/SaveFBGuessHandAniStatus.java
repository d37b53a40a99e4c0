/*
 * Stores one int under "status" in its own file; getInfo returns 0 until a value is saved, and any
 * int, including a negative one, is kept as given.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveFBGuessHandAniStatus {

    public static void saveInfo(Context context,int i ){

        SharedPreferences sharedPreferences = context.getSharedPreferences("FBGuessHandAniStatus", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt("status", i);

        editor.commit();

    }

    public static int getInfo(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences("FBGuessHandAniStatus", Context.MODE_PRIVATE);

        int s = sharedPreferences.getInt("status", 0);

        return s;
    }
}
