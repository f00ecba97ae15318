// Replacement for the Douyin open SDK, which no registry serves.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageAlbumObject {
  public final ArrayList<String> mImagePaths;
  public final boolean isMicro;

  public ImageAlbumObject(ArrayList<String> imagePaths, boolean isMicro) {
    this.mImagePaths = imagePaths;
    this.isMicro = isMicro;
  }
}
