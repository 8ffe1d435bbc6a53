/*
 * Dismisses the tooltip when invoked, and both branches call dismiss, so the id does not change
 * the result. The impl field must be assigned first.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.TooltipState

class TooltipDismissAction(private val classId: Byte) : Function0<Unit> {
    lateinit var impl: androidx.compose.material3.TooltipState
    
    override fun invoke() {
        when (classId.toInt()) {
            0 -> impl.dismiss()
            else -> impl.dismiss()
        }
    }
}
