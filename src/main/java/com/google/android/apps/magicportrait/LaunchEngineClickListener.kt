/*
 * Turns the index of the item chosen in the dialog into wallpaper destination flags and applies
 * the wallpaper with them.
 */
package com.google.android.apps.magicportrait

import android.app.WallpaperManager
import android.content.DialogInterface

/** Listener for when user chooses how a wallpaper is set. */
class LaunchEngineClickListener(private val activity: MagicPortraitActivity) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Index 0 sets the home screen, 1 the lock screen and 2 both; any other index does nothing.
    when (which) {
      0 -> activity.setWallpaper(WallpaperManager.FLAG_SYSTEM)
      1 -> activity.setWallpaper(WallpaperManager.FLAG_LOCK)
      2 ->
        activity.setWallpaper(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
    }
  }
}
