// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the banner view. Every load
// answers onNoAD on the main thread and the view stays empty.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {

  private final UnifiedBannerADListener listener;

  public UnifiedBannerView(Activity activity, String appId, String posId,
      UnifiedBannerADListener listener) {
    super(activity);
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
}
