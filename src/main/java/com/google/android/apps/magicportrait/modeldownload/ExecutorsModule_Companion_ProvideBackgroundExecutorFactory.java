/*
 * Provides a Guava listening executor backed by a bounded pool of priority-10 daemon threads that
 * log StrictMode violations.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.os.StrictMode;

import com.google.common.util.concurrent.MoreExecutors;

import dagger.internal.Provider;

import java.util.Optional;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorsModule_Companion_ProvideBackgroundExecutorFactory implements Provider {
    @Override
    public final Object get() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        int corePoolSize = availableProcessors;
        // Takes the larger of 4 and the processor count: 2 processors give 4 threads, 8 give 8.
        if (4 >= availableProcessors) {
            corePoolSize = 4;
        }

        availableProcessors = Runtime.getRuntime().availableProcessors();
        int maxPoolSize = availableProcessors;
        if (4 >= availableProcessors) {
            maxPoolSize = 4;
        }

        // Core and max sizes match and the queue is unbounded, so the pool never grows past that
        // size; extra tasks wait in the queue.
        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
        // Network access, resource mismatches and unbuffered I/O on these threads are only logged,
        // not thrown.
        StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).detectNetwork()
                             .detectResourceMismatches()
                             .detectUnbufferedIo()
                             .penaltyLog()
                             .build();
        policy.getClass();
        Optional optional = Optional.of(policy);
        optional.getClass();
        ThreadFactory threadFactory = ExecutorsModuleKt.createThreadFactory("background", 10, optional);
        TimeUnit unit = TimeUnit.SECONDS;
        return MoreExecutors.listeningDecorator(new ThreadPoolExecutor(corePoolSize, maxPoolSize, (long) 60, unit, queue, threadFactory));
    }
}
