/*
 * A cold flow that collects its upstream again on every collect call. For each model it emits only
 * the effect type and the selected weather assets. The upstream must be assigned before
 * collection, or the lateinit access throws.
 */
package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps every assets model of the upstream flow before handing it to the collector.
internal class ShapeWeatherAssetsMapFlow : Flow<SelectedShapeWeatherAssets> {

    lateinit var unsafeTransformInlined: Flow<ShapeWeatherAssetsModel>

    override suspend fun collect(collector: FlowCollector<SelectedShapeWeatherAssets>) {
        // Emission happens in the upstream's collect block, so each model is forwarded as it
        // arrives and nothing is buffered or cached.
        unsafeTransformInlined.collect { model ->
            collector.emit(
                SelectedShapeWeatherAssets(
                    model.wallpaperEffectType, model.selectedWeatherAssets
                )
            )
        }
    }
}
