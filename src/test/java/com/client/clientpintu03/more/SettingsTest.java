package com.client.clientpintu03.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.client.clientpintu03.R;
import com.landalia.plugincommonbase.utils.AdRestrictionUtils;
import com.landalia.pluginmain.about.AboutActivity;
import com.landalia.pluginmain.privacy.PrivacySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings tab: version, share, feedback, about and the privacy settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static FragmentActivity settings() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        return activity;
    }

    /** Clicks a row and gives the intent the app starts. */
    private static Intent click(Activity activity, int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String sentText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void showsTheVersion() {
        assertEquals("Version 1.0", ((TextView) settings().findViewById(R.id.version_tv)).getText().toString());
    }

    @Test
    public void shareSendsTheAppText() {
        assertEquals("Pintu: join photos into collages and long pictures, and cut, speed up or compress videos.",
                sentText(click(settings(), R.id.share_tv)));
    }

    @Test
    public void feedbackSendsAppVersionAndDevice() {
        assertTrue(sentText(click(settings(), R.id.feedback_tv)).startsWith("Feedback on Pintu 1.0 (device "));
    }

    @Test
    public void aboutShowsNameAndVersion() {
        Intent intent = click(settings(), R.id.about_tv);
        Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_app_version)).getText().toString());
    }

    @Test
    public void privacySettingsChangeWhatTheAdsRead() {
        Intent intent = click(settings(), R.id.privacy_tv);
        Activity privacy = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
        assertFalse(AdRestrictionUtils.isRestricted(RuntimeEnvironment.getApplication()));
        privacy.findViewById(R.id.switch_personal_ads).performClick();
        assertTrue(AdRestrictionUtils.isRestricted(RuntimeEnvironment.getApplication()));
    }
}
