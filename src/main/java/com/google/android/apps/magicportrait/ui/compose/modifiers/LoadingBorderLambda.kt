/*
 * Draws an animated gradient outline as a reusable draw lambda. Callers set the mutable fields,
 * and `transitionState` must be assigned before the first invoke. Each invoke reads the
 * transition's current value as an angle in degrees, rotates a three-stop linear gradient about
 * the canvas center, and strokes a rounded rectangle with it.
 */
package com.google.android.apps.magicportrait.ui.compose.modifiers

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

class LoadingBorderLambda : (DrawScope) -> Unit {
    lateinit var transitionState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>
    var strokeWidth: Float = 0f
    var startColor: Color = Color.Unspecified
    var midColor: Color = Color.Unspecified
    var endColor: Color = Color.Unspecified
    var topLeft: Offset = Offset.Zero

    override fun invoke(scope: DrawScope) {
        // Converts degrees to radians: 90 gives about 1.571, so cos is 0 and sin is 1, making the
        // gradient axis vertical.
        val angle = Math.toRadians(transitionState.value.toDouble()).toFloat()
        val halfWidth = scope.size.width / 2
        // The corner radius is fixed at 32dp, converted to pixels with the scope's density.
        val cornerRadius = with(scope) { 32.dp.toPx() }
        val center = scope.size.center
        val stroke = Stroke(width = strokeWidth)
        val cosAngle = cos(angle)
        val sinAngle = sin(angle)
        // The gradient axis rotates around the center with the animated angle.
        val start = Offset(
            x = center.x - halfWidth * cosAngle,
            y = center.y - halfWidth * sinAngle
        )
        val end = Offset(
            x = center.x + halfWidth * cosAngle,
            y = center.y + halfWidth * sinAngle
        )
        val gradient = Brush.linearGradient(
            0.2f to startColor,
            0.5f to midColor,
            0.8f to endColor,
            start = start,
            end = end
        )
        // The stroke is centered on the outline, so shrinking by `strokeWidth` fits it inside the
        // canvas when `topLeft` is offset by half the stroke; for example, 100x60 with stroke 4
        // gives 96x56.
        val correctedSize = Size(scope.size.width - strokeWidth, scope.size.height - strokeWidth)
        scope.drawRoundRect(
            brush = gradient,
            topLeft = topLeft,
            size = correctedSize,
            cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            style = stroke
        )
    }
}
