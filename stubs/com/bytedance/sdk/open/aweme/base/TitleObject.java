// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.base;

public class TitleObject {
  public String title;
}
