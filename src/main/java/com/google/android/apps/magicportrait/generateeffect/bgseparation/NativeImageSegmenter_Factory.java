/*
 * Builds a native image segmenter by pulling five dependencies from Dagger providers, casting and
 * null-checking each, then writing them straight into the new object's fields. Beyond the injected
 * values it derives extra state: a coroutine scope on the IO dispatcher, a warm-up flag starting
 * false, and two booleans read from the package manager's system features. A store-store fence
 * runs after all field writes so the filled object is published before its reference is returned.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation;

import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper;
import com.google.android.apps.magicportrait.generateeffect.ModelsManager;
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

public final class NativeImageSegmenter_Factory implements Provider {

  public Provider bgSeparatorNativeWrapperProvider;
  public Provider modelsManagerProvider;
  public Provider generateEffectPreferencesProvider;
  public Provider deviceCapabilityUtilsProvider;
  /**
   * Dagger's double-check provider, so every segmenter built here shares one dispatcher instance.
   */
  public DoubleCheck backgroundIODispatcherProvider;

  @Override
  public final Object get() {
    Object bgSeparatorNativeWrapper = bgSeparatorNativeWrapperProvider.get();
    Object modelsManager = modelsManagerProvider.get();
    Object generateEffectPreferences = generateEffectPreferencesProvider.get();
    Object deviceCapabilityUtils = deviceCapabilityUtilsProvider.get();
    Object backgroundIODispatcher = backgroundIODispatcherProvider.get();

    GenerateEffectNativeWrapper generateEffectNativeWrapper2 = (GenerateEffectNativeWrapper)bgSeparatorNativeWrapper;
    ModelsManager modelsManager2 = (ModelsManager)modelsManager;
    BackgroundSeparatorPreferences backgroundSeparatorPreferences2 = (BackgroundSeparatorPreferences)generateEffectPreferences;
    DeviceCapabilityUtils deviceCapabilityUtils2 = (DeviceCapabilityUtils)deviceCapabilityUtils;
    CoroutineDispatcher coroutineDispatcher2 = (CoroutineDispatcher)backgroundIODispatcher;

    // Each getClass call throws NullPointerException on a null dependency, so a missing binding
    // fails here rather than later inside the segmenter.
    generateEffectNativeWrapper2.getClass();
    modelsManager2.getClass();
    backgroundSeparatorPreferences2.getClass();
    deviceCapabilityUtils2.getClass();
    coroutineDispatcher2.getClass();

    NativeImageSegmenter nativeImageSegmenter = new NativeImageSegmenter();
    nativeImageSegmenter.bgSeparatorNativeWrapper = generateEffectNativeWrapper2;
    nativeImageSegmenter.modelsManager = modelsManager2;
    nativeImageSegmenter.generateEffectPreferences = backgroundSeparatorPreferences2;
    nativeImageSegmenter.deviceCapabilityUtils = deviceCapabilityUtils2;
    nativeImageSegmenter.backgroundIODispatcher = coroutineDispatcher2;
    // The SupervisorJob makes the scope's coroutines fail independently: one failed child does not
    // cancel its siblings or the scope.
    nativeImageSegmenter.scope = CoroutineScopeKt.CoroutineScope(((CoroutineContext)coroutineDispatcher2).plus((CoroutineContext)SupervisorKt.SupervisorJob(null)));
    nativeImageSegmenter.isWarmupAttempted = new AtomicBoolean(false);
    boolean desktop = deviceCapabilityUtils2.context.getPackageManager().hasSystemFeature("com.google.desktop.gms");
    nativeImageSegmenter.isDesktop = desktop;
    // TPU use needs the Pixel feature and no desktop feature; a device reporting both gets hasTPU
    // false.
    nativeImageSegmenter.hasTPU = deviceCapabilityUtils2.context.getPackageManager().hasSystemFeature("com.google.android.feature.PIXEL_2021_EXPERIENCE") && !desktop;
    VarHandle.storeStoreFence();
    return nativeImageSegmenter;
  }
}
