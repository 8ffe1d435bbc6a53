/*
 * Wraps the map flow's output in a fresh filter collector on each collection, so only matching
 * wallpaper instances reach the caller.
 */
package com.google.android.apps.magicportrait.assets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AddAssetsEntryFilterFlow : Flow<Any?> {
    lateinit var upstream: AddAssetsEntryMapFlow

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(collector = AddAssetsEntryFilterCollector().apply {
            unsafeFlow = collector
        })
    }
}
