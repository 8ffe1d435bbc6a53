/*
 * Assembles a ModelDownloadManager from a MobileDataDownloadImpl, a ManifestFileGroupPopulator and
 * a SynchronousFileStorage. Each comes from its own provider and goes into the matching field.
 * Every result is null-checked before its cast, and the manager is only constructed after all
 * three are obtained. A failed lookup therefore throws without leaving a partly wired instance.
 */
package com.google.android.apps.magicportrait.modeldownload;

import com.google.android.libraries.mobiledatadownload.MobileDataDownloadImpl;
import com.google.android.libraries.mobiledatadownload.file.SynchronousFileStorage;
import com.google.android.libraries.mobiledatadownload.populator.ManifestFileGroupPopulator;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class MDDConfigModule_Companion_ProvideModelDownloadManagerFactory
        implements Provider {

    public DoubleCheck mddProvider;

    public Provider fileGroupPopulatorProvider;

    public Provider fileStorageProvider;

    @Override
    public final Object get() {
        DoubleCheck mddProvider = this.mddProvider;
        Provider fileGroupPopulatorProvider = this.fileGroupPopulatorProvider;
        Provider fileStorageProvider = this.fileStorageProvider;
        Object obj;
        // Both plain providers are null-checked before mddProvider.get() runs. A missing one fails
        // before the download service is requested.
        fileGroupPopulatorProvider.getClass();
        fileStorageProvider.getClass();
        obj = mddProvider.get();
        obj.getClass();
        MobileDataDownloadImpl mobileDataDownload = (MobileDataDownloadImpl) obj;
        obj = fileGroupPopulatorProvider.get();
        obj.getClass();
        ManifestFileGroupPopulator fileGroupPopulator = (ManifestFileGroupPopulator) obj;
        obj = fileStorageProvider.get();
        obj.getClass();
        SynchronousFileStorage fileStorage = (SynchronousFileStorage) obj;
        ModelDownloadManager instance = new ModelDownloadManager();
        instance.mdd = mobileDataDownload;
        instance.fileGroupPopulator = fileGroupPopulator;
        instance.fileStorage = fileStorage;
        // The fence orders the three field writes before the instance is handed to the caller.
        VarHandle.storeStoreFence();

        return instance;
    }
}
