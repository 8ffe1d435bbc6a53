/*
 * Builds a new WallpaperAssetsManagerImpl on each get() call by pulling every dependency from its
 * provider and assigning it directly to the instance's fields. Besides the injected values, it
 * fixes the bitmap compression format to lossy WEBP and gives each instance five fresh, empty
 * asset registries, so no two managers share registries.
 */
package com.google.android.apps.magicportrait.assets;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.apps.magicportrait.MagicPortraitPreferences;
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl;
import com.google.android.apps.magicportrait.utils.CropHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class WallpaperAssetsManagerImpl_Factory implements Provider {
	public Provider applicationScopeProvider;
	public Provider backgroundDefaultDispatcherProvider;
	public Provider bitmapOptimizerProvider;
	/**
	 * InstanceFactory hands back one fixed instance, so every manager built here gets the same
	 * Context.
	 */
	public InstanceFactory contextProvider;
	public Provider cropHelperProvider;
	public Provider magicPortraitPreferencesProvider;
	/**
	 * DoubleCheck caches the first value it creates, so every manager built here receives the same
	 * recent-wallpapers helper.
	 */
	public DoubleCheck recentWallpapersHelperProvider;
	public Provider wallpaperFileUtilsProvider;
	public Provider wallpaperManagerProvider;

	@Override
	public final Object get() {
		WallpaperAssetsManagerImpl has = new WallpaperAssetsManagerImpl();
		has.applicationScope = (CoroutineScope)applicationScopeProvider.get();
		has.backgroundDefaultDispatcher = (CoroutineDispatcher)backgroundDefaultDispatcherProvider.get();
		has.magicPortraitPreferences = (MagicPortraitPreferences)magicPortraitPreferencesProvider.get();
		has.wallpaperFileUtils = (WallpaperFileUtils)wallpaperFileUtilsProvider.get();
		has.context = (Context)contextProvider.get();
		has.wallpaperManager = (WallpaperManager)wallpaperManagerProvider.get();
		has.bitmapOptimizer = (BitmapOptimizerImpl)bitmapOptimizerProvider.get();
		has.recentWallpapersHelper = (RecentWallpapersHelper)recentWallpapersHelperProvider.get();
		has.cropHelper = (CropHelper)cropHelperProvider.get();
		has.format = Bitmap.CompressFormat.WEBP_LOSSY;
		has.bitmapRegistry = new WallpaperAssetsManagerImpl.AssetRegistry();
		has.croppedBitmapRegistry = new WallpaperAssetsManagerImpl.AssetRegistry();
		has.segmentationRegistry = new WallpaperAssetsManagerImpl.AssetRegistry();
		has.croppedSegmentationRegistry = new WallpaperAssetsManagerImpl.AssetRegistry();
		has.cinematicAssetRegistry = new WallpaperAssetsManagerImpl.AssetRegistry();
		// Orders all the field stores above before the reference is returned, so another thread
		// that sees the object also sees its initialized fields.
		VarHandle.storeStoreFence();
		return has;
	}

}
