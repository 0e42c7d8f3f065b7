// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the SDK's start-up entry point.
package com.qq.e.comm.managers;

import android.content.Context;

/** Holds the app id the SDK was started with. */
public class GDTADManager {

  private static final GDTADManager INSTANCE = new GDTADManager();
  private String appId;

  public static GDTADManager getInstance() {
    return INSTANCE;
  }

  /** Starts the SDK for an app id; the stand-in only keeps it. */
  public boolean initWith(Context context, String appId) {
    this.appId = appId;
    return true;
  }

  public String getAppId() {
    return appId;
  }
}
