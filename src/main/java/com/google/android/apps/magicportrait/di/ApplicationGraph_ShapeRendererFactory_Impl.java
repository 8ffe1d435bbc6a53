/*
 * Passes a renderer callback and an extra scale factor to the delegate factory and returns the
 * ShapeRenderer it builds.
 */
package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.ShapeRendererEngineCallback;
import com.google.android.apps.magicportrait.service.shape.ShapeRenderer;
import com.google.android.apps.magicportrait.service.shape.ShapeRenderer_Factory;

public final class ApplicationGraph_ShapeRendererFactory_Impl {
    /**
     * create reads this directly, so it has to be assigned beforehand.
     */
    public ShapeRenderer_Factory delegateFactory;

    public final ShapeRenderer create(ShapeRendererEngineCallback shapeRendererCallback, float additionalScale) {
        return delegateFactory.get(shapeRendererCallback, additionalScale);
    }
}
