package com.google.android.apps.magicportrait.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor

// Utility function for updating the test wallpaper image.
internal suspend fun updateTestWallpaper(
  imageIndex: Int,
  editorWallpaperInteractor: EditorWallpaperInteractor,
) {
  // Initial cached test images are divided between background and foreground images,
  // and this function loads a sample image by using a pair of corresponding background and
  // foreground images.
  if (imageIndex < SampleImagesUtils.fgCachedAssetPaths.size) {
    // Background paths are indexed like foreground ones, so each foreground index needs a
    // background entry.
    val bitmap1 =
      SampleImagesUtils.bgCachedAssetPaths[imageIndex].let { assetPath ->
        SampleImagesUtils.importBitmapFromAbsolutePath(assetPath)
      }
    val bitmap2 =
      SampleImagesUtils.fgCachedAssetPaths[imageIndex].let { assetPath ->
        SampleImagesUtils.importBitmapFromAbsolutePath(assetPath)
      }
    // If either image fails to import, the editor is left unchanged.
    if (bitmap1 != null && bitmap2 != null) {
      // A mutable copy is needed because Canvas draws only into mutable bitmaps.
      val tempBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true)
      // The foreground is drawn over the background at the origin, unscaled.
      Canvas(tempBitmap).drawBitmap(bitmap2, Matrix.IDENTITY_MATRIX, null)

      editorWallpaperInteractor.setEditorBitmapAndForegroundManually(tempBitmap, bitmap2)
    }
  } else if (SampleImagesUtils.sampleImageCachedAssetPaths.size > 0) {
    // Indices past the foreground images address the sample images.
    SampleImagesUtils.sampleImageCachedAssetPaths[imageIndex - SampleImagesUtils.fgCachedAssetPaths.size].let {
      assetPath ->
      SampleImagesUtils.importBitmapFromAbsolutePath(assetPath)?.let {
        editorWallpaperInteractor.setBitmap(it, null)
      }
    }
  }
}
