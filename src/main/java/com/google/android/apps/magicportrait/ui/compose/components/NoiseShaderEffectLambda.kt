/*
 * Feeds a turbulence noise shader its uniforms and installs it as the layer's render effect. Each
 * call reads the opacity and three noise offsets from Compose state, copies the offsets into both
 * the shader's offset properties and its in_noiseMove uniform, and sets the colour. It then wraps
 * the shader in a runtime shader effect whose input is named in_src.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.toArgb
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseShader

class NoiseShaderEffectLambda : Function1<ReusableGraphicsLayerScope, Unit> {
  lateinit var shader: TurbulenceNoiseShader
  lateinit var currentNoiseMoveX: MutableFloatState
  lateinit var currentNoiseMoveY: MutableFloatState
  lateinit var currentNoiseMoveZ: MutableFloatState
  // Packed value of a Compose Color
  var color: Long = 0L
  lateinit var alpha: State<Float>

  override fun invoke(it: ReusableGraphicsLayerScope) {
    shader.setFloatUniform("in_opacity", alpha.value)
    val noiseMoveX = currentNoiseMoveX.floatValue
    val noiseMoveY = currentNoiseMoveY.floatValue
    val noiseMoveZ = currentNoiseMoveZ.floatValue
    shader.noiseOffsetX = noiseMoveX
    shader.noiseOffsetY = noiseMoveY
    shader.noiseOffsetZ = noiseMoveZ
    shader.setFloatUniform("in_noiseMove", noiseMoveX, noiseMoveY, noiseMoveZ)
    // toULong gives back the packed bits so Color rebuilds the same colour before converting it to
    // ARGB.
    shader.setColorUniform("in_color", Color(color.toULong()).toArgb())
    // A new effect is built on each call, after all uniforms have been set.
    it.renderEffect =
      android
        .graphics
        .RenderEffect
        .createRuntimeShaderEffect(shader, "in_src")
        .asComposeRenderEffect()
  }
}
