package com.landalia.pluginmain.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One executor for the main thread and one for background work, shared by the whole app.
 */
public class ExecutorUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final Executor MAIN_EXECUTOR = MAIN_HANDLER::post;
    private static final ExecutorService BACKGROUND_EXECUTOR = Executors.newFixedThreadPool(3);

    public static Executor getMainExecutor() {
        return MAIN_EXECUTOR;
    }

    public static ExecutorService getBackgroundExecutor() {
        return BACKGROUND_EXECUTOR;
    }
}
