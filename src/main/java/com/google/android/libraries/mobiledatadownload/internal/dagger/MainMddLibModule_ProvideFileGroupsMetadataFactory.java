/*
 * Delegates to the SharedPreferencesFileGroupsMetadata factory, so each get builds a new metadata
 * object. Any single-instance behaviour has to come from whatever wraps this provider.
 */
package com.google.android.libraries.mobiledatadownload.internal.dagger;

import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata;
import com.google.android.libraries.mobiledatadownload.internal.SharedPreferencesFileGroupsMetadata_Factory;

import dagger.internal.Provider;

public final class MainMddLibModule_ProvideFileGroupsMetadataFactory implements Provider {
    public SharedPreferencesFileGroupsMetadata_Factory fileGroupsMetadataProvider;

    public final Object get() {
        return this.fileGroupsMetadataProvider.get();
    }
}
