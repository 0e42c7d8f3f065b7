/*
 * Drives the splash ad for a SplashView. The constructor creates and preloads a SplashAD;
 * startSplashFlow, run after privacy agreement, queries the ad config, loads a random statement,
 * then either fetches the ad or first requests permissions. Exits go through splashView.next(),
 * from the ad's dismiss callback or from a delayed MSG_NEXT when ads are disabled or restricted; a
 * failed load instead shows the exit ad and finishes the activity itself after 2 s. Background
 * results reach the view through the main-looper handler, and release() must be called when the
 * view goes away.
 */
package com.landalia.pluginmain.ad.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landalia.plugincommonbase.config.ShareConfig;
import com.landalia.plugincommonbase.utils.AdRestrictionUtils;
import com.landalia.pluginmain.MainApplication;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.admanager.exit.SplashExitAd;
import com.landalia.pluginmain.room.PluginmainDataBase;
import com.landalia.pluginmain.room.entity.SplashStatements;
import com.landalia.pluginmain.update.PermissionUtils;
import com.landalia.pluginmain.utils.ExecutorUtils;
import com.landalia.pluginmain.utils.PreferenceUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Random;

public class SplashPresenter implements SplashContract {

  private static final int MSG_NEXT = 10001;
  private static final int MSG_SHOW_STATEMENTS = 10002;
  /**
   * Stored as "1" once permissions have been requested; while it is empty, startSplashFlow on M
   * and above always takes the permission branch.
   */
  private static final String KEY_SP_REQUEST_PERMISSION =
      "com.landalia.pluginmain.ad.splash.SplashPresenter_KEY_SP_REQUEST_PERMISSION";

  private SplashAD splashAd;
  /**
   * Makes fetchAndShowIn a one-shot per presenter, even if both startSplashFlow and
   * resumeSplashIfPending reach fetchAndShowAd.
   */
  private volatile boolean adLoaded = false;
  /**
   * Set when the user is sent to app settings after a permanent denial; resumeSplashIfPending
   * consumes it on the next resume.
   */
  private boolean pendingShowAd = false;
  private Context context;
  private ViewGroup container;
  private SplashView splashView;

  /**
   * Runs on the main looper so splashView callbacks touch views on the UI thread. release() clears
   * everything queued here.
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case MSG_NEXT: {
          splashView.next();
        }
        break;
        case MSG_SHOW_STATEMENTS: {
          SplashStatements statements = (SplashStatements) msg.obj;
          splashView.setStatements(statements);
        }
        break;
      }
    }
  };

  public SplashPresenter(Context context, SplashView splashView, ViewGroup container) {
    this.context = context;
    this.splashView = splashView;
    this.container = container;
    // The ad is built here, before any privacy agreement, so context must already be an Activity
    // and the container laid out.
    initSplashAd();
  }

  private void loadSplashStatements() {
    ExecutorUtils.getBackgroundExecutor().execute(new Runnable() {
      @Override
      public void run() {
        // The database read runs on the background executor; the chosen row is sent to handler,
        // which calls setStatements on the main looper.
        List<SplashStatements> all =
            PluginmainDataBase.getInstance(MainApplication.getAppContext())
                .splashStatementsDao()
                .getAllSplashState();
        int size = all.size();
        // An empty table leaves the layout's default statement text untouched.
        if (size <= 0) {
          return;
        }

        // nextInt(size) gives an index from 0 to size-1, e.g. size 3 gives 0, 1 or 2 with equal
        // chance.
        int random = new Random().nextInt(size);
        SplashStatements splashStatements = all.get(random);

        //tell UI to refresh
        handler.sendMessage(handler.obtainMessage(MSG_SHOW_STATEMENTS, splashStatements));

        Log.d("SplashPresenter",
            "random is "
                + random
                + " size is "
                + size
                + " splashStatements is "
                + splashStatements);
      }
    });
  }

  @Override
  public void release() {
    if (handler != null) {
      // A null token removes every pending message and posted Runnable, including a queued
      // MSG_NEXT and the delayed finish from onNoAD.
      handler.removeCallbacksAndMessages(null);
    }
  }

  private void requestPermissions() {
    PermissionUtils permissionUtils;
    // From Android Q only the storage group is requested; earlier versions also ask for the phone
    // group.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      permissionUtils = PermissionUtils.permission(
          "android.permission-group.STORAGE");
    } else {
      permissionUtils = PermissionUtils.permission(
          "android.permission-group.PHONE",
          "android.permission-group.STORAGE");
    }

    permissionUtils.callback(new PermissionUtils.PermissionCallback() {
      @Override
      public void onGranted(List<String> permissionsGranted) {
        //if all permission is granted
        showSplashAd();
      }

      @Override
      public void onDenied(
          List<String> permissionsDeniedForever, List<String> permissionsDenied) {
        Log.i("SplashPresenter",
            "onDenied :  permissionsDeniedForever = "
                + permissionsDeniedForever.toString()
                + " permissionsDenied = "
                + permissionsDenied);

        // Builds one explanation line for each of READ_PHONE_STATE and READ_EXTERNAL_STORAGE found
        // in either denied list.
        String explain = "";
        if (permissionsDeniedForever.contains(Manifest.permission.READ_PHONE_STATE)
            || permissionsDenied.contains(Manifest.permission.READ_PHONE_STATE)) {
          explain += context.getString(R.string.explain_phone_state_permission) + "\n";
        }

        if (permissionsDeniedForever.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            || permissionsDenied.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
          explain +=
              context.getString(R.string.explain_write_external_storage_permission) + "\n";
        }

        new AlertDialog.Builder(context).setTitle(
            context.getString(R.string.title_request_permission))
            .setMessage(explain)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // A permanent denial can't be asked again at runtime, so the user goes to settings
                // and the fetch waits for the next resume; otherwise the request repeats, and
                // keeps repeating until granted, sent to settings or cancelled.
                if (permissionsDeniedForever.size() > 0) {
                  Toast.makeText(context,
                      context.getString(R.string.tips_if_permission_deny),
                      Toast.LENGTH_LONG).show();
                  PermissionUtils.openAppSettings();

                  pendingShowAd = true;
                } else {
                  requestPermissions();
                }
              }
            })
            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Cancel goes on to the ad without the denied permissions.
                showSplashAd();
              }
            })
            .setCancelable(false)
            .show();
      }
    });
    permissionUtils.request();
  }

  private void showSplashAd() {
    fetchAndShowAd(container);
  }

  private void initSplashAd() {
    // Cast without a check: the presenter must be given an Activity.
    Activity activity = (Activity) context;
    String appId =
        ShareConfig.getAppId(context);
    String posId = ShareConfig.getSplashPosId(context);
    SplashADListener adListener = new SplashADListener() {
      @Override
      public void onADDismissed() {
        Log.i("SplashPresenter", "SplashADDismissed");
        splashView.next();
      }

      @Override
      public void onNoAD(AdError adError) {
        Log.i("SplashPresenter",
            "LoadSplashADFail, eCode= "
                + adError.getErrorCode()
                + " msg= "
                + adError.getErrorMsg());

        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            // This path does not go through splashView.next(), so the activity's nextReady flag is
            // not consulted.
            SplashExitAd.show((Activity) context);
            ((Activity) context).finish();
          }
        }, 2000);
      }

      @Override
      public void onADPresent() {
        Log.i("SplashPresenter", "onADPresent");
      }

      @Override
      public void onADClicked() {
        Log.i("SplashPresenter", "onADClicked");
      }

      @Override
      public void onADTick(long millisUntilFinished) {
        Log.i("SplashPresenter", "onADTick");
      }

      @Override
      public void onADExposure() {
        Log.i("SplashPresenter", "onADExposure");
      }

      @Override
      public void onADLoaded(long expireTimestamp) {
        Log.i("SplashPresenter", "onADLoaded");
      }
    };

    // The last argument is the fetch timeout in milliseconds.
    splashAd = new SplashAD(activity, appId, posId, adListener, 5000);
    // Only preloaded here; the ad is shown later by fetchAndShowAd.
    splashAd.preLoad();
  }

  /**
   * Called from every onResume; does nothing unless a settings trip is pending, then fetches once
   * and clears the flag.
   */
  public void resumeSplashIfPending() {
    if (pendingShowAd) {
      showSplashAd();
      pendingShowAd = false;
    }
  }

  public void startSplashFlow() {
    AdManager.queryAdConfig((Activity) context);
    loadSplashStatements();

    // Empty until the permission branch below has run once.
    String firstIn = PreferenceUtils.get(KEY_SP_REQUEST_PERMISSION);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // nextInt(10) gives 0 to 9, and only 6 to 9 (4 of 10) go straight to the ad, and only after
      // an earlier request; so the first run always asks, later runs ask about 6 times in 10.
      int random = new Random().nextInt(10);
      Log.i("SplashPresenter", "random = " + random);
      if (random > 5 && !TextUtils.isEmpty(firstIn)) {
        fetchAndShowAd(container);
      } else {
        requestPermissions();
        PreferenceUtils.put(KEY_SP_REQUEST_PERMISSION, "1");
      }
    } else {
      // Below M, permissions are granted at install time, so no runtime request is made.
      fetchAndShowAd(container);
    }
  }

  /**
   * 拉取并展示开屏广告
   *
   * @param adContainer 广告容器
   */
  public void fetchAndShowAd(ViewGroup adContainer) {

    // With ads off or restricted the splash still advances: MSG_NEXT is sent after 1000 ms and
    // reaches splashView.next().
    if (!AdManager.isAdEnabled((Activity) context)
        || AdRestrictionUtils.isRestricted(context)) {
      handler.sendEmptyMessageDelayed(MSG_NEXT, 1000);
    } else {    //splash

      Log.i("SplashPresenter",
          "fetchSplashAD:  start : isLoadedAd = " + adLoaded);
      // A repeated call finds adLoaded set and does nothing.
      if (!adLoaded) {
        splashAd.fetchAndShowIn(adContainer);
        adLoaded = true;
      }
    }
  }
}
