package com.landalia.plugincommonbase.utils;

import android.app.Activity;
import android.os.Build;

import com.landalia.pluginmain.R;

/**
 * The text of a feedback message: the app, its version and the device, for the user to complete.
 */
public class FeedbackUtils {

    public static String getFeedbackText(Activity activity) {
        return activity.getString(R.string.feedback_text, activity.getString(R.string.app_name),
                AppUtils.getVersionName(activity), Build.MODEL, Build.VERSION.RELEASE);
    }
}
