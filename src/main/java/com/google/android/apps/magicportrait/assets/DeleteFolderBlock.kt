package com.google.android.apps.magicportrait.assets

import android.util.Log
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils.FolderType
import kotlin.io.walkBottomUp

/**
 * Recursively deletes the specified wallpaper folder and its contents.
 * Returns true if the operation succeeded or if the folder did not exist.
 */
fun WallpaperFileUtils.deleteFolderBlock(folderType: FolderType.PhotoShuffle): Boolean {
  val folder = getAssetsFolder(folderType)
  return try {
    // Bottom-up order empties each directory before deleting it, since File.delete fails on a
    // non-empty directory.
    if (folder.exists()) {
      // Every file is attempted, even after an earlier failure.
      val success = folder.walkBottomUp().fold(true) { result, file -> (file.delete() || !file.exists()) && result }
      if (!success) Log.e("WallpaperFileUtils", "Failed to fully delete: ${folder.name}")
      success
    } else {
      // A missing folder counts as already deleted.
      true
    }
  } catch (e: Exception) {
    Log.e("WallpaperFileUtils", "Error during cleanup: ${e.message}")
    false
  }
}
