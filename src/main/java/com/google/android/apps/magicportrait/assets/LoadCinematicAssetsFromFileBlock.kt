/*
 * Reads a CinematicAssets protobuf from a file in device-protected storage, returning null when
 * the file is missing. The trace section opened first is closed by the finally block on every
 * path.
 */
package com.google.android.apps.magicportrait.assets

import android.os.Trace
import android.util.Log
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import java.io.FileNotFoundException

fun WallpaperFileUtils.loadCinematicAssetsFromFileBlock(filename: String): CinematicAssets? {
  Trace.beginSection("MagicPortrait#loadCinematicAssetsFromFile")
  return try {
    Log.d("WallpaperFileUtils", "Loading cinematic assets with file name: \"$filename\"")

    // Explicitly use device protected storage.
    val storageContext =
      if (context.isDeviceProtectedStorage) context
      else context.createDeviceProtectedStorageContext()

    storageContext.openFileInput(filename).use { fis ->
      val assets = CinematicAssets.parseFrom(fis)
      Log.d("WallpaperFileUtils", "Import cinematic assets success! file name: \"$filename\"")
      assets
    }
  } catch (e: FileNotFoundException) {
    // Only a missing file maps to null; other exceptions from opening or parsing pass to the
    // caller, with the trace still ended by finally.
    Log.d("WallpaperFileUtils", "Loading failed; \"$filename\" not found.")
    null
  } finally {
    Trace.endSection()
  }
}
