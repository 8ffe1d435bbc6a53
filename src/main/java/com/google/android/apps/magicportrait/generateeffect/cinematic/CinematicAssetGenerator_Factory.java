/*
 * Creates a cinematic asset generator by fetching a context, a native wrapper, a models manager, a
 * response parser and device capability utilities from their providers, checking the last four for
 * null, and assigning all five to the new object's fields. The fence before returning keeps those
 * field writes from being reordered past the publication of the reference.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

import android.content.Context;

import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper;
import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager;
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CinematicAssetGenerator_Factory implements Provider {

  public InstanceFactory contextProvider;
  public Provider bgSeparatorNativeWrapperProvider;
  public Provider modelsManagerProvider;
  public Provider responseParserProvider;
  /**
   * Scoped through Dagger's double check, so the same utilities instance is reused across
   * generators.
   */
  public DoubleCheck deviceCapabilityUtilsProvider;

  @Override
  public final Object get() {
    // The context comes from a fixed instance factory, so every generator gets the same object.
    Context context = (Context)contextProvider.get();
    Object bgSeparatorNativeWrapper = bgSeparatorNativeWrapperProvider.get();
    Object modelsManager = modelsManagerProvider.get();
    Object responseParser = responseParserProvider.get();
    Object deviceCapabilityUtils = deviceCapabilityUtilsProvider.get();

    GenerateEffectNativeWrapper generateEffectNativeWrapper2 = (GenerateEffectNativeWrapper)bgSeparatorNativeWrapper;
    MDDModelsManager mDDModelsManager2 = (MDDModelsManager)modelsManager;
    // A provider returning a different type throws ClassCastException at these casts.
    EffectGenerationResponseParser effectGenerationResponseParser2 = (EffectGenerationResponseParser)responseParser;
    DeviceCapabilityUtils deviceCapabilityUtils2 = (DeviceCapabilityUtils)deviceCapabilityUtils;

    // The context is not null-checked here; only these four injected values are.
    generateEffectNativeWrapper2.getClass();
    mDDModelsManager2.getClass();
    effectGenerationResponseParser2.getClass();
    deviceCapabilityUtils2.getClass();

    // Fields are set after construction rather than through a constructor, so the object is
    // incomplete until the fence below.
    CinematicAssetGenerator cinematicAssetGenerator = new CinematicAssetGenerator();
    cinematicAssetGenerator.context = context;
    cinematicAssetGenerator.bgSeparatorNativeWrapper = generateEffectNativeWrapper2;
    cinematicAssetGenerator.modelsManager = mDDModelsManager2;
    cinematicAssetGenerator.responseParser = effectGenerationResponseParser2;
    cinematicAssetGenerator.deviceCapabilityUtils = deviceCapabilityUtils2;
    VarHandle.storeStoreFence();
    return cinematicAssetGenerator;
  }
}
