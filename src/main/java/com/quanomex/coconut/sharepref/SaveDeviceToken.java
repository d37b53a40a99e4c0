/*
 * Saves a device token string to its own private preferences file and returns it later, giving an
 * empty string until one has been saved.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveDeviceToken {
	
	private static String CONFIGURATION = "DeviceToken";
	
	private static String KEY = "device_token";
	
	public static void saveDVToken(Context context,String token ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, token);
		
		// Synchronous commit, so a getDVToken call right after this sees the new token; a null
		// token removes the entry.
		editor.commit();
		
	}
	
	public static String getDVToken(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		String s = sharedPreferences.getString(KEY, "");
		
		return s;
	}
}
