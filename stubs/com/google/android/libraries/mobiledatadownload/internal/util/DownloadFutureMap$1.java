// Stand-in for MDD's callbacks of the plain download future map (not served by any registry): nothing to do.
package com.google.android.libraries.mobiledatadownload.internal.util;

public final class DownloadFutureMap$1 implements DownloadFutureMap.StateChangeCallbacks {
  @Override
  public void onAdd(String key, int newSize) {}

  @Override
  public void onRemove(String key, int newSize) {}
}
