package com.google.android.apps.magicportrait.service.shape;

import dagger.internal.Provider;

/**
 * Holds one Dagger provider per view model dependency. The fields are public and are assigned from
 * outside this class.
 */
public final class EngineShapeViewModel_Factory {
    public Provider cropHelperProvider;

    public Provider dispatcherProvider;

    public Provider editorWallpaperInteractorProvider;

    public Provider magicPortraitInteractorProvider;

    public Provider shapePositionHelperProvider;

    public Provider wallpaperManagerProvider;
}
