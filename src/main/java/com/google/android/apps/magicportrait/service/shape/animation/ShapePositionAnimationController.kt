package com.google.android.apps.magicportrait.service.shape.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.animation.DecelerateInterpolator
import com.google.android.apps.magicportrait.service.shape.ShapeEffectState
import com.google.android.apps.magicportrait.service.shape.ShapeRenderModel
import com.google.android.apps.magicportrait.service.shape.ShapeRendererCallback
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.utils.colorWithLstar
import com.google.android.apps.magicportrait.utils.shape.ShapePositionHelper
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

/**
 * Places the shape at the bounds of each shape effect state and keeps its path and color in step.
 * A shape grows in when it appears, moves to new bounds, and grows out over the whole surface,
 * its foreground fading, when it goes; then the render model becomes the one without a shape. A
 * tap bounces the shape.
 */
internal class ShapePositionAnimationController : ShapeEffectAnimationController {
  lateinit var callback: ShapeRendererCallback
  lateinit var shapePositionHelper: ShapePositionHelper

  /** The shape shown and where it rests, or none. */
  sealed class State {
    data class WithShape(val shape: Shape, val shapeBounds: RectF) : State()

    data object WithoutShape : State()
  }

  var currentState: State = State.WithoutShape
    private set

  private val fromBounds = RectF()
  private val toBounds = RectF()
  private var fromAlpha = 1f
  private var toAlpha = 1f
  /** Set while the shape goes, so the model without a shape replaces it at the end. */
  private var removeShapeAtEnd = false

  private val moveAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = MOVE_DURATION_MS
      interpolator = DecelerateInterpolator()
      addUpdateListener {
        val f = it.animatedFraction
        setShape(
          RectF(
            fromBounds.left + (toBounds.left - fromBounds.left) * f,
            fromBounds.top + (toBounds.top - fromBounds.top) * f,
            fromBounds.right + (toBounds.right - fromBounds.right) * f,
            fromBounds.bottom + (toBounds.bottom - fromBounds.bottom) * f,
          ),
          fromAlpha + (toAlpha - fromAlpha) * f,
        )
      }
      addListener(
        object : AnimatorListenerAdapter() {
          private var cancelled = false

          override fun onAnimationStart(animation: Animator) {
            cancelled = false
            callback.onAnimationStart()
          }

          override fun onAnimationCancel(animation: Animator) {
            cancelled = true
          }

          override fun onAnimationEnd(animation: Animator) {
            if (removeShapeAtEnd && !cancelled) removeShape()
            callback.onAnimationStop()
          }
        }
      )
    }

  private val tapAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = TAP_DURATION_MS
      addUpdateListener {
        val state = currentState as? State.WithShape ?: return@addUpdateListener
        val scale = 1f + TAP_BOUNCE * sin(PI.toFloat() * it.animatedFraction)
        setShape(scaled(state.shapeBounds, scale), 1f)
      }
      addListener(
        object : AnimatorListenerAdapter() {
          override fun onAnimationStart(animation: Animator) = callback.onAnimationStart()

          override fun onAnimationEnd(animation: Animator) = callback.onAnimationStop()
        }
      )
    }

  val isTapAnimationRunning: Boolean
    get() = tapAnimator.isRunning

  override fun onShapeEffectStateChanged(state: ShapeEffectState) {
    val model = callback.renderer.shapeRenderModel
    when (state) {
      is ShapeEffectState.WithShape -> {
        val previous = currentState
        currentState = State.WithShape(state.shape, RectF(state.shapeBounds))
        if (model is ShapeRenderModel.WithShape) {
          callback.renderer.shapeRenderModel =
            model.copy(
              shapePath = state.shape.path,
              shapeColor = colorWithLstar(state.shapeChipColor, state.shapeColorSliderValue),
            )
        }
        when {
          // The shape appears: it grows in from a smaller size with its foreground.
          previous is State.WithoutShape -> animate(scaled(state.shapeBounds, APPEAR_SCALE), 0f, state.shapeBounds, 1f, false)
          previous is State.WithShape && previous.shapeBounds != state.shapeBounds ->
            animate(previous.shapeBounds, 1f, state.shapeBounds, 1f, false)
          !moveAnimator.isRunning && !tapAnimator.isRunning -> setShape(state.shapeBounds, 1f)
        }
      }
      is ShapeEffectState.WithoutShape -> {
        val previous = currentState
        currentState = State.WithoutShape
        tapAnimator.cancel()
        if (model is ShapeRenderModel.WithShape) {
          if (previous is State.WithShape) {
            // The shape grows until it covers the surface, so the photo is left without it.
            val surface = state.surfaceSize
            val cover =
              max(surface.width / previous.shapeBounds.width(), surface.height / previous.shapeBounds.height()) * COVER_MARGIN
            animate(previous.shapeBounds, 1f, scaled(previous.shapeBounds, cover), 0f, true)
          } else {
            removeShape()
          }
        }
      }
    }
  }

  override fun onTap() {
    if (currentState is State.WithShape && !moveAnimator.isRunning && !tapAnimator.isRunning) tapAnimator.start()
  }

  override fun isRunning(): Boolean = moveAnimator.isRunning || tapAnimator.isRunning

  override fun reset() {
    moveAnimator.cancel()
    tapAnimator.cancel()
    removeShapeAtEnd = false
    currentState = State.WithoutShape
  }

  private fun animate(from: RectF, alphaFrom: Float, to: RectF, alphaTo: Float, remove: Boolean) {
    moveAnimator.cancel()
    tapAnimator.cancel()
    fromBounds.set(from)
    toBounds.set(to)
    fromAlpha = alphaFrom
    toAlpha = alphaTo
    removeShapeAtEnd = remove
    moveAnimator.start()
  }

  private fun setShape(bounds: RectF, foregroundAlpha: Float) {
    val model = callback.renderer.shapeRenderModel as? ShapeRenderModel.WithShape ?: return
    callback.renderer.shapeRenderModel =
      model.copy(shapeMatrix = Shape.matrixForBounds(bounds), foregroundAlpha = foregroundAlpha)
    callback.onRedrawNeeded()
  }

  private fun removeShape() {
    val model = callback.renderer.shapeRenderModel as? ShapeRenderModel.WithShape ?: return
    callback.renderer.shapeRenderModel = ShapeRenderModel.WithoutShape(model.bitmap, model.matrix, model.surfaceSize)
    callback.onRedrawNeeded()
  }

  companion object {
    const val MOVE_DURATION_MS = 600L
    const val TAP_DURATION_MS = 400L
    /** How much a tap grows the shape at the peak of its bounce. */
    const val TAP_BOUNCE = 0.06f
    /** The size a shape appears from, relative to its bounds. */
    const val APPEAR_SCALE = 0.8f
    /** How far past covering the surface a going shape grows. */
    const val COVER_MARGIN = 1.5f

    fun scaled(bounds: RectF, scale: Float): RectF {
      val halfWidth = bounds.width() * scale / 2f
      val halfHeight = bounds.height() * scale / 2f
      return RectF(bounds.centerX() - halfWidth, bounds.centerY() - halfHeight, bounds.centerX() + halfWidth, bounds.centerY() + halfHeight)
    }
  }
}
