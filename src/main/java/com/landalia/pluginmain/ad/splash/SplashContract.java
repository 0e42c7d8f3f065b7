package com.landalia.pluginmain.ad.splash;

/** What the splash screen asks of its presenter. */
public interface SplashContract {
  /** Drops everything still queued, before the screen goes. */
  void release();
}
