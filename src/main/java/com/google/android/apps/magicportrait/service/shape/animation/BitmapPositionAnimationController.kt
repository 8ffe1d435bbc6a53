package com.google.android.apps.magicportrait.service.shape.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.view.animation.DecelerateInterpolator
import com.google.android.apps.magicportrait.service.shape.ShapeEffectState
import com.google.android.apps.magicportrait.service.shape.ShapeRenderModel
import com.google.android.apps.magicportrait.service.shape.ShapeRendererCallback
import com.google.android.apps.magicportrait.utils.CropHelper
import kotlin.math.PI
import kotlin.math.sin

/**
 * Places the photo at the crop of each shape effect state. A change between a state with a shape
 * and one without is animated; any other change, such as the parallax of a scroll, applies at
 * once. A tap zooms the photo in a little and back.
 */
internal class BitmapPositionAnimationController : ShapeEffectAnimationController {
  lateinit var callback: ShapeRendererCallback
  lateinit var cropHelper: CropHelper

  private var lastState: ShapeEffectState? = null
  /** Where the photo rests once the running move ends. */
  private val target = Matrix()
  private val from = Matrix()

  private val moveAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = MOVE_DURATION_MS
      interpolator = DecelerateInterpolator()
      addUpdateListener { setMatrix(lerp(from, target, it.animatedFraction)) }
      addListener(Listener())
    }

  private val tapAnimator =
    ValueAnimator.ofFloat(0f, 1f).apply {
      duration = TAP_DURATION_MS
      addUpdateListener {
        val model = callback.renderer.shapeRenderModel ?: return@addUpdateListener
        val scale = 1f + TAP_ZOOM * sin(PI.toFloat() * it.animatedFraction)
        setMatrix(
          Matrix(target).apply {
            postScale(scale, scale, model.surfaceSize.width / 2f, model.surfaceSize.height / 2f)
          }
        )
      }
      addListener(Listener())
    }

  val isTapAnimationRunning: Boolean
    get() = tapAnimator.isRunning

  override fun onShapeEffectStateChanged(state: ShapeEffectState) {
    val previous = lastState
    lastState = state
    val model = callback.renderer.shapeRenderModel ?: return
    target.set(
      cropHelper.getCropMatrix(
        when (state) {
          is ShapeEffectState.WithShape -> state.crop
          is ShapeEffectState.WithoutShape -> cropHelper.applyParallax(state.xOffset, state.crop, state.surfaceSize)
        },
        state.surfaceSize,
      )
    )
    if (previous == null || previous::class == state::class || model.matrix == target) {
      moveAnimator.cancel()
      if (!tapAnimator.isRunning) setMatrix(target)
    } else {
      tapAnimator.cancel()
      from.set(model.matrix)
      moveAnimator.start()
    }
  }

  override fun onTap() {
    if (!moveAnimator.isRunning && !tapAnimator.isRunning) tapAnimator.start()
  }

  override fun isRunning(): Boolean = moveAnimator.isRunning || tapAnimator.isRunning

  override fun reset() {
    moveAnimator.cancel()
    tapAnimator.cancel()
    lastState = null
  }

  private fun setMatrix(matrix: Matrix) {
    callback.renderer.shapeRenderModel =
      when (val model = callback.renderer.shapeRenderModel) {
        is ShapeRenderModel.WithShape -> model.copy(matrix = matrix)
        is ShapeRenderModel.WithoutShape -> model.copy(matrix = matrix)
        null -> null
      }
    callback.onRedrawNeeded()
  }

  private inner class Listener : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = callback.onAnimationStart()

    override fun onAnimationEnd(animation: Animator) = callback.onAnimationStop()
  }

  companion object {
    const val MOVE_DURATION_MS = 600L
    const val TAP_DURATION_MS = 500L
    /** How much a tap zooms the photo in at its peak. */
    const val TAP_ZOOM = 0.03f

    /** The matrix [fraction] of the way from [start] to [end], value by value. */
    fun lerp(start: Matrix, end: Matrix, fraction: Float): Matrix {
      val a = FloatArray(9).also { start.getValues(it) }
      val b = FloatArray(9).also { end.getValues(it) }
      return Matrix().apply { setValues(FloatArray(9) { a[it] + (b[it] - a[it]) * fraction }) }
    }
  }
}
