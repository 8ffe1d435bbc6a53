/*
 * Builds an EngineWeatherViewModel for one engine from four of the public providers, a new
 * SystemClockImpl and the engine interactor passed in. contextProvider is a Dagger
 * InstanceFactory, so every view model receives the same bound Context. The provider fields are
 * set from outside, so each one get reads must be assigned before the first call.
 */
package com.google.android.apps.magicportrait.service.weather;

import android.content.Context;

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.SystemClockImpl;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EngineWeatherViewModel_Factory {
    public InstanceFactory contextProvider;

    public Provider cropHelperProvider;

    public Provider editorWallpaperInteractorProvider;

    public Provider locationBasedWeatherInteractorProvider;

    public Provider magicPortraitInteractorProvider;

    public final EngineWeatherViewModel get(ShapeWeatherEngineInteractor engineInteractor) {
        // The argument order must match the EngineWeatherViewModel constructor, which differs from
        // the field order; the raw providers make each cast a run-time check.
        return new EngineWeatherViewModel(
                (LocationBasedWeatherInteractor) this.locationBasedWeatherInteractorProvider.get(),
                (Context) this.contextProvider.get(),
                (MagicPortraitInteractor) this.magicPortraitInteractorProvider.get(),
                (CropHelper) this.cropHelperProvider.get(),
                engineInteractor,
                new SystemClockImpl(),
                (EditorWallpaperInteractor) this.editorWallpaperInteractorProvider.get());
    }
}
