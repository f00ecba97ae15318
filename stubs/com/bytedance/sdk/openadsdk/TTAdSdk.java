// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
  private static TTAdConfig config;
  private static boolean ready;

  public interface Callback {
    void success();
    void fail(int code, String msg);
  }

  public static void init(Context context, TTAdConfig adConfig) {
    config = adConfig;
    ready = false;
  }

  public static void start(Callback callback) {
    ready = config != null && config.appId != null && !config.appId.isEmpty();
    if (ready) {
      callback.success();
    } else {
      callback.fail(4000, "appId为空");
    }
  }

  public static boolean isSdkReady() {
    return ready;
  }

  public static TTAdManager getAdManager() {
    return new TTAdManager();
  }
}
