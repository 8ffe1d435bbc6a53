// Stand-in for SystemUI's turbulence noise modifier (not served by any registry): while enabled, blends the
// noise over the content through a RenderEffect of the content's layer, and moves it each frame until
// maxDuration has passed.
package com.android.systemui.surfaceeffects.compose

import android.graphics.RenderEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.invalidateLayer
import androidx.compose.ui.unit.Constraints
import com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseAnimationConfig
import com.android.systemui.surfaceeffects.core.turbulencenoise.TurbulenceNoiseShader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

data class TurbulenceNoiseNodeElement(
    val shaderType: TurbulenceNoiseShader.Companion.Type,
    val shaderConfig: TurbulenceNoiseAnimationConfig,
    val isEnabled: Boolean,
    val onAnimationFinished: () -> Unit,
) : ModifierNodeElement<TurbulenceNoiseNode>() {
    override fun create() = TurbulenceNoiseNode(shaderType, shaderConfig, isEnabled, onAnimationFinished)

    override fun update(node: TurbulenceNoiseNode) {
        node.update(shaderConfig, isEnabled, onAnimationFinished)
    }
}

class TurbulenceNoiseNode(
    shaderType: TurbulenceNoiseShader.Companion.Type,
    private var config: TurbulenceNoiseAnimationConfig,
    private var isEnabled: Boolean,
    private var onAnimationFinished: () -> Unit,
) : Modifier.Node(), LayoutModifierNode {
    private val shader = TurbulenceNoiseShader(shaderType)
    private var job: Job? = null
    private var finished = false

    override fun onAttach() {
        if (isEnabled) play()
    }

    fun update(
        config: TurbulenceNoiseAnimationConfig,
        isEnabled: Boolean,
        onAnimationFinished: () -> Unit,
    ) {
        this.config = config
        this.onAnimationFinished = onAnimationFinished
        if (isEnabled != this.isEnabled) {
            this.isEnabled = isEnabled
            job?.cancel()
            job = null
            finished = false
            if (isEnabled && isAttached) play()
        }
        invalidateLayer()
    }

    private fun play() {
        job =
            coroutineScope.launch {
                var elapsedMillis = 0f
                var last = withFrameNanos { it }
                while (elapsedMillis < config.maxDuration) {
                    val now = withFrameNanos { it }
                    val seconds = (now - last) / 1e9f
                    last = now
                    elapsedMillis += seconds * 1000f
                    shader.noiseOffsetX += config.noiseMoveSpeedX * seconds
                    shader.noiseOffsetZ += config.noiseMoveSpeedZ * seconds
                    invalidateLayer()
                }
                finished = true
                invalidateLayer()
                onAnimationFinished()
            }
    }

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.placeWithLayer(0, 0) {
                renderEffect =
                    if (isEnabled && !finished) {
                        val width = if (config.width > 0f) config.width else size.width
                        val height = if (config.height > 0f) config.height else size.height
                        shader.setSize(width.toInt(), height.toInt())
                        shader.setFloatUniform(
                            "in_noiseMove", shader.noiseOffsetX, shader.noiseOffsetY, shader.noiseOffsetZ)
                        shader.setFloatUniform("in_opacity", 1f)
                        shader.setColorUniform("in_color", config.color)
                        RenderEffect.createRuntimeShaderEffect(shader, "in_src").asComposeRenderEffect()
                    } else {
                        null
                    }
            }
        }
    }
}
