/*
 * Provides a Guava listening executor over a cached, unbounded pool of named daemon threads at
 * priority 11.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.common.util.concurrent.MoreExecutors;

import dagger.internal.Provider;

import java.util.Optional;
import java.util.concurrent.Executors;

public final class ExecutorsModule_Companion_ProvideBlockingExecutorFactory implements Provider {
    @Override
    public final Object get() {
        // Empty, so no StrictMode policy is set on these threads.
        Optional optional = Optional.empty();
        optional.getClass();
        return MoreExecutors.listeningDecorator(Executors.newCachedThreadPool(ExecutorsModuleKt.createThreadFactory("blocking",
                11, optional)));
    }
}
