/*
 * Resolves the VibratorManager system service from the injected context, and yields null when the
 * service isn't available.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;
import android.os.VibratorManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_VibratorManagerFactory implements Provider {
  /**
   * Provider that holds one fixed context instance.
   */
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    return context.getSystemService(VibratorManager.class);
  }
}
