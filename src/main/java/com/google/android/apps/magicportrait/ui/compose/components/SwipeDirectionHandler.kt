package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

import kotlin.jvm.internal.Ref

internal class SwipeDirectionHandler(
    private val bounds: MutableState<Rect?>,
    private val isAbove: Ref.BooleanRef,
    private val anchorBounds: MutableState<Rect?>
) : (Offset) -> Unit {
    override fun invoke(movedAmount: Offset) {
        // Records whether the touch lies above the vertical center of the anchor bounds.
        bounds.value?.let {
            // movedAmount is relative to bounds, so adding top makes it comparable to the anchor
            // center. For example, with top 100 and y 30, 130 is compared against a center of 200,
            // giving true. anchorBounds must be set whenever bounds is.
            isAbove.element = movedAmount.y + it.top < anchorBounds.value!!.center.y
        }
    }
}
