/*
 * Draws a view as it is currently laid out into a new ARGB_8888 bitmap of the same size.
 */
package com.landalia.plugincommonbase.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view as it is shown.
 */
public class ViewUtils {

    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
