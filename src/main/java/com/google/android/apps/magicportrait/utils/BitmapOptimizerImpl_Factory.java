/*
 * Builds a BitmapOptimizerImpl by taking its four collaborators from injected providers and
 * assigning them to its fields. Every dependency is fetched before any is checked or the object is
 * created, so a failing provider leaves nothing half-built.
 */
package com.google.android.apps.magicportrait.utils;

import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class BitmapOptimizerImpl_Factory implements Provider {
    public Provider<CropHelper> cropHelperProvider;
    public Provider<DisplayHelperImpl> displayHelperProvider;
    public Provider<MagicPortraitInteractor> magicPortraitInteractorProvider;
    /**
     * A DoubleCheck caches its first result, so every optimizer built here shares one
     * ShapePositionHelper.
     */
    public DoubleCheck<ShapePositionHelper> shapePositionHelperProvider;

    @Override
    public final Object get() {
        DisplayHelperImpl displayHelperImpl = this.displayHelperProvider.get();
        CropHelper cropHelper = this.cropHelperProvider.get();
        ShapePositionHelper shapePositionHelper = this.shapePositionHelperProvider.get();
        MagicPortraitInteractor magicPortraitInteractor = this.magicPortraitInteractorProvider.get();
        // getClass on a null reference throws NullPointerException, so a provider that returns
        // null fails here, before the optimizer exists.
        displayHelperImpl.getClass();
        cropHelper.getClass();
        shapePositionHelper.getClass();
        magicPortraitInteractor.getClass();
        BitmapOptimizerImpl bitmapOptimizerImpl = new BitmapOptimizerImpl();
        bitmapOptimizerImpl.displayHelper = displayHelperImpl;
        bitmapOptimizerImpl.cropHelper = cropHelper;
        bitmapOptimizerImpl.shapePositionHelper = shapePositionHelper;
        bitmapOptimizerImpl.magicPortraitInteractor = magicPortraitInteractor;
        // The fence keeps the field stores from being reordered after the store that publishes the
        // returned reference, so a thread reading that reference sees the fields already set.
        VarHandle.storeStoreFence();
        return bitmapOptimizerImpl;
    }
}
