/*
 * Collects an EditorModelFlow and passes on one part of each value. Kind 0 forwards the weather
 * field, kind 1 forwards the bitmap field, and any other kind goes through
 * WallpaperStateCollector.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WallpaperAssetsFlow(
    private val upstream: EditorModelFlow,
    private val kind: Int
) : Flow<Any?> {

    // kind selects which mapping is applied to the upstream values
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> upstream.collect(WeatherFieldCollector(collector))
            1 -> upstream.collect(BitmapFieldCollector(collector))
            else -> upstream.collect(WallpaperStateCollector(collector))
        }
    }
}
