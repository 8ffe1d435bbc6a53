/*
 * Builds named daemon thread factories: the custom factory sets policy and priority per thread,
 * and Guava's ThreadFactoryBuilder adds naming and daemon status.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.invoke.VarHandle;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ThreadFactory;

public abstract class ExecutorsModuleKt {
    public static final ThreadFactory createThreadFactory(String name, int priority, Optional policy) {
        Boolean daemon = Boolean.TRUE;
        // Names become, for example, background-0, background-1.
        String nameFormat = name.concat("-%d");
        Object[] args = {0};
        String.format(Locale.ROOT, nameFormat, args);
        ExecutorsModuleKt$createThreadFactory$1 factory = new ExecutorsModuleKt$createThreadFactory$1();
        factory.$policy = policy;
        // Stored as a byte; the values passed in, 10 and 11, fit its range.
        factory.$priority = (byte) priority;
        VarHandle.storeStoreFence();
        return new ThreadFactoryBuilder().setThreadFactory(factory).setNameFormat(nameFormat).setDaemon(daemon).build();
    }
}
