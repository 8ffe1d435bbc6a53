/*
 * Dagger provider that builds a CinematicLocalPipelineHelper from an MDDModelsManager and a
 * CinematicAssetGenerator taken from two DoubleCheck providers, rejecting either if null, then
 * injecting both into the helper's fields.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

import static java.util.Objects.requireNonNull;

import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

/** Provides {@link CinematicLocalPipelineHelper} instances. */
public final class CinematicLocalPipelineHelper_Factory implements Provider {
  /**
   * Both providers must be assigned before get() is called, or get() throws NullPointerException.
   */
  public DoubleCheck assetGeneratorProvider;
  public DoubleCheck modelsManagerProvider;
  
  @Override
  public final Object get() {
    MDDModelsManager modelsManager = (MDDModelsManager) modelsManagerProvider.get();
    CinematicAssetGenerator assetGenerator = (CinematicAssetGenerator) assetGeneratorProvider.get();
    requireNonNull(modelsManager);
    requireNonNull(assetGenerator);
    CinematicLocalPipelineHelper helper = new CinematicLocalPipelineHelper();
    helper.modelsManager = modelsManager;
    helper.assetGenerator = assetGenerator;
    // Makes the field writes visible to other threads before the helper reference is published.
    VarHandle.storeStoreFence();
    return helper;
  }
}
