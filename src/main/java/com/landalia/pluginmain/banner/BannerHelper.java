/*
 * Sets up the home banner with three bundled drawables. start() gives the banner an adapter that
 * loads each resource id through Glide, adds a circle indicator, and starts it turning. The
 * activity is held only to build the indicator.
 */
package com.landalia.pluginmain.banner;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.landalia.pluginmain.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * Fills the home screen's banner with its pictures, loaded by Glide, and keeps it turning.
 */
public class BannerHelper {
    private final Activity activity;
    private final Banner banner;

    public BannerHelper(Activity activity, Banner banner) {
        this.activity = activity;
        this.banner = banner;
    }

    public void start() {
        // These are resource ids, not bitmaps, and Glide decodes each one when its page is bound.
        List<Integer> pictures = Arrays.asList(R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3);
        banner.setAdapter(new BannerImageAdapter<Integer>(pictures) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer picture, int position, int size) {
                // Glide.with(holder.itemView) scopes each load to the view's host, so loads stop
                // when that host goes away.
                Glide.with(holder.itemView).load(picture).into(holder.imageView);
            }
        });
        banner.setIndicator(new CircleIndicator(activity));
        // The adapter and indicator are set first, and start() then begins the turning.
        banner.start();
    }
}
