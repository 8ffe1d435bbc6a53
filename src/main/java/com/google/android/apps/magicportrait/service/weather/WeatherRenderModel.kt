/*
 * Bundles the bitmaps, weather, effect, surface size and matrix for one weather render. As a data
 * class it compares field by field, and only foreground and weatherEffect may be null.
 */
package com.google.android.apps.magicportrait.service.weather

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Size
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import com.google.android.apps.magicportrait.shared.model.weather.Weather

data class WeatherRenderModel(
  val foreground: Bitmap?,
   val background: Bitmap,
   val weather: Weather,
   val weatherEffect: WeatherEffectBase?,
   val weatherIntensity: Float,
   val surfaceSize: Size,
   val matrix: Matrix,
   val editorSelection: Weather
)
