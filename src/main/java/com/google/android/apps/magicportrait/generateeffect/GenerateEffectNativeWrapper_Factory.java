/*
 * Builds a new GenerateEffectNativeWrapper on each get() call, with its lock object and a cleared
 * library-loaded flag.
 */
package com.google.android.apps.magicportrait.generateeffect;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GenerateEffectNativeWrapper_Factory implements Provider {
  @Override
  public final Object get() {
    GenerateEffectNativeWrapper wrapper = new GenerateEffectNativeWrapper();
    wrapper.handleLock = new Object();
    wrapper.nativeLibraryLoaded = new AtomicBoolean(false);
    // Keeps the two field writes ordered before any later store that publishes the wrapper to
    // another thread.
    VarHandle.storeStoreFence();
    return wrapper;
  }
}
