/*
 * Keeps two independent string entries, each under the key "status" but in different private
 * files, so the app status and the first-open marker never overwrite each other.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveAppStatus {
	
	public static void saveInfo(Context context,String info ){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		editor.putString("status", info);
		
		editor.commit();
		
	}
	
	public static String getInfo(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		
		String s = sharedPreferences.getString("status", "");
		
		return s;
	}

	public static void saveISFirst(Context context,String info ){

		SharedPreferences sharedPreferences = context.getSharedPreferences("first_open", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString("status", info);

		editor.commit();

	}

	public static boolean getISFirst(Context context){

		SharedPreferences sharedPreferences = context.getSharedPreferences("first_open", Context.MODE_PRIVATE);

		String s = sharedPreferences.getString("status", "");

		// Any non-blank saved value means "not first"; nothing saved, or only whitespace, means
		// "first", so saveISFirst needs non-blank text to end the first-open state.
		return s.trim().length() == 0;
	}
}
