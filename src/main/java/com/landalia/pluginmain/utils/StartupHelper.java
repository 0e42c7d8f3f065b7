package com.landalia.pluginmain.utils;

import android.app.Activity;
import android.content.Intent;

import com.landalia.pluginmain.ad.splash.SplashActivity;

/** Start-up work of the main screen. */
public class StartupHelper {

    /** Opens the splash screen over the main screen; the splash closes itself when its flow ends. */
    public static void init(Activity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }
}
