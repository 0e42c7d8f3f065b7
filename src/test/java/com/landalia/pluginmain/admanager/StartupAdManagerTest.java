/*
 * Calls AdManager's interstitial, banner and reward-video entry points on a bare activity and
 * checks how each reacts to a no-ad answer with code 5004. It then sends an ad-config request
 * through CloudRequestUtils with no server to answer it. Both tests collect callbacks in lists and
 * idle the main looper so posted work is delivered before the asserts.
 */
package com.landalia.pluginmain.admanager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.landalia.plugincommonbase.callback.ResultCallback;
import com.landalia.pluginmain.admanager.reward.RewardListener;
import com.landalia.pluginmain.cloudmodule.CloudRequestUtils;
import com.landalia.pluginmain.cloudmodule.adconfig.AdConfigRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The ad calls of the screens, answered by the ad SDK stand-in, and the ad-config request's failure. */
@RunWith(RobolectricTestRunner.class)
public class StartupAdManagerTest {

    @Test
    public void interstitialBannerAndRewardGetTheNoAdAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        // showBanner takes a container id, so the frame needs one that findViewById can resolve.
        box.setId(View.generateViewId());
        activity.setContentView(box);
        final List<String> heard = new ArrayList<>();

        AdManager.showInterstitialAd(activity, 1);
        AdManager.showBanner(activity, box.getId());
        AdManager.showRewardVideo(activity, new RewardListener() {
            public void onExpose() {
                heard.add("expose");
            }

            public void onReward(String name, int amount) {
                heard.add("reward");
            }

            public void onClose() {
                heard.add("close");
            }

            public void onError(int errorCode) {
                heard.add("error " + errorCode);
            }
        });
        shadowOf(getMainLooper()).idle();

        // Only the first GdtAdHelper log entry is checked: the interstitial's no-ad message, whose
        // text carries the 1 passed in and code 5004.
        assertEquals("interstitial 1: no ad, 5004", ShadowLog.getLogsForTag("GdtAdHelper").get(0).msg);
        // With no ad, the banner container is hidden and left empty.
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(0, box.getChildCount());
        // The listener hears only onError with 5004; there is no expose, reward or close.
        assertEquals("[error 5004]", heard.toString());
        assertEquals("Sorry,No ads, Try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adConfigRequestFailsWithNoServer() throws Exception {
        final List<Integer> failures = new ArrayList<>();
        // An empty request, whose answer is awaited through the callback below.
        CloudRequestUtils.queryAdConfig(new AdConfigRequest(), new ResultCallback() {
            public void onSuccess(int errCode, Object response) {
            }

            public void onFailure(int errCode, Object response) {
                failures.add(errCode);
            }
        });
        // Up to 200 rounds of 25 ms, about 5 s.
        for (int i = 0; i < 200 && failures.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        // Exactly one failure with code -1; onSuccess records nothing, so a success would leave
        // the list empty and fail here.
        assertEquals("[-1]", failures.toString());
    }
}
