/*
 * Persists one notification on/off string under a single key in its own preferences file, written
 * with a synchronous commit and read back with open as the fallback.
 */
package com.quanomex.coconut.sharepref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 中奖通知开关：STATUS_OPEN 或 STATUS_CLOSE
 */
public class SaveWinPrizeNotificationStatus {

	public static String STATUS_OPEN = "open";
	public static String STATUS_CLOSE = "close";

	private static String CONFIGURATION = "win_prize_notification";

	private static String KEY = "status";

	/**
	 * Any string is stored as given, and passing null removes the key, so the next read falls back
	 * to open.
	 */
	public static void saveInfo(Context context, String info) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString(KEY, info);

		editor.commit();
	}

	/**
	 * 默认为打开
	 */
	public static String getInfo(Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIGURATION, Context.MODE_PRIVATE);

		return sharedPreferences.getString(KEY, STATUS_OPEN);
	}
}
