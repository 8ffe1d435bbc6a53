/*
 * Turns a drag offset into the index of the effect to show, wrapping at both ends of the list, and
 * returns it as a weather result or a shape result with a rotation direction.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.core.CubicBezierEasing
import com.google.android.apps.magicportrait.shared.model.ShapeSwipeResult
import com.google.android.apps.magicportrait.shared.model.SwipeResult
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.WeatherSwipeResult
import com.google.android.apps.magicportrait.shared.model.shape.Shape

fun updateEffectIndexWithGesture(
  pullOrPushOffset: Float,
  listOfEffects: List<Any>,
  curEffect: Int,
  addingOrReborn: Boolean?,
  wallpaperEffectType: WallpaperEffectType
): SwipeResult {
  // Calculation for the index of the next effect, considering swipe direction.
  // Initial setup: every 0 offset represents the current effect. -n offset represents the next
  //   effect, and +n offset represents the previous effect.
  val next = pullOrPushOffset <= -1f
  val prev = pullOrPushOffset >= 1f
  // An offset of less than one full step either way keeps the current index.
  if (Math.abs(pullOrPushOffset) < 1f) {
    if (wallpaperEffectType == WallpaperEffectType.WEATHER) {
      return WeatherSwipeResult(curEffect)
    }
    return ShapeSwipeResult(curEffect, Shape.RotationDirection.NONE)
  }
  val quantized =
    when {
      // With three effects, next from index 2 wraps to 0, and prev from index 0 wraps to 2.
      next -> if (curEffect < listOfEffects.size - 1) curEffect + 1 else 0
      prev -> {
        if (curEffect > 0) curEffect - 1 else listOfEffects.size - 1
      }
      else -> 0
    }
  if (addingOrReborn != null) {
    // Clockwise when the swipe direction differs from addingOrReborn, so a next swipe with false
    // turns clockwise.
    val direction =
      if (next != addingOrReborn) Shape.RotationDirection.CLOCKWISE
      else Shape.RotationDirection.COUNTERCLOCKWISE
    return ShapeSwipeResult(quantized, direction)
  }
  // Past one step the effect type is not checked, so only a null addingOrReborn gives a weather
  // result.
  return WeatherSwipeResult(quantized)
}

val EmphasizedDeceleratedEasing =
  CubicBezierEasing(0.05f, 0.7f, 0.15f, 1.0f)

val EmphasizedAcceleratedEasing =
  CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f)
