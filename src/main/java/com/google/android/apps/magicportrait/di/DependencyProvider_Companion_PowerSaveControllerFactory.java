/*
 * Supplies a PowerSaveController built from the injected context, with null as the controller's
 * second argument.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;

import com.google.android.torus.utils.broadcast.PowerSaveController;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DependencyProvider_Companion_PowerSaveControllerFactory implements Provider {
  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    // Each call makes a new controller, and nothing is cached here.
    return new PowerSaveController(context, null);
  }
}
