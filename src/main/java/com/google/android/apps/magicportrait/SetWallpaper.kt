/*
 * Builds a wallpaper description from the preview matching the current effect type, sets it for
 * the given target, then closes the activity.
 */
package com.google.android.apps.magicportrait

import android.app.WallpaperManager
import android.app.wallpaper.setWallpaperComponentWithDescription
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

internal suspend fun applySetWallpaper(activity: MagicPortraitActivity, which: Int) {
    val wallpaperDescription =
        if (activity.interactor.wallpaperEffectType.value == WallpaperEffectType.CINEMATIC) {
            activity.cinematicPreviewView.applyWallpaperDebug()
        } else {
            activity.previewView.applyWallpaperDebug()
        }
    // A null WallpaperManager skips setting, yet the activity still finishes.
    activity.context.getSystemService(WallpaperManager::class.java)
        ?.setWallpaperComponentWithDescription(wallpaperDescription, which)
    activity.finish()
}
