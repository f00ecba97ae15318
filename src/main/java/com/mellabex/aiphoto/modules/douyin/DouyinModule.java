/*
 * Drives Douyin sharing from JavaScript. register initializes the open API factory with a client
 * key, and each share or install check creates a new API bound to the current activity.
 * shareImages and shareVideo build a share request from local media paths and a title, then
 * resolve with the boolean that share returns. isDouyinInstalled resolves with the install check.
 */
package com.mellabex.aiphoto.modules.douyin;

import com.bytedance.sdk.open.aweme.base.ImageAlbumObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

import java.util.ArrayList;
import java.util.Arrays;

public class DouyinModule extends ReactContextBaseJavaModule {
  private static ReactApplicationContext reactContext;
  public DouyinModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @ReactMethod
  public void register(String clientKey, final Promise promise) {
    DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig(clientKey);
    boolean res = DouYinOpenApiFactory.init(douYinOpenConfig);
    // Resolves with init's boolean result. The promise is never rejected here.
    promise.resolve(res);
  }

  @ReactMethod
  public void shareImages(ReadableArray imagePaths, String title, boolean isMicro, Promise promise) {
    // Uses the activity that is current at call time. The API is rebuilt on each call, not cached.
    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(reactContext.getCurrentActivity());
    ArrayList<String> imagePathsArrayList = new ArrayList<>();
    // Copies each JavaScript string into a Java list in order, since the album object is built
    // from that list.
    for (int i = 0; i < imagePaths.size(); i ++) {
      imagePathsArrayList.add(imagePaths.getString(i));
    }
    Share.Request request = new Share.Request();
    // Only the image share sets newShare. The video request leaves it at its default.
    request.newShare = true;
    // isMicro is passed straight to the album object along with the ordered paths.
    ImageAlbumObject imageAlbumObject = new ImageAlbumObject(imagePathsArrayList, isMicro);

    MediaContent mediaContent = new MediaContent();
    mediaContent.mMediaObject = imageAlbumObject;
    request.mMediaContent = mediaContent;
    ShareParam shareParam = new ShareParam();
    TitleObject titleObject = new TitleObject();
    titleObject.title = title;
    shareParam.titleObject =  titleObject;
    request.shareParam = shareParam;
    // The promise resolves with share's boolean and is never rejected. An empty path list still
    // produces a request.
    boolean status = douYinOpenApi.share(request);
    promise.resolve(status);
  }

  @ReactMethod
  public void shareVideo(String videoPath, String title, Promise promise){
    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(reactContext.getCurrentActivity());

    Share.Request request = new Share.Request();


    VideoObject video = new VideoObject();
    // 业务侧保证video本地路径的有效性
    video.mVideoPaths = new ArrayList<>(Arrays.asList(videoPath));

    MediaContent mediaContent = new MediaContent();
    mediaContent.mMediaObject = video;
    request.mMediaContent = mediaContent;

    // shareToPublish is set only when the installed app reports support. Otherwise it stays at its
    // default.
    boolean isSupportStableVersionSharePublish = douYinOpenApi.isAppSupportShareToPublish();
    if(isSupportStableVersionSharePublish){
      // 支持稳定版分享到发布
      request.shareToPublish = true;
    }
    ShareParam shareParam = new ShareParam();
    TitleObject titleObject = new TitleObject();
    titleObject.title = title;
    shareParam.titleObject =  titleObject;
    request.shareParam = shareParam;
    boolean status = douYinOpenApi.share(request);

    promise.resolve(status);
  }

  @ReactMethod
  public void isDouyinInstalled(Promise promise) {
    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(reactContext.getCurrentActivity());
    boolean isAppInstalled = douYinOpenApi.isAppInstalled();
    promise.resolve(isAppInstalled);
  }

  @Override
  public String getName() {
    return "DouyinModule";
  }
}
