/*
 * Returns the coroutine IO scheduler singleton from get; each call gives the same static instance
 * and needs no input.
 */
package com.google.android.apps.magicportrait.di;

import dagger.internal.Provider;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DependencyProvider_Companion_BackgroundIODispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler coroutineDispatcher = DefaultScheduler.INSTANCE;
        return DefaultIoScheduler.INSTANCE;
    }
}
