/*
 * Creates a ConnectivityUtils from a context taken from an injected provider, and gives it the
 * connectivity system service looked up through that context's application context.
 */
package com.google.android.apps.magicportrait.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * A provider for {@link ConnectivityUtils}.
 */
public final class ConnectivityUtils_Factory implements Provider {
  /**
   * Must be set before get() runs, because get() calls it with no null check.
   */
  public InstanceFactory contextProvider;

  /**
   * Builds a {@link ConnectivityUtils} from the provided context.
   */
  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    ConnectivityUtils instance = new ConnectivityUtils();
    instance.context = context;
    instance.connectivityManager =
        (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
    return instance;
  }
}
