package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the source flow through the collector variant selected by classId
class MagicPortraitInteractorFlow (
  val classId: Byte,
) : Flow<Any?> {
  /**
   * Must be assigned before collect. Both ids collect it directly, with no StateFlow cast.
   */
  lateinit var source: Flow<Any?>
  override suspend fun collect(collector: FlowCollector<Any?>) {
    if (classId == 0.toByte()) { // Byte 0
      // A fresh collector per collect call keeps each downstream separate.
      val newCollector = MagicPortraitInteractorCollector( 0) // Byte 0
      newCollector.downstream = collector
      source.collect(newCollector)
    } else { // Byte 1
      val newCollector = MagicPortraitInteractorCollector( 1) // Byte 1
      newCollector.downstream = collector
      source.collect(newCollector)
    }
  }
}
