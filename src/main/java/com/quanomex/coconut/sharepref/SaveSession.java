/*
 * Stores one session string under the key "session_num" in a private file of the same name,
 * returning an empty string before the first save; each save commits synchronously.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveSession {
	
	public static void saveInfo(Context context, String session_num ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("session_num", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString("session_num", session_num);
		
		editor.commit();
		
	}
	
	public static String getInfo(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("session_num", Context.MODE_PRIVATE);
		
		String s = sharedPreferences.getString("session_num", "");
		
		return s;
	}
}
