/*
 * Caches a batch of photos in parallel, setting up native image models before the downloads and
 * freeing them afterwards. downloadAll initialises the background separator (only for SHAPES and
 * WEATHER) and the smart cropper through cache.assetGenerationHelper. It then starts one async job
 * per photo in the caller's scope, passing both flags to cache.cacheBitmap, and waits for all of
 * them. Only after that does it destroy whichever models were initialised, because the jobs use
 * them.
 */
package com.google.android.apps.photoshuffle.assets

import android.os.Trace
import android.util.Log

import com.google.android.apps.magicportrait.generateeffect.bgseparation.NativeImageSegmenter
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.photoshuffle.shared.model.PhotoShufflePhoto

import java.util.concurrent.CancellationException
import java.util.concurrent.ThreadLocalRandom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DownloadBatchAction(
  private val photosToDownload: List<PhotoShufflePhoto>,
  private val cache: PhotoShuffleCache,
  private val effectType: WallpaperEffectType,
  private val shuffleId: String,
) {
  /**
   * Returns one Result per photo in input order, since map and awaitAll keep order: true on
   * success, or a failure holding the exception.
   */
  suspend fun downloadAll(parentScope: CoroutineScope): List<Result<Boolean>> {
    // An empty batch returns before any model is initialised, so there is nothing to free.
    if (photosToDownload.isEmpty()) {
      return emptyList()
    }

    // Initialise the background separator only for the effects that need it.
    val bgSepInitialised =
      if (effectType == WallpaperEffectType.SHAPES || effectType == WallpaperEffectType.WEATHER) {
        cache.assetGenerationHelper.initialiseBackgroundSeparator()
      } else {
        false
      }
    // The smart cropper is requested for every effect type, unlike the separator.
    val smartCropperInitialised =
      cache.assetGenerationHelper.initialiseSmartCropper(true)

    // Cache the photos in parallel.
    val downloadJobs =
      photosToDownload.map {
        parentScope.async {
          runCatching {
            val cookie =
              if (Trace.isEnabled()) {
                // The random cookie pairs the begin and end of the async trace slice; nextInt(1,
                // Int.MAX_VALUE) is never -1, so -1 safely means tracing is off.
                ThreadLocalRandom.current().nextInt(1, Int.MAX_VALUE)
              } else {
                -1
              }
            if (cookie != -1) {
              Trace.asyncTraceForTrackBegin(
                /* traceTag= */ 4096L,
                /* trackName= */ "AsyncTraces",
                /* methodName= */ "PhotoShuffle#cacheBitmap",
                /* cookie= */ cookie,
              )
            }
            try {
              cache.cacheBitmap(
                shuffleId,
                it,
                effectType,
                bgSepInitialised,
                smartCropperInitialised,
              )
            } finally {
              // The slice is ended in finally, so a throwing cacheBitmap still closes it.
              if (cookie != -1) {
                Trace.asyncTraceForTrackEnd(
                  /* traceTag= */ 4096L,
                  /* trackName= */ "AsyncTraces",
                  /* cookie= */ cookie,
                )
              }
            }
            true
          }
            .onFailure { exception ->
              if (exception is CancellationException) {
                throw exception
              }
              Log.e(
                TAG,
                "Failed to download ${it.imageUri} for " + shuffleId,
                exception,
              )
            }
        }
      }
    // awaitAll suspends until every job has finished, so no job is still using a model when it is
    // destroyed below.
    val results = downloadJobs.awaitAll()

    // Free the background separator.
    if (bgSepInitialised) {
      val assetGenerationHelper = cache.assetGenerationHelper
      // The inner catch logs a failure to destroy the model; the outer catch covers getting
      // imageSegmenter and rethrows cancellation.
      try {
        val imageSegmenter: NativeImageSegmenter = assetGenerationHelper.imageSegmenter
        try {
          imageSegmenter.bgSeparatorNativeWrapper.destroyBackgroundSeparator()
        } catch (e: Exception) {
          Log.e("NativeImageSegmenter", "Failed to destroy background separator", e)
        }
      } catch (e: Exception) {
        if (e is CancellationException) {
          throw e
        }
        Log.e("AssetGenerationHelper", "Failed to destroy BG separator", e)
      }
    }

    // Free the smart cropper model.
    if (smartCropperInitialised) {
      val assetGenerationHelper = cache.assetGenerationHelper
      // Same two-level handling as for the separator, so a failure here does not discard the
      // results.
      try {
        val imageSegmenter: NativeImageSegmenter = assetGenerationHelper.imageSegmenter
        try {
          imageSegmenter.bgSeparatorNativeWrapper.destroySmartCropper()
        } catch (e: Exception) {
          Log.e("NativeImageSegmenter", "Failed to destroy smart cropper", e)
        }
      } catch (e: Exception) {
        if (e is CancellationException) {
          throw e
        }
        Log.e("AssetGenerationHelper", "Failed to destroy smart cropper", e)
      }
    }

    return results
  }

  companion object {
    private const val TAG = "PhotoShuffleCache"
  }
}
