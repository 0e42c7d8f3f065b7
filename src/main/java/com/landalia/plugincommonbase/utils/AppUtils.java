package com.landalia.plugincommonbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.landalia.pluginmain.R;

/**
 * The app's version and the text and sheet with which it is shared.
 */
public class AppUtils {

    /** Opens the system's share sheet with the given text. */
    public static void shareApp(Activity activity, String content) {
        ShareUtils.share(activity, content);
    }

    public static String getShareContent(Context context) {
        return context.getString(R.string.share_content, context.getString(R.string.app_name));
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
