/*
 * Builds a new MDDModelsManager on each get call, taking a context and a model download manager
 * from two providers and assigning both as fields.
 */
package com.google.android.apps.magicportrait.generateeffect;

import android.content.Context;

import com.google.android.apps.magicportrait.modeldownload.ModelDownloadManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MDDModelsManager_Factory implements Provider {
  /**
   * Both providers must be assigned before get is called.
   */
  public InstanceFactory contextProvider;

  /**
   * As a DoubleCheck, it hands the same cached download manager to each manager built here.
   */
  public DoubleCheck modelDownloadManagerProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    ModelDownloadManager modelDownloadManager = (ModelDownloadManager) modelDownloadManagerProvider.get();
    MDDModelsManager manager = new MDDModelsManager();
    manager.context = context;
    manager.modelDownloadManager = modelDownloadManager;
    // Orders the field stores before the returned reference can be published.
    VarHandle.storeStoreFence();
    return manager;
  }
}
