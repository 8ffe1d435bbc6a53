/*
 * Delegates to the SharedPreferencesSharedFilesMetadata factory, which builds a new metadata
 * object on every get. The cast only narrows the declared type and checks at runtime that the
 * factory returned that class.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesSharedFilesMetadata_Factory;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideSharedFilesMetadataFactory implements Provider {
    public SharedPreferencesSharedFilesMetadata_Factory sharedFilesMetadataProvider;

    public final Object get() {
        return (SharedPreferencesSharedFilesMetadata) this.sharedFilesMetadataProvider.get();
    }
}
