/*
 * Acts as a command-line driver written as a Robolectric test. run reads system properties,
 * optionally installs a package and repoints the APK path, then starts the modules. It feeds each
 * call to call and prints the answer and every activity started meanwhile. start and call are
 * shared with AppPackageTest: call finds the @ReactMethod by name and builds its arguments from
 * JSON. For Promise or Callback methods it pumps the main looper until the first answer arrives or
 * five seconds pass.
 */
package com.mellabex.aiphoto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.facebook.react.bridge.*;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;

/**
 * Plays React Native's part and no more: the app's startup, then each call of -Dcalls
 * ("Module.method [json args]", split by ";") as JavaScript would make it. -Dinstalled=package:versionCode
 * installs an app on the device, -Dapk=path makes that file the installed APK.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String installed = System.getProperty("installed");
    if (installed != null) {
      // The value must be name:versionCode. Without a colon this throws
      // ArrayIndexOutOfBoundsException, and a non-numeric version throws NumberFormatException.
      install(installed.split(":")[0], Integer.parseInt(installed.split(":")[1]));
    }
    if (System.getProperty("apk") != null) {
      app.getApplicationInfo().sourceDir = System.getProperty("apk");
    }
    Map<String, NativeModule> modules = start(true);
    // An unset property yields one empty string, which the blank check skips, so no calls are
    // made.
    for (String call : System.getProperty("calls", "").split(";")) {
      if (call.isBlank()) {
        continue;
      }
      // The label is the text before the first space, e.g. CSJModule.register for
      // CSJModule.register ["5001"].
      System.out.println(call.trim().split(" ")[0] + " -> " + call(modules, call));
      // Drains every start this call caused, so none of them is printed under the next call.
      for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
        System.out.println("  started " + started + " extras " + started.getExtras());
      }
    }
  }

  /** The app's startup: Flipper's hook, React Native's context, an activity in the foreground if asked. */
  static Map<String, NativeModule> start(boolean foreground) {
    Application app = RuntimeEnvironment.getApplication();
    ReactNativeFlipper.initializeFlipper(app, null);
    ReactApplicationContext context = new ReactApplicationContext(app);
    if (foreground) {
      // onHostResume with an activity that has been created, started and resumed makes it the
      // context's current activity. Without it, modules see no foreground activity, which is the
      // case start(false) exercises.
      context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
    }
    Map<String, NativeModule> modules = new HashMap<>();
    for (NativeModule module : new AppPackage().createNativeModules(context)) {
      // Keyed by getName; a later module with the same name replaces an earlier one.
      modules.put(module.getName(), module);
    }
    return modules;
  }

  static void install(String packageName, int versionCode) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = versionCode;
    // After this, Robolectric's shadow package manager returns this package and versionCode from
    // getPackageInfo.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /** Makes one call; what its Promise or Callback gets, what a synchronous method returns, or "no answer". */
  static Object call(Map<String, NativeModule> modules, String call) throws Exception {
    // Splits only at the first space, so the JSON arguments may themselves contain spaces.
    String[] parts = call.trim().split(" ", 2);
    // A name without a dot throws at name[1] below.
    String[] name = parts[0].split("\\.");
    JSONArray args = new JSONArray(parts.length > 1 ? parts[1] : "[]");
    NativeModule module = modules.get(name[0]);
    Method method = null;
    // If several @ReactMethod overloads share the name, the last one getMethods returns wins. An
    // unknown module or method fails with NullPointerException a few lines on.
    for (Method m : module.getClass().getMethods()) {
      if (m.getName().equals(name[1]) && m.isAnnotationPresent(ReactMethod.class)) {
        method = m;
      }
    }
    BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    // The Callback and both the resolve and reject sides of the Promise feed this one queue. So
    // call returns whichever answer comes first and cannot tell a rejection from a success.
    Callback answer = answers::add;
    Class<?>[] types = method.getParameterTypes();
    Object[] values = new Object[types.length];
    boolean answersLater = false;
    // Parameter i always reads JSON element i. A Promise or Callback placed before other
    // parameters would therefore leave a gap in the JSON indices.
    for (int i = 0; i < types.length; i++) {
      if (types[i] == Promise.class || types[i] == Callback.class) {
        answersLater = true;
        values[i] = types[i] == Callback.class ? answer : new PromiseImpl(answer, answer);
      } else if (types[i] == ReadableArray.class) {
        List<Object> list = new ArrayList<>();
        for (int j = 0; j < args.getJSONArray(i).length(); j++) {
          list.add(args.getJSONArray(i).get(j));
        }
        // Element i must itself be a JSON array, e.g. ["/a.jpg","/b.jpg"] for shareImages, and its
        // items become a JavaOnlyArray.
        values[i] = JavaOnlyArray.from(list);
      } else {
        // Other parameters take the value as org.json parsed it, e.g. Integer for 9001 and Boolean
        // for true.
        values[i] = args.get(i);
      }
    }
    Object returned = method.invoke(module, values);
    if (!answersLater) {
      // Synchronous methods answer at once; void ones answer with the marker (void).
      return method.getReturnType() == void.class ? "(void)" : returned;
    }
    // Idling the main looper runs work the module posted there. Polling 10 ms at a time keeps the
    // loop turning until the first answer arrives or the five-second limit passes.
    for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Object[] answered = answers.poll(10, TimeUnit.MILLISECONDS);
      if (answered != null) {
        // A Callback invoked with no arguments answers an empty string; otherwise only the first
        // argument is kept.
        return answered.length == 0 ? "" : answered[0];
      }
    }
    return "no answer";
  }
}
