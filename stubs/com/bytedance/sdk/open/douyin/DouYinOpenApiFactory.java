// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
  private static DouYinOpenConfig config;

  public static boolean init(DouYinOpenConfig douYinOpenConfig) {
    config = douYinOpenConfig;
    return config != null && config.clientKey != null && !config.clientKey.isEmpty();
  }

  public static DouYinOpenApi create(Activity activity) {
    return new DouYinOpenApi(activity, config);
  }
}
