/*
 * Shows the splash screen: it sets the status bar and layout, puts the app's launcher icon in the
 * logo view, and hands ad loading to a SplashPresenter bound to the spread layout. Each onResume
 * asks PrivacyDialogHelper to show its dialog, whose agree callback starts the presenter's splash
 * flow. Leaving goes through next() and nextReady: onPause clears the flag, onResume and an early
 * next() set it, and next() shows the exit ad and finishes only when it finds the flag already
 * set.
 */
package com.landalia.pluginmain.ad.splash;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalia.plugincommonbase.BaseActivity;
import com.landalia.plugincommonbase.utils.StatusBarUtils;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.admanager.exit.SplashExitAd;
import com.landalia.pluginmain.privacy.PrivacyDialogHelper;
import com.landalia.pluginmain.room.entity.SplashStatements;
import com.landalia.pluginmain.utils.ExecutorUtils;

public class SplashActivity extends BaseActivity implements SplashView {

  private Activity activity;
  private ViewGroup spreadLayout;
  private TextView statementsText;
  /**
   * next() exits only when this is true; a next() that arrives while paused just sets it, and the
   * following onResume then exits.
   */
  public boolean nextReady = false;
  private ImageView logoIcon;
  private SplashPresenter splashPresenter;

  /**
   * If the package lookup fails, the logo view keeps the image given by the layout.
   */
  private void loadAppIcon() {
    PackageManager pm = this.getPackageManager();
    ApplicationInfo appInfo;
    try {
      appInfo = pm.getApplicationInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      appInfo = null;
    }
    if (null != appInfo) {
      Drawable icon = appInfo.loadIcon(pm);
      logoIcon.setImageDrawable(icon);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = this;
    StatusBarUtils.setStatusBar(activity);

    setContentView(R.layout.activity_spread_layout);
    spreadLayout = findViewById(R.id.spreadlayout);
    statementsText = findViewById(R.id.txtStatements);
    logoIcon = findViewById(R.id.logo_icon);
    // The presenter's constructor already creates and preloads the splash ad into spreadLayout, so
    // the layout must be set and the views found before this line.
    splashPresenter = new SplashPresenter(this, this, spreadLayout);
    loadAppIcon();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the presenter's queued work, such as a delayed MSG_NEXT or the 2 s finish after a
    // failed ad load, so none of it runs after destruction.
    splashPresenter.release();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and Home are consumed so the splash can't be left by key.
    if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
    nextReady = false;
  }

  @Override
  protected void onResume() {
    super.onResume();

    PrivacyDialogHelper.show(this, getSupportFragmentManager(), new PrivacyDialogHelper.OnAgreeListener() {
      @Override
      public void onAgree() {
        splashPresenter.startSplashFlow();
      }
    });

    // Restarts the ad fetch if the user was sent to app settings after a permanent permission
    // denial.
    splashPresenter.resumeSplashIfPending();

    // True here means next() came while paused, so exit now; on the first resume it is false, and
    // setting it afterwards lets the next call exit at once.
    if (nextReady) {
      next();
    }
    nextReady = true;
  }

  @Override
  public void next() {
    if (nextReady) {
      SplashExitAd.show(activity);
      finish();
    } else {
      nextReady = true;
    }
  }

  @Override
  public void setStatements(final SplashStatements statements) {

    final String text = statements.statements;
    final String color = statements.txtColor;

    ExecutorUtils.getMainExecutor().execute(new Runnable() {
      @Override
      public void run() {

        if (!TextUtils.isEmpty(text)) {
          statementsText.setText(text);
        }

        if (!TextUtils.isEmpty(color)) {
          // Color.parseColor throws IllegalArgumentException on text it can't read, such as a
          // malformed hex value; the text then keeps its current color.
          try {
            statementsText.setTextColor(Color.parseColor(color));
          } catch (Exception e) {
            Log.e("SplashActivity", "setStatementsText: " + e.toString());
          }
        }
      }
    });
  }
}
