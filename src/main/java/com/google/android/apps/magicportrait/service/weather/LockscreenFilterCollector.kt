/*
 * Forwards only KeyguardState.LOCKSCREEN values downstream and drops every other state.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.KeyguardState
import kotlinx.coroutines.flow.FlowCollector

class LockscreenFilterCollector(private val downstream: FlowCollector<KeyguardState>) :
  FlowCollector<KeyguardState> {
  override suspend fun emit(value: KeyguardState) {
    // Repeated LOCKSCREEN values are all passed on, because nothing here removes duplicates.
    if (value == KeyguardState.LOCKSCREEN) {
      downstream.emit(value)
    }
  }
}
