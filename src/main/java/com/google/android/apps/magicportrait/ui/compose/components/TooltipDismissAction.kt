package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.TooltipStateImpl

/**
 * Every classId dismisses the tooltip. impl must be assigned before invoke.
 */
class TooltipDismissAction(private val classId: Byte) : Function0<Unit> {
    lateinit var impl: androidx.compose.material3.TooltipStateImpl
    
    override fun invoke() {
        when (classId.toInt()) {
            0 -> impl.dismiss()
            else -> impl.dismiss()
        }
    }
}
