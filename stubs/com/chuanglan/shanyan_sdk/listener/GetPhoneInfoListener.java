// Stand-in for the Chuanglan login SDK, which no registry serves.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
  void getPhoneInfoStatus(int code, String result);
}
