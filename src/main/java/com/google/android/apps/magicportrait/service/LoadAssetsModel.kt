/*
 * Loads the wallpaper's assets model and publishes it in the repository's loadedAssetsModel. In
 * preview, when previewCurrent reports false, it also seeds the custom crop and foreground
 * position from the wallpaper description and precomputes foreground position data. In preview it
 * first suspends until previewCurrent emits a non-null value. If the first load returns null in
 * that case, it retries and publishes the retried model as temporarily cropped. It then loads once
 * more and swaps in that result with the saved crop and position.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** Loads the assets model for [wallpaperDescription] into the repository's loaded assets model. */
suspend fun ShapeWeatherEngineInteractor.loadAssetsModel() {
  // Outside preview there is no wait and the value is false, so onlyPreviewCurrent can be true
  // only in preview.
  val doesPreviewCurrentSucceed =
    if (isPreview) repository.previewCurrent.filterNotNull().first()
    else false
  val onlyPreviewCurrent = isPreview && !doesPreviewCurrentSucceed
  var assetsModel =
    wallpaperAssetsManager.loadAssetsModel(
      wallpaperDescription,
      false,
      !isPreview,
    ) as ShapeWeatherAssetsModel?

  // Without a preview model, a temporarily cropped one is shown until the full model is loaded.
  val previewFallbackLoaded = onlyPreviewCurrent && assetsModel == null
  // Second attempt. The model is marked temporarily cropped only if this
  // returns non-null.
  if (previewFallbackLoaded) {
    assetsModel =
      wallpaperAssetsManager
        .loadAssetsModel(wallpaperDescription, false, !isPreview) as ShapeWeatherAssetsModel?
    if (assetsModel != null) isTemporarilyCropped = true
  }

  // The crop and position are written before the model is published below. The fallback path
  // writes them only after its final load succeeds.
  if (onlyPreviewCurrent && !previewFallbackLoaded) {
    magicPortraitInteractor.setCustomForegroundPositionModel(
      WallpaperDescriptionUtils.getForegroundPositionModel(wallpaperDescription) ?: ForegroundPositionModel.Undefined
    )
    magicPortraitInteractor.repository.customCropModel.value =
      WallpaperDescriptionUtils.getCropModel(wallpaperDescription)
  }
  // Published even when null. On the fallback path this is the temporarily cropped model.
  repository.loadedAssetsModel.value = assetsModel

  if (previewFallbackLoaded) {
    val newAssetModel =
      wallpaperAssetsManager.loadAssetsModel(wallpaperDescription, false, !isPreview) as ShapeWeatherAssetsModel?
    if (newAssetModel != null) {
      // The earlier model is unloaded only if it was non-null, before the new one replaces it.
      assetsModel?.let { wallpaperAssetsManager.unloadAssetsModel(wallpaperDescription) }
      magicPortraitInteractor.setCustomForegroundPositionModel(
        WallpaperDescriptionUtils.getForegroundPositionModel(wallpaperDescription) ?: ForegroundPositionModel.Undefined
      )
      magicPortraitInteractor.repository.customCropModel.value =
        WallpaperDescriptionUtils.getCropModel(wallpaperDescription)
      assetsModel = newAssetModel
      // Clearing the flag lets collectShapeWeatherAssets apply the custom crop and position to
      // later values again.
      isTemporarilyCropped = false
      repository.loadedAssetsModel.value = newAssetModel
    }
  }

  if (onlyPreviewCurrent) {
    val bitmapModel = assetsModel?.bitmapModel
    if (bitmapModel != null) {
      val portraitRepository = magicPortraitInteractor.repository
      val mutex = magicPortraitInteractor.recomputePositionDataMutex
      val assetId = bitmapModel.assetId
      // Recomputes the foreground position data unless it is already known for this asset.
      if (bitmapModel.segmentationModel is SegmentationModel.Loaded && mutex.tryLock()) {
        // tryLock skips the work instead of waiting when the mutex is held, and finally releases
        // it even if conversion throws.
        try {
          val positionData = portraitRepository.editedForegroundPositionData.value
          // The cache pairs an asset id with its data, so it is reused only for the same asset.
          if (positionData == null || positionData.first != assetId) {
            var bitmap = bitmapModel.bitmap
            val config = Bitmap.Config.ARGB_8888
            // A bitmap with any other config is first copied, immutable, as ARGB_8888.
            if (bitmap.config != config) {
              bitmap = bitmap.copy(config, false)
            }
            val data = ForegroundPositionData.fromBitmap(bitmap)
            portraitRepository.editedForegroundPositionData.value = Pair(assetId, data)
          }
        } finally {
          mutex.unlock()
        }
      }
    }
  }
}
