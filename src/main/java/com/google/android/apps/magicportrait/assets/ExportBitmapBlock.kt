package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.os.Trace
import android.util.Log
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType
import java.io.FileOutputStream
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Exports a [Bitmap] to a specified file name within the given assets folder.
 *
 * This method uses the [CompressFormat] parameter passed to it.
 *
 * @param destinationFileName        The filename for the exported bitmap.
 * @param folder                     The assets folder to write the file into.
 * @param bitmap                     The source [Bitmap] image to save.
 * @param compressionFormat          [CompressFormat] to use to output the image.
 * @return `true` if the bitmap was saved successfully, `false` otherwise.
 */
internal suspend fun WallpaperFileUtils.exportBitmapBlock(
  destinationFileName: String,
  folder: FolderType,
  bitmap: Bitmap,
  compressionFormat: CompressFormat,
): Boolean {
  // Lock on the filename to prevent concurrent writes to the same file.
  val mutex = fileLocks.computeIfAbsent(destinationFileName) { Mutex() }
  // The same per-name lock is taken by loadBitmapFromFileBlock and moveFileBlock, so they wait for
  // this write.
  mutex.withLock {
    val file = getFileInAssetsFolder(folder, destinationFileName)
    Trace.beginSection("MagicPortrait#exportBitmap")
    try {
      // Skip storing if the file already exists and has content.
      if (!file.exists() || file.length() <= 0) {
        Log.d("WallpaperFileUtils", "Storing bitmap with file name: ${file.name}")
        // Opening the stream creates the file or truncates an existing empty one.
        FileOutputStream(file).use { stream ->
          val result = bitmap.compress(compressionFormat, 100, stream)
          if (!result) {
            Log.e("WallpaperFileUtils", "Failed to write the bitmap to \"${file.name}\"")
          } else {
            Log.d("WallpaperFileUtils", "Finished storing bitmap successfully: \"${file.name}\"")
          }
          // Returning inside use still closes the stream before the result is returned.
          return result
        }
      }
      Log.d("WallpaperFileUtils", "Wallpaper assets ${file.name} already stored -> skipping write.")
      // An existing non-empty file is kept even if this bitmap differs from what it holds.
      return true
    } catch (e: Exception) {
      Log.e("WallpaperFileUtils", "Failed to export", e)
      return false
    } finally {
      // This runs on every exit, including returns from inside use, so the trace section always
      // ends.
      Trace.endSection()
    }
  }
}
