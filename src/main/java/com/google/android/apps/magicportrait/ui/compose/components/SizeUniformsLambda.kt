/*
 * Passes the measured size and its width-to-height ratio into the shader on each call with an
 * IntSize.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.unit.IntSize
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseShader
import kotlin.math.max

class SizeUniformsLambda : Function1<IntSize, Unit> {
  lateinit var shader: TurbulenceNoiseShader

  override fun invoke(it: IntSize) {
    val w = it.width.toFloat()
    val h = it.height.toFloat()
    shader.setFloatUniform("in_size", w, h)
    // Height is floored at 0.001, so a zero height gives a large finite ratio instead of a
    // division by zero: 300x0 gives 300000.
    shader.setFloatUniform("in_aspectRatio", w / max(h, 0.001f))
  }
}
