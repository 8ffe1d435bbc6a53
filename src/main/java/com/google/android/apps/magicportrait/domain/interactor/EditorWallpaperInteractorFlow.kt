/*
 * Each collect call builds a new collector with the same classId, links it to the caller's
 * collector and subscribes it to source, so concurrent collectors never share one adapter. source
 * must be assigned before collect, and any id other than 0 casts it to StateFlow, so a plain Flow
 * there throws ClassCastException.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Maps the source flow through the collector variant selected by classId
class EditorWallpaperInteractorFlow (
  val classId: Byte,
) : Flow<Any?> {
  lateinit var source: Flow<Any?>
  override suspend fun collect(collector: FlowCollector<Any?>) {
    if (classId == 0.toByte()) { // Byte 0
      val newCollector = EditorWallpaperInteractorCollector( 0) // Byte 0
      // downstream is wired before collecting starts because the adapter's emit reads it on the
      // first value.
      newCollector.downstream = collector
      source.collect(newCollector)
    } else if (classId == 1.toByte()) { // Byte 1
      val newCollector = EditorWallpaperInteractorCollector( 1) // Byte 1
      newCollector.downstream = collector
      (source as StateFlow<Any?>).collect(newCollector)
    } else { // Byte 2
      val newCollector = EditorWallpaperInteractorCollector( 2) // Byte 2
      newCollector.downstream = collector
      (source as StateFlow<Any?>).collect(newCollector)
    }
  }
}
