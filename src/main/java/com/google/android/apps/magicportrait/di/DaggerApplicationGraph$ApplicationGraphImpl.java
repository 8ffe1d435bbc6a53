package com.google.android.apps.magicportrait.di;

import android.content.Context;

import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.provider.WeatherProviderImpl;
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds one Provider per binding. Each field must be assigned before anything calls get on it; an
 * unassigned field fails with a NullPointerException on first use.
 */
public final class DaggerApplicationGraph$ApplicationGraphImpl {
    public Context context;

    public Provider locationBasedWeatherRepositoryProvider;

    public Provider locationBasedWeatherInteractorProvider;

    public Provider tFLiteImageSegmenterProvider;

    public Provider powerManagerProvider;
    public Provider contentResolverProvider;
    public Provider powerSaveControllerProvider;

    public Provider magicPortraitRepositoryProvider;

    public Provider magicPortraitInteractorProvider;

    public Provider smartspaceManagerProvider;

    public Provider weatherProviderImplProvider;

    public Provider editorWallpaperRepositoryProvider;

    public Provider editorWallpaperInteractorProvider;

    public Provider shapePositionHelperProvider;
    public Provider displayManagerProvider;
    public Provider displayHelperImplProvider;
    public Provider foregroundPositionerImplProvider;

    public Provider cropHelperProvider;

    public Provider bitmapOptimizerImplProvider;

    public Provider mainDispatcherProvider;

    public Provider backgroundIODispatcherProvider;

    public Provider backgroundDefaultDispatcherProvider;

    public Provider applicationScopeProvider;

    public Provider magicPortraitSettingsProvider;

    public Provider wallpaperAssetsManagerImplProvider;
    public Provider wallpaperManagerProvider;
    public Provider wallpaperEffectsGenerationManagerProvider;
    public Provider cinematicAiAiHelperProvider;

    public Provider magicPortraitPreferencesProvider;

    public Provider recentWallpapersHelperProvider;

    public Provider weatherRendererFactoryProvider;

    public Provider shapeRendererFactoryProvider;
    public Provider vibratorManagerProvider;
    public Provider bitmapPositionAnimationControllerFactoryProvider;
    public Provider shapePositionAnimationControllerFactoryProvider;
    public Provider cinematicEngineFactoryProvider;

    public Provider engineWeatherViewModelFactoryProvider;

    public Provider engineShapeViewModelFactoryProvider;

    public Provider magicPortraitEngineInteractorFactoryProvider;

    /**
     * Fills the service's fields from the providers. Whether two services share instances depends
     * on how each provider is wrapped.
     */
    public final void injectMagicPortraitWallpaperService(final MagicPortraitWallpaperService service) {
        service.magicPortraitInteractor = (MagicPortraitInteractor) magicPortraitInteractorProvider.get();
        service.editorInteractor = (EditorWallpaperInteractor) editorWallpaperInteractorProvider.get();
        service.locationBasedWeatherInteractor = (LocationBasedWeatherInteractor) locationBasedWeatherInteractorProvider.get();
        service.weatherProvider = (WeatherProviderImpl) weatherProviderImplProvider.get();
        service.applicationScope = (CoroutineScope) applicationScopeProvider.get();
        backgroundIODispatcherProvider.get();
        service.cropHelper = (CropHelper) cropHelperProvider.get();
        service.wallpaperAssetsManager = (WallpaperAssetsManagerImpl) wallpaperAssetsManagerImplProvider.get();
        // The casts pin each provider to one factory class. For example, weatherRendererFactory
        // must yield case 35's class and cinematicEngineFactory case 36's. A provider built by
        // another case fails here with a ClassCastException.
        service.engineWeatherViewModelFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$1) engineWeatherViewModelFactoryProvider.get();
        service.engineInteractorFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$2) magicPortraitEngineInteractorFactoryProvider.get();
        service.engineShapeViewModelFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$3) engineShapeViewModelFactoryProvider.get();
        service.shapeRendererFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$4) shapeRendererFactoryProvider.get();
        service.weatherRendererFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$7) weatherRendererFactoryProvider.get();
        service.cinematicEngineFactory = (DaggerApplicationGraph$ApplicationGraphImpl$SwitchingProvider$8) cinematicEngineFactoryProvider.get();
        service.magicPortraitSettings = (MagicPortraitSettings) magicPortraitSettingsProvider.get();
        service.displayHelper = (DisplayHelperImpl) displayHelperImplProvider.get();
    }
}
