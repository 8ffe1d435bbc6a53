/*
 * Writes a rectangle into a shared nullable Rect state, with the branch chosen by classId. Id 0
 * takes layout coordinates and stores their bounds in the window. Any other id expects the value
 * to already be a Rect.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class MagicPortraitEditorKtExternalSyntheticLambda0(private val classId: Int) : (Any) -> Unit {
    /**
     * Must be assigned before invoke runs. A value of any other type fails its cast with
     * ClassCastException.
     */
    lateinit var state: MutableState<Rect?>

    override fun invoke(value: Any) {
        when (classId) {
            // Stores the window bounds of the laid out element.
            0 -> {
                val coordinates = value as LayoutCoordinates
                state.value = coordinates.boundsInWindow()
            }
            1 -> state.value = value as Rect
            else -> state.value = value as Rect
        }
    }
}
