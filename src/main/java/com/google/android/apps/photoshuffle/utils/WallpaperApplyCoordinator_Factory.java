/*
 * Builds a WallpaperApplyCoordinator with an empty concurrent job map, after resolving the
 * application scope and background dispatcher from its two scoped providers, which must be
 * assigned before get. Both are null-checked so a missing binding fails here, but neither is
 * stored in the result.
 */
package com.google.android.apps.photoshuffle.utils;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class WallpaperApplyCoordinator_Factory implements Provider {
	public DoubleCheck applicationScopeProvider;
	public DoubleCheck backgroundDispatcherProvider;

	public final Object get() {
		CoroutineScope coroutineScope = (CoroutineScope) this.applicationScopeProvider.get();
		CoroutineDispatcher coroutineDispatcher = (CoroutineDispatcher) this.backgroundDispatcherProvider.get();
		coroutineScope.getClass();
		coroutineDispatcher.getClass();
		WallpaperApplyCoordinator wallpaperApplyCoordinator = new WallpaperApplyCoordinator();
		wallpaperApplyCoordinator.fullJobs = new ConcurrentHashMap<>();
		// Orders the map store before the coordinator is returned, so other threads never see a
		// null map.
		VarHandle.storeStoreFence();
		return wallpaperApplyCoordinator;
	}
}
