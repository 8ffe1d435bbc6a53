/*
 * Maps an upstream flow of Boolean pairs to a flow that emits whether either element is true,
 * using a MagicPortraitInteractorPairCollector built for each collection.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitInteractorCombineFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val magicPortraitInteractorPairCollector = MagicPortraitInteractorPairCollector()
        // The collector's lateinit target is set before collecting, because its emit would
        // otherwise throw on the first value.
        magicPortraitInteractorPairCollector.thisUnsafeFlow = collector
        this.thisUnsafeTransform.collect(magicPortraitInteractorPairCollector)
    }
    lateinit var thisUnsafeTransform: Flow<Any?>
}
