/*
 * Returns true only when the animated tab has been selected and at least one status in the map is
 * Loading, so an empty map always yields false.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * Holds no state, so each invoke result depends only on its arguments.
 */
internal class AbortVideoGenerationDialogCondition {
    // The selected effect type is accepted but does not affect the result.
    operator fun invoke(
        animatedTabHasBeenSelected: Boolean,
        selectedWallpaperEffectType: WallpaperEffectType,
        cinemagraphVideoStatusMap: Map<String, CinemagraphVideoStatus>
    ): Boolean =
        animatedTabHasBeenSelected &&
                cinemagraphVideoStatusMap.containsValue(CinemagraphVideoStatus.Loading)
}
