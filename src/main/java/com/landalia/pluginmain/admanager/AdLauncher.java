/*
 * Static initialisation calls ShareConfig.init and initAdIds with the application context the
 * first time this class is used, for example when AdManager calls showInterstitial or
 * showRewardVideoAd.
 */
package com.landalia.pluginmain.admanager;

import android.app.Activity;

import com.landalia.plugincommonbase.config.ShareConfig;
import com.landalia.pluginmain.MainApplication;
import com.landalia.pluginmain.admanager.reward.RewardListener;

public class AdLauncher {

  static {
    ShareConfig.init(MainApplication.getAppContext());
    ShareConfig.initAdIds(MainApplication.getAppContext());
  }

  public static void showInterstitial(Activity activity, int schemeId) {
  }

  public static void showRewardVideoAd(Activity activity, final RewardListener listener) {
  }
}
