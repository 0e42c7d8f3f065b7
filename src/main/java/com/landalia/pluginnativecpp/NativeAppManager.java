/*
 * Exposes static native String lookups, each keyed by a package name and two of them also by an
 * int index; the shared library is loaded once by the static block when the class first
 * initializes, before any of these methods can run.
 */
package com.landalia.pluginnativecpp;

public class NativeAppManager {

    public static native String getUmengPushSecretKey(String packageName);

    public static native String getShareKey(String packageName, int n);

    public static native String getShareValue(String packageName, int n);

    public static native String getAdmobAppAdUnitId(String packageName);

    public static native String getAdmobRewardAdUnitId(String packageName);

    public static native String getGDTAPPID(String packageName);

    public static native String getGDTBanner2ID(String packageName);

    public static native String getGDTSplashID(String packageName);

    public static native String getGDTRewardID(String packageName);

    static {
        System.loadLibrary("landalia-native-lib");
    }


}
