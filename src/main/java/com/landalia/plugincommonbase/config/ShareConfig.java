package com.landalia.plugincommonbase.config;

import android.content.Context;

import com.landalia.pluginnativecpp.NativeAppManager;

/**
 * Share platform keys and ad ids, kept by the native library for this package name. Without that
 * library's answer every value is null.
 */
public class ShareConfig {
    private static String pushSecret;
    private static String adAppId;
    private static String splashPosId;
    private static String rewardVideoPosId;
    private static String interstitialPosId;

    /** Reads the push secret. */
    public static void init(Context context) {
        pushSecret = NativeAppManager.getUmengPushSecretKey(context.getPackageName());
    }

    /** Reads the ad ids. */
    public static void initAdIds(Context context) {
        String packageName = context.getPackageName();
        adAppId = NativeAppManager.getGDTAPPID(packageName);
        splashPosId = NativeAppManager.getGDTSplashID(packageName);
        rewardVideoPosId = NativeAppManager.getGDTRewardID(packageName);
        interstitialPosId = NativeAppManager.getGDTBanner2ID(packageName);
    }

    /** The ad SDK's app id. */
    public static String getAppId(Context context) {
        initAdIds(context);
        return adAppId;
    }

    /** The key of share platform n (1 WeChat, 2 QQ zone, 3 Weibo). */
    public static String getAppId(Context context, int n) {
        return NativeAppManager.getShareKey(context.getPackageName(), n);
    }

    public static String getAppSecret(Context context, int n) {
        return NativeAppManager.getShareValue(context.getPackageName(), n);
    }

    public static String getPushSecret(Context context) {
        init(context);
        return pushSecret;
    }

    public static String getSplashPosId(Context context) {
        initAdIds(context);
        return splashPosId;
    }

    public static String getRewardVideoPosId(Context context) {
        initAdIds(context);
        return rewardVideoPosId;
    }

    public static String getBannerPosId(Context context) {
        return NativeAppManager.getGDTBanner2ID(context.getPackageName());
    }

    public static String getInterstitialPosId(Context context) {
        initAdIds(context);
        return interstitialPosId;
    }
}
