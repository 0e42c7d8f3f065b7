/*
 * Holds the ad-config answer's on/off flags, one int per store channel, read through getters.
 * toString prints all six.
 */
package com.landalia.pluginmain.cloudmodule.adconfig;

/** The ad config: per app store channel, whether Tencent's ads are on (non-zero) or off (0). */
public class AdConfigResponse {
    /**
     * An int the answer leaves unset reads as 0, which counts as off.
     */
    private int tencent_gdt_ad_is_open;
    private int xiaomi_gdt_ad_is_open;
    private int baidu_gdt_ad_is_open;
    private int huawei_gdt_ad_is_open;
    private int oppo_gdt_ad_is_open;
    private int vivo_gdt_ad_is_open;

    public int getTencent_gdt_ad_is_open() {
        return tencent_gdt_ad_is_open;
    }

    public int getXiaomi_gdt_ad_is_open() {
        return xiaomi_gdt_ad_is_open;
    }

    public int getBaidu_gdt_ad_is_open() {
        return baidu_gdt_ad_is_open;
    }

    public int getHuawei_gdt_ad_is_open() {
        return huawei_gdt_ad_is_open;
    }

    public int getOppo_gdt_ad_is_open() {
        return oppo_gdt_ad_is_open;
    }

    public int getVivo_gdt_ad_is_open() {
        return vivo_gdt_ad_is_open;
    }

    /**
     * Names each flag by its channel so the whole config shows on one line.
     */
    @Override
    public String toString() {
        return "AdConfigResponse{tencent=" + tencent_gdt_ad_is_open + ", xiaomi=" + xiaomi_gdt_ad_is_open
                + ", baidu=" + baidu_gdt_ad_is_open + ", huawei=" + huawei_gdt_ad_is_open
                + ", oppo=" + oppo_gdt_ad_is_open + ", vivo=" + vivo_gdt_ad_is_open + "}";
    }
}
