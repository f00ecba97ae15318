/*
 * Registers the app's five native modules with React Native, each built around the same
 * ReactApplicationContext when the host asks for modules; no custom view managers are offered.
 */
package com.mellabex.aiphoto;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.mellabex.aiphoto.modules.alipay.AlipayModule;
import com.mellabex.aiphoto.modules.baseInfo.BaseInfoModule;
import com.mellabex.aiphoto.modules.cl.ChuanglanModule;
import com.mellabex.aiphoto.modules.csj.CSJModule;
import com.mellabex.aiphoto.modules.douyin.DouyinModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AppPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Arrays.asList gives a fixed-size list, and the explicit type argument lets the different
    // module classes fill a List<NativeModule>. Example.start keys these by getName, so two
    // modules sharing a name would leave only the later one reachable.
    return Arrays.<NativeModule>asList(
      new AlipayModule(reactContext),
      new BaseInfoModule(reactContext),
      new ChuanglanModule(reactContext),
      new CSJModule(reactContext),
      new DouyinModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
