/*
 * Creates an MDDModelsManager from the injected Context and a ModelDownloadManager taken from a
 * DoubleCheck provider, and assigns both to the new instance's fields. The download manager result
 * is null-checked before its cast. The Context is cast without such a check.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;

import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager;
import com.google.android.apps.magicportrait.modeldownload.ModelDownloadManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CinematicEffectGeneratorModule_Companion_ProvideModelsManagerFactory
        implements Provider {

    public InstanceFactory contextProvider;

    public DoubleCheck modelDownloadManagerProvider;

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        Object obj = modelDownloadManagerProvider.get();
        obj.getClass();
        ModelDownloadManager modelDownloadManager = (ModelDownloadManager) obj;

        MDDModelsManager modelsManager = new MDDModelsManager();
        modelsManager.context = context;
        modelsManager.modelDownloadManager = modelDownloadManager;
        // The fence orders both field writes before the manager is returned, so a reader on
        // another thread does not see it half wired.
        VarHandle.storeStoreFence();

        return modelsManager;
    }
}
