/*
 * Treats the animated tab as selected when it already was or when the selected effect type is
 * VIDEO, so either condition alone yields true.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

internal class AnimatedTabSelectionTransform {
    operator fun invoke(
        animatedTabHasBeenSelected: Boolean,
        selectedWallpaperEffectType: WallpaperEffectType
    ): Boolean =
        animatedTabHasBeenSelected || selectedWallpaperEffectType == WallpaperEffectType.VIDEO
}
