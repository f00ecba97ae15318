/*
 * Gives JavaScript the app's channel name and a fixed environment label through a native module.
 */
package com.mellabex.aiphoto.modules.baseInfo;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

public class BaseInfoModule extends ReactContextBaseJavaModule {
  private static ReactApplicationContext reactContext;
  /**
   * 构造函数
   */
  public BaseInfoModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @ReactMethod
  public void getChannelName(Promise promise) {
    try {
      // Any exception while reading the channel resolves the promise with an empty string, so
      // callers never see a rejection.
      promise.resolve(ChannelReaderUtil.getChannel(reactContext));
    }catch (Exception e) {
      promise.resolve("");
    }
  }

  /**
   * It is declared blocking and synchronous, so JavaScript gets the constant directly rather than
   * through a promise.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getEnv() {
    return "release";
  }

  @Override
  public String getName() {
    return "BaseInfoModule";
  }
}
