package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class takes the flow of [ShapeWeatherAssetsModel]s and emits the themeSeedColor of
 * type [Int] value within the shapeWeatherAssetsModels Flow
 */
class ThemeSeedColorFlow(
    private val source: Flow<ShapeWeatherAssetsModel>,
) : Flow<Int> {
    /**
     * Emits one Int per source model in the collector's coroutine; completes or fails together
     * with the source.
     */
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { shapeWeatherAssetsModels ->
            collector.emit(shapeWeatherAssetsModels.themeSeedColor)
        }
    }
}
