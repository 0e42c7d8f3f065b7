// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the interstitial ad. Every load
// answers onNoAD on the main thread.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {

  private final UnifiedInterstitialADListener listener;

  public UnifiedInterstitialAD(Activity activity, String appId, String posId,
      UnifiedInterstitialADListener listener) {
    this.listener = listener;
  }

  public void loadAD() {
    AdError.postNoAd(new AdError.Callback() {
      @Override
      public void onNoAD(AdError error) {
        listener.onNoAD(error);
      }
    });
  }

  /** Shows a loaded ad; none is ever loaded. */
  public void show() {
  }
}
