/*
 * Assembles a ShapeRenderer for one engine by setting its fields directly: the callback, crop
 * helper, MSDL player and vibrator from providers, its clock and additional scale, then both
 * position animation controllers built through their factories. The renderer and the
 * ShapeRendererCallback point at each other, a cycle closed before either controller is built.
 * msdlPlayerProvider is a Dagger DoubleCheck, so renderers share one cached player rather than
 * getting a new one each time.
 */
package com.google.android.apps.magicportrait.service.shape;

import android.os.Vibrator;

import com.google.android.apps.magicportrait.di.ApplicationGraph_BitmapPositionAnimationControllerFactory_Impl;
import com.google.android.apps.magicportrait.di.ApplicationGraph_ShapePositionAnimationControllerFactory_Impl;
import com.google.android.apps.magicportrait.service.ShapeRendererEngineCallback;
import com.google.android.apps.magicportrait.service.shape.animation.BitmapPositionAnimationController;
import com.google.android.apps.magicportrait.service.shape.animation.ShapePositionAnimationController;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.SystemClockImpl;
import com.google.android.msdl.domain.MSDLPlayer;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Arrays;

public final class ShapeRenderer_Factory {
    public DoubleCheck msdlPlayerProvider;

    public InstanceFactory shapePositionAnimationControllerFactoryProvider;

    public InstanceFactory bitmapPositionAnimationControllerFactoryProvider;

    public Provider cropHelperProvider;

    public Provider vibratorProvider;

    /**
     * Builds the renderer of one engine with its two position animation controllers, which reach
     * the renderer through one ShapeRendererCallback.
     */
    public final ShapeRenderer get(ShapeRendererEngineCallback shapeRendererCallback, float additionalScale) {
        ShapeRenderer renderer = new ShapeRenderer();
        renderer.shapeRendererCallback = shapeRendererCallback;
        renderer.cropHelper = (CropHelper) this.cropHelperProvider.get();
        renderer.msdlPlayer = (MSDLPlayer) this.msdlPlayerProvider.get();
        renderer.setVibrator((Vibrator) this.vibratorProvider.get());
        renderer.setSystemClock(new SystemClockImpl());
        renderer.setAdditionalScale(additionalScale);
        // The callback gets the renderer before the controllers receive it, so both controllers
        // can reach the renderer as soon as they exist.
        ShapeRendererCallback callback = new ShapeRendererCallback();
        callback.renderer = renderer;
        // Each factory provider yields the ApplicationGraph implementation, whose delegateFactory
        // builds the controller around the shared callback; binding a different factory type fails
        // this cast.
        BitmapPositionAnimationController bitmapPositionAnimationController =
                ((ApplicationGraph_BitmapPositionAnimationControllerFactory_Impl) this.bitmapPositionAnimationControllerFactoryProvider.get()).delegateFactory.get(callback);
        ShapePositionAnimationController shapePositionAnimationController =
                ((ApplicationGraph_ShapePositionAnimationControllerFactory_Impl) this.shapePositionAnimationControllerFactoryProvider.get()).delegateFactory.get(callback);
        renderer.bitmapPositionAnimationController = bitmapPositionAnimationController;
        renderer.shapePositionAnimationController = shapePositionAnimationController;
        // Shape controller first, bitmap second, so code walking this list sees them in that
        // order; Arrays.asList gives a fixed-size list, so adding or removing entries throws
        // UnsupportedOperationException.
        renderer.shapeEffectAnimationControllers = Arrays.asList(shapePositionAnimationController, bitmapPositionAnimationController);
        return renderer;
    }
}
