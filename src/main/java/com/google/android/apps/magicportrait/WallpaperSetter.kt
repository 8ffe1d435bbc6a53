/*
 * Applies the activity's current preview as the wallpaper for the given target, then finishes the
 * activity.
 */
package com.google.android.apps.magicportrait

import android.app.WallpaperManager
import android.app.wallpaper.setWallpaperComponentWithDescription

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

class WallpaperSetter(private val activity: MagicPortraitActivity, which: Int) {

    private val which = which.toByte()

    suspend fun setWallpaper() {
        // Only CINEMATIC uses the cinematic preview; every other effect type takes its description
        // from previewView.
        val wallpaperDescription =
            if (activity.interactor.wallpaperEffectType.value != WallpaperEffectType.CINEMATIC) {
                activity.previewView.applyWallpaperDebug()
            } else {
                activity.cinematicPreviewView.applyWallpaperDebug()
            }

        // With no WallpaperManager the call is skipped, yet the activity still finishes.
        activity.context.getSystemService(WallpaperManager::class.java)
            ?.setWallpaperComponentWithDescription(wallpaperDescription, which.toInt())

        activity.finish()
    }
}
