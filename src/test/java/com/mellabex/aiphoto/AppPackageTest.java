/*
 * Robolectric tests that drive each native module through Example's harness. start builds the
 * modules with or without a foreground activity, and call invokes one method from a
 * JavaScript-style string and waits for its answer. next pops the activity starts recorded by the
 * shadow application. The expected values follow from the fixed rules of the SDK classes under
 * stubs, such as payV2's status codes and the Douyin version threshold.
 */
package com.mellabex.aiphoto;

import static com.bytedance.sdk.open.douyin.api.DouYinOpenApi.*;
import static com.mellabex.aiphoto.Example.call;
import static com.mellabex.aiphoto.Example.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.tools.ui.ToolsActivity;
import com.facebook.react.bridge.NativeModule;
import com.mellabex.aiphoto.douyinapi.DouYinEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppPackageTest {
  private static final String AD = "CSJModule.createAd [\"u1\",\"9001\",\"x\"]";
  private static final String IMAGES = "DouyinModule.shareImages [[\"/a.jpg\",\"/b.jpg\"],\"hi\",true]";
  private static final String VIDEO = "DouyinModule.shareVideo [\"/v.mp4\",\"hi\"]";

  @Test
  public void baseInfo() throws Exception {
    Map<String, NativeModule> m = start(true);
    assertEquals(Set.of("AlipayModule", "BaseInfoModule", "ChuanglanModule", "CSJModule", "DouyinModule"), m.keySet());
    assertEquals("release", call(m, "BaseInfoModule.getEnv"));
    // Builds a minimal APK whose zip comment holds the channel; pointing sourceDir at it makes
    // getChannelName read that comment. Once the file is deleted the read can no longer succeed,
    // and the last assertion pins an empty string as the answer rather than a failure.
    File apk = File.createTempFile("app", ".apk");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      zip.putNextEntry(new ZipEntry("classes.dex"));
      zip.setComment("huawei");
    }
    RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
    assertEquals("huawei", call(m, "BaseInfoModule.getChannelName"));
    apk.delete();
    assertEquals("", call(m, "BaseInfoModule.getChannelName"));
  }

  @Test
  public void alipayPay() throws Exception {
    // PayTask.payV2 answers resultStatus 6001 for any non-empty order, so this expects that status
    // to reach JavaScript as the Promise's value.
    assertEquals("6001", call(start(true), "AlipayModule.pay [\"app_id=1&biz_content=x\"]"));
  }

  @Test
  public void chuanglanLogin() throws Exception {
    // The steps must run in this order because OneKeyLoginManager is a singleton with state.
    // Registering with an empty appId leaves it uninitialized, so pre-fetching fails. After a
    // valid register, loginAuth still fails until preGetPhoneNumber has set phoneInfoReady, and
    // only then does it hand back a random token.
    Map<String, NativeModule> m = start(true);
    assertEquals(false, call(m, "ChuanglanModule.register [\"\"]"));
    assertTrue(new JSONObject((String) call(m, "ChuanglanModule.preGetPhoneNumber")).has("error"));
    assertEquals(true, call(m, "ChuanglanModule.register [\"appid1\"]"));
    assertTrue(new JSONObject((String) call(m, "ChuanglanModule.loginAuth")).has("error"));
    assertFalse(new JSONObject((String) call(m, "ChuanglanModule.preGetPhoneNumber")).has("error"));
    JSONObject login = new JSONObject((String) call(m, "ChuanglanModule.loginAuth"));
    assertTrue(login.has("token") && !login.has("error"));
  }

  @Test
  public void csjRewardedVideo() throws Exception {
    // TTAdSdk's readiness is static and set only by start with a non-empty appId. So createAd
    // answers -1 before a valid register and 1 after it. A fresh start(false) has no foreground
    // activity, and there the expected answer is 0.
    Map<String, NativeModule> m = start(true);
    assertEquals(false, call(m, "CSJModule.register [\"\"]"));
    assertEquals(-1, call(m, AD));
    assertEquals(true, call(m, "CSJModule.register [\"5001\"]"));
    assertEquals(1, call(m, AD));
    assertEquals(0, call(start(false), AD));
  }

  @Test
  public void csjOpenTools() throws Exception {
    // No foreground activity is set up, so the start has to come from a non-activity context,
    // where Android requires FLAG_ACTIVITY_NEW_TASK. The flags are checked to be exactly that one
    // flag.
    call(start(false), "CSJModule.openTools");
    Intent started = next();
    assertEquals(ToolsActivity.class.getName(), started.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
  }

  @Test
  public void douyinShare() throws Exception {
    // Douyin counts as installed only once Example.install adds its package, so the first image
    // share is expected to fail.
    Map<String, NativeModule> m = start(true);
    assertEquals(false, call(m, "DouyinModule.register [\"\"]"));
    assertEquals(true, call(m, "DouyinModule.register [\"key1\"]"));
    assertEquals(false, call(m, "DouyinModule.isDouyinInstalled"));
    assertEquals(false, call(m, IMAGES));
    // With SHARE_TO_PUBLISH_VERSION at 230000, versionCode 229999 fails the >= test in
    // isAppSupportShareToPublish, so the video share below should carry shareToPublish false.
    // Installing 230000 afterwards flips it to true.
    Example.install(DOUYIN_PACKAGE, SHARE_TO_PUBLISH_VERSION - 1);
    assertEquals(true, call(m, "DouyinModule.isDouyinInstalled"));
    assertEquals(true, call(m, IMAGES));
    Intent shared = next();
    // These extras are the ones DouYinOpenApi.share copies from the request's ImageAlbumObject and
    // TitleObject.
    assertEquals(List.of("/a.jpg", "/b.jpg"), shared.getStringArrayListExtra(EXTRA_MEDIA_PATHS));
    assertEquals("hi", shared.getStringExtra(EXTRA_TITLE));
    assertTrue(shared.getBooleanExtra(EXTRA_IS_MICRO, false));
    assertEquals(true, call(m, VIDEO));
    assertFalse(next().getBooleanExtra(EXTRA_SHARE_TO_PUBLISH, true));
    Example.install(DOUYIN_PACKAGE, SHARE_TO_PUBLISH_VERSION);
    call(m, VIDEO);
    assertTrue(next().getBooleanExtra(EXTRA_SHARE_TO_PUBLISH, false));
  }

  @Test
  public void douyinEntry() {
    // A share result (type Share.TYPE, errorCode -2) is expected to make the entry activity
    // finish. An intent with no type is routed by handleIntent to onErrorIntent, where the
    // activity stays open and shows the toast checked below.
    Intent result = new Intent().putExtra(EXTRA_TYPE, Share.TYPE).putExtra(EXTRA_ERROR_CODE, -2);
    assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, result).create().get().isFinishing());
    assertFalse(Robolectric.buildActivity(DouYinEntryActivity.class, new Intent()).create().get().isFinishing());
    assertEquals("Intent出错", ShadowToast.getTextOfLatestToast());
  }

  /**
   * Pops the oldest activity start recorded by the shadow application, or null when none is left,
   * so each test reads starts in the order they were made.
   */
  private static Intent next() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }
}
