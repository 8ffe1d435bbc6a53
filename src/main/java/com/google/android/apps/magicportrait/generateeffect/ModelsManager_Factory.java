/*
 * Creates a new ModelsManager on each get call, setting its context from the context provider,
 * which must be assigned first.
 */
package com.google.android.apps.magicportrait.generateeffect;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ModelsManager_Factory implements Provider {
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    ModelsManager manager = new ModelsManager();
    manager.context = context;
    // Orders the context store before the manager reference is returned and published.
    VarHandle.storeStoreFence();
    return manager;
  }
}
