// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
  public ArrayList<String> mVideoPaths;
}
