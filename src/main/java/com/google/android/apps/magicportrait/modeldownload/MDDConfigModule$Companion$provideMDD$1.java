/*
 * Guava supplier whose behaviour is picked by classId: 0 and 1 call get on the stored Dagger
 * provider each time, while any other value returns the stored object itself cast to a manifest
 * file flag.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.android.libraries.mobiledatadownload.downloader.offroad.Offroad2FileDownloader;
import com.google.common.base.Supplier;
import com.google.mobiledatadownload.DownloadConfigProto$ManifestFileFlag;

import dagger.internal.Provider;

public final class MDDConfigModule$Companion$provideMDD$1 implements Supplier {

  public final byte classId;
  /**
   * Holds either a provider or a flag, depending on classId; a mismatch fails the cast in get.
   */
  public Object $fileDownloaderProvider;

  public MDDConfigModule$Companion$provideMDD$1(byte i) {
    this.classId = i;
  }

  @Override
  public final Object get() {
    switch (this.classId) {
      case 0:
        return (Offroad2FileDownloader)((Provider)$fileDownloaderProvider).get();
      case 1:
        return (Offroad2FileDownloader)((Provider)$fileDownloaderProvider).get();
      default:
        return (DownloadConfigProto$ManifestFileFlag)$fileDownloaderProvider;
    }
  }
}
