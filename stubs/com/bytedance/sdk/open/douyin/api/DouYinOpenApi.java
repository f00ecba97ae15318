// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

import java.util.ArrayList;

public class DouYinOpenApi {
  public static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
  /** The first versionCode of Douyin that takes shareToPublish. */
  public static final int SHARE_TO_PUBLISH_VERSION = 230000;
  /** What a share carries to Douyin, then what Douyin puts into the intent to the callback activity. */
  public static final String EXTRA_CLIENT_KEY = "clientKey", EXTRA_CALLER_PACKAGE = "callerPackage",
      EXTRA_CALLER_ENTRY = "callerEntry", EXTRA_MEDIA_PATHS = "mediaPaths", EXTRA_IS_MICRO = "isMicro",
      EXTRA_TITLE = "title", EXTRA_NEW_SHARE = "newShare", EXTRA_SHARE_TO_PUBLISH = "shareToPublish";
  public static final String EXTRA_TYPE = "type", EXTRA_ERROR_CODE = "errorCode",
      EXTRA_SUB_ERROR_CODE = "subErrorCode", EXTRA_ERROR_MSG = "errorMsg";

  private final Activity activity;
  private final DouYinOpenConfig config;

  public DouYinOpenApi(Activity activity, DouYinOpenConfig config) {
    this.activity = activity;
    this.config = config;
  }

  public boolean isAppInstalled() {
    return douyin() != null;
  }

  public boolean isAppSupportShareToPublish() {
    PackageInfo douyin = douyin();
    return douyin != null && douyin.versionCode >= SHARE_TO_PUBLISH_VERSION;
  }

  public boolean share(Share.Request request) {
    Object media = request.mMediaContent == null ? null : request.mMediaContent.mMediaObject;
    ArrayList<String> paths = null;
    boolean isMicro = false;
    if (media instanceof ImageAlbumObject) {
      paths = ((ImageAlbumObject) media).mImagePaths;
      isMicro = ((ImageAlbumObject) media).isMicro;
    } else if (media instanceof VideoObject) {
      paths = ((VideoObject) media).mVideoPaths;
    }
    if (config == null || config.clientKey == null || config.clientKey.isEmpty() || !isAppInstalled()
        || paths == null || paths.isEmpty()) {
      return false;
    }
    String caller = activity.getPackageName();
    activity.startActivity(new Intent()
        .setClassName(DOUYIN_PACKAGE, DOUYIN_PACKAGE + ".share.ShareActivity")
        .putExtra(EXTRA_CLIENT_KEY, config.clientKey)
        .putExtra(EXTRA_CALLER_PACKAGE, caller)
        .putExtra(EXTRA_CALLER_ENTRY, caller + ".douyinapi.DouYinEntryActivity")
        .putStringArrayListExtra(EXTRA_MEDIA_PATHS, paths)
        .putExtra(EXTRA_IS_MICRO, isMicro)
        .putExtra(EXTRA_TITLE, request.shareParam.titleObject.title)
        .putExtra(EXTRA_NEW_SHARE, request.newShare)
        .putExtra(EXTRA_SHARE_TO_PUBLISH, request.shareToPublish));
    return true;
  }

  public void handleIntent(Intent intent, IApiEventHandler handler) {
    if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
      handler.onErrorIntent(intent);
      return;
    }
    int type = intent.getIntExtra(EXTRA_TYPE, 0);
    BaseResp resp;
    if (type == Share.TYPE) {
      Share.Response response = new Share.Response();
      response.subErrorCode = intent.getIntExtra(EXTRA_SUB_ERROR_CODE, 0);
      resp = response;
    } else {
      resp = new BaseResp(type);
    }
    resp.errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
    resp.errorMsg = intent.getStringExtra(EXTRA_ERROR_MSG);
    handler.onResp(resp);
  }

  private PackageInfo douyin() {
    try {
      return activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }
}
