/*
 * Returns the module's synchronous file storage. getClass throws NullPointerException when the
 * field is null, so a missing storage fails as soon as this provider is asked rather than later at
 * first use.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideSynchronousFileStorageFactory implements Provider {
    public MainMddLibModule module;

    public final Object get() {
        SynchronousFileStorage synchronousFileStorage = this.module.fileStorage;
        synchronousFileStorage.getClass();
        return synchronousFileStorage;
    }
}
