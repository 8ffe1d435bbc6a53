package com.google.android.apps.magicportrait.service.shape.animation;

import com.google.android.apps.magicportrait.service.shape.ShapeEffectState;

/**
 * Interface to control animations based on the shape effect state changes.
 */
public interface ShapeEffectAnimationController {
    /**
     * Reset the animations.
     */
    void reset();

    /**
     * Whether the animation is running.
     */
    boolean isRunning();

    /**
     * Call this method when the shape tapped.
     */
    void onTap();

    /**
     * Handle the shape effect state changes.
     */
    void onShapeEffectStateChanged(ShapeEffectState state);
}
