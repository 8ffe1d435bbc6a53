/*
 * Builds a ShapePositionAnimationController per call, pointing it at the given
 * ShapeRendererCallback. It also gives the controller a helper from the provider. The provider
 * field is assigned from outside and must be set before the first get.
 */
package com.google.android.apps.magicportrait.service.shape.animation;

import com.google.android.apps.magicportrait.service.shape.ShapeRendererCallback;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;

import dagger.internal.Provider;

/**
 * Holds a single public Dagger provider field, read by get for each controller it builds.
 */
public final class ShapePositionAnimationController_Factory {
    public Provider shapePositionHelperProvider;

    public final ShapePositionAnimationController get(ShapeRendererCallback callback) {
        ShapePositionAnimationController controller = new ShapePositionAnimationController();
        controller.callback = callback;
        controller.shapePositionHelper = (ShapePositionHelper) this.shapePositionHelperProvider.get();
        return controller;
    }
}
