/*
 * Resets the repository's effect state for a new bitmap, publishes the raw bitmap, then runs two
 * background steps: one derives bitmap data (scaled hardware bitmap, software copy, asset id,
 * colors) and one derives the foreground and its position. bitmapModel is republished after each
 * step. Between steps, ensureActive stops a cancelled run before it writes results. Uncached
 * assets are stored by a separate IO job, which the next call cancels first. Status moves from
 * NOT_AVAILABLE to GENERATING to AVAILABLE.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.graphics.Bitmap
import android.util.Log
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/** Prepare the bitmap assets provided. The data is supposed to be available into the repository. */
internal suspend fun EditorWallpaperInteractor.prepareBitmapAssets(
  scope: CoroutineScope,
  bitmap: Bitmap,
  immutableBitmapAssetId: Int?
) {
  // If a storage job is running, cancel it.
  storeAssetModelJob?.cancel(null)
  storeAssetModelJob = null
  repository.apply {
    fun setAssetsUnavailable() {
      // Reset previous Cinematic data.
      cinematicAssets.value = null
      isCinematicEnabled.value = false
      cinematicAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE

      // Determine if the provided bitmap is suitable for Cinematic Wallpaper.
      val mp = maxOf(bitmap.width, bitmap.height)
      val wh = bitmap.width.toFloat() / bitmap.height
      val aspectRatio = if (wh < 1) 1 / wh else wh
      imageSuitableForCinematic.value =
        (aspectRatio <= 2.5f && mp >= 256)

      weatherAndShapeAssetsStatus.value = EffectAssetsStatus.NOT_AVAILABLE
    }
    setAssetsUnavailable()

    val model = BitmapModel(wallpaperBitmap = bitmap)
    bitmapModel.value = model

    weatherAndShapeAssetsStatus.value = EffectAssetsStatus.GENERATING

    // Cleared before the async step so a failure cannot leave the previous bitmap's software copy
    // in place.
    softwareBitmapforCinematic = null
    runCatching {
      val bitmapData =
        scope.async(backgroundDefaultDispatcher) {
          getBitmapData(bitmap, immutableBitmapAssetId)
        }.await()
      val scaledHardwareBitmap = bitmapData.hardwareBitmap
      val softwareBitmap = bitmapData.softwareBitmap
      val finalAssetId = bitmapData.assetId
      val bitmapColors = bitmapData.bitmapColors
      softwareBitmapforCinematic = softwareBitmap

      // Throws CancellationException if the scope was cancelled; runCatching catches it and
      // onFailure only logs it.
      scope.ensureActive()
      bitmapModel.value =
        model.copy(
          immutableBitmapAssetId = finalAssetId,
          chipColors = bitmapColors
        )
      setChipColors(bitmapColors)

      scope.ensureActive()
      val foregroundAndPosition =
        scope.async(backgroundDefaultDispatcher) {
          getForegroundAndPosition(finalAssetId, softwareBitmap)
        }.await()
      val scaledForeground = foregroundAndPosition.hardwareForeground
      val foregroundPositionManager = foregroundAndPosition.fgPositionModel
      val isAssetsCached = foregroundAndPosition.isAssetCached

      scope.ensureActive()
      // Built from the original model rather than the value set at 60, so chip colors and asset id
      // are passed again.
      bitmapModel.value =
        model.copy(
          wallpaperBitmap = scaledHardwareBitmap,
          chipColors = bitmapColors,
          foregroundModel =
            SegmentationModel.Loaded(
              foreground = scaledForeground
            ),
          foregroundPositionModel = foregroundPositionManager,
          immutableBitmapAssetId = finalAssetId
        )

      if (!isAssetsCached) {
        val assetModel = currentAssetsModel()!!
        storeAssetModelJob =
          CoroutineScope(backgroundIODispatcher).launch {
            wallpaperAssetsManager.storeAssetsModel(
              assetModel,
              true
            )
          }
      }

      weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
    }
      .onFailure { e ->
        when (e) {
          is CancellationException -> {
            Log.d("EditorWallpaperInteractor", "Assets preparation was cancelled")
          }
          else -> {
            // Catch any other unexpected errors during setup.
            Log.e("EditorWallpaperInteractor", "Failed to prepare assets")
            // Other failures also end at AVAILABLE; a cancelled run leaves GENERATING until the
            // next call resets it.
            weatherAndShapeAssetsStatus.value = EffectAssetsStatus.AVAILABLE
          }
        }
      }
  }
}
