/*
 * Collects flow values, with classId choosing how each value is handled: 0 stores wallpaper
 * colors, 1 renders weather effects, 2 starts or stops weather updates, and other ids forward a
 * model's theme colors to another collector. target must be set to the matching object before
 * collection, since each branch casts it.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperColors
import android.app.smartspace.SmartspaceConfig

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController

import kotlinx.coroutines.flow.FlowCollector

internal class EngineStateCollector(private val classId: Byte) : FlowCollector<Any?> {

  @JvmField var target: Any? = null

  override suspend fun emit(value: Any?) {
    when (classId.toInt()) {
      0 -> {
        val colors = value as WallpaperColors
        val engine = target as MagicPortraitEngine
        engine.wallpaperColors = colors
        // Colors are stored every time, but listeners are notified only once colors have been
        // requested.
        if (engine.mColorsRequested) {
          engine.notifyWallpaperColorsChanged()
        }
      }

      1 -> {
        val pair = value as Pair<*, *>
        val weatherRenderModel = pair.first as WeatherRenderModel
        val animationType = pair.second as WeatherAnimationController.AnimationType
        val engine = target as MagicPortraitEngine
        engine.weatherRenderer.renderWeatherEffects(weatherRenderModel, animationType)
      }

      2 -> {
        val isRequested = value as Boolean
        val engine = target as MagicPortraitEngine
        val weatherProvider = engine.weatherProvider
        if (isRequested) {
          weatherProvider.listeners.add(engine)
          // The smartspace session is created once and reused, so later true values only add the
          // engine as a listener.
          if (weatherProvider.smartspaceSession == null) {
            val session =
              weatherProvider.smartspaceManager.createSmartspaceSession(
                SmartspaceConfig.Builder(
                    weatherProvider.context,
                    "lockscreen",
                  )
                  .build()
              )
            session.addOnTargetsAvailableListener(
              weatherProvider.context.mainExecutor,
              weatherProvider.sessionListener,
            )
            weatherProvider.smartspaceSession = session
          }
          return
        }
        // A false value unregisters the engine but leaves any existing session in place.
        weatherProvider.removeListener(engine)
      }

      else -> {
        // Here target is a downstream collector rather than the engine.
        val collector = target as FlowCollector<Any?>
        val themeColors = (value as ShapeWeatherAssetsModel).themeColors
        collector.emit(themeColors)
      }
    }
  }
}
