/*
 * Returns the module's download progress monitor Optional unchecked, so a null field is passed on
 * as null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideDownloadProgressMonitorFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        return this.module.downloadProgressMonitorOptional;
    }
}
