/*
 * Reads and writes single boolean and int values by key in one private preferences file, looking
 * the file up again on every call rather than holding on to it.
 */
package com.zalsaro.abc.remix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings and quiz scores, kept in the app's SharedPreferences through the context that
 * MainActivity stores, so they are only available once MainActivity has been created.
 */
public class PrefHelper {
	private static final String PREFS_NAME = "settings";

	private static SharedPreferences prefs() {
		return MainActivity.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolPref(String key, boolean defaultValue) {
		return prefs().getBoolean(key, defaultValue);
	}

	public static void putBoolPref(String key, boolean value) {
		// apply saves in the background, and a later get in this process already sees the new
		// value.
		prefs().edit().putBoolean(key, value).apply();
	}

	public static int getIntPref(String key, int defaultValue) {
		return prefs().getInt(key, defaultValue);
	}

	public static void putIntPref(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}
}
