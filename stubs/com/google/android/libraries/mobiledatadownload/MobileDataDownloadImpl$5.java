// Stand-in for MDD's foreground download callbacks (not served by any registry): starts the foreground download
// service, when one is given, while downloads are in flight.
package com.google.android.libraries.mobiledatadownload;

import android.content.Context;
import android.content.Intent;
import com.google.android.libraries.mobiledatadownload.internal.util.DownloadFutureMap;
import com.google.common.base.Optional;

public final class MobileDataDownloadImpl$5 implements DownloadFutureMap.StateChangeCallbacks {
  public Context val$context;
  public Optional val$foregroundDownloadServiceClassOptional;

  @Override
  public void onAdd(String key, int newSize) {
    if (newSize == 1 && val$foregroundDownloadServiceClassOptional.isPresent()) {
      val$context.startService(new Intent(val$context, (Class) val$foregroundDownloadServiceClassOptional.get()));
    }
  }

  @Override
  public void onRemove(String key, int newSize) {
    if (newSize == 0 && val$foregroundDownloadServiceClassOptional.isPresent()) {
      val$context.stopService(new Intent(val$context, (Class) val$foregroundDownloadServiceClassOptional.get()));
    }
  }
}
