/*
 * Wraps the ad SDK's interstitial, reward video and banner classes in static calls. Each call
 * builds a new ad object, starts loading it, and shows it once the SDK reports it ready. The
 * interstitial and the reward ad each keep themselves in a one-element array so their own listener
 * can reach them. A missing ad is only logged for interstitials, is passed to the caller's
 * listener for reward videos, and hides the container for banners.
 */
package com.landalia.plugingdtads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/** Loads and shows Tencent's ads (interstitial, reward video, banner). */
public class GdtAdHelper {

    private static final String TAG = "GdtAdHelper";

    /** Loads an interstitial and shows it once it arrives. location only tells the log where. */
    public static void showInterstitial(Activity activity, final int location, String appId, String posId) {
        // A one-element array lets the anonymous listener reach the ad object it is being built
        // with, since a captured local must be effectively final.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = new UnifiedInterstitialAD(activity, appId, posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // Shows the ad as soon as the load succeeds. ad[0] is set by then, because loadAD
                // is called only after construction.
                ad[0].show();
            }

            @Override
            public void onNoAD(AdError adError) {
                // With no ad, nothing is shown and the caller is not told.
                Log.i(TAG, "interstitial " + location + ": no ad, " + adError.getErrorCode());
            }

            @Override
            public void onADClosed() {
            }
        });
        ad[0].loadAD();
    }

    /** Loads a reward video and plays it once loaded; the listener hears everything else. */
    public static void showRewardVideo(Activity activity, String appId, String posId,
                                       final RewardVideoADListener listener) {
        // Uses the same array holder as the interstitial, so onADLoad can call showAD on its own
        // ad.
        final RewardVideoAD[] ad = new RewardVideoAD[1];
        ad[0] = new RewardVideoAD(activity, appId, posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The caller hears onADLoad before the video is asked to show.
                listener.onADLoad();
                ad[0].showAD();
            }

            // The remaining callbacks are forwarded unchanged, so the caller's listener sees every
            // event, including onReward and onError.
            @Override
            public void onVideoCached() {
                listener.onVideoCached();
            }

            @Override
            public void onADShow() {
                listener.onADShow();
            }

            @Override
            public void onADExpose() {
                listener.onADExpose();
            }

            @Override
            public void onReward() {
                listener.onReward();
            }

            @Override
            public void onADClick() {
                listener.onADClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onADClose() {
                listener.onADClose();
            }

            @Override
            public void onError(AdError adError) {
                listener.onError(adError);
            }
        });
        ad[0].loadAD();
    }

    /** Loads a banner into the container; with no ad the container is hidden. */
    public static void showBanner(Activity activity, final ViewGroup container, String appId, String posId) {
        UnifiedBannerView banner = new UnifiedBannerView(activity, appId, posId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // Makes the container visible again, since onNoAD hides it.
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAD(AdError adError) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        });
        // Clears any earlier banner so the container holds only the new one.
        container.removeAllViews();
        container.addView(banner);
        // Loading starts only after the banner view is attached to the container.
        banner.loadAD();
    }
}
