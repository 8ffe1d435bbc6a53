/*
 * Keeps a render model in step with each incoming ShapeEffectState and draws that model onto a
 * Canvas. handleShapeRenderModelChanged merges a new state into the model, flags whether a redraw
 * is needed and plays pan/zoom haptics through the MSDL player. It then stores the state and
 * passes it to every animation controller. draw reads only the model and additionalScale, so it
 * can run any number of times between state changes. goToStateWithoutShape builds a shape-less
 * state for the current asset and runs its end callback either right away or when the last
 * animation stops.
 */
package com.google.android.apps.magicportrait.service.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.SystemClock
import android.os.Trace
import android.os.Vibrator
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.service.ShapeRendererEngineCallback
import com.google.android.apps.magicportrait.service.shape.ShapeEffectConstants.PAN_ZOOM_DRAG_TOKEN
import com.google.android.apps.magicportrait.service.shape.ShapeEffectConstants.PAN_ZOOM_LIMIT_REACHED_PROPERTIES
import com.google.android.apps.magicportrait.service.shape.ShapeEffectConstants.PAN_ZOOM_LIMIT_REACHED_TOKEN
import com.google.android.apps.magicportrait.service.shape.ShapeEffectConstants.PAN_ZOOM_VIBRATION_ATTRIBUTES
import com.google.android.apps.magicportrait.service.shape.animation.BitmapPositionAnimationController
import com.google.android.apps.magicportrait.service.shape.animation.ShapeEffectAnimationController
import com.google.android.apps.magicportrait.service.shape.animation.ShapePositionAnimationController
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.colorWithLstar
import com.google.android.apps.magicportrait.utils.SystemClockImpl
import com.google.android.msdl.domain.InteractionProperties
import com.google.android.msdl.domain.MSDLPlayer
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Renders a frame on the given [Canvas]: either the background bitmap alone, or, when a shape is
 * set, a solid color with the background bitmap clipped to the shape path, optionally followed by
 * the segmented foreground.
 *
 * @see ShapeEffectState
 */
internal class ShapeRenderer {
  companion object {
    /**
     * Cookie for the async trace section that ShapeRendererCallback opens and closes around
     * animations; the begin and end calls must pass the same value.
     */
    const val TRACE_COOKIE: Short = 0x507
    val TAG: String? = ShapeRenderer::class.simpleName
    /**
     * Minimum gap between two drag haptics; a transform change that arrives sooner plays none.
     */
    private const val HAPTIC_INTERVAL_MS = 60L
  }

  /**
   * Gets redraw requests from handleShapeRenderModelChanged and gives ShapeRendererCallback its
   * engine. This field and the other lateinit collaborators must be set before any method here
   * uses them.
   */
  lateinit var shapeRendererCallback: ShapeRendererEngineCallback
  lateinit var cropHelper: CropHelper
  var systemClock: SystemClockImpl? = null
  lateinit var msdlPlayer: MSDLPlayer
  var vibrator: Vibrator? = null

  /**
   * The last state passed to handleShapeRenderModelChanged. It is null before the first call and
   * after reset, and then the next call rebuilds the model from the state alone.
   */
  private var shapeEffectState: ShapeEffectState? = null
  var shapeRenderModel: ShapeRenderModel? = null
  /**
   * Set here and by ShapeRendererCallback.onRedrawNeeded; nothing in this class clears it.
   */
  var redrawNeeded: Boolean = false

  /** Extra scale applied around the canvas center in [draw]. */
  var additionalScale: Float = 1.0f
  /**
   * elapsedRealtime of the last drag haptic; starting at 0 lets the first one play.
   */
  private var lastVibrationTime = 0L
  /**
   * Invoked once no animation is left running, either directly by goToStateWithoutShape or by
   * ShapeRendererCallback.onAnimationStop.
   */
  var onAnimationEndCallback: (() -> Unit)? = null

  /**
   * Each controller is told of every new state and is queried by the animation-running checks;
   * reset resets them all.
   */
  lateinit var shapeEffectAnimationControllers: List<ShapeEffectAnimationController>

  lateinit var bitmapPositionAnimationController: BitmapPositionAnimationController
  lateinit var shapePositionAnimationController: ShapePositionAnimationController

  /**
   * Each step reads the model left by the one before. The controllers see the new state only after
   * both the model and the stored state are updated.
   */
  fun handleShapeRenderModelChanged(shapeEffectState: ShapeEffectState, redrawNeeded: Boolean) {
    this.redrawNeeded = redrawNeeded

    // On the first call, or the first after reset, the model is built from the state alone and a
    // redraw is forced.
    if (this.shapeEffectState == null) {
      this.shapeRenderModel = getInitialShapeRenderModel(shapeEffectState)

      this.redrawNeeded = true
    }

    // A changed bitmap or surface size produces a copy with the new values. A new bitmap also sets
    // a WithShape model's segmentation to Unloaded, while a size-only change keeps it. The local
    // keeps whichever model results for the steps below.
    val shapeRenderModel =
      shapeRenderModel!!.let { shapeRenderModel ->
        val isBitmapEqual = shapeRenderModel.bitmap == shapeEffectState.bitmap
        val isSurfaceSizeEqual = shapeRenderModel.surfaceSize == shapeEffectState.surfaceSize
        if (!isBitmapEqual || !isSurfaceSizeEqual) {
          when (shapeRenderModel) {
            is ShapeRenderModel.WithShape ->
              shapeRenderModel.copy(
                bitmap = shapeEffectState.bitmap,
                surfaceSize = shapeEffectState.surfaceSize,
                segmentationModel =
                  if (isBitmapEqual) shapeRenderModel.segmentationModel else SegmentationModel.Unloaded,
              )
            is ShapeRenderModel.WithoutShape ->
              shapeRenderModel.copy(
                bitmap = shapeEffectState.bitmap,
                surfaceSize = shapeEffectState.surfaceSize,
              )
          }.also {
            this.shapeRenderModel = it
            this.redrawNeeded = true
          }
        } else {
          shapeRenderModel
        }
      }

    // A shape state arriving over a shape-less model replaces the whole model; the local still
    // holds the WithoutShape model, so the merge below skips this call.
    if (shapeRenderModel is ShapeRenderModel.WithoutShape && shapeEffectState is ShapeEffectState.WithShape) {
      this.shapeRenderModel = getInitialShapeRenderModel(shapeEffectState)
    }

    // Optimization to not redraw the shape path when not needed.
    if (shapeRenderModel is ShapeRenderModel.WithShape && shapeEffectState is ShapeEffectState.WithShape) {
      // Only segmentation, the foreground flag and the cut line are compared and copied here; the
      // shape path, color and matrices stay as the model had them.
      this.redrawNeeded =
        this.redrawNeeded ||
          shapeRenderModel.segmentationModel != shapeEffectState.segmentationModel ||
          shapeRenderModel.shouldDrawForeground != shapeEffectState.shouldDrawForeground ||
          shapeRenderModel.normalizedCutLine != shapeEffectState.normalizedCutLine

      this.shapeRenderModel =
        shapeRenderModel.copy(
          segmentationModel = shapeEffectState.segmentationModel,
          shouldDrawForeground = shapeEffectState.shouldDrawForeground,
          normalizedCutLine = shapeEffectState.normalizedCutLine,
        )
    }

    val oldShapeEffectState = this.shapeEffectState
    // Haptics need a previous state, and both states must have a shape. A transform that appears
    // where there was none plays the limit-reached token once, with no throttle; while it stays
    // non-null, drag haptics play at most every HAPTIC_INTERVAL_MS.
    if (oldShapeEffectState is ShapeEffectState.WithShape && shapeEffectState is ShapeEffectState.WithShape) {
      if (oldShapeEffectState.shapeTransform == null && shapeEffectState.shapeTransform != null) {
        msdlPlayer.playToken(
          PAN_ZOOM_LIMIT_REACHED_TOKEN,
          PAN_ZOOM_LIMIT_REACHED_PROPERTIES,
        )
      } else {
        shapeEffectState.shapeTransform?.let { shapeTransform ->
          val now = SystemClock.elapsedRealtime()
          if (now - lastVibrationTime >= HAPTIC_INTERVAL_MS) {
            lastVibrationTime = now
            // The scale grows as magnitude^1.2 and saturates near magnitude 0.4. For example, 0.2
            // gives 3 × 0.145 ≈ 0.43, 0.4 gives about 1.0, and anything larger is held at 1.0.
            val scale =
              (3.0f * shapeTransform.magnitude.pow(1.2f)).coerceAtMost(1.0f)
            msdlPlayer.playToken(
              PAN_ZOOM_DRAG_TOKEN,
              InteractionProperties.DynamicVibrationScale(
                scale = scale,
                vibrationAttributes = PAN_ZOOM_VIBRATION_ATTRIBUTES,
              ),
            )
          }
        }
      }
    }

    // The state is stored before the controllers are called, so the renderer already holds the new
    // state while each one runs.
    shapeEffectState.also {
      this.shapeEffectState = it

      shapeEffectAnimationControllers.forEach { animationController ->
        animationController.onShapeEffectStateChanged(it)
      }
    }

    // A set flag, whether it came from the caller or from a step above, is reported to the engine
    // callback.
    if (this.redrawNeeded) {
      shapeRendererCallback.onRedrawNeeded()
    }
  }

  fun draw(canvas: Canvas) {
    // This is an exact float comparison, so any scale other than 1.0 takes the save/scale path.
    // The save here is paired with the restore at the end, or before the early return below.
    val addingAdditionalScale = !additionalScale.equals(1.0f)
    if (addingAdditionalScale) {
      canvas.apply {
        save()
        // Translating to the center, scaling, then translating back scales about the center. With
        // a 1000×2000 canvas and scale 0.9, the point (0, 0) lands at (50, 100).
        translate(width / 2f, height / 2f)
        scale(additionalScale, additionalScale)
        translate(-width / 2f, -height / 2f)
      }
    }

    val shapeRenderModel = shapeRenderModel
    if (shapeRenderModel == null) {
      Log.w(TAG, "Skipping drawing frame: shapeRenderModel is null.")
      if (addingAdditionalScale) {
        canvas.restore()
      }
      return
    }
    when (shapeRenderModel) {
      is ShapeRenderModel.WithoutShape -> {
        // The trace section opens only when app tracing is on, and the finally block closes it
        // even if drawing throws.
        val traceSection =
          if (Trace.isTagEnabled(Trace.TRACE_TAG_APP)) {
            "ShapeRenderer#drawFrame"
          } else {
            null
          }
        val isTraceSection = traceSection != null
        if (isTraceSection) {
          Trace.traceBegin(Trace.TRACE_TAG_APP, traceSection)
        }
        try {
          canvas.drawBitmap(shapeRenderModel.bitmap, shapeRenderModel.matrix, null)
        } finally {
          if (isTraceSection) {
            Trace.traceEnd(Trace.TRACE_TAG_APP)
          }
        }
      }

      is ShapeRenderModel.WithShape -> {
        val traceSection =
          if (Trace.isTagEnabled(Trace.TRACE_TAG_APP)) {
            "ShapeRenderer#drawFrameWithShape"
          } else {
            null
          }
        val isTraceSection = traceSection != null
        if (isTraceSection) {
          Trace.traceBegin(Trace.TRACE_TAG_APP, traceSection)
        }
        try {
          // The color first fills the whole canvas. The bitmap then shows only inside the shape,
          // so the color stays visible around it.
          canvas.drawColor(shapeRenderModel.shapeColor)
          canvas.save()
          // The path is transformed into a new Path each frame, which leaves the model's shapePath
          // in its own coordinates.
          canvas.clipPath(
            Path().also { shapeRenderModel.shapePath.transform(shapeRenderModel.shapeMatrix, it) },
          )
          canvas.drawBitmap(shapeRenderModel.bitmap, shapeRenderModel.matrix, null)
          canvas.restore()
          // The foreground needs all three conditions, and normalizedCutLine must then be non-null
          // or the !! throws.
          if (
            shapeRenderModel.shouldDrawForeground &&
              shapeRenderModel.segmentationModel is SegmentationModel.Loaded &&
              shapeRenderModel.foregroundAlpha > 0.0f
          ) {
            canvas.save()
            // Only the bottom of this rect is kept. mapRect returns the bounding box of the mapped
            // corners, so bottom becomes the larger mapped y of -1 and the cut line; the other
            // sides are then overwritten. For example, a matrix that scales y by 400 and shifts it
            // by 800 maps a cut line of 0.5 to 1000, so rows 0 to 1000 stay visible.
            val bounds =
              RectF(
                /* left = */ -1.0f,
                /* top = */ -1.0f,
                /* right = */ -1.0f,
                /* bottom= */ shapeRenderModel.normalizedCutLine!!,
              )
            shapeRenderModel.shapeMatrix.mapRect(bounds)
            bounds.left = 0.0f
            bounds.top = 0.0f
            bounds.right = shapeRenderModel.surfaceSize.width.toFloat()
            // The foreground is only drawn above the mapped cut line, across the full width.
            canvas.clipRect(bounds)
            canvas.drawBitmap(
              /* bitmap = */ shapeRenderModel.segmentationModel.bitmap,
              /* matrix= */ shapeRenderModel.matrix,
              /* paint= */ Paint().apply {
                // Alpha is scaled to 0–255 and rounded, so 0.5 gives 127.5, which rounds to 128.
                alpha = (255.0f * shapeRenderModel.foregroundAlpha).roundToInt()
              },
            )
            canvas.restore()
          }
        } finally {
          if (isTraceSection) {
            Trace.traceEnd(Trace.TRACE_TAG_APP)
          }
        }
      }
    }

    // Matches the save taken for additionalScale at the start.
    if (addingAdditionalScale) {
      canvas.restore()
    }
  }

  /**
   * Returns whether a [ShapeEffectAnimationController] for the given [animationControllerType]
   * was created and is currently running.
   */
  fun isAnimationRunning(animationControllerType: Class<out ShapeEffectAnimationController>): Boolean =
    shapeEffectAnimationControllers.find { animationControllerType.isInstance(it) }?.isRunning
      ?: false

  /**
   * False when there are no controllers or none is running; ShapeRendererCallback uses it to
   * decide when the update loop and trace section start and stop.
   */
  fun isAnyAnimationRunning(): Boolean =
    shapeEffectAnimationControllers.isNotEmpty() &&
      shapeEffectAnimationControllers.any { it.isRunning }

  /**
   * Returns the renderer to its state before the first change: the next
   * handleShapeRenderModelChanged builds a fresh model and forces a redraw.
   */
  fun reset() {
    shapeEffectAnimationControllers.forEach { it.reset() }
    onAnimationEndCallback = null
    shapeEffectState = null
    shapeRenderModel = null
  }

  /**
   * Switches to a shape-less state built from the asset's bitmap, then calls
   * onAnimationEndCallback when the change finishes, or right away if the change starts no
   * animation.
   */
  fun goToStateWithoutShape(
    shapeWeatherAssetsModel: ShapeWeatherAssetsModel,
    surfaceSize: Size,
    resetShapeZoom: Boolean,
    onAnimationEndCallback: (() -> Unit)?,
  ) {
    val backgroundBitmap = shapeWeatherAssetsModel.bitmapModel.bitmap
    val bitmapSize = Size(backgroundBitmap.width, backgroundBitmap.height)
    val crop =
      cropHelper.getCrop(
        cropModel = shapeWeatherAssetsModel.bitmapModel.cropModel,
        surfaceSize,
        bitmapSize,
        resetShapeZoom,
      )
    // An xOffset of 0 means no parallax shift when this state builds an initial model.
    val shapeEffectState =
      ShapeEffectState.WithoutShape(
        /* bitmap = */ backgroundBitmap,
        /* crop= */ crop,
        /* surfaceSize = */ surfaceSize,
        /* xOffset= */ 0.0f,
      )
    // The callback is stored after the state change: an animation that the change cancels, to start
    // another, stops while none runs, and would invoke it before the new animation ends.
    this.onAnimationEndCallback = null
    handleShapeRenderModelChanged(shapeEffectState, redrawNeeded = false)
    this.onAnimationEndCallback = onAnimationEndCallback

    // With no animation running, no stop event will run the callback, so it runs here. It is
    // cleared before being invoked so that a later onAnimationStop does not call it again.
    if (!isAnyAnimationRunning()) {
      this.onAnimationEndCallback = null
      onAnimationEndCallback?.invoke()
    }
  }

  /**
   * Builds a model from a state with no earlier model. The shape branch uses the crop as is, while
   * the shape-less branch first shifts the crop by xOffset for parallax.
   */
  fun getInitialShapeRenderModel(shapeEffectState: ShapeEffectState) =
    when (shapeEffectState) {
      is ShapeEffectState.WithShape -> {
        val matrix =
          cropHelper.getCropMatrix(
            crop = shapeEffectState.crop,
            surfaceSize = shapeEffectState.surfaceSize,
          )
        val shapeColor =
          colorWithLstar(
            shapeEffectState.shapeChipColor,
            shapeEffectState.shapeColorSliderValue,
          )
        // A fresh shape model starts with the foreground fully opaque and the shape placed by a
        // matrix derived from shapeBounds.
        ShapeRenderModel.WithShape(
          bitmap = shapeEffectState.bitmap,
          matrix = matrix,
          surfaceSize = shapeEffectState.surfaceSize,
          segmentationModel = shapeEffectState.segmentationModel,
          shapePath = shapeEffectState.shape.path,
          shapeColor = shapeColor,
          shouldDrawForeground = shapeEffectState.shouldDrawForeground,
          foregroundAlpha = 1.0f,
          normalizedCutLine = shapeEffectState.normalizedCutLine,
          shapeMatrix = Shape.matrixForBounds(bounds = shapeEffectState.shapeBounds),
        )
      }
      is ShapeEffectState.WithoutShape -> {
        val cropRect =
          cropHelper.applyParallax(
            xOffset = shapeEffectState.xOffset,
            cropRect = shapeEffectState.crop,
            surfaceSize = shapeEffectState.surfaceSize,
          )
        val matrix =
          cropHelper.getCropMatrix(
            crop = cropRect,
            surfaceSize = shapeEffectState.surfaceSize,
          )
        ShapeRenderModel.WithoutShape(
          bitmap = shapeEffectState.bitmap,
          matrix = matrix,
          surfaceSize = shapeEffectState.surfaceSize,
        )
      }
    }
}
