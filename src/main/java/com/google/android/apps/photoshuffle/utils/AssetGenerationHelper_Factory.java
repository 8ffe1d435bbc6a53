/*
 * Builds a new AssetGenerationHelper on each get() call. It resolves the image segmenter,
 * foreground positioner, bitmap optimizer and background IO dispatcher from their DoubleCheck
 * fields and hands them to the helper. The models-manager DoubleCheck is passed through
 * unresolved. All five provider fields are public and are not assigned here, so they must be set
 * before get() runs.
 */
package com.google.android.apps.photoshuffle.utils;

import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter;
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AssetGenerationHelper_Factory implements Provider {
    public DoubleCheck backgroundIODispatcherProvider;
    public DoubleCheck bitmapOptimizerProvider;
    public DoubleCheck foregroundPositionerProvider;
    public DoubleCheck imageSegmenterProvider;
    public DoubleCheck modelsManagerProvider;

    @Override
    public final Object get() {
        NativeImageSegmenter nativeImageSegmenter = (NativeImageSegmenter) imageSegmenterProvider.get();
        ForegroundPositionerImpl foregroundPositionerImpl = (ForegroundPositionerImpl) foregroundPositionerProvider.get();
        BitmapOptimizerImpl bitmapOptimizerImpl = (BitmapOptimizerImpl) bitmapOptimizerProvider.get();
        // Only this provider is left unresolved. The DoubleCheck itself goes to the helper, so the
        // models manager is obtained whenever the helper reads that field, not now.
        DoubleCheck doubleCheck = modelsManagerProvider;
        CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) backgroundIODispatcherProvider.get();
        // These getClass() calls serve as null checks. If any dependency is null, a
        // NullPointerException is thrown here, before a half-wired helper is created.
        nativeImageSegmenter.getClass();
        foregroundPositionerImpl.getClass();
        bitmapOptimizerImpl.getClass();
        doubleCheck.getClass();
        coroutineDispatcher.getClass();
        AssetGenerationHelper assetGenerationHelper = new AssetGenerationHelper();
        assetGenerationHelper.imageSegmenter = nativeImageSegmenter;
        assetGenerationHelper.foregroundPositioner = foregroundPositionerImpl;
        assetGenerationHelper.bitmapOptimizer = bitmapOptimizerImpl;
        assetGenerationHelper.modelsManagerProvider = doubleCheck;
        assetGenerationHelper.backgroundIODispatcher = coroutineDispatcher;
        // The store-store fence keeps the five field writes above from being reordered after the
        // stores that follow, including publishing the returned reference. Another thread that
        // receives the helper therefore sees its fields set.
        VarHandle.storeStoreFence();
        return assetGenerationHelper;
    }
}
