/*
 * Provider that returns a time source. Each get() call constructs a new instance instead of
 * reusing one.
 */
package com.google.android.apps.magicportrait.modeldownload;

import dagger.internal.Provider;

public final class MDDConfigModule_Companion_ProvideTimeSourceFactory implements Provider {
  public MDDConfigModule_Companion_ProvideTimeSourceFactory() {
  }

  public final Object get() {
    return new MDDConfigModule$Companion$provideTimeSource$1();
  }
}
