package com.norderio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the app's default SharedPreferences file.
 */
public class PreferencesUtils {

	/** The default preferences file of the app (package com.norderio.activity). */
	public static final String PREFERENCE_NAME = "com.norderio.activity_preferences";

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	public static boolean contains(Context context, String key) {
		return sp(context).contains(key);
	}

	public static boolean putString(Context context, String key, String value) {
		return sp(context).edit().putString(key, value).commit();
	}

	/** null when the key is absent */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}

	public static String getString(Context context, String key, String defaultValue) {
		return sp(context).getString(key, defaultValue);
	}

	public static boolean putInt(Context context, String key, int value) {
		return sp(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return sp(context).getInt(key, defaultValue);
	}

	public static boolean putLong(Context context, String key, long value) {
		return sp(context).edit().putLong(key, value).commit();
	}

	/** 0 when the key is absent */
	public static long getLong(Context context, String key) {
		return getLong(context, key, 0);
	}

	public static long getLong(Context context, String key, long defaultValue) {
		return sp(context).getLong(key, defaultValue);
	}

	public static boolean putBoolean(Context context, String key, boolean value) {
		return sp(context).edit().putBoolean(key, value).commit();
	}

	/** false when the key is absent */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return sp(context).getBoolean(key, defaultValue);
	}
}
