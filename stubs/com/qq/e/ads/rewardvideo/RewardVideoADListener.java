// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the reward video's callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
  void onADLoad();

  void onVideoCached();

  void onADShow();

  void onADExpose();

  void onReward();

  void onADClick();

  void onVideoComplete();

  void onADClose();

  void onError(AdError adError);
}
