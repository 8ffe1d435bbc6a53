package com.google.android.apps.magicportrait.service.shape.animation;

import com.google.android.apps.magicportrait.service.shape.ShapeRendererCallback;
import com.google.android.apps.magicportrait.utils.CropHelper;

import dagger.internal.Provider;

/**
 * Holds a single public Dagger provider field, read by get for each controller it builds.
 */
public final class BitmapPositionAnimationController_Factory {
    public Provider cropHelperProvider;

    public final BitmapPositionAnimationController get(ShapeRendererCallback callback) {
        BitmapPositionAnimationController controller = new BitmapPositionAnimationController();
        controller.callback = callback;
        controller.cropHelper = (CropHelper) this.cropHelperProvider.get();
        return controller;
    }
}
