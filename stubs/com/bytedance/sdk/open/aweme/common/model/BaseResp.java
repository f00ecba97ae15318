// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.common.model;

public class BaseResp {
  public int errorCode;
  public String errorMsg;
  private final int type;

  public BaseResp(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
