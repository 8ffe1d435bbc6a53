package com.google.android.apps.magicportrait.di;

import dagger.internal.Provider;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DependencyProvider_Companion_MainDispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler coroutineDispatcher = Dispatchers.Default;
        // The immediate main dispatcher runs work at once when already on the main thread instead
        // of re-posting it.
        HandlerContext handlerContext = MainDispatcherLoader.dispatcher.immediate;
        // Acts as a null check: it throws if no main dispatcher instance is available.
        handlerContext.getClass();
        return handlerContext;
    }
}
