// Stand-in for Tencent's ad SDK (com.qq.e), which is not served: the error an ad request answers with.
package com.qq.e.comm.util;

/** Why an ad request failed. */
public class AdError {

  /** The SDK's code for "no ad available". */
  public static final int NO_AD = 5004;

  private final int errorCode;
  private final String errorMsg;

  public AdError(int errorCode, String errorMsg) {
    this.errorCode = errorCode;
    this.errorMsg = errorMsg;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  /** Posts the "no ad available" answer to the main thread, as the SDK does. */
  public static void postNoAd(final Callback callback) {
    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.onNoAD(new AdError(NO_AD, "no ad available"));
      }
    });
  }

  /** Receives the no-ad answer. */
  public interface Callback {
    void onNoAD(AdError error);
  }
}
