package com.google.android.apps.magicportrait.service.shape.animation;

import dagger.internal.Provider;

/**
 * Holds a single public Dagger provider field, and nothing in this class resolves it.
 */
public final class BitmapPositionAnimationController_Factory {
    public Provider cropHelperProvider;
}
