/*
 * Turns an upstream numeric flow into a Boolean flow that emits true when a value's integer part
 * is at least 3, through a fresh MagicPortraitInteractorThresholdCollector.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitInteractorMapFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val magicPortraitInteractorThresholdCollector = MagicPortraitInteractorThresholdCollector()
        // The target is assigned before collecting, since the collector's emit reads it on every
        // value.
        magicPortraitInteractorThresholdCollector.thisUnsafeFlow = collector
        this.thisUnsafeTransform.collect(magicPortraitInteractorThresholdCollector)
    }
    lateinit var thisUnsafeTransform: Flow<Any?>
}
