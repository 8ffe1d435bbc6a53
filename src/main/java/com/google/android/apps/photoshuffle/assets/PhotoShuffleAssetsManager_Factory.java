/*
 * Builds a new PhotoShuffleAssetsManager on each get call. It pulls the wallpaper file utils,
 * metadata manager, context and background dispatcher from their providers and assigns them to the
 * manager's fields.
 */
package com.google.android.apps.photoshuffle.assets;

import android.content.Context;

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils;
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PhotoShuffleAssetsManager_Factory implements Provider {
  public WallpaperFileUtils_Factory wallpaperFileUtilsProvider;

  /**
   * DoubleCheck creates its value once and then returns that same instance, so every manager built
   * here shares one metadata manager and one dispatcher.
   */
  public DoubleCheck metadataManagerProvider;

  public DoubleCheck backgroundDispatcherProvider;

  public InstanceFactory contextProvider;

  @Override
  public final Object get() {
    WallpaperFileUtils wallpaperFileUtils = (WallpaperFileUtils) wallpaperFileUtilsProvider.get();
    PhotoShuffleMetadataManager metadataManager =
        (PhotoShuffleMetadataManager) metadataManagerProvider.get();
    Context context = (Context) contextProvider.get();
    CoroutineDispatcher backgroundDispatcher =
        (CoroutineDispatcher) backgroundDispatcherProvider.get();
    PhotoShuffleAssetsManager assetsManager = new PhotoShuffleAssetsManager();
    assetsManager.wallpaperFileUtils = wallpaperFileUtils;
    assetsManager.metadataManager = metadataManager;
    assetsManager.context = context;
    assetsManager.backgroundDispatcher = backgroundDispatcher;
    // Each manager gets its own AtomicReference, starting empty, for the album covers watch
    // service.
    assetsManager.albumCoversWatchService = new AtomicReference<>(null);
    // Orders all the field writes above before the reference is returned, so another thread never
    // sees a partly filled manager.
    VarHandle.storeStoreFence();
    return assetsManager;
  }
}
