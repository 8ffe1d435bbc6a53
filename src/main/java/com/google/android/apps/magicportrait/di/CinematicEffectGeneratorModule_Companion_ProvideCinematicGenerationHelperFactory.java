/*
 * Builds a CinematicLocalPipelineHelper by taking an MDDModelsManager from one provider and a
 * CinematicAssetGenerator from a DoubleCheck provider, then storing both in the new helper's
 * fields. Each get() call constructs a fresh helper. Whether the two dependencies are shared
 * between helpers depends on the providers assigned to the fields. Both provider fields must be
 * set before get() runs.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager;
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicAssetGenerator;
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CinematicEffectGeneratorModule_Companion_ProvideCinematicGenerationHelperFactory implements Provider {

    public DoubleCheck assetGeneratorProvider;

    public Provider modelsManagerProvider;

    @Override
    public final Object get() {
        Provider modelsManagerProvider = this.modelsManagerProvider;
        DoubleCheck assetGeneratorProvider = this.assetGeneratorProvider;
        Object obj;
        // These getClass() calls act as null checks. A missing provider or a null result throws
        // NullPointerException before any cast or construction happens.
        modelsManagerProvider.getClass();
        obj = modelsManagerProvider.get();
        obj.getClass();
        MDDModelsManager modelsManager = (MDDModelsManager) obj;
        obj = assetGeneratorProvider.get();
        obj.getClass();
        CinematicAssetGenerator assetGenerator = (CinematicAssetGenerator) obj;
        CinematicLocalPipelineHelper instance = new CinematicLocalPipelineHelper();
        instance.modelsManager = modelsManager;
        instance.assetGenerator = assetGenerator;
        // The fence orders both field writes before the helper is returned.
        VarHandle.storeStoreFence();

        return instance;
    }
}
