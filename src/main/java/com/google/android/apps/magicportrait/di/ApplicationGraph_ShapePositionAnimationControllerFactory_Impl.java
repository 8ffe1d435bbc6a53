/*
 * Holds one public delegate factory field, and no method here reads it.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.shape.animation.ShapePositionAnimationController_Factory;

public final class ApplicationGraph_ShapePositionAnimationControllerFactory_Impl {
    public ShapePositionAnimationController_Factory delegateFactory;
}
