package com.landalia.pluginmain.commonui.titlebar;

import android.app.Activity;
import android.view.View;

/**
 * Clicks on the title bar's parts. Back closes the screen unless a caller says otherwise; the
 * others do nothing until overridden.
 */
public interface TitleBarListener {

    default void onBackClick(View view) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }

    default void onLeftClick(View view) {
    }

    default void onTitleClick(View view) {
    }

    default void onRightClick(View view) {
    }
}
