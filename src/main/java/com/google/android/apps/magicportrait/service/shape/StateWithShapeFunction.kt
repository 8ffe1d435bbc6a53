/*
 * Computes the on-screen bounds of the shape and passes them, with the state, screen size and
 * transform, to EngineShapeViewModel.getStateWithShape. When content bounds are given, it fits a
 * rect sized by the foreground overlap inside them and clamps its width between a device-dependent
 * minimum and a maximum. It then centers that rect on the screen, shifts it vertically toward the
 * content bounds if it sticks out, and takes its bottom square. Without content bounds, the
 * helper's default bounds are used.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.RectF
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.utils.RectUtils
import kotlin.math.min
import kotlin.ranges.coerceIn

internal class StateWithShapeFunction(
  private val viewModel: EngineShapeViewModel,
) {
  @Suppress("NAME_SHADOWING")
  operator fun invoke(
    state: ShapeWeatherAssetsModel,
    screenSize: Size,
    transform: ShapeTransform,
    contentBounds: RectF?,
    bottomPadding: Float?,
  ) = with(viewModel) {
    val foregroundPositionModel = state.bitmapModel.foregroundPositionModel
    val shapeBounds: RectF =
      with(shapePositionHelper) {
        if (contentBounds != null) {
          val foregroundOverlap = foregroundPositionModel.foregroundOverlap
          // apply top margin and take the largest centered rect within the content bounds
          val adjustedContentBounds =
            RectF(contentBounds).apply { top += shapePositionHelper.topMargin }
          // Height is later derived as width divided by this ratio, that is width times (overlap +
          // 1), so an overlap of 0.5 gives a rect 1.5 times as tall as it is wide.
          val idealRect =
            RectUtils.largestCenteredRect(
              adjustedContentBounds,
              1f / (foregroundOverlap + 1f),
            )

          // this filters reasonable sized shape within screen size
          val maxWidth = maxBoundsWidth(screenSize)
          // minimum shape width for the device form factor and screen aspect ratio
          val clampedRequiredWidth =
            if (displayHelper.isTablet()) {
              // Tablets use 40% of the shorter side as the minimum width, so 1600x2560 gives 640.
              min(screenSize.width, screenSize.height) * 0.4f
            } else {
              val aspectRatio = screenSize.width.toFloat() / screenSize.height
              // Aspect ratios outside 3:4 to 4:3 take the margin-based width, and landscape wider
              // than 4:3 also logs a warning.
              if (aspectRatio !in 0.75f..1.3333334f) {
                if (aspectRatio > 1.3333334f) {
                  Log.w(
                    "ShapePositionHelper",
                    "Except for tablets, the shape may be mispositioned in landscape mode.",
                  )
                }
                // With a shorter side of 1080, horizontalMargin 48 and maxWallpaperScale 1.2, this
                // gives 0.9 * (984 / 1.2) = 738.
                0.9f *
                  ((min(screenSize.width, screenSize.height) - horizontalMargin * 2f) /
                    maxWallpaperScale)
              } else {
                min(screenSize.width, screenSize.height) * 0.5f
              }
            }

          // the shape bounds with the width clamped between the required and maximum width
          val adjustedBounds =
            RectF(
              0f,
              0f,
              idealRect.width().coerceIn(clampedRequiredWidth, maxWidth),
              idealRect.width().coerceIn(clampedRequiredWidth, maxWidth) / (1f / (foregroundOverlap + 1f)),
            )

          // The rect is centered on the whole screen rather than on the content bounds, so it can
          // stick out of them vertically.
          val screenRect = RectF(0f, 0f, screenSize.width.toFloat(), screenSize.height.toFloat())

          // put the adjusted rect at the center
          val centeredLeft = (screenRect.width() - adjustedBounds.width()) / 2f + screenRect.left
          val centeredTop = (screenRect.height() - adjustedBounds.height()) / 2f + screenRect.top
          val centeredRect =
            RectF(
              centeredLeft,
              centeredTop,
              adjustedBounds.width() + centeredLeft,
              adjustedBounds.height() + centeredTop,
            )

          if (adjustedContentBounds.top <= centeredRect.top &&
            adjustedContentBounds.bottom >= centeredRect.bottom
          ) {
            // the adjusted content bounds contain the shape vertically
            RectUtils.bottomSquare(centeredRect)
          } else {
            // The smaller gap decides the shift: content top 300 over rect top 200, with bottoms
            // 2000 and 1500, gives min(100, 500) = 100, which moves the rect down onto the content
            // top.
            val moveAmount =
              minOf(
                adjustedContentBounds.top - centeredRect.top,
                adjustedContentBounds.bottom - centeredRect.bottom,
              )

            RectUtils.bottomSquare(
              RectF(centeredRect)
                .also { it.top += moveAmount }
                .also { it.bottom += moveAmount }
            )
          }
        } else {
          // Only preview mode uses a caller-supplied bottom padding; when that padding is null, or
          // outside preview, the foreground overlap is used instead.
          val bottomPadding =
            if (viewModel.engineInteractor.isPreview) {
              bottomPadding ?: foregroundPositionModel.foregroundOverlap
            } else {
              foregroundPositionModel.foregroundOverlap
            }
          defaultShapeBounds(screenSize, bottomPadding)
        }
      }
    EngineShapeViewModel.getStateWithShape(state, screenSize, shapeBounds, transform)
  }
}
