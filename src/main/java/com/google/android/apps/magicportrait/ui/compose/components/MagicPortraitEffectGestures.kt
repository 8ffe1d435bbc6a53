/*
 * Turns horizontal drags on the editor into weather or shape selections. The suspend extension
 * returns at once unless effect assets are available, then installs a horizontal drag detector for
 * the current effect type. Each drag delta goes to updateEffectIndexWithGesture together with the
 * selected index, and the resulting index is kept in a local. On drag end, the view model changes
 * and a bounce animation is launched only if that index differs from the selected one. Shape drags
 * also pass whether the drag began above the shape's center.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.ShapeSwipeResult
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.WeatherSwipeResult
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.Shape.RotationDirection
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private suspend fun PointerInputScope.detectEffectGestures(
  weatherAndShapeAssetsStatus: State<EffectAssetsStatus>,
  wallpaperEffectType: State<WallpaperEffectType>,
  weatherEffectsArray: List<Weather>,
  viewModel: MagicPortraitViewModel,
  coroutineScope: CoroutineScope,
  weatherIndex: State<Int>,
  magicPortraitEditorLocation: MutableState<Rect?>,
  shapeBoundingBox: MutableState<Rect?>,
  shapeEffectsArray: List<Shape>,
  shapeIndex: State<Int>,
) {
  // Both State values are read once, when the detector is set up, not on each drag.
  if (
    weatherAndShapeAssetsStatus.value != EffectAssetsStatus.AVAILABLE
  ) {
    return
  }

  when (wallpaperEffectType.value) {
    WallpaperEffectType.WEATHER -> {
      // Declared outside the callbacks, so it keeps its value across every drag this detector
      // handles instead of resetting per drag.
      var newIndex = 0
      detectHorizontalDragGestures(
        onHorizontalDrag = { _, dragAmount ->
          val swipeResult =
            updateEffectIndexWithGesture(
              dragAmount,
              weatherEffectsArray,
              weatherIndex.value,
              null,
              wallpaperEffectType = WallpaperEffectType.WEATHER,
            )
          if (swipeResult is WeatherSwipeResult) {
            // Each delta is measured against weatherIndex.value, the current selection, not
            // against newIndex, so only the latest delta's result is kept.
            newIndex = swipeResult.index
          }
        },
        onDragEnd = {
          if (weatherIndex.value != newIndex) {
            viewModel.weatherEditorViewModel.selectWeather(weatherEffectsArray[newIndex])
            // onDragEnd is not a suspend callback, so the animation is launched in the caller's
            // scope.
            coroutineScope.launch {
              Weather.AVAILABLE_WEATHERS[newIndex].clickBounceAnimate()
            }
          }
        },
      )
    }

    WallpaperEffectType.SHAPES -> {
      var newIndex = 0
      // Only non-NONE results overwrite this, so a drag whose last deltas report NONE still stores
      // the earlier direction.
      var rotationDirection = RotationDirection.NONE
      var startedAboveCenter = false
      detectHorizontalDragGestures(
        onHorizontalDrag = { _, dragAmount ->
          val swipeResult =
            updateEffectIndexWithGesture(
              dragAmount,
              shapeEffectsArray,
              shapeIndex.value,
              startedAboveCenter,
              wallpaperEffectType = WallpaperEffectType.SHAPES,
            )
          if (swipeResult is ShapeSwipeResult) {
            newIndex = swipeResult.index
            if (swipeResult.rotationDirection != RotationDirection.NONE) {
              rotationDirection = swipeResult.rotationDirection
            }
          }
        },
        onDragEnd = {
          if (shapeIndex.value != newIndex) {
            val shape = shapeEffectsArray[newIndex]
            // Only replace the stored value when the shape itself changes.
            viewModel.shapeEditorViewModel.interactor.repository.shapeAndRotationDirection.update {
              // The check uses reference inequality, so an equal but distinct Shape instance still
              // counts as a change.
              if (it.shape !== shape) ShapeAndRotationDirection(shape, rotationDirection) else it
            }
            coroutineScope.launch { Shape.AVAILABLE_SHAPES[newIndex].clickBounceAnimate() }
          }
        },
        onDragStart = { offset ->
          // Records whether the drag began above the center of the shape's bounding box.
          magicPortraitEditorLocation.value?.let {
            // Adds the editor's top to the touch y before comparing it with the box center. For
            // example, offset.y 100 and top 50 against center.y 200 gives 150 < 200, which is
            // true. If the editor location is null, the previous value stays.
            startedAboveCenter = offset.y + it.top < shapeBoundingBox.value!!.center.y
          }
        },
      )
    }

    else -> return
  }
}
