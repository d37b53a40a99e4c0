/*
 * Stores one string status in a private file of its own; saveInfo accepts any string, while
 * getInfo treats a missing value as STATUS_OPEN.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveAnimationStatus {

	public static String STATUS_OPEN = "open";
	public static String STATUS_CLOSE = "close";

	private static String CONFIGURATION = "animation";

	private static String KEY = "status";
	
	public static void saveInfo(Context context,String info ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, info);
		
		editor.commit();
		
	}
	
	public static String getInfo(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		// Falls back to STATUS_OPEN, so a fresh install reads "open" until STATUS_CLOSE or another
		// value is saved.
		String s = sharedPreferences.getString(KEY, STATUS_OPEN);
		
		return s;
	}
}
