package com.google.android.apps.magicportrait.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Builds a CoroutineScope on the dispatcher supplied by dispatcherProvider; each get() creates a
 * new scope.
 */
public final class DependencyProvider_Companion_ApplicationScopeFactory implements Provider {
    public DoubleCheck dispatcherProvider;

    @Override
    public final Object get() {
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
        // Acts as a null check: a null dispatcher throws NullPointerException here rather than
        // inside the scope.
        coroutineDispatcher.getClass();
        // Scope on the given dispatcher with a supervisor job so one failing child doesn't cancel the rest
        return CoroutineScopeKt.CoroutineScope(CoroutineContext.DefaultImpls.plus((CoroutineContext) coroutineDispatcher,
                (CoroutineContext) SupervisorKt.SupervisorJob(null)));
    }
}
