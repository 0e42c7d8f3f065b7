package com.landalia.pluginmain.sdk;

import android.content.Context;

import com.landalia.plugincommonbase.config.ShareConfig;
import com.qq.e.comm.managers.GDTADManager;

/** Starts the ad SDK once, with the app's ad id. */
public class AdSdkManager {

    private static final AdSdkManager INSTANCE = new AdSdkManager();

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        GDTADManager.getInstance().initWith(context, ShareConfig.getAppId(context));
    }
}
