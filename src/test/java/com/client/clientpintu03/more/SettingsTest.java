/*
 * Robolectric tests of the settings fragment, hosted in a bare activity built afresh for each
 * click. Share and feedback start a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the
 * text. The about and privacy rows start screens that are built here from those intents.
 * Preference state written by the privacy screen persists within a test and is read by the consent
 * dialog afterwards.
 */
package com.client.clientpintu03.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.utils.AdRestrictionUtils;
import com.landalia.pluginmain.about.AboutActivity;
import com.landalia.pluginmain.privacy.PrivacyDialogHelper;
import com.landalia.pluginmain.privacy.PrivacySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings tab: version, share, feedback, about and the privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static FragmentActivity settings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        return activity;
    }

    /** Clicks a row and gives the intent that it starts. */
    private static Intent click(int row) {
        // A fresh host per click, so getNextStartedActivity only sees this click's start.
        Activity activity = settings();
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String sentText(Intent chooser) {
        // The chooser wraps the real intent, which must be ACTION_SEND before its text is read.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVersion() {
        assertEquals("Version 1.0", text(settings(), R.id.version_tv));
    }

    @Test
    public void shareSendsTheAppText() {
        assertEquals("Pintu: join photos into collages and long pictures, and cut, speed up or compress videos.",
                sentText(click(R.id.share_tv)));
    }

    @Test
    public void feedbackSendsAppVersionAndDevice() {
        // Only the prefix is fixed; the rest varies.
        assertTrue(sentText(click(R.id.feedback_tv)).startsWith("Feedback on Pintu 1.0 (device "));
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals("Version 1.0", text(Robolectric.buildActivity(AboutActivity.class, click(R.id.about_tv)).setup().get(), R.id.txt_app_version));
    }

    @Test
    public void privacySettingsAreWhatAdsAndConsentRead() {
        Activity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, click(R.id.privacy_tv)).setup().get();
        // Toggling the personal-ads switch must make the restriction check report restricted.
        privacy.findViewById(R.id.switch_personal_ads).performClick();
        assertTrue(AdRestrictionUtils.isRestricted(privacy));

        // After consent is toggled, the dialog helper on a new host must call the agree callback
        // at once, without a tap.
        privacy.findViewById(R.id.switch_privacy_consent).performClick();
        FragmentActivity next = settings();
        // A one-element array so the lambda can set it.
        boolean[] agreed = {false};
        PrivacyDialogHelper.show(next, next.getSupportFragmentManager(), () -> agreed[0] = true);
        assertTrue(agreed[0]);
    }
}
