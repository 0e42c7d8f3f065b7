// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the reward video. Every load
// answers onError (no ad) on the main thread.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {

  private final RewardVideoADListener listener;

  public RewardVideoAD(Context context, String appId, String posId,
      RewardVideoADListener listener) {
    this.listener = listener;
  }

  public void loadAD() {
    AdError.postNoAd(new AdError.Callback() {
      @Override
      public void onNoAD(AdError error) {
        listener.onError(error);
      }
    });
  }

  /** Plays a loaded video; none is ever loaded. */
  public void showAD() {
  }
}
