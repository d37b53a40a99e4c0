/*
 * Records a launch marker as one of two strings in a private file and reports it as an int: 0
 * after saveLaunchStatus_launch, and 1 after saveLaunchStatus_has_launch or when nothing has been
 * saved.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveLaunchStatus {
	
	public static String STATUS_LAUNCH = "launch";
	public static String STATUS_HAS_LOGIN = "has_launch";
	
	private static String CONFIGURATION = "SaveLaunchStatus";
	
	private static String KEY = "status";
	public static void saveLaunchStatus_launch(Context context ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, STATUS_LAUNCH);
		
		editor.commit();
		
	}
	public static void saveLaunchStatus_has_launch(Context context ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, STATUS_HAS_LOGIN);
		
		editor.commit();
		
	}
	
	public static int getLaunchStatus(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		// The default is STATUS_HAS_LOGIN, so a fresh install returns 1 and only an explicit
		// launch save gives 0; any other stored text also gives 1.
		String s = sharedPreferences.getString(KEY, STATUS_HAS_LOGIN);
		
		if(s.equals(STATUS_LAUNCH))
			return 0;
		
		return 1;
	}
}
