/*
 * A callback on a shared Boolean state. Id 0 sets the state to true, and any other id flips it.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState

class MagicPortraitEditorKtExternalSyntheticLambda12(private val classId: Int) : () -> Unit {
    lateinit var state: MutableState<Boolean>

    override fun invoke() {
        when (classId) {
            0 -> state.value = true
            else -> state.value = !state.value
        }
    }
}
