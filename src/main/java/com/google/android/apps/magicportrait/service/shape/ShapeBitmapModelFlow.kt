/*
 * Turns a stream of shape and weather asset models into a stream of bitmap models, passing on only
 * those whose effect type is SHAPES and dropping every other model.
 */
package com.google.android.apps.magicportrait.service.shape

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

internal class ShapeBitmapModelFlow(
  private val source: Flow<ShapeWeatherAssetsModel>,
) : Flow<BitmapModel> {
  override suspend fun collect(collector: FlowCollector<BitmapModel>) {
    // Each collect call collects the source again, since nothing here caches or shares it.
    source
      .filter { it.wallpaperEffectType == WallpaperEffectType.SHAPES }
      .collect { collector.emit(it.bitmapModel) }
  }
}
