package com.landalia.plugincommonbase.utils;

import android.os.Process;

/**
 * Ends the app's process once its main screen is gone, so that no background work outlives it.
 */
public class AppExitHelper {

    public static void onExit() {
        Process.killProcess(Process.myPid());
    }
}
