/*
 * Builds a PhotoShuffleUtils by resolving a context, a recent-wallpapers helper and a main
 * dispatcher from its three providers, which must be set before get is called. The scoped
 * providers return one shared helper and dispatcher, but only the context ends up in the result.
 */
package com.google.android.apps.photoshuffle.utils;

import android.content.Context;

import com.google.android.apps.magicportrait.assets.RecentWallpapersHelper;
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PhotoShuffleUtils_Factory implements Provider {
	public InstanceFactory contextProvider;
	public DoubleCheck mainDispatcherProvider;
	public DoubleCheck recentWallpapersHelperProvider;

	public final Object get() {
		Context context = (Context) this.contextProvider.get();
		RecentWallpapersHelper recentWallpapersHelper =
				(RecentWallpapersHelper) this.recentWallpapersHelperProvider.get();
		CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.mainDispatcherProvider.get();
		WallpaperEffectType wallpaperEffectType = PhotoShuffleUtils.DEFAULT_EFFECT;
		// Both dependencies are null-checked and then dropped, so a missing binding fails here
		// even though neither is kept.
		recentWallpapersHelper.getClass();
		coroutineDispatcher.getClass();
		PhotoShuffleUtils photoShuffleUtils = new PhotoShuffleUtils();
		photoShuffleUtils.context = context;
		// Keeps the context store from being reordered after the object's publication, so another
		// thread receiving the reference sees the field set.
		VarHandle.storeStoreFence();
		return photoShuffleUtils;
	}
}
