// Stand-in for VasDolly's channel reader, which no registry serves: the channel that packaging
// wrote into the installed APK is kept as that APK's zip comment.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
  /**
   * The installed APK's channel, or null when it carries none. An APK that can't be read throws.
   */
  public static String getChannel(Context context) throws IOException {
    try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
      return apk.getComment();
    }
  }
}
