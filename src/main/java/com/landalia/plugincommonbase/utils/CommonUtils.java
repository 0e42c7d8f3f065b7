/*
 * Reads manifest meta-data and keeps strings in one private preferences file that putString and
 * getString share. A missing value comes back as null from the manifest and as an empty string
 * from the preferences.
 */
package com.landalia.plugincommonbase.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Manifest meta-data, the package name, and strings kept in the app's preferences.
 */
public class CommonUtils {
    private static final String PREFERENCES = "common_config";

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null both when the manifest has no meta-data at all and when the key is absent.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a getString call right after already sees the
        // value.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }
}
