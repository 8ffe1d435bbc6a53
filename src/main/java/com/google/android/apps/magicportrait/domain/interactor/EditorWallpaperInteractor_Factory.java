/*
 * Pulls all eleven dependencies from their providers, checks them for null, and hands them to the
 * EditorWallpaperInteractor constructor. The provider fields are public and are set from outside
 * before get() is used. If any of them is unset, get() fails with NullPointerException on that
 * field. Whether built interactors share a dependency depends on that dependency's provider, not
 * on this class.
 */
package com.google.android.apps.magicportrait.domain.interactor;

import android.content.Context;

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl;
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository;
import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter;
import com.google.android.apps.magicportrait.utils.shape.ForegroundPositionerImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger provider that builds a fresh EditorWallpaperInteractor on every get() call.
 */
public final class EditorWallpaperInteractor_Factory implements Provider {
  public Provider backgroundDefaultDispatcherProvider;

  public Provider backgroundIODispatcherProvider;

  /**
   * An InstanceFactory returns one fixed instance, so every interactor built here gets the same
   * context.
   */
  public InstanceFactory contextProvider;

  public Provider editorCinematicInteractorProvider;

  /**
   * A DoubleCheck in Dagger creates its value once and then returns it, so interactors built here
   * can share one EditorVideoInteractor.
   */
  public DoubleCheck editorVideoInteractorProvider;

  public Provider foregroundPositionerProvider;

  public Provider imageSegmenterProvider;

  public Provider locationBasedWeatherInteractorProvider;

  public Provider magicPortraitInteractorProvider;

  public Provider repositoryProvider;

  public Provider wallpaperAssetsManagerProvider;

  @Override
  public final Object get() {
    // Each provider is asked once per call, so a provider that makes new objects gives each built
    // interactor its own.
    EditorWallpaperRepository repository = (EditorWallpaperRepository) repositoryProvider.get();
    LocationBasedWeatherInteractor weatherInteractor = (LocationBasedWeatherInteractor) locationBasedWeatherInteractorProvider.get();
    EditorCinematicInteractor cinematicInteractor = (EditorCinematicInteractor) editorCinematicInteractorProvider.get();
    NativeImageSegmenter imageSegmenter = (NativeImageSegmenter) imageSegmenterProvider.get();
    ForegroundPositionerImpl foregroundPositioner = (ForegroundPositionerImpl) foregroundPositionerProvider.get();
    // The context is the one dependency left out of the null checks below.
    Context context = (Context) contextProvider.get();
    WallpaperAssetsManagerImpl wallpaperAssetsManager = (WallpaperAssetsManagerImpl) wallpaperAssetsManagerProvider.get();
    MagicPortraitInteractor magicPortraitInteractor = (MagicPortraitInteractor) magicPortraitInteractorProvider.get();
    CoroutineDispatcher ioDispatcher = (CoroutineDispatcher) backgroundIODispatcherProvider.get();
    CoroutineDispatcher defaultDispatcher = (CoroutineDispatcher) backgroundDefaultDispatcherProvider.get();
    EditorVideoInteractor videoInteractor = (EditorVideoInteractor) editorVideoInteractorProvider.get();
    // These getClass() calls act as null checks. A null dependency throws NullPointerException
    // here, before the interactor is built.
    repository.getClass();
    weatherInteractor.getClass();
    cinematicInteractor.getClass();
    imageSegmenter.getClass();
    foregroundPositioner.getClass();
    wallpaperAssetsManager.getClass();
    magicPortraitInteractor.getClass();
    ioDispatcher.getClass();
    defaultDispatcher.getClass();
    videoInteractor.getClass();
    // The constructor takes the dependencies in its own order, not the order they were fetched in.
    // The IO and default dispatchers share the CoroutineDispatcher type, so swapping them would
    // still compile.
    EditorWallpaperInteractor interactor = new EditorWallpaperInteractor(context, magicPortraitInteractor, cinematicInteractor,
        videoInteractor, imageSegmenter, foregroundPositioner, wallpaperAssetsManager, repository, ioDispatcher,
        defaultDispatcher, weatherInteractor);
    return interactor;
  }
}
