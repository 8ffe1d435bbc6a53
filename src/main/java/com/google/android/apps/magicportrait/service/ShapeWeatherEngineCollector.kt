/*
 * Sits between an upstream flow and a downstream collector, with classId choosing the mode. With
 * 0, each value is cast to ShapeWeatherAssetsModel and forwarded. With any other value,
 * WallpaperEffectSwitch values are filtered before they are forwarded. downstream must be set
 * before emit is called.
 */
package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector associated with ShapeWeatherEngineFlow.
 */
class ShapeWeatherEngineCollector(val classId: kotlin.Byte): kotlinx.coroutines.flow.FlowCollector<Any?> {

  lateinit var downstream: FlowCollector<Any?>

  override suspend fun emit(value: Any?) {
    when (classId) {
      0.toByte() -> this.downstream.emit((value as com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel))
      else -> {
        value as com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor.WallpaperEffectSwitch
        val shapeWeatherAssetsModelSwitch = value.shapeWeatherAssetsModelSwitch
        val isCinematicEnabledSwitch = value.isCinematicEnabledSwitch
        // A null previous model leaves nothing to compare with, so the first switch always passes
        // through.
        val previousValue = shapeWeatherAssetsModelSwitch.previousValue as ShapeWeatherAssetsModel?
        if (previousValue != null) {
          val newEffectType = (shapeWeatherAssetsModelSwitch.newValue as ShapeWeatherAssetsModel).wallpaperEffectType
          // Drop the switch when the effect type is unchanged, unless a cinematic wallpaper toggled cinematic mode.
          if (previousValue.wallpaperEffectType == newEffectType &&
            (newEffectType != WallpaperEffectType.CINEMATIC ||
              (isCinematicEnabledSwitch.previousValue as Boolean) == (isCinematicEnabledSwitch.newValue as Boolean))
          ) return
        }
        // Example: two CINEMATIC models, with cinematic enabled going from false to true, are
        // forwarded; two equal non-cinematic types are dropped.
        downstream.emit(value)
      }
    }
  }

}
