/*
 * Wraps the one-key login SDK singleton for JavaScript. register initializes it with an app id,
 * preGetPhoneNumber fetches phone info and loginAuth requests a login token, and each settles its
 * promise from the SDK's listener callback. Codes other than the success code still resolve rather
 * than reject: the SDK's result string comes back with an added error field, so JavaScript must
 * check for that field.
 */
package com.mellabex.aiphoto.modules.cl;

import static android.content.ContentValues.TAG;

import android.util.Log;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;

public class ChuanglanModule extends ReactContextBaseJavaModule {
  private static ReactApplicationContext reactContext;

  /**
   * 构造函数
   */
  public ChuanglanModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @ReactMethod
  public void register(String appId, final Promise promise) {
    OneKeyLoginManager.getInstance().init(reactContext, appId, new InitListener() {
      @Override
      public void getInitStatus(int code, String result) {
        // Resolves true only for code 1022. Every other code resolves false, and the result text
        // is dropped.
        promise.resolve(code == 1022);
      }
    });
  }

  @ReactMethod
  public void preGetPhoneNumber(final Promise promise) {
    OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
      @Override
      public void getPhoneInfoStatus(int code, String result) {
        Log.i(TAG, "cl getPhoneInfoStatus info:" + code + "_" + result);
        try {
          if (code == 1022) {
            promise.resolve(result);
          } else {
            // On any other code the result must parse as JSON. For example, code 1023 with
            // {"msg":"x"} resolves {"msg":"x","error":1023}. A result that is not JSON throws
            // here, and the promise is rejected.
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.put("error", code);
            promise.resolve(jsonObject.toString());
          }
        }catch (Exception e) {
          Log.e(TAG, "cl get phone number err:" + e);
          promise.reject(e);
        }
      }
    });
  }

  @ReactMethod
  public void loginAuth(final Promise promise) {
    OneKeyLoginManager.getInstance().loginAuth(new LoginAuthListener() {
      @Override
      public void getLoginTokenStatus(int code, String result) {
        try {
          // Success here is code 1000, not the 1022 checked by the other two calls. Other codes
          // get the same error-field handling.
          if (code == 1000) {
            promise.resolve(result);
          } else {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.put("error", code);
            promise.resolve(jsonObject.toString());
          }
        }catch (Exception e) {
          Log.e(TAG, "cl login auth err:" + e);
          promise.reject(e);
        }
      }
    });
  }

  @Override
  public String getName() {
    return "ChuanglanModule";
  }
}
