/*
 * Receives Pair<Boolean, Boolean> values and forwards the logical OR of the two elements
 * downstream.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitInteractorPairCollector : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Pair(false, true) emits true and Pair(false, false) emits false, while a non-Pair value
        // throws.
        val (isLeft, isRight) = value as Pair<Boolean, Boolean>
        this.thisUnsafeFlow.emit(isLeft || isRight)
    }
    lateinit var thisUnsafeFlow: FlowCollector<Any?>
}
