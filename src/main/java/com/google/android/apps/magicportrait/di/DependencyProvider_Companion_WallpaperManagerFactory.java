/*
 * Resolves the WallpaperManager system service from the injected context on each call;
 * getSystemService may return null.
 */
package com.google.android.apps.magicportrait.di;

import android.app.WallpaperManager;
import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_WallpaperManagerFactory implements Provider {
  /**
   * Provider that holds one fixed context instance.
   */
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    return context.getSystemService(WallpaperManager.class);
  }
}
