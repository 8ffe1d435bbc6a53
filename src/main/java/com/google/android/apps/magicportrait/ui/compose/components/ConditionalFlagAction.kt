/*
 * When condition is true, invoke only sets target to true; otherwise it runs action and leaves
 * target unchanged. All three fields must be assigned first.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ConditionalFlagAction : Function0<Unit> {
    lateinit var action: () -> Unit
    lateinit var condition: State<Boolean>
    lateinit var target: MutableState<Boolean>
    
    override fun invoke() {
        if (condition.value) {
            target.value = true
        } else {
            action()
        }
    }
}
