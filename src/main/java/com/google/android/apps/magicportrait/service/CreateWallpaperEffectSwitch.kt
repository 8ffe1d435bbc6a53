/*
 * Builds a WallpaperEffectSwitch from WithPrev pairs of unknown element type by casting them to
 * the Boolean? and ShapeWeatherAssetsModel? pairs that the constructor takes.
 */
package com.google.android.apps.magicportrait.service

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.utils.FlowUtils

/**
 * Creates a custom [ShapeWeatherEngineInteractor.WallpaperEffectSwitch] object with the provided
 * properties.
 */
fun createWallpaperEffectSwitch(
  isRtl: Boolean,
  surfaceSize: Size,
  isCinematicEnabledSwitch: FlowUtils.WithPrev<*>,
  shapeWeatherAssetsModelSwitch: FlowUtils.WithPrev<*>,
): ShapeWeatherEngineInteractor.WallpaperEffectSwitch {
  // Type arguments are erased at runtime, so these casts only check for WithPrev. A wrong element
  // type shows up later, when a value is read as that type.
  @Suppress("UNCHECKED_CAST")
  return ShapeWeatherEngineInteractor.WallpaperEffectSwitch(
    isRtl,
    surfaceSize,
    isCinematicEnabledSwitch as FlowUtils.WithPrev<Boolean?>,
    shapeWeatherAssetsModelSwitch as FlowUtils.WithPrev<ShapeWeatherAssetsModel?>,
  )
}
