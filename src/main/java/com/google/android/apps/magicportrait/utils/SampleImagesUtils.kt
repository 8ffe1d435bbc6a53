/*
 * Loads sample wallpapers from cached file paths and hands them to an EditorWallpaperInteractor.
 * One index first covers the paired foreground and background images, which are composited into
 * one bitmap, then continues into the plain sample images. File decoding runs on the IO
 * dispatcher, while updateTestWallpaper blocks its caller until it finishes.
 */
package com.google.android.apps.magicportrait.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.setEditorBitmapAndForegroundManually
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object SampleImagesUtils {
  /**
   * The foreground and background lists are read with the same index, so each foreground position
   * needs a matching background entry.
   */
  val fgCachedAssetPaths: ArrayList<String> = ArrayList<String>()
  val bgCachedAssetPaths: ArrayList<String> = ArrayList<String>()
  val sampleImageCachedAssetPaths: ArrayList<String> = ArrayList<String>()

  /**
   * Returns null when BitmapFactory cannot decode the file.
   */
  suspend fun importBitmapFromAbsolutePath(absolutePath: String): Bitmap? {
    val bitmap = withContext(Dispatchers.IO) {
      BitmapFactory.decodeFile(absolutePath)
    }
    return bitmap
  }

  fun updateTestWallpaper(imageIndex: Int, interactor: EditorWallpaperInteractor) {
    // Blocks the calling thread until decoding and the interactor calls complete.
    runBlocking {
      if (imageIndex >= fgCachedAssetPaths.size) {
        // Indices past the foreground list address the plain sample images.
        if (sampleImageCachedAssetPaths.size > 0) {
          // With 3 foreground paths, index 4 selects sample image 1.
          val sampleImageAssetPath =
            sampleImageCachedAssetPaths[imageIndex - fgCachedAssetPaths.size]
          importBitmapFromAbsolutePath(sampleImageAssetPath)?.let { bitmap ->
            interactor.setBitmap(bitmap, null)
          }
        }
      } else {
        val bgImage = importBitmapFromAbsolutePath(bgCachedAssetPaths[imageIndex])
        val fgImage = importBitmapFromAbsolutePath(fgCachedAssetPaths[imageIndex])
        if (bgImage != null && fgImage != null) {
          // Decoded bitmaps are immutable, and a Canvas needs a mutable copy to draw onto.
          val combinedImage = bgImage.copy(Bitmap.Config.ARGB_8888, true)
          val canvas = Canvas(combinedImage)
          // The identity matrix draws the foreground unscaled at the origin, over the background.
          canvas.drawBitmap(fgImage, Matrix.IDENTITY_MATRIX, null)

          interactor.setEditorBitmapAndForegroundManually(combinedImage, fgImage)
        }
      }
    }
  }
}
