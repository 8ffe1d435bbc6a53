/*
 * Builds a SharedPreferencesLoggingState from the application context, optional instance id, time
 * source and sequential executor. Opening the shared preferences is deferred: a loader holding the
 * context and instance id is wrapped in Suppliers.memoize. The preferences are therefore resolved
 * on the first get of that supplier and reused afterwards. Each call creates a new logging state
 * with its own SecureRandom, sequencer and memoized supplier.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import android.content.Context;

import com.google.android.libraries.mobiledatadownload.TimeSource;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState;
import com.google.android.libraries.mobiledatadownload.internal.logging.SharedPreferencesLoggingState$$ExternalSyntheticLambda2;
import com.google.android.libraries.mobiledatadownload.tracing.PropagatedExecutionSequencer;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.security.SecureRandom;
import java.util.concurrent.Executor;

public final class MainMddLibModule_ProvideLoggingStateStoreFactory implements Provider {
    public ApplicationContextModule_ProvideContextFactory contextProvider;
    public DoubleCheck instanceIdProvider;
    public DoubleCheck sequentialExecutorProvider;
    public DoubleCheck timeSourceProvider;

    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Optional optional = (Optional) this.instanceIdProvider.get();
        TimeSource timeSource = (TimeSource) this.timeSourceProvider.get();
        Executor executor = (Executor) this.sequentialExecutorProvider.get();
        SecureRandom secureRandom = new SecureRandom();
        // Lazily opens the shared preferences for this context and instance id
        SharedPreferencesLoggingState$$ExternalSyntheticLambda2 sharedPrefsLoader = new SharedPreferencesLoggingState$$ExternalSyntheticLambda2();
        sharedPrefsLoader.context = context;
        sharedPrefsLoader.instanceId = optional;
        // Stores context and instanceId before the loader is handed to memoize, which may run it on another
        // thread.
        VarHandle.storeStoreFence();
        // Guava's memoize runs the loader at most once per supplier, even under concurrent gets,
        // and caches its result. If the loader throws, nothing is cached and the next get runs it
        // again.
        Supplier sharedPrefs = Suppliers.memoize(sharedPrefsLoader);
        SharedPreferencesLoggingState loggingState = new SharedPreferencesLoggingState();
        // Each logging state gets its own sequencer rather than a shared one.
        loggingState.futureSerializer = PropagatedExecutionSequencer.create();
        loggingState.sharedPrefs = sharedPrefs;
        loggingState.timeSource = timeSource;
        loggingState.backgroundExecutor = executor;
        loggingState.random = secureRandom;
        // This second fence covers the logging state's own field writes, ordering them before the
        // stores that publish the returned object.
        VarHandle.storeStoreFence();
        return loggingState;
    }
}
