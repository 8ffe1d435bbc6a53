/*
 * Returns the module's event logger as stored, with no null check on the field.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideEventLoggerFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        return this.module.eventLogger;
    }
}
