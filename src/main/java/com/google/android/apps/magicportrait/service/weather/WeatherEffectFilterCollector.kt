/*
 * Passes on only shape assets whose wallpaper effect type is WEATHER; assets of every other type
 * are dropped.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.FlowCollector

class WeatherEffectFilterCollector : FlowCollector<ShapeWeatherAssetsModel> {

  /**
   * Must be assigned before emit runs.
   */
  lateinit var unsafeFlow: FlowCollector<ShapeWeatherAssetsModel>

  override suspend fun emit(value: ShapeWeatherAssetsModel) {
    if (value.wallpaperEffectType == WallpaperEffectType.WEATHER) {
      unsafeFlow.emit(value)
    }
  }
}
