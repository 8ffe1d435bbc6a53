/*
 * Collects flow values and applies each one to the engine according to classId. Id 0 stores
 * wallpaper colors. Id 1 renders a weather model with its animation type. Any other id treats the
 * value as a Boolean that adds or removes the engine as a weather listener. The casts are
 * unchecked, so each id must be attached to a flow of the matching type.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperColors
import android.app.smartspace.SmartspaceConfig
import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitEngineOnCreate6Collector(
  val engine: MagicPortraitEngine,
  val classId: Int,
) : FlowCollector<Any?> {

  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    when (classId) {
      0 -> {
        engine.wallpaperColors = value as WallpaperColors
        // The colors are stored in every case, but listeners are notified only when colors have
        // been requested.
        if (engine.mColorsRequested) {
          engine.notifyWallpaperColorsChanged()
        }
      }
      1 -> {
        // The pair is destructured in order: render model first, animation type second.
        val (model, type) = value as Pair<WeatherRenderModel, AnimationType>
        engine.weatherRenderer.renderWeatherEffects(model, type)
      }
      else -> {
        if (value as Boolean) {
          val weatherProvider = engine.weatherProvider
          // The engine is added to the listeners on each true value. The smartspace session is
          // created only when none exists yet.
          weatherProvider.listeners.add(engine)
          // Open the smartspace session once, for the first listener.
          if (weatherProvider.smartspaceSession == null) {
            val session = weatherProvider.smartspaceManager.createSmartspaceSession(
              SmartspaceConfig.Builder(weatherProvider.context, "lockscreen").build()
            )
            // Targets are delivered on the context's main executor to the provider's session
            // listener.
            session.addOnTargetsAvailableListener(
              weatherProvider.context.mainExecutor,
              weatherProvider.sessionListener,
            )
            weatherProvider.smartspaceSession = session
          }
        } else {
          engine.weatherProvider.removeListener(engine)
        }
      }
    }
  }
}
