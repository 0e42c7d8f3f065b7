/*
 * Runs the splash screen from the intent that StartupHelper.init sends from a plain activity. It
 * goes through the consent dialog, the storage permission request, the ad-config download and the
 * timed close. JUnit makes a new instance for each test, so the fields build a fresh
 * SplashActivity every time. Helpers press consent buttons, answer the permission request by
 * calling onRequestPermissionsResult directly, and poll while idling the main looper. The first
 * test serves a JSON file from an AdConfigServer on port 8795. It checks that the config is stored
 * and parsed, that a statement shows in its matching colour, and that the splash finishes after 3
 * s.
 */
package com.landalia.pluginmain.ad.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.widget.TextView;

import com.landalia.plugincommonbase.config.ConfigKeys;
import com.landalia.plugincommonbase.utils.CommonUtils;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.admanager.AdManager;
import com.landalia.pluginmain.utils.StartupHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import adconfig.AdConfigServer;

/** The splash screen as MainActivity opens it: consent, ad config, statement, permissions, close. */
@RunWith(RobolectricTestRunner.class)
public class StartupSplashTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup() takes the splash through create, start and resume before any test code runs.
     */
    private final ActivityController<SplashActivity> controller =
            Robolectric.buildActivity(SplashActivity.class, openedAsMainActivityOpensIt()).setup();
    private final SplashActivity activity = controller.get();

    private static Intent openedAsMainActivityOpensIt() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        StartupHelper.init(main);
        // The intent StartupHelper started is reused as is, so the splash gets whatever that
        // intent carries.
        return shadowOf(main).getNextStartedActivity();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about 5 s, idling the main looper so posted work runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Sees the consent dialog and presses one of its buttons. */
    private void consent(int button) {
        // Idling first lets posted work run, including showing the dialog, before the dialog is
        // read.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.privacy_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Answers the system's permission request. */
    private void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The whole request is read then write external storage, in that order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting in the shadow too makes later permission checks agree with the answer
            // given.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // The callback is called by hand with the request's own code, since nothing here delivers
        // the result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void consentThenConfigStatementAndGrantedPermissionsThenCloses() throws Exception {
        // The server is stopped in finally, so port 8795 is freed even when a wait fails.
        HttpServer server = AdConfigServer.start(new File("stubs/adconfig/adconfig.json"), 8795);
        try {
            consent(DialogInterface.BUTTON_POSITIVE);
            answerPermissions(true);
            // The stored config string stays empty until the download has been saved.
            waitFor(() -> !CommonUtils.getString(app, ConfigKeys.KEY_AD_CONFIG).isEmpty());
        } finally {
            server.stop(0);
        }
        // The stored JSON parses, and getTencent_gdt_ad_is_open reads 1 from it.
        assertEquals(1, AdManager.loadAdConfig(app).getTencent_gdt_ad_is_open());

        TextView text = activity.findViewById(R.id.txtStatements);
        List<String> statements = Arrays.asList(app.getResources().getStringArray(R.array.splash_statements));
        waitFor(() -> statements.contains(text.getText().toString()));
        // The colour array runs parallel to the statements array, so the index of the shown
        // statement picks its colour.
        String color = app.getResources().getStringArray(R.array.splash_statement_colors)[
                statements.indexOf(text.getText().toString())];
        assertEquals(Color.parseColor(color), text.getCurrentTextColor());

        assertFalse(activity.isFinishing());
        // The splash stays open until 3 s of main-looper time have passed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningConsentClosesTheApp() {
        consent(DialogInterface.BUTTON_NEGATIVE);
        // Declining consent finishes the splash at once, with no permission request.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsDeniedForeverSendToSettingsAndTheSplashClosesOnReturn() {
        consent(DialogInterface.BUTTON_POSITIVE);
        answerPermissions(false);
        // With the permissions denied, an explanation dialog appears that names the storage
        // permission.
        AlertDialog explain = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(explain).getMessage().toString()
                .contains(app.getString(R.string.explain_write_external_storage_permission)));
        explain.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(app.getString(R.string.tips_if_permission_deny), ShadowToast.getTextOfLatestToast());
        // Its positive button shows a toast and opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Returning from settings is played as pause then resume, after which the splash closes
        // within 3 s.
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
    }
}
