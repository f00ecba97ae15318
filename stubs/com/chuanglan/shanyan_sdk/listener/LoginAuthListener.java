// Stand-in for the Chuanglan login SDK, which no registry serves.
package com.chuanglan.shanyan_sdk.listener;

public interface LoginAuthListener {
  void getLoginTokenStatus(int code, String result);
}
