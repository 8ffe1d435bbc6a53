/*
 * Shows the tooltip for the selected effect type, shapes or weather, only when that tooltip's show
 * flag is set and the weather and shape assets are available. Any other effect type shows nothing.
 * The call suspends while show() runs on the tooltip state at default mutate priority.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

suspend fun showEffectTooltip(
  weatherAndShapeAssetsAvailable: Boolean,
  weatherTooltipState: TooltipState,
  shapeTooltipState: TooltipState,
  wallpaperEffectType: MutableState<WallpaperEffectType>,
  showWeatherTooltip: MutableState<Boolean>,
  showShapeTooltip: MutableState<Boolean>,
) {
  when (wallpaperEffectType.value) {
    WallpaperEffectType.SHAPES ->
      if (showShapeTooltip.value && weatherAndShapeAssetsAvailable) {
        shapeTooltipState.show(MutatePriority.Default)
      }

    WallpaperEffectType.WEATHER ->
      if (showWeatherTooltip.value && weatherAndShapeAssetsAvailable) {
        weatherTooltipState.show(MutatePriority.Default)
      }

    else -> return
  }
}
