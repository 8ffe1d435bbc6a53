/*
 * Builds an EngineShapeViewModel for one engine: each get call pulls values from five of the
 * public providers and pairs them with a new SystemClockImpl and the engine interactor passed in.
 * The provider fields are assigned from outside after construction, so each one that get reads
 * must be set before the first call or get throws NullPointerException.
 */
package com.google.android.apps.magicportrait.service.shape;

import android.app.WallpaperManager;

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor;
import com.google.android.apps.magicportrait.utils.SystemClockImpl;
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EngineShapeViewModel_Factory {
    public Provider cropHelperProvider;

    public Provider dispatcherProvider;

    public Provider editorWallpaperInteractorProvider;

    public Provider magicPortraitInteractorProvider;

    public Provider shapePositionHelperProvider;

    public Provider wallpaperManagerProvider;

    /**
     * Arguments follow the EngineShapeViewModel constructor order; the providers are raw, so each
     * cast is checked only at run time and a provider bound to the wrong type fails here with
     * ClassCastException.
     */
    public final EngineShapeViewModel get(ShapeWeatherEngineInteractor engineInteractor) {
        return new EngineShapeViewModel(
                (MagicPortraitInteractor) this.magicPortraitInteractorProvider.get(),
                (EditorWallpaperInteractor) this.editorWallpaperInteractorProvider.get(),
                (CoroutineDispatcher) this.dispatcherProvider.get(),
                (ShapePositionHelper) this.shapePositionHelperProvider.get(),
                (WallpaperManager) this.wallpaperManagerProvider.get(),
                new SystemClockImpl(),
                engineInteractor);
    }
}
