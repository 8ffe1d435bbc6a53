/*
 * Callbacks that write a rectangle into a shared MutableState<Rect?>, so any composable reading
 * that state sees the latest bounds.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class RectStateSetter(
    private val state: MutableState<Rect?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Stores bounds relative to the window, not to the parent layout.
        state.value = coordinates.boundsInWindow()
    }
}

internal class RectValueSetter(
    private val state: MutableState<Rect?>
) : (Rect) -> Unit {
    override fun invoke(rect: Rect) {
        state.value = rect
    }
}
