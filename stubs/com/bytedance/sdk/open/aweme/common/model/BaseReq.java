// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.common.model;

public class BaseReq {
}
