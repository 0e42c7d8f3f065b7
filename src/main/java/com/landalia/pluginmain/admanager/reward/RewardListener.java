package com.landalia.pluginmain.admanager.reward;

/** Hears how a reward video went. */
public interface RewardListener {
  /** The video was shown. */
  void onExpose();

  /** The user earned the reward. */
  void onReward(String name, int amount);

  void onClose();

  /** No video could be shown; errorCode is the ad SDK's. */
  void onError(int errorCode);
}
