// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served: the share API's
// single instance. There is no sharing service behind it.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

  /** Umeng's common SDK looks for this field to know the share SDK is one it works with (7.1.0 on). */
  private static boolean isZyb = true;

  private static UMShareAPI instance;

  private UMShareAPI() {
  }

  public static synchronized UMShareAPI get(Context context) {
    if (instance == null) {
      instance = new UMShareAPI();
    }
    return instance;
  }
}
