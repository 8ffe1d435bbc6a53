/*
 * Holds the providers for the parts of a MagicPortraitEngine; the class has fields only and no get
 * method, so it builds nothing by itself.
 */
package com.google.android.apps.magicportrait.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MagicPortraitEngine_Factory {
    public Provider applicationScopeProvider;
    public Provider cropHelperProvider;
    public Provider displayHelperProvider;
    public Provider editorCinematicInteractorProvider;
    public Provider editorInteractorProvider;
    public Provider engineInteractorFactoryProvider;
    public Provider engineShapeViewModelFactoryProvider;
    public Provider engineWeatherViewModelFactoryProvider;
    public Provider locationBasedWeatherInteractorProvider;
    public Provider magicPortraitInteractorProvider;
    /**
     * Unlike the other fields this one is a DoubleCheck, Dagger's provider that creates its
     * instance once and returns that same instance on every get.
     */
    public DoubleCheck magicPortraitSettingsProvider;
    public Provider mainDispatcherProvider;
    public Provider shapeRendererFactoryProvider;
    public Provider wallpaperAssetsManagerProvider;
    public Provider weatherProvider;
    public Provider weatherRendererFactoryProvider;
}
