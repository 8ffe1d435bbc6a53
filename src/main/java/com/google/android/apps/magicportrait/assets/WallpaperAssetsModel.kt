/*
 * Describes one wallpaper's assets through read-only properties: its effect type, its identifiers,
 * its description bundle, its colours and an optional clock size.
 */
package com.google.android.apps.magicportrait.assets

import android.app.WallpaperColors
import android.os.PersistableBundle
import com.google.android.apps.magicportrait.MagicPortraitSettings.ClockSizeSetting
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

interface WallpaperAssetsModel {
    fun clockSizePreference(): ClockSizeSetting?

    val assetId: Int

    /**
     * Nullable, so callers must handle a model that has no colours.
     */
    val bitmapColors: WallpaperColors?

    val descriptionBundle: PersistableBundle

    val descriptionId: String

    val effectName: String

    val wallpaperEffectType: WallpaperEffectType
}
