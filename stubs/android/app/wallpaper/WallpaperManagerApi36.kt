// Stand-in for two API 36 members of android.app.WallpaperManager that SDK 35 (android-all 15) lacks,
// written as Kotlin extensions over WallpaperInstance.of and WallpaperInstance.set: a Kotlin caller that
// imports them keeps its call as written (where the platform has the member, the member is called).
@file:JvmName("WallpaperManagerApi36")

package android.app.wallpaper

import android.app.WallpaperManager

fun WallpaperManager.getWallpaperInstance(which: Int): WallpaperInstance? =
    WallpaperInstance.of(this, which)

fun WallpaperManager.setWallpaperComponentWithDescription(
    description: WallpaperDescription,
    which: Int,
): Boolean = WallpaperInstance.set(this, description, which)
