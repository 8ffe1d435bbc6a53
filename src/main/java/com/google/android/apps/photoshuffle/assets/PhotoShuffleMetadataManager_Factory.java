/*
 * Builds a new PhotoShuffleMetadataManager on each get call, taking its wallpaperFileUtils from
 * the provider.
 */
package com.google.android.apps.photoshuffle.assets;

import com.google.android.apps.magicportrait.assets.WallpaperFileUtils;
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory;

import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

public final class PhotoShuffleMetadataManager_Factory implements Provider {
  public WallpaperFileUtils_Factory wallpaperFileUtilsProvider;

  @Override
  public final Object get() {
    WallpaperFileUtils wallpaperFileUtils = (WallpaperFileUtils) wallpaperFileUtilsProvider.get();
    PhotoShuffleMetadataManager metadataManager = new PhotoShuffleMetadataManager();
    metadataManager.wallpaperFileUtils = wallpaperFileUtils;
    // Makes the field write visible before the manager is returned and shared.
    VarHandle.storeStoreFence();
    return metadataManager;
  }
}
