// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
  public interface RewardVideoAdListener {
    void onError(int code, String message);
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
    void onRewardVideoCached();
    void onRewardVideoCached(TTRewardVideoAd ad);
  }

  /**
   * Answers at once on the calling thread without fetching anything, while the CSJ SDK loads ads
   * from its servers.
   */
  public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
    if (!TTAdSdk.isSdkReady()) {
      listener.onError(4001, "SDK未启动");
    } else if (adSlot.codeId == null || adSlot.codeId.isEmpty()) {
      listener.onError(4002, "代码位为空");
    } else {
      TTRewardVideoAd ad = new TTRewardVideoAd(adSlot);
      listener.onRewardVideoAdLoad(ad);
      listener.onRewardVideoCached();
      listener.onRewardVideoCached(ad);
    }
  }
}
