/*
 * Runs one background sync. It reads a shuffle id, an optional effect type and an album list from
 * the work input, then asks the shared PhotoShuffleCache for the next batch. When that finishes,
 * it announces the shuffle id on the scheduler's completion flow.
 */
package com.google.android.apps.photoshuffle.assets

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

class PhotoShuffleSyncWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    private val componentGraph =
        (context.applicationContext as MagicPortraitApplication).componentGraph

    val cache = componentGraph.photoShuffleCacheProvider.get() as PhotoShuffleCache

    val syncScheduler = componentGraph.photoShuffleSyncSchedulerProvider.get() as PhotoShuffleSyncScheduler

    override suspend fun doWork(): Result {
        // Without a shuffle id the work fails outright and is not retried.
        val shuffleId = inputData.getString("shuffle_id") ?: return Result.failure()
        val effectTypeName = inputData.getString("effect_type")

        // An unknown name makes valueOf throw here, before the try block, so the error is not
        // turned into a retry.
        val effectType = if (effectTypeName != null) WallpaperEffectType.valueOf(effectTypeName) else null

        // Null entries are dropped, and a missing array becomes an empty list.
        val albums = inputData.getStringArray("albums")?.toList()?.filterNotNull() ?: emptyList()

        Log.d("PhotoShuffleSyncWorker", "Starting background sync for shuffle: $shuffleId")
        return try {
            cache.cacheNextBatch(shuffleId, effectType, albums)
            // This worker emits only after the batch call returns without throwing, and the emit
            // may suspend while the scheduler's buffer is full.
            syncScheduler._syncCompletedEvent.emit(shuffleId)
            Result.success()
        } catch (e: Exception) {
            Log.e("PhotoShuffleSyncWorker", "Background sync failed. WorkManager will retry.", e)
            Result.retry()
        }
    }
}
