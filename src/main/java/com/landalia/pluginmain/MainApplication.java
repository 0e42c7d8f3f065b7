/*
 * Sets up the process, and the platform runs it before any activity starts. onCreate stores the
 * application context in a static field so that static helpers such as VideoUtils can query
 * content without a Context. It then sets up permission handling, share-platform credentials, the
 * UMConfigure analytics and push SDK, and the ad SDKs, in that order.
 */
package com.landalia.pluginmain;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.landalia.plugincommonbase.config.ShareConfig;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.sdk.AdSdkManager;
import com.landalia.pluginmain.update.PermissionUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class MainApplication extends Application {
    /**
     * This is null until onCreate runs, and getAppContext returns null before then.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // It is assigned first so that every later step and any static caller sees a context.
        appContext = getApplicationContext();
        PermissionUtils.init(appContext);

        //微信
        PlatformConfig.setWeixin(ShareConfig.getAppId(getApplicationContext(), 1), ShareConfig.getAppSecret(getApplicationContext(), 1));
        //qq空间
        PlatformConfig.setQQZone(ShareConfig.getAppId(getApplicationContext(), 2), ShareConfig.getAppSecret(getApplicationContext(), 2));
        // 点击直接跳转链接
        PlatformConfig.setSinaWeibo(ShareConfig.getAppId(getApplicationContext(), 3), ShareConfig.getAppSecret(getApplicationContext(), 3), "http://sns.whalecloud.com");

        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;

        /**
         * 初始化SDK
         * 参数1:是Context,建议使用ApplicationContext
         * 参数2:UMENG_APPKEY，友盟分配给应用的AppKey
         * 参数3:um_channel，渠道名称
         * 参数4:设备类型，UMConfigure.DEVICE_TYPE_PHONE为手机、UMConfigure.DEVICE_TYPE_BOX为盒子，默认为手机
         * 参数5:Push推送业务的secret，填充Umeng Message Secret对应信息
         */

        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, ShareConfig.getPushSecret(appContext));
        UMConfigure.setLogEnabled(true);
        UMShareAPI.get(this);
        // AdSdkManager gets the application context, while AdManager.initAds below gets this
        // Application object.
        AdSdkManager.getInstance().init(getApplicationContext());

        // The start and end log lines bracket only AdManager.initAds, so the gap between them
        // shows how long it took.
        Log.i("LOG_MyApplication", "initAdInApplication :  start");

        AdManager.initAds(this);
        Log.i("LOG_MyApplication", "initAdInApplication :  end");

    }
}
