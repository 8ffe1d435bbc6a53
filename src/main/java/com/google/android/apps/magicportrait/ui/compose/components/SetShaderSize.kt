/*
 * Callback that passes a reported integer size to the noise shader, setting the shader's width and
 * height from it.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.ui.unit.IntSize
import com.android.systemui.surfaceeffects.turbulencenoise.TurbulenceNoiseShader

class SetShaderSize(private val shader: TurbulenceNoiseShader) : (IntSize) -> Unit {
  override fun invoke(shaderSize: IntSize) {
    shader.setSize(
      shaderSize.width,
      shaderSize.height,
    )
  }
}
