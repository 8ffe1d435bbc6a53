/*
 * Builds a new ContentFetchingClient on each get call, filling its context and prefs fields from
 * the two providers. The store-store fence makes those writes visible before the returned
 * reference can reach another thread.
 */
package com.google.android.apps.photoshuffle.assets;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class ContentFetchingClient_Factory implements Provider {
  public InstanceFactory contextProvider;

  public DoubleCheck prefsProvider;

  @Override
  public final Object get() {
    Context context = (Context) contextProvider.get();
    PhotoShufflePreferences prefs = (PhotoShufflePreferences) prefsProvider.get();
    ContentFetchingClient client = new ContentFetchingClient();
    client.context = context;
    client.prefs = prefs;
    VarHandle.storeStoreFence();
    return client;
  }
}
