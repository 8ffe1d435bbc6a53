/*
 * Renames a file inside the default assets folder while holding the mutex for the destination name
 * in the shared fileLocks map, so concurrent writes to that name run one at a time. An existing
 * destination counts as a finished move.
 */
package com.google.android.apps.magicportrait.assets

import android.util.Log
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType
import java.io.File
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun WallpaperFileUtils.moveFileBlock(
  destinationFileName: String,
  sourceFileName: String,
): Boolean {
  val mutex = fileLocks.computeIfAbsent(destinationFileName) { Mutex() }
  mutex.withLock {
    return try {
      val folder = FolderType.Default
      val destinationFile = File(getAssetsFolder(folder), destinationFileName)
      val sourceFile = File(getAssetsFolder(folder), sourceFileName)
      // Destination file already exist so action was already done.
      if (destinationFile.exists()) {
        // The delete result is ignored, so a leftover source still returns true.
        sourceFile.delete()
        true
      } else if (sourceFile.exists()) {
        // renameTo reports failure by returning false, not throwing; the early return leaves the
        // whole function from inside the inline withLock.
        val isSuccessfull = sourceFile.renameTo(destinationFile)
        if (!isSuccessfull) {
          Log.e("WallpaperFileUtils", "Failed to move $sourceFileName to $destinationFileName.")
          return false
        }
        true
      } else {
        Log.d("WallpaperFileUtils", "Could not rename file: $sourceFileName doesn't exist.")
        false
      }
    } catch (e: Exception) {
      Log.e("WallpaperFileUtils", "Error transferring file $sourceFileName", e)
      false
    }
  }
}
