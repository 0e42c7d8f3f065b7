package com.landalia.pluginmain.matisse.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the pictures that the pickers show.
 */
public interface ImageEngine {
    /**
     * Loads a thumbnail of the image or video at path into imageView, about resize pixels square
     * (0: the view's size), showing the drawable placeholder (0: none) until it is ready.
     */
    void loadThumbnail(Context context, int resize, int placeholder, ImageView imageView, String path);
}
