// Stand-in for Umeng's share SDK (com.umeng.socialize), which is not served: the share platforms'
// keys, kept in memory. There is no sharing service behind them.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

  /** Keys by platform name: {appId, appSecret} and, for Sina Weibo, the redirect address. */
  public static final Map<String, String[]> configs = new HashMap<>();

  public static void setWeixin(String appId, String appSecret) {
    configs.put("WEIXIN", new String[] {appId, appSecret});
  }

  public static void setQQZone(String appId, String appKey) {
    configs.put("QZONE", new String[] {appId, appKey});
  }

  public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    configs.put("SINA", new String[] {appKey, appSecret, redirectUrl});
  }
}
