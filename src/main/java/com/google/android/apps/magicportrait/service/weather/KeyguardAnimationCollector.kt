/*
 * Emits AnimationType.FORCE downstream for every keyguard state it receives, null included. The
 * state's contents never affect the output, so each upstream emission yields exactly one FORCE.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector

class KeyguardAnimationCollector(
    private val downstream: FlowCollector<AnimationType?>
) : FlowCollector<KeyguardState?> {

    override suspend fun emit(value: KeyguardState?) {
        val animationType = AnimationType.FORCE
        downstream.emit(animationType)
    }
}
