/*
 * Hands out the shared default coroutine scheduler as this provider's value.
 */
package com.google.android.apps.magicportrait.di;

import dagger.internal.Provider;

import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DependencyProvider_Companion_BackgroundDefaultDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler coroutineDispatcher = DefaultScheduler.INSTANCE;
        // getClass works as a null check here, throwing NullPointerException on a null reference.
        coroutineDispatcher.getClass();
        return coroutineDispatcher;
    }
}
