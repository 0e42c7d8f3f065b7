package com.landalia.pluginmain.admanager.exit;

import android.app.Activity;

import com.landalia.pluginmain.admanager.AdManager;

/** The ad shown as the splash screen closes. */
public class SplashExitAd {

  /** Shows an interstitial, when ads are on. */
  public static void show(Activity activity) {
    AdManager.showInterstitialAd(activity, 0);
  }
}
