package com.landalia.pluginmain.ad.splash;

import com.landalia.pluginmain.room.entity.SplashStatements;

/** What the splash presenter asks of its screen. */
public interface SplashView {
  /** Moves on: the splash closes when its flow ends. */
  void next();

  /** Shows a statement from the database. */
  void setStatements(SplashStatements statements);
}
