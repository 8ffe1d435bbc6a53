/*
 * Builds a CatSmileServiceHelper from the context and main dispatcher providers, and wires a
 * connection signal, a coroutine scope and a callback flow into it. Each get returns a new helper
 * with its own deferred, scope and flow.
 */
package com.google.android.apps.magicportrait.service;

import android.content.Context;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

public final class CatSmileServiceHelper_Factory implements Provider {
    public InstanceFactory contextProvider;
    public Provider mainDispatcherProvider;

    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Provider provider = this.mainDispatcherProvider;
        provider.getClass();
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) provider.get();
        coroutineDispatcher.getClass();
        // A null parent means the deferred is tied to no job, so it completes only when something
        // completes it directly.
        CompletableDeferred connectionSignal = CompletableDeferredKt.CompletableDeferred((Job) null);
        CatSmileServiceHelper catSmileServiceHelper = new CatSmileServiceHelper();
        // The block keeps a reference to the helper, and callbackFlow runs it again for each
        // collector of catSmileCallbackEvent.
        CatSmileCallbackEventBlock callbackEventBlock = new CatSmileCallbackEventBlock(catSmileServiceHelper);
        catSmileServiceHelper.context = context;
        catSmileServiceHelper.connectionSignal = connectionSignal;
        catSmileServiceHelper.mainScope = CoroutineScopeKt.CoroutineScope(coroutineDispatcher);
        catSmileServiceHelper.catSmileCallbackEvent = FlowKt.callbackFlow(callbackEventBlock);
        return catSmileServiceHelper;
    }
}
