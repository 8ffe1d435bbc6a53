/*
 * A callback with no arguments that dismisses the assigned tooltip state. Every classId does the
 * same thing.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
class MagicPortraitEditorKtExternalSyntheticLambda1(private val classId: Int) : () -> Unit {
    /**
     * Must be assigned before invoke is called.
     */
    lateinit var tooltipState: TooltipState

    override fun invoke() {
        when (classId) {
            0 -> tooltipState.dismiss()
            else -> tooltipState.dismiss()
        }
    }
}
