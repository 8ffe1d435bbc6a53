package com.google.android.apps.magicportrait.service;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ShapeWeatherEngineInteractor_Factory {
    public Provider applicationScopeProvider;
    /**
     * The context comes from an InstanceFactory, which always returns the one instance bound to
     * the component.
     */
    public InstanceFactory contextProvider;
    public Provider cropHelperProvider;
    public Provider dispatcherProvider;
    public Provider editorCinematicInteractorProvider;
    public Provider editorWallpaperInteractorProvider;
    public Provider foregroundPositionerProvider;
    public Provider magicPortraitInteractorProvider;
    public Provider shapePositionHelperProvider;
    public Provider wallpaperAssetsManagerProvider;
}
