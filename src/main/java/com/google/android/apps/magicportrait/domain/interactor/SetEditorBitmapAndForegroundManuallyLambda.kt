/*
 * Publishes a supplied bitmap and foreground to repository.bitmapModel in stages inside an
 * assets-preparation job. The first stage carries the bitmap with a pixel-content id, the next
 * adds extracted wallpaper colors, and the last adds the foreground segmentation and its computed
 * position. Observers see each partial model in turn. After the last stage, the current assets are
 * stored and the stored flag is set.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.apps.magicportrait.generateeffect.bgseparation.ForegroundPositionData
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.Duration.Companion.milliseconds

/** Sets the editor's bitmap and foreground images manually. */
fun EditorWallpaperInteractor.setEditorBitmapAndForegroundManually(
  bitmap: Bitmap,
  foreground: Bitmap,
) {
  runAssetsPreparationJob {
    // Hashing every pixel makes the asset id depend only on image content, so equal pixels give
    // equal ids across Bitmap instances.
    val initialIntArray = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(
      initialIntArray,
      0,
      bitmap.width,
      0,
      0,
      bitmap.width,
      bitmap.height,
    )
    val latestBitmapModel =
      BitmapModel(
          bitmap = bitmap,
          assetId = initialIntArray.contentHashCode(),
        )
        .also { repository.bitmapModel.value = it }
    val chipColors = WallpaperColors.fromBitmap(bitmap)
    val latestBitmapModel2 = latestBitmapModel.copy(bitmapColors = chipColors)
    // If the job has been cancelled, this throws CancellationException, so no later stage is
    // published.
    currentCoroutineContext().ensureActive()
    repository.bitmapModel.value = latestBitmapModel2
    setChipColors(chipColors)
    currentCoroutineContext().ensureActive()
    // Wait briefly before setting the foreground.
    delay(50.milliseconds)
    // Officially set the foreground and emit a new segmentation model complete with position data
    val latestBitmapModel3 =
      latestBitmapModel2.copy(
        segmentationModel = SegmentationModel.Loaded().apply { this.bitmap = foreground },
      )
    currentCoroutineContext().ensureActive()
    val latestBitmapModel4 =
      latestBitmapModel3.copy(
        foregroundPositionModel =
          ForegroundPositionData.fromBitmap(foreground).let { foregroundPositionData: ForegroundPositionData ->
            foregroundPositioner.positionImage(foregroundPositionData, null, null, null)
          },
      )
    currentCoroutineContext().ensureActive()
    repository.bitmapModel.value = latestBitmapModel4

    with(wallpaperAssetsManager) {
      // currentAssetsModel() must be non-null here. A null result throws, and
      // weatherAndShapeAssetsStored stays unchanged.
      storeAssetsModel(assetsModel = currentAssetsModel()!!)
      repository.weatherAndShapeAssetsStored.value = true
    }
  }
}
