/*
 * Builds a BackgroundSeparationHelper by pulling a segmenter, foreground positioner, bitmap
 * optimizer, application scope and IO dispatcher from five providers, then writing them into the
 * new helper's fields. The providers must be set before get is called, and each call yields a
 * fresh helper.
 */
package com.google.android.apps.photoshuffle.utils;

import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter;
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class BackgroundSeparationHelper_Factory implements Provider {
    /**
     * These fields are assigned from outside; if any is still null, get throws
     * NullPointerException.
     */
    public Provider applicationScopeProvider;
    public Provider backgroundIODispatcherProvider;
    public Provider bitmapOptimizerProvider;
    public Provider foregroundPositionerProvider;
    public Provider imageSegmenterProvider;

    @Override
    public final Object get() {
        // Each result is cast to a concrete type, so a provider returning anything else throws
        // ClassCastException.
        NativeImageSegmenter imageSegmenter = (NativeImageSegmenter) this.imageSegmenterProvider.get();
        ForegroundPositionerImpl foregroundPositioner = (ForegroundPositionerImpl) this.foregroundPositionerProvider.get();
        BitmapOptimizerImpl bitmapOptimizer = (BitmapOptimizerImpl) this.bitmapOptimizerProvider.get();
        CoroutineScope applicationScope = (CoroutineScope) this.applicationScopeProvider.get();
        CoroutineDispatcher backgroundIODispatcher = (CoroutineDispatcher) this.backgroundIODispatcherProvider.get();
        // Calling getClass on each value throws NullPointerException when a provider returned
        // null, before any helper exists.
        imageSegmenter.getClass();
        foregroundPositioner.getClass();
        bitmapOptimizer.getClass();
        applicationScope.getClass();
        backgroundIODispatcher.getClass();
        // Nothing is cached here, so two calls give two distinct helpers.
        BackgroundSeparationHelper backgroundSeparationHelper = new BackgroundSeparationHelper();
        backgroundSeparationHelper.imageSegmenter = imageSegmenter;
        backgroundSeparationHelper.foregroundPositioner = foregroundPositioner;
        backgroundSeparationHelper.bitmapOptimizer = bitmapOptimizer;
        backgroundSeparationHelper.applicationScope = applicationScope;
        backgroundSeparationHelper.backgroundIODispatcher = backgroundIODispatcher;
        // Make the field writes visible before the helper is published.
        VarHandle.storeStoreFence();
        return backgroundSeparationHelper;
    }
}
