/*
 * Implements several engine flow collectors in one class, choosing behaviour by a byte id fixed at
 * construction. bind must be called before the first emit; the target is the engine for ids 0 to 2
 * and a downstream collector otherwise.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperColors
import android.app.smartspace.SmartspaceConfig
import android.app.smartspace.SmartspaceSession

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController

import kotlinx.coroutines.flow.FlowCollector

/** Class ids for [MagicPortraitEngineCollector]. */
internal const val MagicPortraitEngine_onApplyWallpaper: Byte = 0
internal const val MagicPortraitEngine_observeWeatherAnimationState: Byte = 1
internal const val MagicPortraitEngine_onVisibilityChanged: Byte = 2
internal const val MagicPortraitEngine_collectThemeColors: Byte = 3

/**
 * Generic Flow collector lambda used in [MagicPortraitEngine].
 *
 * Fields:
 *   classId : Byte
 *   target : the engine, or the downstream collector for theme colors
 */
internal class MagicPortraitEngineCollector(private val classId: Byte) :
  FlowCollector<Any?> {
  private lateinit var target: Any

  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    // Any id other than 0, 1 or 2, including 3, takes the else branch, which expects a
    // ShapeWeatherAssetsModel.
    when (classId) {
      MagicPortraitEngine_onApplyWallpaper -> {
        val colors = value as WallpaperColors?
        val engine = target as MagicPortraitEngine
        engine.wallpaperColors = colors
        // Colours are always stored, but listeners are notified only once colours have been
        // requested.
        if (engine.mColorsRequested) {
          engine.notifyWallpaperColorsChanged()
        }
      }
      MagicPortraitEngine_observeWeatherAnimationState -> {
        // Only the Pair itself is checked at runtime; wrong element types fail when passed on to
        // the renderer.
        value as Pair<WeatherRenderModel, WeatherAnimationController.AnimationType>
        val (weather, animationType) = value
        val engine = target as MagicPortraitEngine
        engine.weatherRenderer.renderWeatherEffects(weather, animationType)
      }
      MagicPortraitEngine_onVisibilityChanged -> {
        val visible = value as Boolean
        val engine = target as MagicPortraitEngine
        val weatherProvider = engine.weatherProvider
        if (visible) {
          // Visible emissions register the engine for weather updates; hidden ones unregister it
          // through removeListener.
          weatherProvider.listeners.add(engine)
          // Open the lockscreen smartspace session on first use
          if (weatherProvider.smartspaceSession == null) {
            val session: SmartspaceSession =
              weatherProvider.smartspaceManager.createSmartspaceSession(
                SmartspaceConfig.Builder(weatherProvider.context, "lockscreen").build()
              )
            // Targets are delivered on the context's main executor to the provider's session
            // listener; the session is stored so later visible emissions reuse it.
            session.addOnTargetsAvailableListener(
              weatherProvider.context.mainExecutor,
              weatherProvider.sessionListener,
            )
            weatherProvider.smartspaceSession = session
          }
        } else {
          weatherProvider.removeListener(engine)
        }
      }
      else -> {
        // Forwards only the theme colours, which is how collectThemeColors maps models to colours.
        val themeColors = (value as ShapeWeatherAssetsModel).themeColors
        val collector = target as FlowCollector<WallpaperColors?>
        collector.emit(themeColors)
      }
    }
  }

  fun bind(target: Any) {
    this.target = target
  }
}
