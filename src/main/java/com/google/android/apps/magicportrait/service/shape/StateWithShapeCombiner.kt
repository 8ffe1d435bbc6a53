/*
 * Works out where the shape sits on screen for a ShapeWeatherAssetsModel and builds a
 * ShapeEffectState.WithShape from it through EngineShapeViewModel.getStateWithShape. With target
 * bounds, the rect is sized to fit the target, clamped between screen-dependent limits, centered
 * in the frame and shifted vertically into the target. Without them, the position helper's default
 * bounds are used, sized from the foreground overlap or, in preview, from an initial scale.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.RectF
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.utils.RectUtils
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper
import kotlin.math.min

/**
 * Combines the [ShapeEffectState.WithShape] from [ShapeWeatherAssetsModel]'s.
 * If [targetBounds] is not null, it will be used to compute the shape bounds.
 * Otherwise, the default shape bounds are calculated.
 */
class StateWithShapeCombiner(private val viewModel: EngineShapeViewModel) {

    suspend operator fun invoke(
        model: ShapeWeatherAssetsModel,
        frameSize: Size,
        shapeTransform: ShapeTransform,
        targetBounds: RectF?,
        initialScale: Float?,
    ): ShapeEffectState.WithShape {
        val foregroundPositionModel = model.bitmapModel.foregroundPositionModel
        val positionHelper = viewModel.shapePositionHelper
        // The target branch ignores initialScale; only the default branch can use it.
        val shapeRectF = if (targetBounds != null) {
            calculateNewShapeRect(
                targetRect = targetBounds,
                model = foregroundPositionModel,
                frameSize = frameSize,
                positionHelper = positionHelper
            )
        } else {
            // initialScale replaces the model's overlap only when the engine is in preview and a
            // scale was given; otherwise the model's foregroundOverlap is used.
            val overlap = if (viewModel.engineInteractor.isPreview && initialScale != null) {
                initialScale
            } else {
                foregroundPositionModel.foregroundOverlap
            }
            positionHelper.defaultShapeBounds(frameSize, overlap)
        }

        return EngineShapeViewModel.getStateWithShape(
            model = model,
            frameSize = frameSize,
            shapeRectF = shapeRectF,
            shapeTransform = shapeTransform
        )
    }

    private fun calculateNewShapeRect(
        targetRect: RectF,
        model: ForegroundPositionModel,
        frameSize: Size,
        positionHelper: ShapePositionHelper,
    ): RectF {
        val foregroundOverlap = model.foregroundOverlap
        // The copy keeps the caller's targetBounds unchanged when its top is pushed down by the
        // helper's top margin.
        val targetRectCopy = RectF(targetRect)
        targetRectCopy.top += positionHelper.topMargin

        // The W:H ratio is 1/(overlap+1), so height is width times (overlap+1). Only the width of
        // this rect is used below.
        val maxLen = RectUtils.largestCenteredRect(
            rectF = targetRectCopy,
            aspectRatio = 1f / (foregroundOverlap + 1)
        )

        val maxWidth = positionHelper.maxBoundsWidth(frameSize)
        val widthLowerBounds =
            with(positionHelper.displayHelper) {
                // The lower bound is a fraction of the frame's shorter side on non-foldable large
                // screens and near-square viewports, and otherwise comes from margins and the
                // largest wallpaper scale.
                if (!isFoldable && isLargeScreen) { // non-foldable large screen
                    (min(frameSize.width, frameSize.height).toFloat()) * 0.4f
                } else {
                    val viewportAspectRatio = frameSize.width.toFloat() / frameSize.height
                    // For example, a 1080x1080 frame has ratio 1.0, which is in range, giving a
                    // lower bound of 540. A 1080x2400 frame has ratio 0.45 and falls through to
                    // the margin-based bound.
                    if (viewportAspectRatio in 0.75f..4f / 3f) { // near-square viewport
                        (min(frameSize.width, frameSize.height).toFloat()) * 0.5f
                    } else { // other viewports
                        if (viewportAspectRatio > 4f / 3f) {
                            Log.w(
                                "ShapePositionHelper",
                                "Except for tablets, the shape may be mispositioned in landscape mode."
                            )
                        }
                        0.9f * ((min(frameSize.width, frameSize.height)
                                .toFloat() - 2 * positionHelper.horizontalMargin
                                ) / positionHelper.maxWallpaperScale)
                    }
                }
            }
        // The fitted width is kept within the lower bound and the helper's maximum width for this
        // frame.
        val width = maxLen.width().coerceIn(widthLowerBounds, maxWidth)
        // For example, with width 400 and overlap 0.5, the height is 400 × 1.5 = 600.
        val scaledRect = RectF(0f, 0f, width, width / (1f / (foregroundOverlap + 1))) // W : H

        // Offset to frame center.
        val frameRect = RectF(0f, 0f, frameSize.width.toFloat(), frameSize.height.toFloat())
        val scaledWidth = scaledRect.width()
        val scaledHeight = scaledRect.height()
        // This centers the scaled rect in the frame. With a 1080x2400 frame and a 400x600 rect,
        // the left edge is 340 and the top is 900.
        val centeredLeft = (frameRect.width() - scaledWidth) / 2f + frameRect.left
        val centeredTop = (frameRect.height() - scaledHeight) / 2f + frameRect.top
        val frameCenterRect = RectF(
            centeredLeft,
            centeredTop,
            scaledWidth + centeredLeft,
            scaledHeight + centeredTop,
        )

        // The centered rect is shifted only when the adjusted target does not contain it
        // vertically.
        val newShapeBounds = if (
            !(targetRectCopy.top <= frameCenterRect.top &&
                targetRectCopy.bottom >= frameCenterRect.bottom)
        ) { // target doesn't cover the centered rect vertically
            // The smaller of the two edge differences decides the shift. For a target spanning
            // 700..2000 and a centered rect spanning 600..1400, the differences are 100 and 600,
            // so the rect moves down 100 and its top meets the target's top.
            val delta = min(
                targetRectCopy.top - frameCenterRect.top,
                targetRectCopy.bottom - frameCenterRect.bottom
            )
            val offsetToTarget = RectF(frameCenterRect).apply {
                top += delta
                bottom += delta
            }
            // Both branches return RectUtils.bottomSquare of a rect of the same size; they differ
            // only in its vertical position.
            RectUtils.bottomSquare(offsetToTarget)
        } else {
            RectUtils.bottomSquare(frameCenterRect)
        }
        return newShapeBounds
    }
}
