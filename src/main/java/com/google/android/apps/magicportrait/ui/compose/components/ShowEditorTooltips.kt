/*
 * Shows the tooltip for the current effect, either shape or weather, only when its flag is still
 * set and the weather and shape assets are available. Any other effect type shows nothing.
 * clearEditorTooltipFlags later clears the flags read here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

private suspend fun showEditorTooltips(
    weatherAndShapeAssetsAvailable: Boolean,
    weatherTooltipState: TooltipState,
    shapeTooltipState: TooltipState,
    wallpaperEffectType: State<WallpaperEffectType>,
    showWeatherTooltip: State<Boolean>,
    showShapeTooltip: State<Boolean>,
) {
    // Ordinal 0 is the shape effect, ordinal 1 the weather effect.
    when (wallpaperEffectType.value.ordinal) {
        0 -> {
            if (showShapeTooltip.value && weatherAndShapeAssetsAvailable) {
                // TooltipState.show() suspends, which is why this function is suspend and must run
                // in a coroutine.
                shapeTooltipState.show()
            }
        }
        1 -> {
            if (showWeatherTooltip.value && weatherAndShapeAssetsAvailable) {
                weatherTooltipState.show()
            }
        }
        else -> {}
    }
}
