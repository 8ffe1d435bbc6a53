/*
 * Moves a noise offset forward once per frame, writing X, Y and Z positions into three float
 * states that a drawing lambda can read. The loop has no exit of its own, so it runs until the
 * calling coroutine is cancelled.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseAnimationConfig

suspend fun animateNoiseMove(
  initialX: Float,
  config: TurbulenceNoiseAnimationConfig,
  initialY: Float,
  initialZ: Float,
  currentNoiseMoveX: MutableFloatState,
  currentNoiseMoveY: MutableFloatState,
  currentNoiseMoveZ: MutableFloatState,
  alpha: State<Float>
) {
  // Alpha is read only once here, so a zero, negative or NaN value skips the animation, and later
  // alpha changes do not stop a running loop.
  if (!(alpha.value.toFloat() > 0.0f)) return
  val startTime = System.nanoTime()
  var frameTime = withFrameNanos<Long> { it }
  while (true) {
    // Seconds elapsed since the animation started
    val index = (frameTime - startTime) / 1E9f
    val baseIndexX = initialX
    val baseIndexY = initialY
    val baseIndexZ = initialZ
    // After 2 s, X is initialX + 0.84, Z is initialZ + 0.2, and Y stays at initialY because its
    // rate is zero.
    currentNoiseMoveX.floatValue = 0.42f * index + baseIndexX
    currentNoiseMoveY.floatValue = index * 0.0f + baseIndexY
    currentNoiseMoveZ.floatValue = index * 0.1f + baseIndexZ
    frameTime = withFrameNanos<Long> { it }
  }
}
