/*
 * Asks the delegate factory for an interactor, passing the preview flag, editor flag and wallpaper
 * description through unchanged.
 */
package com.google.android.apps.magicportrait.di;

import android.app.wallpaper.WallpaperDescription;

import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor;
import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor_Factory;

public final class ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl {
    /**
     * create reads this with no null check, so it must be assigned first.
     */
    public ShapeWeatherEngineInteractor_Factory delegateFactory;

    public final ShapeWeatherEngineInteractor create(boolean isPreview, boolean isEditorEngine, WallpaperDescription wallpaperDescription) {
        return delegateFactory.get(isPreview, isEditorEngine, wallpaperDescription);
    }
}
