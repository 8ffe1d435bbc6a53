/*
 * Forwards a keyguard change downstream only when its previous state is LOCKSCREEN and its new
 * state is GONE.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.utils.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class KeyguardTransitionFilterCollector : FlowCollector<FlowUtils.WithPrev<KeyguardState>> {

    lateinit var unsafeFlow: FlowCollector<FlowUtils.WithPrev<KeyguardState>>
    override suspend fun emit(value: FlowUtils.WithPrev<KeyguardState>) {
        // Any other pair, such as GONE to LOCKSCREEN, is dropped.
        if (value.previousValue == KeyguardState.LOCKSCREEN && value.newValue == KeyguardState.GONE) {
            unsafeFlow.emit(value)
        }
    }

}
