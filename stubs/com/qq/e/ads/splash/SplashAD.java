// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the splash ad. Every fetch
// answers onNoAD on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {

  private final SplashADListener listener;

  public SplashAD(Activity activity, String appId, String posId, SplashADListener listener,
      int fetchDelay) {
    this.listener = listener;
  }

  /** Loads ahead of time; there is nothing to load. */
  public void preLoad() {
  }

  public void fetchAndShowIn(ViewGroup container) {
    AdError.postNoAd(new AdError.Callback() {
      @Override
      public void onNoAD(AdError error) {
        listener.onNoAD(error);
      }
    });
  }
}
