/*
 * Shows the tooltip for the selected effect type. The weather or shape tooltip is shown only when
 * both its own flag and asset availability are true. Other effect types show nothing.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.CoroutineScope

/**
 * TooltipState.show is a suspending call, so the calling coroutine waits on it. At most one of the
 * two tooltips is shown per call.
 */
private suspend fun CoroutineScope.showEffectTooltips(
    weatherAndShapeAssetsAvailable: Boolean,
    weatherTooltipState: TooltipState,
    shapeTooltipState: TooltipState,
    wallpaperEffectType: State<WallpaperEffectType>,
    showWeatherTooltip: State<Boolean>,
    showShapeTooltip: State<Boolean>
) {
    when (wallpaperEffectType.value) {
        WallpaperEffectType.WEATHER -> {
            if (showWeatherTooltip.value) {
                if (weatherAndShapeAssetsAvailable) {
                    weatherTooltipState.show()
                }
            }
        }
        WallpaperEffectType.SHAPES -> {
            if (showShapeTooltip.value) {
                if (weatherAndShapeAssetsAvailable) {
                    shapeTooltipState.show()
                }
            }
        }
        else -> {}
    }
}
