/*
 * Passes a JavaScript pay call to the Alipay SDK and settles the given promise with the SDK's
 * result status.
 */
package com.mellabex.aiphoto.modules.alipay;

import static android.content.ContentValues.TAG;

import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Map;

public class AlipayModule  extends ReactContextBaseJavaModule {
  private static ReactApplicationContext reactContext;

  /**
   * 构造函数
   */
  public AlipayModule(ReactApplicationContext context) {
    super(context);
    this.reactContext = context;
  }

  @ReactMethod
  public void pay(final String orderInfo, final Promise promise) {

    // payV2 blocks until the payment flow returns, so it runs on a new thread and the promise is
    // resolved from that thread.
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(getCurrentActivity());
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.e(TAG, result.toString());
        // Only the resultStatus entry reaches JavaScript. If the result map has no such key, the
        // promise resolves with null.
        promise.resolve(result.get("resultStatus"));
      }
    };
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  @Override
  public String getName() {
    return "AlipayModule";
  }
}
