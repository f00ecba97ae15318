// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
  String appId;

  public static class Builder {
    private final TTAdConfig config = new TTAdConfig();

    public Builder appId(String appId) {
      config.appId = appId;
      return this;
    }

    public Builder supportMultiProcess(boolean supportMultiProcess) {
      return this;
    }

    public Builder debug(boolean debug) {
      return this;
    }

    public TTAdConfig build() {
      return config;
    }
  }
}
