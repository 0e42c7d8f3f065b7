package com.landalia.pluginmain.commonui.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * Closes the given activity on a click on back or on the left title.
 */
public class TitleBarClickListener implements TitleBarListener {
    private final Activity activity;

    public TitleBarClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick(View view) {
        activity.finish();
    }

    @Override
    public void onLeftClick(View view) {
        activity.finish();
    }
}
