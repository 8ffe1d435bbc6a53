/*
 * Dagger provider that assembles a ModelDownloadManager from three DoubleCheck providers: the
 * download service, the file-group populator and the file storage. All three fields must be set
 * before get() runs.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ModelDownloadManager_Factory implements Provider {
  public DoubleCheck fileGroupPopulatorProvider;
  public DoubleCheck fileStorageProvider;
  public DoubleCheck mddProvider;

  public ModelDownloadManager_Factory() {
  }

  public final Object get() {
    MobileDataDownloadImpl mdd = (MobileDataDownloadImpl) this.mddProvider.get();
    ManifestFileGroupPopulator fileGroupPopulator = (ManifestFileGroupPopulator) this.fileGroupPopulatorProvider.get();
    SynchronousFileStorage fileStorage = (SynchronousFileStorage) this.fileStorageProvider.get();
    // getClass() acts as a null check. A null dependency throws NullPointerException here, before
    // any manager is built, so a returned manager never holds a null field.
    mdd.getClass();
    fileGroupPopulator.getClass();
    fileStorage.getClass();
    ModelDownloadManager manager = new ModelDownloadManager();
    manager.mdd = mdd;
    manager.fileGroupPopulator = fileGroupPopulator;
    manager.fileStorage = fileStorage;
    return manager;
  }
}
