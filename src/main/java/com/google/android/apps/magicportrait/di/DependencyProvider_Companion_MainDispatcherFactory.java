/*
 * Provides the immediate main coroutine dispatcher, which runs work right away when already on the
 * main thread instead of dispatching it again.
 */
package com.google.android.apps.magicportrait.di;

import dagger.internal.Provider;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DependencyProvider_Companion_MainDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler coroutineDispatcher = DefaultScheduler.INSTANCE;
        MainCoroutineDispatcher handlerContext = MainDispatcherLoader.dispatcher.getImmediate();
        // Throws NullPointerException if the loader returned no immediate dispatcher.
        handlerContext.getClass();
        return handlerContext;
    }
}
