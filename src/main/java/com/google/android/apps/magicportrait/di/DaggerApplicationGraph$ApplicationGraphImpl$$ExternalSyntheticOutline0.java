package com.google.android.apps.magicportrait.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Shared helper that makes the default cached provider for a binding id. The id must match a case
 * in SwitchingProvider.get().
 */
public abstract class DaggerApplicationGraph$ApplicationGraphImpl$$ExternalSyntheticOutline0 {
    // Wraps the switching provider for the given binding id in a lazily initialized, cached provider.
    public static Provider createDoubleCheckProvider(DaggerApplicationGraph$ApplicationGraphImpl applicationGraphImpl, int id) {
        DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider provider = new DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider(applicationGraphImpl,
                id);
        // The instance starts as the UNINITIALIZED sentinel, so the first get() runs the switching
        // provider and stores its result. Later calls return that cached value.
        return DoubleCheck.provider(provider);
    }
}
