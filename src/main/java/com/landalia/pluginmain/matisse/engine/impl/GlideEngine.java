package com.landalia.pluginmain.matisse.engine.impl;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.landalia.pluginmain.matisse.engine.ImageEngine;

import java.io.File;

/**
 * The image engine that loads thumbnails with Glide (a video's thumbnail is one of its frames).
 */
public class GlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, int placeholder, ImageView imageView, String path) {
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeholder).error(placeholder);
        if (resize > 0) {
            options = options.override(resize);
        }
        Glide.with(context).asBitmap().load(new File(path)).apply(options).into(imageView);
    }
}
