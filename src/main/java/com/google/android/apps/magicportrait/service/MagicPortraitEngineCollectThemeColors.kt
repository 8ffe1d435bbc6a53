/*
 * Feeds engine wallpaper colours from the assets model: each model emission is mapped to its theme
 * colours, repeats are dropped by distinctUntilChanged, and each new value is stored on the
 * engine, which is notified when colours were requested.
 */
package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MagicPortraitEngine.collectThemeColors() {
    val themeColorsFlow =
        object : Flow<Any?> {
            override suspend fun collect(collector: FlowCollector<Any?>) {
                val flowCollector =
                    MagicPortraitEngineCollector(MagicPortraitEngine_collectThemeColors).apply {
                        bind(collector)
                    }
                engineInteractor.shapeWeatherAssetsModel.collect(flowCollector)
            }
        }
    themeColorsFlow
        .distinctUntilChanged()
        .collect(
            MagicPortraitEngineCollector(MagicPortraitEngine_onApplyWallpaper).apply {
                bind(this@collectThemeColors)
            }
        )
}
