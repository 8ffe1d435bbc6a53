/*
 * Passes values from upstream to downstream according to classId. With SWITCH_0, each value is
 * cast to ShapeWeatherAssetsModel and forwarded. Any other id treats values as
 * WallpaperEffectSwitch and forwards one only when there is no previous assets model, the effect
 * type changed, or a cinematic effect's enabled flag changed.
 */
package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that either forwards shape weather assets models or drops
 * [ShapeWeatherEngineInteractor.WallpaperEffectSwitch] values that do not change the effect.
 */
class WallpaperEffectSwitchCollector(private val classId: Byte) : FlowCollector<Any?> {
  /**
   * Must be assigned before the first emit, or reading this lateinit throws.
   * WallpaperEffectSwitchFlow.collect assigns it.
   */
  lateinit var downstream: FlowCollector<Any?>

  override suspend fun emit(value: Any?) {
    if (classId != SWITCH_0) {
      val wallpaperEffectSwitch = value as ShapeWeatherEngineInteractor.WallpaperEffectSwitch
      val shapeWeatherAssetsModelSwitch = wallpaperEffectSwitch.shapeWeatherAssetsModelSwitch
      val isCinematicEnabledSwitch = wallpaperEffectSwitch.isCinematicEnabledSwitch
      val shapeWeatherAssetsModelPrevious =
        shapeWeatherAssetsModelSwitch.previousValue as ShapeWeatherAssetsModel?
      if (shapeWeatherAssetsModelPrevious != null) {
        val wallpaperEffectTypePrevious =
          shapeWeatherAssetsModelPrevious.wallpaperEffectType
        val wallpaperEffectType =
          (shapeWeatherAssetsModelSwitch.newValue as ShapeWeatherAssetsModel)
            .wallpaperEffectType
        // Example: CINEMATIC both times with enabled going from false to true is forwarded. An
        // unchanged non-cinematic type is dropped whatever the flag does.
        if (
          wallpaperEffectTypePrevious == wallpaperEffectType &&
            (wallpaperEffectType !== WallpaperEffectType.CINEMATIC ||
              (isCinematicEnabledSwitch.previousValue as Boolean) ==
                (isCinematicEnabledSwitch.newValue as Boolean))
        ) {
          return
        }
      }

      downstream.emit(value)
    } else {
      val shapeWeatherAssetsModel = value as ShapeWeatherAssetsModel
      downstream.emit(shapeWeatherAssetsModel)
    }
  }

  companion object {
    const val SWITCH_0: Byte = 0

    const val SWITCH_1: Byte = 1
  }
}
