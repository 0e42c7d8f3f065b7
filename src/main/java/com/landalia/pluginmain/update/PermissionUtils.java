/*
 * Requests runtime permissions on whichever activity was last created or resumed, and sorts each
 * permission into granted, denied, or denied for ever. init must run once first. It keeps the
 * application context and installs lifecycle callbacks that update the shared top-activity
 * reference. permission builds a request and expands group names, and callback sets the listener.
 * request registers a one-off launcher on the activity's result registry and launches it; on the
 * answer it unregisters and reports. openAppSettings also depends on the context kept by init.
 */
package com.landalia.pluginmain.update;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks the user for runtime permissions through the system's request, on the activity in front,
 * and reports which were granted, denied, or denied for ever ("don't ask again").
 */
public class PermissionUtils {

    private static Context appContext;
    /**
     * Held weakly so this static field does not keep a finished activity alive.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    /**
     * Suffix that gives each registration its own registry key, e.g. PermissionUtils0, then
     * PermissionUtils1.
     */
    private static int requestCount;

    /**
     * Insertion-ordered and duplicate-free: the STORAGE group plus READ_EXTERNAL_STORAGE gives two
     * entries, not three.
     */
    private final Set<String> permissions = new LinkedHashSet<>();
    private PermissionCallback callback;

    /** Reports the outcome of a request. */
    public interface PermissionCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    /** Keeps the application context and follows which activity is in front. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Takes permission names or permission group names (android.permission-group.*). */
    public static PermissionUtils permission(String... permissions) {
        PermissionUtils utils = new PermissionUtils();
        for (String permission : permissions) {
            utils.permissions.addAll(expandGroup(permission));
        }
        return utils;
    }

    /**
     * Only the two groups below are expanded; any other name, group or not, passes through
     * unchanged as a single entry.
     */
    private static List<String> expandGroup(String name) {
        if ("android.permission-group.STORAGE".equals(name)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if ("android.permission-group.PHONE".equals(name)) {
            return Arrays.asList(Manifest.permission.READ_PHONE_STATE);
        }
        return Arrays.asList(name);
    }

    public PermissionUtils callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the system's request on the activity in front; the callback gets the answer. */
    public void request() {
        // The activity in front must be a ComponentActivity, since the result registry comes from
        // it.
        final ComponentActivity activity = (ComponentActivity) topActivity.get();
        // One-element array so the callback, created before register returns, can still reach the
        // launcher to unregister it.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // This register variant takes no lifecycle owner, so the registration lasts until
        // unregister is called in the callback.
        launcher[0] = activity.getActivityResultRegistry().register("PermissionUtils" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        List<String> granted = new ArrayList<>();
                        List<String> denied = new ArrayList<>();
                        List<String> deniedForever = new ArrayList<>();
                        for (String permission : permissions) {
                            if (Boolean.TRUE.equals(result.get(permission))) {
                                granted.add(permission);
                            } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                denied.add(permission);
                            } else {
                                deniedForever.add(permission);
                            }
                        }
                        // The sorting above runs even with no callback set; its result is then
                        // dropped.
                        if (callback == null) {
                            return;
                        }
                        // onGranted fires only when nothing was denied. For example, phone state
                        // granted and CAMERA denied with a rationale gives onDenied([], [CAMERA]),
                        // and the granted list is not passed on.
                        if (denied.isEmpty() && deniedForever.isEmpty()) {
                            callback.onGranted(granted);
                        } else {
                            callback.onDenied(deniedForever, denied);
                        }
                    }
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    /** Opens the system's settings page of this app, where denied-for-ever permissions are granted. */
    public static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + appContext.getPackageName()));
        // Needed because the start comes from the application context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
