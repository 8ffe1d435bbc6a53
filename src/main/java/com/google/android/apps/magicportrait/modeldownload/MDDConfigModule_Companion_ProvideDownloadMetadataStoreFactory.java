/*
 * Builds the download metadata store on each get call, backed by a private SharedPreferences file
 * and the shared background executor.
 */
package com.google.android.apps.magicportrait.modeldownload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.libraries.mobiledatadownload.file.integration.downloader.SharedPreferencesDownloadMetadata;
import com.google.common.util.concurrent.ListeningExecutorService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MDDConfigModule_Companion_ProvideDownloadMetadataStoreFactory implements Provider {
    public DoubleCheck backgroundExecutorProvider;
    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        DoubleCheck backgroundExecutorProvider = this.backgroundExecutorProvider;
        context.getClass();
        // Within a process, the same file name returns the same SharedPreferences object, so
        // stores built on separate calls share one underlying file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("mdd_metadata_store", Context.MODE_PRIVATE);
        // DoubleCheck memoizes, so every store built here shares the same background executor
        // instance.
        ListeningExecutorService decorator = (ListeningExecutorService) backgroundExecutorProvider.get();
        SharedPreferencesDownloadMetadata metadata = new SharedPreferencesDownloadMetadata();
        metadata.lock = new Object();
        metadata.sharedPrefs = sharedPreferences;
        metadata.backgroundExecutor = decorator;
        // Keeps the field writes ordered before the store's reference is handed out.
        VarHandle.storeStoreFence();
        return metadata;
    }
}
