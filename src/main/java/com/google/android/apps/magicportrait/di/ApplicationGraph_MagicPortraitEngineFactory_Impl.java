/*
 * Builds a MagicPortraitEngine for a given surface, editor flag, wallpaper description and
 * wallpaper service. create reads every dependency from the providers held by delegateFactory,
 * which must already be set, and writes each one into the engine's public fields. It then applies
 * the editor flag and the description through setters. It also creates a weather-data broadcast
 * receiver, gives it the same location weather interactor the engine got, stores it on the engine
 * and registers it with the settings' context before returning the engine.
 */
package com.google.android.apps.magicportrait.di;

import android.Manifest;
import android.app.wallpaper.WallpaperDescription;
import android.content.Context;
import android.content.IntentFilter;
import android.view.SurfaceHolder;

import com.google.android.apps.magicportrait.MagicPortraitSettings;
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.provider.WeatherProviderImpl;
import com.google.android.apps.magicportrait.service.MagicPortraitEngine;
import com.google.android.apps.magicportrait.service.MagicPortraitEngine_Factory;
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService;
import com.google.android.apps.magicportrait.utils.CropHelper;
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl;
import com.google.android.apps.magicportrait.utils.command.LiveWeatherDataADBCommandReceiver;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationGraph_MagicPortraitEngineFactory_Impl {
    public MagicPortraitEngine_Factory delegateFactory;

    /**
     * Every call fetches a fresh round of provider values and registers one more receiver, so each
     * engine returned has its own receiver registration. A null delegateFactory or a null settings
     * context ends in a NullPointerException.
     */
    public final MagicPortraitEngine create(SurfaceHolder surfaceHolder, boolean isEditorEngine, WallpaperDescription wallpaperDescription, MagicPortraitWallpaperService magicPortraitWallpaperService) {
        MagicPortraitEngine_Factory magicPortraitEngine_Factory = this.delegateFactory;
        // Each cast assumes the provider yields that concrete class, so a provider bound to
        // another implementation throws ClassCastException here rather than at first use. The
        // interactor fetched here is shared between the engine and the receiver built below.
        LocationBasedWeatherInteractor locationBasedWeatherInteractor = (LocationBasedWeatherInteractor) magicPortraitEngine_Factory.locationBasedWeatherInteractorProvider.get();
        CropHelper cropHelper = (CropHelper) magicPortraitEngine_Factory.cropHelperProvider.get();
        CoroutineScope applicationScope = (CoroutineScope) magicPortraitEngine_Factory.applicationScopeProvider.get();
        WeatherProviderImpl weatherProvider = (WeatherProviderImpl) magicPortraitEngine_Factory.weatherProvider.get();
        ApplicationGraph_ShapeRendererFactory_Impl shapeRendererFactory = (ApplicationGraph_ShapeRendererFactory_Impl) magicPortraitEngine_Factory.shapeRendererFactoryProvider.get();
        ApplicationGraph_WeatherRendererFactory_Impl weatherRendererFactory = (ApplicationGraph_WeatherRendererFactory_Impl) magicPortraitEngine_Factory.weatherRendererFactoryProvider.get();
        ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl engineInteractorFactory = (ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl) magicPortraitEngine_Factory.engineInteractorFactoryProvider.get();
        ApplicationGraph_EngineWeatherViewModelFactory_Impl engineWeatherViewModelFactory = (ApplicationGraph_EngineWeatherViewModelFactory_Impl) magicPortraitEngine_Factory.engineWeatherViewModelFactoryProvider.get();
        ApplicationGraph_EngineShapeViewModelFactory_Impl engineShapeViewModelFactory = (ApplicationGraph_EngineShapeViewModelFactory_Impl) magicPortraitEngine_Factory.engineShapeViewModelFactoryProvider.get();
        MagicPortraitInteractor magicPortraitInteractor = (MagicPortraitInteractor) magicPortraitEngine_Factory.magicPortraitInteractorProvider.get();
        EditorCinematicInteractor editorCinematicInteractor = (EditorCinematicInteractor) magicPortraitEngine_Factory.editorCinematicInteractorProvider.get();
        EditorWallpaperInteractor editorInteractor = (EditorWallpaperInteractor) magicPortraitEngine_Factory.editorInteractorProvider.get();
        MagicPortraitSettings magicPortraitSettings = (MagicPortraitSettings) magicPortraitEngine_Factory.magicPortraitSettingsProvider.get();
        WallpaperAssetsManagerImpl wallpaperAssetsManager = (WallpaperAssetsManagerImpl) magicPortraitEngine_Factory.wallpaperAssetsManagerProvider.get();
        DisplayHelperImpl displayHelper = (DisplayHelperImpl) magicPortraitEngine_Factory.displayHelperProvider.get();
        CoroutineDispatcher mainDispatcher = (CoroutineDispatcher) magicPortraitEngine_Factory.mainDispatcherProvider.get();
        // The constructor's second argument is the constant true; the caller's isEditorEngine
        // reaches the engine only through setEditorEngine below.
        MagicPortraitEngine engine = new MagicPortraitEngine(surfaceHolder, true);
        engine.locationBasedWeatherInteractor = locationBasedWeatherInteractor;
        engine.cropHelper = cropHelper;
        engine.applicationScope = applicationScope;
        engine.weatherProvider = weatherProvider;
        engine.shapeRendererFactory = shapeRendererFactory;
        engine.weatherRendererFactory = weatherRendererFactory;
        engine.engineInteractorFactory = engineInteractorFactory;
        engine.engineWeatherViewModelFactory = engineWeatherViewModelFactory;
        engine.engineShapeViewModelFactory = engineShapeViewModelFactory;
        engine.magicPortraitInteractor = magicPortraitInteractor;
        engine.editorCinematicInteractor = editorCinematicInteractor;
        engine.editorInteractor = editorInteractor;
        engine.magicPortraitSettings = magicPortraitSettings;
        engine.wallpaperAssetsManager = wallpaperAssetsManager;
        engine.displayHelper = displayHelper;
        // These two setters run only after every injected field above is in place, so anything
        // they read from those fields is already assigned; service and mainDispatcher are assigned
        // only after them.
        engine.setEditorEngine(isEditorEngine);
        engine.setWallpaperDescription(wallpaperDescription);
        engine.service = magicPortraitWallpaperService;
        engine.mainDispatcher = mainDispatcher;
        // Receiver that lets live weather data be pushed to the engine via an adb broadcast
        LiveWeatherDataADBCommandReceiver receiver = new LiveWeatherDataADBCommandReceiver();
        receiver.locationBasedWeatherInteractor = locationBasedWeatherInteractor;
        // This store-store fence keeps the receiver's interactor write ordered before the write
        // that publishes the receiver on the engine.
        VarHandle.storeStoreFence();
        engine.weatherDataADBReceiver = receiver;
        // Exported for adb's shell, which holds DUMP; other apps cannot send it weather.
        magicPortraitSettings.context.registerReceiver(receiver, new IntentFilter("android.intent.action.LIVE_WEATHER_DATA_ADB_COMMAND"), Manifest.permission.DUMP, null, Context.RECEIVER_EXPORTED);
        // This second fence orders all of the engine's field writes above before any store the
        // caller uses to publish the returned engine.
        VarHandle.storeStoreFence();
        return engine;
    }
}
