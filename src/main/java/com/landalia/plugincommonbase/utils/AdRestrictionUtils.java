package com.landalia.plugincommonbase.utils;

import android.content.Context;

/**
 * Whether the user restricted ads (personalised ads turned off in the privacy settings).
 */
public class AdRestrictionUtils {
    public static final String KEY_AD_RESTRICTED = "key_ad_restricted";

    public static boolean isRestricted(Context context) {
        return "1".equals(CommonUtils.getString(context, KEY_AD_RESTRICTED));
    }
}
