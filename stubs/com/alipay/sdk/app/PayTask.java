// Stand-in for the Alipay SDK's PayTask: payment is a billing service that needs Alipay's app or
// servers, so this one never pays and answers from the order it is given.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
  public PayTask(Activity activity) {
  }

  /**
   * "4000" (the order failed) for an empty or missing order, "6001" (the payer left) for any other.
   */
  public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
    boolean noOrder = orderInfo == null || orderInfo.isEmpty();
    Map<String, String> result = new HashMap<>();
    result.put("resultStatus", noOrder ? "4000" : "6001");
    result.put("result", "");
    result.put("memo", noOrder ? "订单信息为空" : "用户中途取消");
    return result;
  }
}
