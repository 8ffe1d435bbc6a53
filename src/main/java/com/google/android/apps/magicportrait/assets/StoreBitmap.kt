/*
 * Stores a bitmap through the manager's file utilities and returns whether it succeeded. In
 * temporary mode it exports under a temporary name unless fileName already exists. Otherwise it
 * tries moveFile first and exports under fileName if that fails.
 */
package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap

class StoreBitmap(
  private val temporary: Boolean,
  private val manager: WallpaperAssetsManagerImpl,
) {

  suspend operator fun invoke(
    bitmap: Bitmap,
    fileName: String,
    format: Bitmap.CompressFormat,
  ): Boolean {
    val tempFileName = WallpaperAssetsManagerImpl.getTemporaryFileName(fileName)
    return if (temporary) {
      val existingFile = java.io.File(manager.wallpaperFileUtils.protectedContext().filesDir, fileName)
      // A regular file already named fileName in filesDir counts as success, and nothing is
      // written.
      if (existingFile.exists() && existingFile.isFile) {
        true
      } else {
        manager.wallpaperFileUtils.exportBitmap(bitmap, format, tempFileName)
      }
    } else {
      // Try moving the file first; export the bitmap if that fails.
      val moved = manager.wallpaperFileUtils.moveFile(fileName, tempFileName)
      if (moved) {
        true
      } else {
        manager.wallpaperFileUtils.exportBitmap(bitmap, format, fileName)
      }
    }
  }
}
