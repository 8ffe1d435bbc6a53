package com.google.android.apps.magicportrait.domain.interactor

import android.app.WallpaperColors
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

/**
 * Precomputes the colors for the current bitmap, and saves these in the model and updates the chip
 * colors.
 */
internal suspend fun EditorWallpaperInteractor.computeBitmapColors(
  scope: CoroutineScope,
  smallBitmap: Bitmap,
): WallpaperColors {
  val colors = WallpaperColors.fromBitmap(smallBitmap)
  // Throws if the scope was cancelled during extraction, so stale colors never reach the model or
  // chips.
  scope.ensureActive()
  repository.bitmapModel.update { it?.copy(bitmapColors = colors) }
  setChipColors(colors)
  return colors
}
