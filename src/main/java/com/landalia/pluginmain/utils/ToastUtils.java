/*
 * Shows a toast with the given text, short by default.
 */
package com.landalia.pluginmain.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast.
 */
public class ToastUtils {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * duration is passed through unchanged, normally LENGTH_SHORT or LENGTH_LONG.
     */
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
