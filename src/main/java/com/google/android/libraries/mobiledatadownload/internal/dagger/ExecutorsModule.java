package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.common.util.concurrent.SequentialExecutor;

public final class ExecutorsModule {
    /**
     * Its factory returns this executor with no null check.
     */
    public SequentialExecutor sequentialControlExecutor;
}
