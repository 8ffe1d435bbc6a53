/*
 * Starts wallpaper drawing as a no-argument action: it records the model's effect type on the
 * engine, then launches a coroutine that builds and runs a StartWallpaperCallback and keeps its
 * Job on the engine.
 */
package com.google.android.apps.magicportrait.service

import android.util.Size

import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartWallpaperAction(
  private val engine: MagicPortraitEngine,
  private val model: WallpaperAssetsModel,
  private val scope: CoroutineScope,
  private val service: MagicPortraitWallpaperService,
  private val effectType: WallpaperEffectType,
  private val secondEffectType: WallpaperEffectType,
  private val firstFlag: Boolean,
  private val size: Size,
  private val secondFlag: Boolean,
) : () -> Unit {
  override fun invoke() {
    // Assigned synchronously, before launch, so the engine reflects the new effect type whether or
    // not the coroutine has run yet.
    engine.currentEffectType = model.wallpaperEffectType
    engine.drawWallpaperJob =
      scope.launch {
          // The model must be a ShapeWeatherAssetsModel; any other type fails this cast inside the
          // coroutine.
          StartWallpaperCallback(
            engine,
            effectType,
            secondEffectType,
            firstFlag,
            model as ShapeWeatherAssetsModel,
            size,
            secondFlag,
          ).run()
      }
  }
}
