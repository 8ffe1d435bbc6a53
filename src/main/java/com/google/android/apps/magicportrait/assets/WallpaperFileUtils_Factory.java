/*
 * Dagger provider that builds a WallpaperFileUtils from a context and a coroutine dispatcher. The
 * dispatcher comes through a DoubleCheck, which caches one instance, so every built object shares
 * the same dispatcher.
 */
package com.google.android.apps.magicportrait.assets;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.lang.invoke.VarHandle;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineDispatcher;

public final class WallpaperFileUtils_Factory implements Provider {
    public InstanceFactory contextProvider;
    public DoubleCheck dispatcherProvider;

    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        CoroutineDispatcher dispatcher = (CoroutineDispatcher) this.dispatcherProvider.get();
        WallpaperFileUtils utils = new WallpaperFileUtils();
        utils.context = context;
        utils.dispatcher = dispatcher;
        // Each get() creates a fresh lock map, so separately built instances never share file
        // locks.
        utils.fileLocks = new ConcurrentHashMap<>();
        // Orders the three field writes before the reference is returned to callers.
        VarHandle.storeStoreFence();
        return utils;
    }
}
