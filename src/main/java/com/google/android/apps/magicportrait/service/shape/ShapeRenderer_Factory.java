package com.google.android.apps.magicportrait.service.shape;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ShapeRenderer_Factory {
    /**
     * DoubleCheck memoizes, so this provider hands out a single player instance on every get.
     */
    public DoubleCheck msdlPlayerProvider;

    public InstanceFactory shapePositionAnimationControllerFactoryProvider;

    public InstanceFactory bitmapPositionAnimationControllerFactoryProvider;

    public Provider cropHelperProvider;

    public Provider vibratorProvider;
}
