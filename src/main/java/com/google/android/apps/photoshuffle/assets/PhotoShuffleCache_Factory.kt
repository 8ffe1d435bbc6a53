/*
 * Assembles a PhotoShuffleCache from injected dependencies and gives it its own concurrency tools:
 * a coroutine scope on the background IO dispatcher, a four-permit semaphore, and separate mutexes
 * for syncing and for downloading. It also sets the image size the cache asks for, based on the
 * largest relevant screen dimensions. Finally it creates a sync-request flow and starts its
 * collector right away in the cache's scope, so the cache is already processing requests when
 * get() returns.
 */
package com.google.android.apps.photoshuffle.assets

import android.util.Size

import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl
import com.google.android.apps.photoshuffle.utils.BackgroundSeparationHelper
import com.google.android.apps.photoshuffle.utils.PhotoShuffleUtils
import com.google.android.apps.photoshuffle.utils.WallpaperApplyCoordinator

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

class PhotoShuffleCache_Factory : Provider<Any> {
    lateinit var clientProvider: Provider<*>
    lateinit var prefsProvider: Provider<*>
    lateinit var bitmapOptimizerProvider: Provider<*>
    lateinit var assetsManagerProvider: Provider<*>
    lateinit var backgroundSeparationHelperProvider: Provider<*>
    lateinit var applyCoordinatorProvider: Provider<*>
    lateinit var syncSchedulerProvider: Provider<*>
    lateinit var utilsProvider: DoubleCheck<*>
    lateinit var backgroundIODispatcherProvider: Provider<*>

    override fun get(): Any {
        val client = clientProvider.get() as ContentFetchingClient
        val prefs = prefsProvider.get() as PhotoShufflePreferences
        val bitmapOptimizer = bitmapOptimizerProvider.get() as BitmapOptimizerImpl
        val assetsManager = assetsManagerProvider.get() as PhotoShuffleAssetsManager
        val separationHelper = backgroundSeparationHelperProvider.get() as BackgroundSeparationHelper
        val applyCoordinator = applyCoordinatorProvider.get() as WallpaperApplyCoordinator
        val syncScheduler = syncSchedulerProvider.get() as PhotoShuffleSyncScheduler
        val utils = utilsProvider.get() as PhotoShuffleUtils
        val dispatcher = backgroundIODispatcherProvider.get() as CoroutineDispatcher

        val cache = PhotoShuffleCache()
        cache.client = client
        cache.prefs = prefs
        cache.assetsManager = assetsManager
        cache.backgroundSeparationHelper = separationHelper
        cache.applyCoordinator = applyCoordinator
        cache.syncScheduler = syncScheduler
        cache.utils = utils
        cache.backgroundIODispatcher = dispatcher

        // SupervisorJob keeps one failed child coroutine from cancelling the others, including the
        // request collector launched below.
        cache.scope = CoroutineScope(dispatcher + SupervisorJob())
        // Four permits, so up to four coroutines can hold the semaphore at the same time.
        cache.semaphore = Semaphore(4)
        cache.syncMutex = Mutex()
        cache.downloadMutex = Mutex()

        val screenSizes = bitmapOptimizer.relevantScreenOrientations()
        // An empty orientation list falls back to 2000, which the 4000 floor below then overrides.
        // For example, screens of 1080x2400 and 2400x1080 give 2400 by 2400, so both preferred
        // sides become "4000".
        val maxScreenWidth = screenSizes.maxOfOrNull { it.width } ?: 2000
        val maxScreenHeight = screenSizes.maxOfOrNull { it.height } ?: 2000
        val maxScreenDimension = Size(maxScreenWidth, maxScreenHeight)

        // Request at least 4000px on each side, more if a screen is larger
        cache.preferredW = maxOf(4000, maxScreenDimension.width).toString()
        cache.preferredH = maxOf(4000, maxScreenDimension.height).toString()

        // With replay 1 and DROP_OLDEST, emitting never suspends: only the newest unhandled
        // request is kept, and a new collector first receives the latest one.
        cache.albumsSyncRequests = MutableSharedFlow(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        // Collecting a shared flow never completes, so this coroutine keeps running until the
        // scope is cancelled.
        cache.scope.launch {
            cache.albumsSyncRequests.collect(AlbumsCacheCollector(cache))
        }

        return cache
    }
}
