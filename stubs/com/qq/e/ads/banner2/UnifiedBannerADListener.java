// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the banner's callbacks.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
  void onADReceive();

  void onNoAD(AdError adError);
}
