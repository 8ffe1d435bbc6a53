/*
 * Serves the coroutine IO scheduler singleton from get, taking no input and returning that same
 * static instance on every call.
 */
package com.google.android.apps.magicportrait.di;

import dagger.internal.Provider;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class BackgroundSeparatorModule_Companion_BackgroundIODispatcherFactory implements Provider {
    @Override
    public final Object get() {
        DefaultScheduler defaultScheduler = DefaultScheduler.INSTANCE;
        return DefaultIoScheduler.INSTANCE;
    }
}
