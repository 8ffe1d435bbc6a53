/*
 * Wraps a boolean state as a no-argument callback. A nonzero classId flips the value on each call,
 * while zero always sets it to true.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState

private class MagicPortraitEditorToggleLambda(
    private val state: MutableState<Boolean>,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        if (classId != 0) {
            state.value = !state.value
        } else {
            state.value = true
        }
    }
}
