package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.Duration.Companion.milliseconds

/**
 * Set the editor bitmap, and foreground manually, then store the resulting assets in the
 * WallpaperAssetsManager.
 */
internal suspend fun EditorWallpaperInteractor.setEditorBitmapAndForegroundManually(
  bitmap: Bitmap,
  foreground: Bitmap,
) {
  // Publish the bitmap in the bitmap model before its colors are extracted.
  val bitmapModel = BitmapModel(bitmap = bitmap)
  // Published before color extraction so the bitmap is visible while WallpaperColors.fromBitmap
  // runs.
  repository.bitmapModel.value = bitmapModel

  // Extract the colors, and update the model further
  val wallpaperColors = WallpaperColors.fromBitmap(bitmap)
  val bitmapModelWithColors = bitmapModel.copy(bitmapColors = wallpaperColors)
  // WallpaperColors.fromBitmap does not check for cancellation, so check here to avoid publishing
  // colors after the caller was cancelled.
  currentCoroutineContext().ensureActive()

  repository.bitmapModel.value = bitmapModelWithColors

  // Update the colors in the chip model
  setChipColors(wallpaperColors)
  currentCoroutineContext().ensureActive()

  // Wait a little bit before setting the foreground.
  delay(50.milliseconds)

  // Set the foreground segmentation
  val bitmapModelWithShifter = bitmapModelWithColors.copy(
    segmentation = SegmentationModel.Loaded(foreground),
  )
  currentCoroutineContext().ensureActive()

  val foregroundPosition = foregroundPositioner.positionImage(foreground)
  val bitmapModelWithPosition = bitmapModelWithShifter.copy(
    foregroundPosition = foregroundPosition,
  )
  currentCoroutineContext().ensureActive()

  // Segmentation and position reach observers in one assignment, so a loaded foreground never
  // appears without its position.
  repository.bitmapModel.value = bitmapModelWithPosition
  wallpaperAssetsManager.storeAssetsModel(
    wallpaperAssets = currentAssetsModel(),
    autoFallback = true,
  )
}
