/*
 * Dagger provider that fetches a Context and a SmartspaceManager from its two fields and passes
 * them to the WeatherProviderImpl constructor.
 */
package com.google.android.apps.magicportrait.provider;

import android.app.smartspace.SmartspaceManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class WeatherProviderImpl_Factory implements Provider {
  public InstanceFactory contextProvider;
  public DoubleCheck smartspaceManagerProvider;

  public WeatherProviderImpl_Factory() {
  }

  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    SmartspaceManager smartspaceManager = (SmartspaceManager) this.smartspaceManagerProvider.get();
    // Throws NullPointerException if the SmartspaceManager provider yields null, before the
    // weather provider is constructed. The context gets no such check.
    smartspaceManager.getClass();
    // The provider creates its listener list and the session listener that points back at it.
    WeatherProviderImpl weatherProvider = new WeatherProviderImpl(context, smartspaceManager);
    return weatherProvider;
  }
}
