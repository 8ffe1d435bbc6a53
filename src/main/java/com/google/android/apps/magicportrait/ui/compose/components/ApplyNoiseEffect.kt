/*
 * Graphics-layer callback that drives a turbulence noise shader and sets it as the layer's render
 * effect. Each call pushes the current opacity to the shader. While opacity is positive it moves
 * the noise offsets forward from their start values by time. It then wraps the shader as a runtime
 * shader effect, which reads the layer's content through in_src.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package com.google.android.apps.magicportrait.ui.compose.components

import android.graphics.RenderEffect
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.graphics.asComposeRenderEffect
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseAnimationConfig
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseShader

class ApplyNoiseEffect(
  private val shader: TurbulenceNoiseShader,
  private val startX: Float,
  private val config: TurbulenceNoiseAnimationConfig,
  private val startY: Float,
  private val startZ: Float,
  private val opacity: State<Float>,
  private val time: State<Float>,
) : (ReusableGraphicsLayerScope) -> Unit {
  override fun invoke(layer: ReusableGraphicsLayerScope) {
    val opacityValue: Float = opacity.value
    shader.setFloatUniform("in_opacity", opacityValue)

    // At zero opacity the offsets keep their last values, but the effect is still rebuilt and set
    // below.
    if (opacity.value > 0f) {
      layer.apply {
        val newNoiseOffsetX = startX + time.value * config.noiseMoveSpeedX
        // Y never moves with time; only X and Z use the config speeds. For example, startX 1,
        // speed 0.5 and time 4 give an X offset of 3.
        val newNoiseOffsetY = startY + time.value * 0f
        val newNoiseOffsetZ = startZ + time.value * config.noiseMoveSpeedZ

        shader.noiseOffsetX = newNoiseOffsetX
        shader.noiseOffsetY = newNoiseOffsetY
        shader.noiseOffsetZ = newNoiseOffsetZ

        shader.setFloatUniform("in_noiseMove", newNoiseOffsetX, newNoiseOffsetY, newNoiseOffsetZ)
      }
    }

    val effect =
      RenderEffect.createRuntimeShaderEffect(
        shader,
        "in_src",
      )
    val renderEffect = effect.asComposeRenderEffect()
    layer.apply { this.renderEffect = renderEffect }
  }
}
