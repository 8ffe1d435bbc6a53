/*
 * Turns horizontal drags on the editor into effect cycling, but only while weather and shape
 * assets are AVAILABLE, and with separate handling for the SHAPES and WEATHER effect types. Each
 * drag adds its rounded pixel deltas into a running total. On every drag step, updateRotationPulse
 * receives that total together with the effect list and its index state. When the drag ends,
 * snapRotation receives the final total, and the total is reset so the next drag starts from zero.
 * The shapes path also remembers the last rotation direction, and it snaps only when the drag
 * began outside the shape's bounding box.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * The asset status and effect type are read once, on entry, and then detectHorizontalDragGestures
 * suspends to keep handling drags. A change to either value takes effect only when this function
 * is called again.
 */
private suspend fun PointerInputScope.detectEffectSwipes(
    weatherAndShapeAssetsStatus: State<com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus>,
    wallpaperEffectType: State<WallpaperEffectType>,
    weatherEffectsArray: kotlin.collections.List<com.google.android.apps.magicportrait.shared.model.weather.Weather>,
    viewModel: MagicPortraitViewModel,
    bounceableAnimationCoroutineScope: CoroutineScope,
    weatherIndex: State<Int>,
    magicPortraitEditorLocation: MutableState<IntOffset>,
    shapeBoundingBox: MutableState<Rect>,
    shapeEffectsArray: kotlin.collections.List<com.google.android.apps.magicportrait.shared.model.shape.Shape>,
    shapeIndex: State<Int>,
) {
    // For any other asset status this returns at once, and no drag handling is installed.
    if (weatherAndShapeAssetsStatus.value == EffectAssetsStatus.AVAILABLE) {
        // Holds the sum of rounded deltas for the current drag and is shared by the callbacks
        // below. For example, deltas of 3.4, 2.6 and -1.2 round to 3, 3 and -1, giving a total of
        // 5.
        var totalDragAmount = 0

        when (wallpaperEffectType.value) {
            WallpaperEffectType.SHAPES -> {
                // Written when the drag starts and read when it ends, so that drags beginning on
                // the shape itself do not snap.
                var initialTouchInBoundingBox = false
                // A mutable holder for the direction returned by updateRotationPulse. Each drag
                // step passes in the previous result, and snapRotation reads the latest one. It
                // begins at NONE and is not reset between drags.
                val lastPulse = Ref.ObjectRef<Shape.RotationDirection>()
                lastPulse.element = Shape.RotationDirection.NONE

                detectHorizontalDragGestures(
                    onDragStart = { touchPoint ->
                        // The bounding box is relative to the editor, so shift the touch point into its space
                        val rect = shapeBoundingBox.value
                        val locationOffset = Offset(
                            x = magicPortraitEditorLocation.value.x.toFloat(),
                            y = magicPortraitEditorLocation.value.y.toFloat()
                        )
                        initialTouchInBoundingBox = rect.contains(touchPoint - locationOffset)
                    },
                    onHorizontalDrag = { _, dragAmount ->
                        totalDragAmount += dragAmount.roundToInt()
                        lastPulse.element = updateRotationPulse(
                            totalDragAmount = totalDragAmount,
                            effectsArray = shapeEffectsArray,
                            currentRotationDirection = lastPulse.element,
                            rotationPulseActiveWidth = Constants.EFFECT_DRAG_PULSE_ROTATION_WIDTH_DP,
                            rotationPulseInactiveWidth = Constants.EFFECT_DRAG_PULSE_INACTIVE_WIDTH_DP,
                            viewModel = viewModel,
                            coroutineScope = bounceableAnimationCoroutineScope,
                            effectIndex = shapeIndex,
                        )
                    },
                    onDragEnd = {
                        if (!initialTouchInBoundingBox) {
                            // Only drags that began outside the shape's bounding box snap the
                            // rotation.
                            snapRotation(
                                lastPulse = lastPulse,
                                totalDragAmount = totalDragAmount,
                                effectsArray = shapeEffectsArray,
                                currentEffectIndex = shapeIndex,
                            )
                        }
                        // Clearing the total after every drag makes the next drag start from zero.
                        totalDragAmount = 0
                        initialTouchInBoundingBox = false
                    }
                )
            }
            // Unlike the shapes path, this path does no bounding-box test and keeps no direction:
            // it passes null and ignores the result. Because of that, every weather drag snaps
            // when it ends.
            WallpaperEffectType.WEATHER -> {
                detectHorizontalDragGestures(
                    onHorizontalDrag = { _, dragAmount ->
                        totalDragAmount += dragAmount.roundToInt()
                        updateRotationPulse(
                            totalDragAmount = totalDragAmount,
                            effectsArray = weatherEffectsArray,
                            currentRotationDirection = null,
                            rotationPulseActiveWidth = Constants.EFFECT_DRAG_PULSE_ROTATION_WIDTH_DP,
                            rotationPulseInactiveWidth = Constants.EFFECT_DRAG_PULSE_INACTIVE_WIDTH_DP,
                            viewModel = viewModel,
                            coroutineScope = bounceableAnimationCoroutineScope,
                            effectIndex = weatherIndex
                        )
                    },
                    onDragEnd = {
                        snapRotation(
                            lastPulse = null,
                            totalDragAmount = totalDragAmount,
                            effectsArray = weatherEffectsArray,
                            currentEffectIndex = weatherIndex,
                        )
                        totalDragAmount = 0
                    },
                )
            }
        }
    }
}
