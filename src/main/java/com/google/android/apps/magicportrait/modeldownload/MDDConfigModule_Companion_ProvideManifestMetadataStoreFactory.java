/*
 * Builds the store of manifest file metadata, backed by shared preferences named "mdd_manifest"
 * that are opened lazily on first use, and gives it the background executor from its provider.
 * Each call to get builds a new store with its own lock object and its own memoized preferences
 * supplier.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.content.Context;

import com.google.android.libraries.mobiledatadownload.populator.SharedPreferencesManifestFileMetadata;
import com.google.android.libraries.mobiledatadownload.populator.SharedPreferencesManifestFileMetadata$$ExternalSyntheticLambda0;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.concurrent.Executor;

public final class MDDConfigModule_Companion_ProvideManifestMetadataStoreFactory implements Provider {
    public Provider backgroundExecutorProvider;
    public InstanceFactory contextProvider;

    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        Provider provider = this.backgroundExecutorProvider;
        // Throws NullPointerException here if the executor provider was never set, before any
        // object is built.
        provider.getClass();
        Optional prefsName = Optional.of("mdd_manifest");
        Executor executor = (Executor) provider.get();
        SharedPreferencesManifestFileMetadata$$ExternalSyntheticLambda0 sharedPrefsInitializer = new SharedPreferencesManifestFileMetadata$$ExternalSyntheticLambda0();
        sharedPrefsInitializer.context = context;
        sharedPrefsInitializer.name = prefsName;
        // Memoizing means the initializer, which holds the context and the name, runs at most
        // once, on the store's first read rather than here.
        Supplier sharedPrefsSupplier = Suppliers.memoize(sharedPrefsInitializer);
        SharedPreferencesManifestFileMetadata sharedPreferencesManifestFileMetadata = new SharedPreferencesManifestFileMetadata();
        sharedPreferencesManifestFileMetadata.lock = new Object();
        sharedPreferencesManifestFileMetadata.sharedPrefs = sharedPrefsSupplier;
        sharedPreferencesManifestFileMetadata.backgroundExecutor = executor;
        return sharedPreferencesManifestFileMetadata;
    }
}
