// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
  public final String clientKey;

  public DouYinOpenConfig(String clientKey) {
    this.clientKey = clientKey;
  }
}
