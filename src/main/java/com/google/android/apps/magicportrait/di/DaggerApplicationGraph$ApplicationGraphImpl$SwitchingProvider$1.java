/*
 * Holds the switching provider that returned it; id 28 in get() sets it right after construction.
 */
package com.google.android.apps.magicportrait.di;

public final class DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$1 {
    public DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider switchingProvider;
}
