// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
  LOAD
}
