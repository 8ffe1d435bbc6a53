/*
 * Forwards only LOCKSCREEN keyguard states to a downstream collector, dropping all others.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.KeyguardState
import kotlinx.coroutines.flow.FlowCollector

class KeyguardStateFilterCollector : FlowCollector<KeyguardState> {

    /**
     * Must be set before the first emit call.
     */
    lateinit var unsafeFlow: FlowCollector<KeyguardState>
    override suspend fun emit(value: KeyguardState) {
        if (value == KeyguardState.LOCKSCREEN) {
            unsafeFlow.emit(value)
        }
    }

}
