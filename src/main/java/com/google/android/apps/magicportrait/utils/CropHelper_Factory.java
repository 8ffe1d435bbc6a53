/*
 * Builds a CropHelper from a display helper and a MagicPortraitInteractor, checking both for null
 * with getClass before assigning them to fields.
 */
package com.google.android.apps.magicportrait.utils;

import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class CropHelper_Factory implements Provider {
    public Provider<DisplayHelperImpl> displayHelperProvider;
    /**
     * Because this provider is a DoubleCheck, every CropHelper gets the same cached interactor.
     */
    public DoubleCheck<MagicPortraitInteractor> magicPortraitInteractorProvider;

    @Override
    public final Object get() {
        DisplayHelperImpl displayHelperImpl = this.displayHelperProvider.get();
        MagicPortraitInteractor magicPortraitInteractor = this.magicPortraitInteractorProvider.get();
        displayHelperImpl.getClass();
        magicPortraitInteractor.getClass();
        CropHelper cropHelper = new CropHelper();
        cropHelper.displayHelper = displayHelperImpl;
        cropHelper.magicPortraitInteractor = magicPortraitInteractor;
        // The store-store fence orders the field writes before the reference is returned and
        // published.
        VarHandle.storeStoreFence();
        return cropHelper;
    }
}
