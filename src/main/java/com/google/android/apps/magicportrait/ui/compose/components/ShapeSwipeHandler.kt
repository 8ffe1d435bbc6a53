/*
 * Turns drag amounts into a pending shape index: each drag event asks updateEffectIndexWithGesture
 * for a result based on the currently selected index and the isAbove flag, then writes it into
 * refs shared with ShapeSelectAction, which commits it later.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange

import com.google.android.apps.magicportrait.shared.model.ShapeSwipeResult
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape

import kotlin.jvm.internal.Ref

internal class ShapeSwipeHandler(
    private val shapes: List<Shape>,
    private val isAbove: Ref.BooleanRef,
    private val shapeIndex: Ref.IntRef,
    private val rotationDirectionRef: Ref.ObjectRef<Shape.RotationDirection>,
    private val selectedShapeIndex: State<Int>
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(event: PointerInputChange, dragAmount: Float) {
        val swipeResult = updateEffectIndexWithGesture(
            dragAmount,
            shapes,
            selectedShapeIndex.value,
            isAbove.element,
            WallpaperEffectType.SHAPES
        )
        // Any result that is not a ShapeSwipeResult leaves both refs unchanged.
        if (swipeResult is ShapeSwipeResult) {
            shapeIndex.element = swipeResult.index
            // A NONE direction keeps the last recorded direction instead of clearing it.
            if (swipeResult.rotationDirection != Shape.RotationDirection.NONE) {
                rotationDirectionRef.element = swipeResult.rotationDirection
            }
        }
    }
}
