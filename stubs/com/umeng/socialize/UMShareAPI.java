// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served: the share API's
// single instance. There is no sharing service behind it.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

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
