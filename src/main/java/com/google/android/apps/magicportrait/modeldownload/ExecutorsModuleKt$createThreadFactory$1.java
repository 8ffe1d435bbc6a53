/*
 * Gives each new thread a wrapper holding this factory's policy and priority, so they take effect
 * on that thread once it starts.
 */
package com.google.android.apps.magicportrait.modeldownload;

import java.lang.invoke.VarHandle;
import java.util.Optional;
import java.util.concurrent.ThreadFactory;

public final class ExecutorsModuleKt$createThreadFactory$1 implements ThreadFactory {
    public Optional $policy;
    public byte $priority;

    @Override
    public final Thread newThread(Runnable runnable) {
        Optional optional = $policy;
        byte value = $priority;
        ExecutorsModuleKt$createThreadFactory$1$1 wrapper = new ExecutorsModuleKt$createThreadFactory$1$1();
        wrapper.$policy = optional;
        wrapper.$priority = value;
        wrapper.$runnable = runnable;
        // Orders the wrapper's field writes before the Thread that holds it is created.
        VarHandle.storeStoreFence();
        return new Thread(wrapper);
    }
}
