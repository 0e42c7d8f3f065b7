package com.landalia.plugincommonbase.config;

/**
 * Keys of the values kept in the app's preferences.
 */
public class ConfigKeys {
    /** The ad config string last answered by the ad-config server. */
    public static final String KEY_AD_CONFIG = "key_ad_config";
}
