/*
 * Looks up the DisplayManager system service through the context from the injected instance
 * factory, throwing NullPointerException when either one is missing.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;
import android.hardware.display.DisplayManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

public final class DependencyProvider_Companion_DisplayManagerFactory implements Provider {
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(context);
        // The class-keyed lookup returns Object here, so the result is null-checked before the
        // cast.
        Object systemService = context.getSystemService(DisplayManager.class);
        Objects.requireNonNull(systemService);
        return (DisplayManager) systemService;
    }
}
