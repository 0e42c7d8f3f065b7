/*
 * Decides whether ads may show and dispatches interstitial, banner and reward-video ads through
 * GdtAdHelper. The config goes from the server (queryAdConfig) into a preference string, and
 * loadAdConfig parses that string back into the static adConfig, which isAdEnabled consults per
 * install channel. All state is static and shared by every caller: adConfig, adAvailable, and
 * adSwitchOn, which gates only interstitials.
 */
package com.landalia.pluginmain.admanager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.landalia.plugincommonbase.callback.ResultCallback;
import com.landalia.plugincommonbase.config.ConfigKeys;
import com.landalia.plugincommonbase.config.ShareConfig;
import com.landalia.plugincommonbase.utils.AdRestrictionUtils;
import com.landalia.plugincommonbase.utils.CommonUtils;
import com.landalia.plugingdtads.GdtAdHelper;
import com.landalia.pluginmain.MainApplication;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.admanager.reward.RewardListener;
import com.landalia.pluginmain.cloudmodule.CloudRequestUtils;
import com.landalia.pluginmain.cloudmodule.adconfig.AdConfigRequest;
import com.landalia.pluginmain.cloudmodule.adconfig.AdConfigResponse;
import com.landalia.pluginmain.utils.ToastUtils;
import com.google.gson.Gson;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/** 广告管理类 */
public class AdManager {

  private static AdConfigResponse adConfig;
  private static boolean adAvailable;
  /**
   * Defaults to true; when false, only showInterstitialAd is suppressed.
   */
  private static boolean adSwitchOn = true;

  public static void setAdSwitchOn(boolean switchOn) {
    adSwitchOn = switchOn;
  }

  /**
   * Reloads adConfig from preferences on each call, then maps the channel meta-data value to that
   * channel's flag, where any non-zero value means open. Six exact, case-sensitive strings are
   * recognised; a missing config or any other channel gives false.
   */
  private static boolean isAdOpenForChannel(Context context) {

    adConfig = loadAdConfig(context);
    if (adConfig == null) {
      return false;
    }

    String channel = CommonUtils.getMetaData(context, "UMENG_CHANNEL");
    Log.i("LOG_AdManager", "channel is " + channel);
    if ("Tencent".equals(channel)) {
      return adConfig.getTencent_gdt_ad_is_open() != 0;
    } else if ("Xiaomi".equals(channel)) {
      return adConfig.getXiaomi_gdt_ad_is_open() != 0;
    } else if ("Baidu".equals(channel)) {

      return adConfig.getBaidu_gdt_ad_is_open() != 0;
    } else if ("huawei".equals(channel)) {
      return adConfig.getHuawei_gdt_ad_is_open() != 0;
    } else if ("oppo".equals(channel)) {
      return adConfig.getOppo_gdt_ad_is_open() != 0;
    } else if ("vivo".equals(channel)) {
      return adConfig.getVivo_gdt_ad_is_open() != 0;
    } else {
      return false;
    }
  }

  /**
   * @return ad enabled or not
   */
  public static boolean isAdEnabled(Context context) {
    // Once the current time is past the instant parsed below, this returns true for every channel
    // without reading config; before it, the channel flag decides and is cached in adAvailable.
    // The literal is read in the device's default time zone, so that instant shifts with it, and a
    // parse failure returns false.
    Date currentTime = new Date(System.currentTimeMillis());
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm");
    try {
      Date antiDate = formatter.parse("2020-04-28 18:28");

      if (antiDate.getTime() < currentTime.getTime()) {
        return true;
      }
      adAvailable = isAdOpenForChannel(context);
      return adAvailable;
    } catch (Exception e) {
      Log.e("err", e.toString());
    }

    return false;
  }

  public static void initAds(final Context context) {

  }

  public static void showAd(Activity activity, int interstitialAdLocation) {
    showInterstitialAd(activity, interstitialAdLocation);
  }

  /**
   * query ad config from server
   *
   * @param activity activity
   */
  public static void queryAdConfig(final Activity activity) {
    Log.i("LOG_AdManager", "queryAdConfig enter");
    // The response is expected as JSON with data.config holding the config string; that string is
    // saved under KEY_AD_CONFIG so loadAdConfig can reread it on later runs.
    final AdConfigRequest request = new AdConfigRequest();
    request.setPkg_name(CommonUtils.getPackageName(activity));
    CloudRequestUtils.queryAdConfig(request, new ResultCallback() {
      @Override
      public void onSuccess(int err_code, Object response) {

        Log.i("LOG_AdManager", "onSuccess: err_code is " + err_code);
        // Only err_code 0 with a body counts; any other result, and onFailure, clear adAvailable
        // but leave adConfig as it is.
        if (response != null && err_code == 0) {
          String okJson = (String) response;
          // Stays empty if data or config is missing; Gson then returns null for the empty string,
          // adConfig becomes null, and the null toString below is caught.
          String config = "";
          try {
            JSONObject jsonObject = new JSONObject(okJson);
            JSONObject data = jsonObject.getJSONObject("data");
            config = data.getString("config");
            //save config string to sharedpreference
            CommonUtils.putString(activity, ConfigKeys.KEY_AD_CONFIG, config);
          } catch (Exception e) {
            Log.i("LOG_AdManager", "onSuccess: " + e.getStackTrace());
          }

          Gson gson = new Gson();
          adConfig = gson.fromJson(config, AdConfigResponse.class);
          if (request != null) {
            try {
              Log.d("LOG_AdManager", "onSuccess: response is "+adConfig.toString());
            } catch (Exception e) {
              Log.i("LOG_AdManager", e.getMessage());
            }
          }
        } else {
          adAvailable = false;
        }
      }

      @Override
      public void onFailure(int err_code, Object response) {
        adAvailable = false;
      }
    });
  }

  /**
   * Stored text wins: a non-empty preference string is parsed anew on every call and replaces
   * adConfig; with nothing stored, the in-memory value is returned, null until a query has
   * succeeded.
   */
  public static AdConfigResponse loadAdConfig(Context context) {

    String data = CommonUtils.getString(context, ConfigKeys.KEY_AD_CONFIG);
    if (TextUtils.isEmpty(data)) {
      return adConfig;
    }

    Gson gson = new Gson();
    adConfig = gson.fromJson(data, AdConfigResponse.class);

    return adConfig;
  }

  /**
   * 展示插屏
   *
   * @param interstitialAdLocation 插屏广告展示位置
   */
  public static void showInterstitialAd(Activity activity, int interstitialAdLocation) {
    if (!adSwitchOn) {
      return;
    }

    // Runs whatever isAdEnabled returns; as the first use of AdLauncher it also triggers its
    // static ShareConfig setup before the ids below are read.
    AdLauncher.showInterstitial(activity, interstitialAdLocation);

    if (isAdEnabled(activity)) {
      // 展示广点通插屏广告
      GdtAdHelper.showInterstitial(activity, interstitialAdLocation,
          ShareConfig.getAppId(activity),
          getInterstitialAdId(activity));
    }
  }

  /**
   * Shows a banner in the activity's view containerId when ads are on; with no ad the container
   * is hidden.
   */
  public static void showBanner(Activity activity, int containerId) {
    // Nothing is done when the id isn't found in the activity or ads are disabled; the container
    // is left as it is.
    ViewGroup container = activity.findViewById(containerId);
    if (container != null && isAdEnabled(activity)) {
      GdtAdHelper.showBanner(activity, container, ShareConfig.getAppId(activity),
          ShareConfig.getBannerPosId(activity));
    }
  }

  /**
   * @param activity 上下文
   * @param listener rewardadlistener
   */
  public static void showRewardVideo(final Activity activity, final RewardListener listener) {
    // With ads disabled the listener gets no callback at all; when restricted, the request goes to
    // AdLauncher instead of GdtAdHelper.
    if (isAdEnabled(activity)) {
      if (AdRestrictionUtils.isRestricted(activity)) {
        AdLauncher.showRewardVideoAd(activity, listener);
      } else {
        GdtAdHelper.showRewardVideo(activity,
            ShareConfig.getAppId(activity),
            ShareConfig.getRewardVideoPosId(activity), new RewardVideoADListener() {
              @Override
              public void onADLoad() {
              }

              @Override
              public void onVideoCached() {
              }

              @Override
              public void onADShow() {
              }

              @Override
              public void onADExpose() {
                listener.onExpose();
              }

              @Override
              public void onReward() {
                // Each reward reports an empty string with the amount 10, then shows a success
                // toast.
                listener.onReward("", 10);
                ToastUtils.show(activity,
                    activity.getString(R.string.blance_get_success),
                    Toast.LENGTH_LONG);
              }

              @Override
              public void onADClick() {
              }

              @Override
              public void onVideoComplete() {
              }

              @Override
              public void onADClose() {
                listener.onClose();
              }

              // 没有获取到广告或播放失败回调函数
              @Override
              public void onError(AdError adError) {
                // The SDK error code is passed on, and the toast uses the application context
                // rather than the activity.
                listener.onError(adError.getErrorCode());
                ToastUtils.show(MainApplication.getAppContext(),
                    "Sorry,No ads, Try again later.");
              }
            });
      }
    }
  }

  private static String getInterstitialAdId(Activity activity) {
    return ShareConfig.getInterstitialPosId(activity);
  }
}
