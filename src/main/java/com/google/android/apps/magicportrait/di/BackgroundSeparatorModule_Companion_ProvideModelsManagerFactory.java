/*
 * Supplies a ModelsManager whose context field comes from the injected context provider, building
 * a new instance on each get() call instead of caching one.
 */
package com.google.android.apps.magicportrait.di;

import android.content.Context;

import com.google.android.apps.magicportrait.generateeffect.ModelsManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class BackgroundSeparatorModule_Companion_ProvideModelsManagerFactory
        implements Provider {

    public InstanceFactory contextProvider;

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();

        ModelsManager modelsManager = new ModelsManager();
        modelsManager.context = context;

        // The store-store fence keeps the context write ordered before the new reference is
        // returned, so another thread that receives it sees the field set.
        VarHandle.storeStoreFence();
        return modelsManager;
    }
}
