// Stand-in for the Chuanglan login SDK, which no registry serves.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.LoginAuthListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class OneKeyLoginManager {
  private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
  private boolean initialized;
  private boolean phoneInfoReady;

  public static OneKeyLoginManager getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId, InitListener listener) {
    initialized = appId != null && !appId.isEmpty();
    phoneInfoReady = false;
    listener.getInitStatus(initialized ? 1022 : 1023, result(initialized ? "初始化成功" : "appId为空"));
  }

  public void getPhoneInfo(GetPhoneInfoListener listener) {
    phoneInfoReady = initialized;
    listener.getPhoneInfoStatus(initialized ? 1022 : 1023, result(initialized ? "预取号成功" : "未初始化"));
  }

  /**
   * Shows no authorization page and returns a random UUID as the token; the Shanyan SDK asks the
   * user to confirm and returns a carrier-issued token.
   */
  public void loginAuth(LoginAuthListener listener) {
    if (phoneInfoReady) {
      String token = UUID.randomUUID().toString();
      listener.getLoginTokenStatus(1000, new JSONObject(Map.of("message", "获取token成功", "token", token)).toString());
    } else {
      listener.getLoginTokenStatus(1023, result("未预取号"));
    }
  }

  private static String result(String message) {
    return new JSONObject(Map.of("message", message)).toString();
  }
}
