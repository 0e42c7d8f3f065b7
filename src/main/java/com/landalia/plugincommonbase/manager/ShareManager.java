package com.landalia.plugincommonbase.manager;

import android.app.Activity;

import com.landalia.plugincommonbase.utils.AppUtils;

/**
 * Gives the text that goes with a shared file.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public String getShareInfo(Activity activity) {
        return AppUtils.getShareContent(activity);
    }
}
