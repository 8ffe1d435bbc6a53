/*
 * Re-emits the bitmap model of each upstream ShapeWeatherAssetsModel, in the same order, as a cold
 * flow.
 */
package com.google.android.apps.magicportrait.service.shape

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow that collects the bitmap from ShapeWeatherAssetsModel.
 */
internal class ShapeBitmapFlow(
    private val upstream: Flow<ShapeWeatherAssetsModel>
) : Flow<BitmapModel?> {
    /**
     * Each collection starts a new collection of upstream, so upstream's values and errors pass
     * through unchanged.
     */
    override suspend fun collect(collector: FlowCollector<BitmapModel?>) {
        upstream.collect { model ->
            collector.emit(model.bitmapModel)
        }
    }
}
