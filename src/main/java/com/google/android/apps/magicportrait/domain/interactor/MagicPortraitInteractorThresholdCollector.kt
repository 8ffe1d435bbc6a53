/*
 * Emits whether each incoming Number, truncated by toInt(), is at least 3.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitInteractorThresholdCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // 2.9 becomes 2 and emits false, 3.5 becomes 3 and emits true, and null throws.
        this.thisUnsafeFlow.emit((value as Number).toInt() >= 3)
    }
    lateinit var thisUnsafeFlow: FlowCollector<Any?>
}
