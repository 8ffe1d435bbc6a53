package com.google.android.apps.magicportrait.di;

import com.google.android.apps.magicportrait.service.shape.ShapeRenderer_Factory;

/**
 * The engine's shapeRendererFactory field receives this wrapper, not the delegate itself.
 */
public final class ApplicationGraph_ShapeRendererFactory_Impl {
    public ShapeRenderer_Factory delegateFactory;
}
