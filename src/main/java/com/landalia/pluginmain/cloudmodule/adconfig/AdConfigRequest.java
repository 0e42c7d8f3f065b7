package com.landalia.pluginmain.cloudmodule.adconfig;

/** Asks the ad-config server for the config of one app, named by its package. */
public class AdConfigRequest {
    private String pkg_name;

    public String getPkg_name() {
        return pkg_name;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }
}
