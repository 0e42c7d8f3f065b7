/*
 * Stores and reads string values in the private preferences file named pluginmain, through the
 * application context.
 */
package com.landalia.pluginmain.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.landalia.pluginmain.MainApplication;

/**
 * Strings kept in the app's default preferences.
 */
public class PreferenceUtils {

    private static SharedPreferences preferences() {
        return MainApplication.getAppContext().getSharedPreferences("pluginmain", Context.MODE_PRIVATE);
    }

    /** The stored value, or null. */
    public static String get(String key) {
        return preferences().getString(key, null);
    }

    public static void put(String key, String value) {
        // apply updates memory at once and writes to disk later, so a following get already sees
        // the value.
        preferences().edit().putString(key, value).apply();
    }
}
