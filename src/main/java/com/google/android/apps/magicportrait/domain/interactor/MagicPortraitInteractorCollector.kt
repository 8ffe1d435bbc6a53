/*
 * Converts each upstream value to a Boolean for downstream: id 0 truncates a number and tests it
 * against 3, so 2.9 gives false, while other ids OR a Boolean pair.
 */
package com.google.android.apps.magicportrait.domain.interactor

import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitInteractorCollector (
  val classId: Byte,
) : FlowCollector<Any?> {
  lateinit var downstream: FlowCollector<Any?>
  override suspend fun emit(value: Any?) {
    if (classId == 0.toByte()) { // Byte 0
      downstream.emit(
        ((value as Number).toInt() >= 3)
      )
    } else { // Byte 1
      val (first, second) = value as Pair<Boolean, Boolean>
      downstream.emit(first || second)
    }
  }
}
