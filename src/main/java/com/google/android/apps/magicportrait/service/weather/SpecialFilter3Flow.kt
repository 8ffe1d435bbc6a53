/*
 * On each collection, this flow feeds its source through a SpecialMap1Collector wrapped around the
 * downstream collector.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialFilter3Flow(
  val classId: Byte,
) : Flow<Any?> {
    /**
     * Must be assigned before collect runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unsafeTransformFlow: Flow<Any?>

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val tmp = unsafeTransformFlow
        // The class id picks which collector variant wraps the downstream collector.
        if (classId != (0).toByte()) {
            tmp.collect(SpecialMap1Collector(collector, 1))
        } else {
            tmp.collect(SpecialMap1Collector(collector, 4))
        }
    }
}
