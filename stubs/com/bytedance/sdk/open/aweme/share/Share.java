// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {
  public static final int TYPE = 4;

  public static class Request {
    public boolean newShare;
    public MediaContent mMediaContent;
    public ShareParam shareParam;
    public boolean shareToPublish;
  }

  public static class Response extends BaseResp {
    public int subErrorCode;

    public Response() {
      super(TYPE);
    }
  }
}
