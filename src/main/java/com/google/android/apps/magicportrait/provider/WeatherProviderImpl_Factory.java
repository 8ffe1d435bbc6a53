package com.google.android.apps.magicportrait.provider;

import android.app.smartspace.SmartspaceManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.ArrayList;

public final class WeatherProviderImpl_Factory implements Provider {
  public InstanceFactory contextProvider;
  public DoubleCheck smartspaceManagerProvider;

  public WeatherProviderImpl_Factory() {
  }

  public final Object get() {
    Context context = (Context) this.contextProvider.get();
    SmartspaceManager smartspaceManager = (SmartspaceManager) this.smartspaceManagerProvider.get();
    // Throws NullPointerException here if no SmartspaceManager was provided.
    smartspaceManager.getClass();
    WeatherProviderImpl weatherProvider = new WeatherProviderImpl();
    weatherProvider.context = context;
    weatherProvider.smartspaceManager = smartspaceManager;
    weatherProvider.listeners = new ArrayList<>();
    // The session listener keeps a back-reference to the provider. It can only be created once the
    // provider exists, and it is wired in before the provider is returned.
    WeatherProviderImpl$sessionListener$1 sessionListener = new WeatherProviderImpl$sessionListener$1();
    sessionListener.this$0 = weatherProvider;
    weatherProvider.sessionListener = sessionListener;
    return weatherProvider;
  }
}
