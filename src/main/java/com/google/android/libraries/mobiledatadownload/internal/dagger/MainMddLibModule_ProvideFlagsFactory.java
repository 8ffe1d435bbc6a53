/*
 * Returns the module's flags object as stored, without checking it for null.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideFlagsFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        return this.module.flags;
    }
}
