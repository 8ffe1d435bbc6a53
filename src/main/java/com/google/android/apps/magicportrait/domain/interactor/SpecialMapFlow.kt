/*
 * Turns an untyped upstream flow into a stream of one field from each value, with the field chosen
 * by classId.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpecialMapFlow(
  val upstream: Flow<Any>,
  val classId: Int,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // 0 maps bitmap models to their bitmaps, anything else maps to the shape only.
    when (classId) {
      0 -> {
        // Each value is cast on arrival, so an upstream value of the wrong type for the chosen
        // branch throws ClassCastException when emitted. Values are passed on one by one, in
        // order, with no buffering or filtering.
        upstream.collect(
          object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
              collector.emit((value as BitmapModel).bitmap)
            }
          }
        )
      }

      else -> upstream.collect(object : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
          collector.emit((value as ShapeAndRotationDirection).shape)
        }
      })
    }
  }
}
