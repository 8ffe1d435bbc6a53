/*
 * Picks the mapping mode when collected and builds a matching collector for that mode. The
 * collector is wired to the downstream collector and to the one manager that mode needs, so
 * upstream and that manager must be set before collect.
 */
package com.google.android.apps.magicportrait.assets

import android.app.WallpaperManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddAssetsEntryMapFlow(private val dummyClassId: Byte) : Flow<Any?> {
    lateinit var upstream: Flow<Any?>
    lateinit var wallpaperAssetsManagerImpl: WallpaperAssetsManagerImpl
    lateinit var wallpaperManager: WallpaperManager

    override suspend fun collect(collector: FlowCollector<Any?>) {
        if (dummyClassId.toInt() == 0) {
            upstream.collect(collector = AddAssetsEntryMapCollector(dummyClassId = 0).apply {
                unsafeFlow = collector
                wallpaperAssetsManagerImpl = this@AddAssetsEntryMapFlow.wallpaperAssetsManagerImpl
            })
        } else {
            // Every nonzero dummyClassId, say 5, is turned into mode 1 here.
            upstream.collect(collector = AddAssetsEntryMapCollector(dummyClassId = 1).apply {
                unsafeFlow = collector
                wallpaperManager = this@AddAssetsEntryMapFlow.wallpaperManager
            })
        }
    }
}
