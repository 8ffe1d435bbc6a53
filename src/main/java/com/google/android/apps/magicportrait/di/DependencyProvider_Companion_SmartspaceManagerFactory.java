/*
 * Looks up the SmartspaceManager system service from the injected context on each call;
 * getSystemService returns null when the service isn't available.
 */
package com.google.android.apps.magicportrait.di;

import android.app.smartspace.SmartspaceManager;
import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_SmartspaceManagerFactory implements Provider {
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    return context.getSystemService(SmartspaceManager.class);
  }
}
