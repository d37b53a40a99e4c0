/*
 * Persists a login flag, stored as one of two strings, and a privacy-selection boolean in the same
 * private file under different keys. getLoginStatus is true only after saveLoginStatus_login and
 * until saveLoginStatus_un_login runs.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveLoginStatus {
	
	public static String STATUS_LOGIN = "login";
	public static String STATUS_UN_LOGIN = "unlogin";
	
	private static String CONFIGURATION = "loginstatus";
	
	private static String KEY = "status";
	
	/**
	 * The key contains spaces, which a preference key allows, but it must be used exactly as
	 * written to find the saved value.
	 */
	private static String PRIVACY_SELECT_STATUS = "privacy select status";
	
	public static void saveLoginStatus_login(Context context ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, STATUS_LOGIN);
		
		editor.commit();
		
	}
	public static void saveLoginStatus_un_login(Context context ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString(KEY, STATUS_UN_LOGIN);
		
		editor.commit();
		
	}
	
	public static boolean getLoginStatus(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);
		
		// A missing value defaults to STATUS_UN_LOGIN, so a fresh install reads as logged out.
		String s = sharedPreferences.getString(KEY, STATUS_UN_LOGIN);
		
		if(s.equals(STATUS_LOGIN))
			return true;
		
		return false;
	}

	/**
	 * 隐私条款是否选择
	 */
	public static void savePrivacySelectStatus(Context context, boolean status) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putBoolean(PRIVACY_SELECT_STATUS, status);

		editor.commit();
	}

	public static boolean getPrivacySelectStatus(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

		// Defaults to true, so the privacy option reads as selected until false is saved
		// explicitly.
		return sharedPreferences.getBoolean(PRIVACY_SELECT_STATUS, true);
	}
}
