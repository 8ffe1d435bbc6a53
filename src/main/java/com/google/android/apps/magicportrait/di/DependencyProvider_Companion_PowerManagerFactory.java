/*
 * Each get call takes the Context from contextProvider, looks up its PowerManager system service
 * and returns it, throwing NullPointerException if the Context or the service is null.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Objects;

/** Provides the PowerManager that MagicPortraitRepository reads the thermal status from. */
public final class DependencyProvider_Companion_PowerManagerFactory implements Provider {
    /**
     * Must be set before get is called, since get dereferences it with no null check.
     */
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Objects.requireNonNull(context);
        Object systemService = context.getSystemService(PowerManager.class);
        Objects.requireNonNull(systemService);
        return (PowerManager) systemService;
    }
}
