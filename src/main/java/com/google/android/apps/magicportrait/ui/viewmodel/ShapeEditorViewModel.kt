/*
 * Turns the shape editor's input into updates of the repository's shape and colour state through
 * the interactor. The selected shape, the chip colours and the current colour are flows assigned
 * from outside. Picking a shape also sets the direction to rotate towards it.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.Shape.RotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeColorModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ShapeEditorViewModel {
  lateinit var interactor: EditorWallpaperInteractor

  lateinit var selectedShape: Flow<Shape>
  lateinit var indexOfCurShape: Flow<Int>
  lateinit var chipColors: StateFlow<List<Int>>
  lateinit var selectedChipColor: StateFlow<ShapeColorModel>

  fun selectShape(shape: Shape) {
    interactor.repository.shapeAndRotationDirection.update { sard ->
      if (sard.shape == shape) {
        ShapeAndRotationDirection(Shape.NONE)
      } else {
        val isClockwise = Shape.AVAILABLE_SHAPES.indexOf(sard.shape) <= Shape.AVAILABLE_SHAPES
          .indexOf(shape)
        val rotationDirection = if (isClockwise) {
          RotationDirection.CLOCKWISE
        } else {
          RotationDirection.COUNTERCLOCKWISE
        }
        ShapeAndRotationDirection(shape, rotationDirection)
      }
    }
  }

  /** The shape editor's slider sets the colour's slider value; chip and index stay. */
  fun setShapeColorSliderValue(value: Float) {
    interactor.repository.shapeColorModel.update { it.copy(sliderValue = value) }
  }
}
