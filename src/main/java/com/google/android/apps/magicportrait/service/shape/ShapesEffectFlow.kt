/*
 * Passes downstream only the ShapeWeatherAssetsModel values whose effect type is SHAPES, in
 * upstream order, as a cold flow.
 */
package com.google.android.apps.magicportrait.service.shape

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that collects [ShapeWeatherAssetsModel]'s only when the effect is [WallpaperEffectType.SHAPES].
 */
internal class ShapesEffectFlow(
    private val upstream: Flow<ShapeWeatherAssetsModel>
) : Flow<ShapeWeatherAssetsModel> {
    override suspend fun collect(collector: FlowCollector<ShapeWeatherAssetsModel>) {
        // Models with any other effect type are dropped rather than ended on, so a later SHAPES
        // model is still emitted.
        upstream.collect { model ->
            if (model.wallpaperEffectType == WallpaperEffectType.SHAPES) {
                collector.emit(model)
            }
        }
    }
}
