package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Loads a [Bitmap] from the default assets folder under the given filename.
 *
 * @param filename The name of the file to load.
 * @return The [Bitmap] loaded from the file.
 */
internal suspend fun WallpaperFileUtils.loadBitmapFromFileBlock(filename: String): Bitmap? {
  // Waits while exportBitmapBlock or moveFileBlock holds the lock for this name, so a half-written
  // file is not read.
  val mutex = fileLocks.computeIfAbsent(filename) { Mutex() }
  return mutex.withLock {
    importBitmap(FolderType.Default, filename)
  }
}
