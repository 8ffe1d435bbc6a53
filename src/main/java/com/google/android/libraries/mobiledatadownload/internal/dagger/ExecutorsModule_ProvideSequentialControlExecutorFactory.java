/*
 * Returns the module's sequential control executor with no null check, so an unset field comes
 * back as null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import dagger.internal.Provider;

public final class ExecutorsModule_ProvideSequentialControlExecutorFactory implements Provider {
    public ExecutorsModule module;

    public final Object get() {
        return this.module.sequentialControlExecutor;
    }
}
