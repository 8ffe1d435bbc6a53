/*
 * Holds the sequential control executor that the executor factory hands out.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import java.util.concurrent.Executor;

public final class ExecutorsModule {
    public Executor sequentialControlExecutor;
}
