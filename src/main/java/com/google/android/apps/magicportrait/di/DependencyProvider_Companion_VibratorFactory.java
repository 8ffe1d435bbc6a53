/*
 * Returns the default vibrator of the VibratorManager supplied by a scoped provider, so every call
 * asks that same manager.
 */
package com.google.android.apps.magicportrait.di;

import android.os.Vibrator;
import android.os.VibratorManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_VibratorFactory implements Provider {
  /**
   * Cached provider of the manager; a null manager would make the call below throw.
   */
  public DoubleCheck vibratorManagerProvider;

  @Override
  public final Object get() {
    VibratorManager vibratorManager = (VibratorManager) vibratorManagerProvider.get();
    Vibrator defaultVibrator = vibratorManager.getDefaultVibrator();
    return defaultVibrator;
  }
}
