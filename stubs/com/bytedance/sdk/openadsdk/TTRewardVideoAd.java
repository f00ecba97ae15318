// Stand-in for the CSJ ad SDK, which no registry serves.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
  private final AdSlot adSlot;
  private RewardAdInteractionListener listener;

  public interface RewardAdInteractionListener {
    void onAdShow();
    void onAdVideoBarClick();
    void onAdClose();
    void onVideoComplete();
    void onVideoError();
    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
    void onSkippedVideo();
    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
  }

  TTRewardVideoAd(AdSlot adSlot) {
    this.adSlot = adSlot;
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  /**
   * Plays nothing and fires every callback at once; the CSJ SDK sends these while its full-screen
   * player runs.
   */
  public void showRewardVideoAd(Activity activity) {
    if (activity == null) {
      listener.onVideoError();
    } else {
      listener.onAdShow();
      listener.onVideoComplete();
      Bundle extraInfo = new Bundle();
      extraInfo.putString("userId", adSlot.userId);
      extraInfo.putString("mediaExtra", adSlot.mediaExtra);
      listener.onRewardArrived(true, 0, extraInfo);
    }
    listener.onAdClose();
  }
}
