/*
 * Wraps a Material 3 tooltip state as a no-argument callback that dismisses the tooltip when
 * invoked.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.material3.TooltipState

class MagicPortraitEditorKtExternalSyntheticLambda2(private val classId: Byte) :
    Function0<Unit> {
    /**
     * Set this before invoke, or the lateinit read throws.
     */
    lateinit var impl: TooltipState

    override fun invoke() {
        if (classId != 0.toByte()) {
            impl.dismiss()
        } else {
            impl.dismiss()
        }
    }
}
