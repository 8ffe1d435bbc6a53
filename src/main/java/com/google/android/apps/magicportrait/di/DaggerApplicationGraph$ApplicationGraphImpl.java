/*
 * Holds the application Context and one provider field per binding, and hands out objects by
 * calling get() on those fields. Fields typed DoubleCheck cache their first result using Dagger's
 * double-checked locking, so every later get() returns that same instance. InstanceFactory fields
 * return the one instance they were made with, and fields typed only as Provider promise no
 * caching. The injector and getters cast each provider's Object result to the expected type, so a
 * provider bound to the wrong object fails with ClassCastException at the call. Fields are read
 * without null checks, so each must be assigned before its first use.
 */
package com.google.android.apps.magicportrait.di;

import android.app.WallpaperManager;
import android.content.Context;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory;
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor;
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor;
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor;
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor;
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService;
import com.google.android.apps.photoshuffle.assets.ContentFetchingClient;
import com.google.android.apps.photoshuffle.assets.PhotoShuffleCache;
import com.google.android.apps.photoshuffle.assets.PhotoShufflePreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerApplicationGraph$ApplicationGraphImpl {
    /**
     * The application context. The switching provider's branches read it for services, resources
     * and shared preferences.
     */
    public Context context;

    public DoubleCheck locationBasedWeatherRepositoryProvider;

    public DoubleCheck locationBasedWeatherInteractorProvider;

    /**
     * Typed as a plain Provider, so no caching is promised and each get() may build a new object.
     */
    public Provider tFLiteImageSegmenterProvider;

    public DoubleCheck powerManagerProvider;
    public DoubleCheck contentResolverProvider;
    public DoubleCheck powerSaveControllerProvider;

    public DoubleCheck magicPortraitRepositoryProvider;

    public DoubleCheck magicPortraitInteractorProvider;

    public DoubleCheck smartspaceManagerProvider;

    public DoubleCheck weatherProviderImplProvider;

    public DoubleCheck editorWallpaperRepositoryProvider;

    public DoubleCheck editorWallpaperInteractorProvider;

    public DoubleCheck shapePositionHelperProvider;
    public DoubleCheck displayManagerProvider;
    public DoubleCheck displayHelperImplProvider;
    public DoubleCheck foregroundPositionerImplProvider;

    public DoubleCheck cropHelperProvider;

    public DoubleCheck bitmapOptimizerImplProvider;

    public DoubleCheck mainDispatcherProvider;

    public DoubleCheck backgroundIODispatcherProvider;

    public DoubleCheck backgroundDefaultDispatcherProvider;

    public DoubleCheck applicationScopeProvider;

    public DoubleCheck magicPortraitSettingsProvider;

    /**
     * The generic type lets getters and the engine builder use the result without a cast.
     */
    public DoubleCheck<WallpaperAssetsManagerImpl> wallpaperAssetsManagerImplProvider;
    public DoubleCheck wallpaperManagerProvider;
    /**
     * Both are plain Providers, so no caching is promised by their type.
     */
    public Provider wallpaperEffectsGenerationManagerProvider;
    public Provider cinematicAiAiHelperProvider;

    public DoubleCheck magicPortraitPreferencesProvider;

    public DoubleCheck recentWallpapersHelperProvider;

    /**
     * InstanceFactory returns the same stored instance on every get().
     */
    public InstanceFactory weatherRendererFactoryProvider;

    public InstanceFactory shapeRendererFactoryProvider;
    public DoubleCheck vibratorManagerProvider;
    public InstanceFactory bitmapPositionAnimationControllerFactoryProvider;
    public InstanceFactory shapePositionAnimationControllerFactoryProvider;
    /**
     * Because this is an InstanceFactory, getCinematicEngineFactory and the service injection both
     * receive the same stored factory.
     */
    public InstanceFactory cinematicEngineFactoryProvider;

    public InstanceFactory engineWeatherViewModelFactoryProvider;

    public InstanceFactory engineShapeViewModelFactoryProvider;

    public InstanceFactory magicPortraitEngineInteractorFactoryProvider;

    public InstanceFactory contextProvider;
    public DoubleCheck editorCinematicRepositoryProvider;
    public DoubleCheck editorVideoRepositoryProvider;
    /**
     * Held as the concrete factory type. The id 5 branch of the switching provider calls get() on
     * it for the foreground positioner.
     */
    public WallpaperFileUtils_Factory wallpaperFileUtilsProvider;
    public DoubleCheck themeManagerProvider;
    public DoubleCheck provideFileStorageProvider;
    public DoubleCheck provideBackgroundExecutorProvider;
    public DoubleCheck provideDownloadMetadataStoreProvider;
    public DoubleCheck provideBlockingExecutorProvider;
    public DoubleCheck provideFileDownloaderProvider;
    public DoubleCheck provideTimeSourceProvider;
    public DoubleCheck provideNetworkUsageMonitorProvider;
    public DoubleCheck provideDownloadMonitorProvider;
    public DoubleCheck provideManifestMetadataStoreProvider;
    public DoubleCheck provideFileGroupPopulatorProvider;
    public DoubleCheck provideMDDProvider;
    public DoubleCheck provideModelDownloadManagerProvider;
    public DoubleCheck provideModelsManagerProvider;
    public DoubleCheck generateEffectNativeWrapperProvider;
    public DoubleCheck effectGenerationResponseParserProvider;
    public DoubleCheck deviceCapabilityUtilsProvider;
    public DoubleCheck cinematicAssetGeneratorProvider;
    public DoubleCheck provideCinematicGenerationHelperProvider;
    public DoubleCheck connectivityUtilsProvider;
    public DoubleCheck editorCinematicInteractorProvider;
    public DoubleCheck provideModelsManagerProvider2;
    public DoubleCheck backgroundSeparatorPreferencesProvider;
    public DoubleCheck backgroundIODispatcherProvider2;
    public DoubleCheck nativeImageSegmenterProvider;
    public DoubleCheck catSmileServiceHelperProvider;
    public DoubleCheck editorVideoInteractorProvider;
    public DoubleCheck managedCinematicAssetsControllerProvider;
    public DoubleCheck vibratorProvider;
    public DoubleCheck msdlPlayerProvider;
    public InstanceFactory magicPortraitEngineFactoryProvider;
    public DoubleCheck photoShufflePreferencesProvider;
    public DoubleCheck contentFetchingClientProvider;
    public DoubleCheck photoShuffleMetadataManagerProvider;
    public DoubleCheck photoShuffleAssetsManagerProvider;
    public DoubleCheck backgroundSeparationHelperProvider;
    public DoubleCheck wallpaperApplyCoordinatorProvider;
    public DoubleCheck photoShuffleSyncSchedulerProvider;
    public DoubleCheck photoShuffleUtilsProvider;
    /**
     * The generic type lets getPhotoShuffleCache return without a cast.
     */
    public DoubleCheck<PhotoShuffleCache> photoShuffleCacheProvider;
    public DoubleCheck photoShuffleRotationHelperProvider;
    public InstanceFactory photoShuffleAppliedInteractorFactoryProvider;
    public InstanceFactory photoShuffleNewPreviewInteractorFactoryProvider;
    public DoubleCheck interactorInjectorProvider;
    public InstanceFactory photoShuffleEngineInteractorFactoryProvider;
    public InstanceFactory imageTransitionRendererFactoryProvider;
    public InstanceFactory imageLoadingRendererFactoryProvider;
    public InstanceFactory photoShuffleEngineFactoryProvider;

    /**
     * Fills the service's injected fields from the providers. Whether two services share instances
     * depends on how each provider is wrapped.
     */
    public final void injectMagicPortraitWallpaperService(final MagicPortraitWallpaperService service) {
        // Fields are set in this order, so a ClassCastException or NullPointerException partway
        // through leaves only the earlier fields assigned.
        service.magicPortraitEngineFactory = (ApplicationGraph_MagicPortraitEngineFactory_Impl) magicPortraitEngineFactoryProvider.get();
        service.cinematicEngineFactory = (ApplicationGraph_CinematicEngineFactory_Impl) cinematicEngineFactoryProvider.get();
        service.magicPortraitInteractor = (MagicPortraitInteractor) magicPortraitInteractorProvider.get();
        service.locationBasedWeatherInteractor = (LocationBasedWeatherInteractor) locationBasedWeatherInteractorProvider.get();
    }

    /**
     * Delegates straight to the field-by-field injector.
     */
    public final void inject(final MagicPortraitWallpaperService service) {
        injectMagicPortraitWallpaperService(service);
    }

    /**
     * Each getter returns whatever its provider yields. For these DoubleCheck fields, that is the
     * same instance on every call.
     */
    public final EditorWallpaperInteractor getEditorWallpaperInteractor() {
        return (EditorWallpaperInteractor) editorWallpaperInteractorProvider.get();
    }

    public final EditorCinematicInteractor getEditorCinematicInteractor() {
        return (EditorCinematicInteractor) editorCinematicInteractorProvider.get();
    }

    public final EditorVideoInteractor getEditorVideoInteractor() {
        return (EditorVideoInteractor) editorVideoInteractorProvider.get();
    }

    public final MagicPortraitInteractor getMagicPortraitInteractor() {
        return (MagicPortraitInteractor) magicPortraitInteractorProvider.get();
    }

    public final LocationBasedWeatherInteractor getLocationBasedWeatherInteractor() {
        return (LocationBasedWeatherInteractor) locationBasedWeatherInteractorProvider.get();
    }

    /**
     * Every caller gets the same cached scope, including each engine that the engine factory's
     * create builds.
     */
    public final CoroutineScope getApplicationScope() {
        return (CoroutineScope) applicationScopeProvider.get();
    }

    /**
     * Returns the instance stored in the InstanceFactory, cast to the implementation class.
     */
    public final ApplicationGraph_CinematicEngineFactory_Impl getCinematicEngineFactory() {
        return (ApplicationGraph_CinematicEngineFactory_Impl) cinematicEngineFactoryProvider.get();
    }

    /**
     * Both dispatcher getters return the object cached in their DoubleCheck.
     */
    public final CoroutineDispatcher getBackgroundDefaultDispatcher() {
        return (CoroutineDispatcher) backgroundDefaultDispatcherProvider.get();
    }

    public final CoroutineDispatcher getBackgroundIODispatcher() {
        return (CoroutineDispatcher) backgroundIODispatcherProvider.get();
    }

    public final WallpaperManager getWallpaperManager() {
        return (WallpaperManager) wallpaperManagerProvider.get();
    }

    /**
     * Cached by its DoubleCheck and cast to ContentFetchingClient at each call.
     */
    public final ContentFetchingClient getContentFetchingClient() {
        return (ContentFetchingClient) contentFetchingClientProvider.get();
    }

    /**
     * Typed DoubleCheck, so no cast is needed.
     */
    public final PhotoShuffleCache getPhotoShuffleCache() {
        return photoShuffleCacheProvider.get();
    }

    /**
     * Cached by its DoubleCheck, so every call returns the same preferences object.
     */
    public final PhotoShufflePreferences getPhotoShufflePreferences() {
        return (PhotoShufflePreferences) photoShufflePreferencesProvider.get();
    }
}
