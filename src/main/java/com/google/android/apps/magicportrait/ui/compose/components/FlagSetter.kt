/*
 * Ids 0 and 1 set flag to true, id 2 toggles it, and any other id sets it false. The flag must be
 * assigned first.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState

class FlagSetter(private val classId: Byte) : Function0<Unit> {
    lateinit var flag: MutableState<Boolean>
    
    override fun invoke() {
        when (classId.toInt()) {
            0, 1 -> flag.value = true
            2 -> flag.value = !flag.value
            else -> flag.value = false
        }
    }
}
