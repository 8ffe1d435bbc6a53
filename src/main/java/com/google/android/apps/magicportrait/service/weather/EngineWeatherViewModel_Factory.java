package com.google.android.apps.magicportrait.service.weather;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EngineWeatherViewModel_Factory {
    /**
     * InstanceFactory wraps one fixed Context, so every get returns that same instance.
     */
    public InstanceFactory contextProvider;

    public Provider cropHelperProvider;

    public Provider editorWallpaperInteractorProvider;

    public Provider locationBasedWeatherInteractorProvider;

    public Provider magicPortraitInteractorProvider;
}
