/*
 * Connects the ad SDK to JavaScript. register initializes and starts it, and createAd loads a
 * reward video, shows it once cached and reports a status number through a callback. openTools
 * launches the SDK's tools screen. The reward status lives in an instance field shared by every
 * createAd call, so with overlapping loads the latest write wins.
 */
package com.mellabex.aiphoto.modules.csj;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.tools.ui.ToolsActivity;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CSJModule extends ReactContextBaseJavaModule {
  private static ReactApplicationContext reactContext;

  public CSJModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;

  }

  @ReactMethod
  public void register(String appId, final Promise promise) {
    // init must come before start. The promise resolves true on the start callback's success and
    // false on fail, and is never rejected.
    TTAdSdk.init(reactContext,
      new TTAdConfig.Builder()
        .appId(appId)
        .supportMultiProcess(true)
        .debug(true)
        .build());
    TTAdSdk.start(new TTAdSdk.Callback() {
      @Override
      public void success() {
        Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
        promise.resolve(true);
      }
      @Override
      public void fail(int code, String msg) {
        promise.resolve(false);
      }
    });
  }

  @ReactMethod
  public void createAd(String userId, String codeId, String mediaExtra, final Callback cb) {

    AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
      .setUserID(userId)
      .setMediaExtra(mediaExtra)
      .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求用途为预加载（当做缓存）还是实时加载
      .build();
    // The callback gets -1 if loading fails. Otherwise it gets the status held at close time,
    // after a cached ad is shown and closed. A React Native callback may be invoked only once.
    TTAdSdk.getAdManager().createAdNative(this.getReactApplicationContext()).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        rewardVideoStatus = -1;
        cb.invoke(rewardVideoStatus);
        Log.i(TAG, "onError: " + message);
      }

      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        Log.i(TAG, "onRewardVideoAdLoad: " + ttRewardVideoAd);
      }

      @Override
      public void onRewardVideoCached() {
        Log.i(TAG, "onRewardVideoCached");
      }

      @Override
      public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        Log.i(TAG, "onRewardVideoCached: " + ttRewardVideoAd);
        // The status resets to 0 here, so an ad closed without a reward-arrived event reports 0.
        CSJModule.this.ttRewardVideoAd = ttRewardVideoAd;
        rewardVideoStatus = 0;

        ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
          @Override
          public void onAdShow() {

          }

          @Override
          public void onAdVideoBarClick() {

          }

          @Override
          public void onAdClose() {
            cb.invoke(rewardVideoStatus);
          }

          @Override
          public void onVideoComplete() {

          }

          @Override
          public void onVideoError() {

          }

          @Override
          public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

          }

          @Override
          public void onSkippedVideo() {

          }

          @Override
          public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            Log.i(TAG, "onRewardArrived: " + isRewardValid + "_" + rewardType + "_" + extraInfo.toString());
            // Example: a valid reward sets 1, so closing afterwards reports 1, while an invalid
            // reward sets 0.
            rewardVideoStatus = isRewardValid ? 1 : 0;
          }
        });
        // The ad is shown on the current activity as soon as it is cached, without waiting for
        // another JavaScript call.
        ttRewardVideoAd.showRewardVideoAd(getCurrentActivity());
      }
    });
  }

  private TTRewardVideoAd ttRewardVideoAd;
  /**
   * Holds -1 after a load error, 0 once an ad is cached or a reward is invalid, and 1 after a
   * valid reward. It is read when the ad closes.
   */
  private int rewardVideoStatus;

  @ReactMethod
  public void openTools() {
    try {
      Context context = getReactApplicationContext();
      Intent intent = new Intent(context, ToolsActivity.class);
      // NEW_TASK is required because the activity is started from the application context, not
      // from an activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    } catch (Exception e) {
      // A failure to open the tools screen is only logged, and nothing is reported to JavaScript.
      Log.w(TAG, "csj tools err:" + e);
    }
  }

  @Override
  public String getName() {
    return "CSJModule";
  }
}
