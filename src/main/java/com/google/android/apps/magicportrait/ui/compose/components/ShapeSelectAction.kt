/*
 * Commits a pending shape choice on tap: shapeIndex and rotationDirectionRef are the mutable cells
 * that ShapeSwipeHandler fills during a drag, and this action copies them into the interactor's
 * repository and plays a bounce animation on the chosen shape.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.State

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShapeSelectAction(
    private val shapeIndex: Ref.IntRef,
    private val shapes: List<Shape>,
    private val viewModel: MagicPortraitViewModel,
    private val rotationDirectionRef: Ref.ObjectRef<Shape.RotationDirection>,
    private val scope: CoroutineScope,
    private val selectedShapeIndex: State<Int>
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when the pending index equals the displayed one, e.g. selected 2 and
        // pending 2; with pending 3, the shape at index 3 is stored.
        if (selectedShapeIndex.value != shapeIndex.element) {
            val selectedShape = shapes[shapeIndex.element]
            val rotationDirection = rotationDirectionRef.element
            val interactor: EditorWallpaperInteractor = viewModel.shapeEditorViewModel.interactor
            // Only replace the stored pair when the shape actually changes.
            interactor.repository.shapeAndRotationDirection.update { current ->
                if (current.shape != selectedShape) {
                    ShapeAndRotationDirection(selectedShape, rotationDirection)
                } else {
                    current
                }
            }
            // The animation target comes from Shape.AVAILABLE_SHAPES at the same index and runs in
            // scope, so invoke returns at once.
            scope.launch { Shape.AVAILABLE_SHAPES[shapeIndex.element].clickBounceAnimate() }
        }
    }
}
