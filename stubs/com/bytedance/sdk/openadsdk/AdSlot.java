// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
  String codeId;
  String userId;
  String mediaExtra;

  public static class Builder {
    private final AdSlot adSlot = new AdSlot();

    public Builder setCodeId(String codeId) {
      adSlot.codeId = codeId;
      return this;
    }

    public Builder setUserID(String userId) {
      adSlot.userId = userId;
      return this;
    }

    public Builder setMediaExtra(String mediaExtra) {
      adSlot.mediaExtra = mediaExtra;
      return this;
    }

    /**
     * Ignores the load type, which the CSJ SDK keeps in the slot it builds.
     */
    public Builder setAdLoadType(TTAdLoadType adLoadType) {
      return this;
    }

    public AdSlot build() {
      return adSlot;
    }
  }
}
