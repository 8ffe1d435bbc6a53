/*
 * Runs a canvas live wallpaper that draws a portrait bitmap with either a weather effect or a
 * shape effect, chosen from the wallpaper description. The injected factories and helpers must be
 * assigned before onCreate, which builds the engine interactor first and then the view models and
 * renderers that take it. System callbacks push state into engineInteractor.repository and
 * magicPortraitInteractor: surface size, x offset, wallpaper flags, preview state, keyguard state
 * and lockscreen bounds. Other components read that state from there. Each frame, onUpdate picks a
 * drawing path by effect type. Touch gestures pan and zoom the crop or the shape and write the
 * result back to the interactors. onResume and leaving ambient mode relaunch the wallpaper job,
 * while onPause, entering ambient mode and onDestroy go through pauseWallpaper.
 */
package com.google.android.apps.magicportrait.service

import android.app.WallpaperColors
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder

import com.google.android.apps.magicportrait.MagicPortraitSettings
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.di.ApplicationGraph_EngineShapeViewModelFactory_Impl
import com.google.android.apps.magicportrait.di.ApplicationGraph_EngineWeatherViewModelFactory_Impl
import com.google.android.apps.magicportrait.di.ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl
import com.google.android.apps.magicportrait.di.ApplicationGraph_ShapeRendererFactory_Impl
import com.google.android.apps.magicportrait.di.ApplicationGraph_WeatherRendererFactory_Impl
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.provider.WeatherProviderImpl
import com.google.android.apps.magicportrait.service.shape.EngineShapeViewModel
import com.google.android.apps.magicportrait.service.shape.ShapeEffectConstants
import com.google.android.apps.magicportrait.service.shape.ShapeRenderer
import com.google.android.apps.magicportrait.service.shape.animation.ShapePositionAnimationController.State
import com.google.android.apps.magicportrait.service.weather.EngineWeatherViewModel
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType.SHAPES
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType.WEATHER
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeTransform
import com.google.android.apps.magicportrait.ui.view.WeatherRenderer
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.apps.magicportrait.utils.command.LiveWeatherDataADBCommandReceiver
import com.google.android.torus.canvas.engine.CanvasWallpaperEngine
import com.google.android.torus.core.engine.listener.TorusTouchListener
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperEventListener
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperKeyguardEventListener

import java.io.FileDescriptor
import java.io.PrintWriter

import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import kotlin.math.tanh

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

class MagicPortraitEngine(surfaceHolder: SurfaceHolder, isDualEngine: Boolean) :
  CanvasWallpaperEngine(surfaceHolder, isDualEngine), LiveWallpaperEventListener,
  LiveWallpaperKeyguardEventListener, TorusTouchListener {

  /**
   * Handles to coroutines launched on applicationScope, kept so they can be cancelled;
   * wallpaperJob and resetWeatherFpsJob are cancelled before each relaunch, so this engine keeps
   * at most one of each pending.
   */
  var wallpaperColorsJob: Job? = null
  var connectWeatherProviderJob: Job? = null
  var drawWallpaperJob: Job? = null
  var wallpaperJob: Job? = null
  var resetWeatherFpsJob: Job? = null

  /**
   * Handed back unchanged by computeWallpaperColors and null until assigned; mColorsRequested
   * records that the colors were asked for at least once.
   */
  var wallpaperColors: WallpaperColors? = null
  var mColorsRequested: Boolean = false

  /**
   * Does no computation of its own: it flags the request and returns whatever wallpaperColors
   * currently holds, possibly null.
   */
  override fun computeWallpaperColors(): WallpaperColors? {
    mColorsRequested = true
    return wallpaperColors
  }

  /**
   * Injected collaborators; as lateinit fields, reading any of them before assignment throws
   * UninitializedPropertyAccessException, so all must be set before onCreate runs.
   */
  lateinit var service: MagicPortraitWallpaperService
  lateinit var applicationScope: CoroutineScope
  lateinit var mainDispatcher: CoroutineDispatcher
  lateinit var engineWeatherViewModelFactory: ApplicationGraph_EngineWeatherViewModelFactory_Impl
  lateinit var engineShapeViewModelFactory: ApplicationGraph_EngineShapeViewModelFactory_Impl
  lateinit var weatherRendererFactory: ApplicationGraph_WeatherRendererFactory_Impl
  lateinit var shapeRendererFactory: ApplicationGraph_ShapeRendererFactory_Impl
  lateinit var engineInteractorFactory: ApplicationGraph_MagicPortraitEngineInteractorFactory_Impl
  lateinit var magicPortraitSettings: MagicPortraitSettings

  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl
  lateinit var cropHelper: CropHelper
  lateinit var magicPortraitInteractor: MagicPortraitInteractor
  lateinit var weatherProvider: WeatherProviderImpl
  lateinit var editorInteractor: EditorWallpaperInteractor
  lateinit var editorCinematicInteractor: EditorCinematicInteractor
  lateinit var displayHelper: DisplayHelperImpl
  lateinit var weatherDataADBReceiver: LiveWeatherDataADBCommandReceiver
  lateinit var locationBasedWeatherInteractor: LocationBasedWeatherInteractor

  /**
   * Created in onCreate, so any callback that reaches these before onCreate throws on access.
   */
  internal lateinit var shapeRenderer: ShapeRenderer
  lateinit var weatherRenderer: WeatherRenderer

  lateinit var engineInteractor: ShapeWeatherEngineInteractor
  internal lateinit var shapeViewModel: EngineShapeViewModel
  lateinit var weatherViewModel: EngineWeatherViewModel

  /**
   * Set once in onCreate from the description and null when there is none; onUpdate dereferences
   * it with !!, so a null type fails on the first frame.
   */
  var currentEffectType: WallpaperEffectType? = null
  /**
   * Previous horizontal offset, so that only a real change in offset lowers the weather frame
   * rate.
   */
  var lastXOffset: Float = 0f

  var wallpaperDescription: WallpaperDescription? = null

  var inAmbientMode = false
  var isPaused = false
  var isEditorEngine = false

  /**
   * The order is required: both view models and the shape renderer's scale come from
   * engineInteractor, so it has to be created first.
   */
  override fun onCreate(isInAmbientMode: Boolean) {
    val engineScope = applicationScope
    super.onCreate(isInAmbientMode)

    engineInteractor =
      engineInteractorFactory.create(
        isPreview(),
        isEditorEngine,
        wallpaperDescription,
      )
    // Seeds the flag so that the lock-screen preview check in onTouchEvent works before any
    // onWallpaperFlagsChanged call.
    engineInteractor.repository.wallpaperFlag.value = getWallpaperFlags()

    weatherViewModel =
      engineWeatherViewModelFactory.create(
        engineInteractor,
      )
    shapeViewModel =
      engineShapeViewModelFactory.create(
        engineInteractor,
      )

    currentEffectType =
      wallpaperDescription?.let { description ->
        WallpaperDescriptionUtils.getEffectType(description)
      }

    // Each redraw the renderer asks for draws its frame on this engine's surface.
    shapeRenderer =
      shapeRendererFactory.create(
        ShapeRendererEngineCallback(this),
        engineInteractor.additionalScale,
      )

    // The weather renderer is told whether this is a preview or editor engine, can start and stop
    // the update loop, and falls back to drawWithoutEffect to paint the plain bitmap.
    weatherRenderer =
      weatherRendererFactory.create(
        isPreview() || isEditorEngine,
        ::startUpdateLoop,
        ::stopUpdateLoop,
        ::drawWithoutEffect,
        // Records when the weather was last shown, and ends its first showing.
        EngineActionCallback(3).also { it.engine = this },
      )
    // Both collectors start only after the renderers and view models exist, and they are cancelled
    // in onDestroy.
    wallpaperColorsJob = engineScope.launch { collectThemeColors() }
    connectWeatherProviderJob =
      engineScope.launch { collectWeatherProviderConnection() }
  }

  /**
   * pauseWallpaper runs before any release, so the wallpaper jobs and the update loop stop before
   * effects and assets are freed.
   */
  override fun onDestroy(isInAmbientMode: Boolean) {
    super.onDestroy(isInAmbientMode)
    pauseWallpaper()
    wallpaperColorsJob?.cancel()
    connectWeatherProviderJob?.cancel()

    weatherProvider.removeListener(this)

    // Each effect is released before the map is cleared, so no entry is left pointing to a
    // released effect.
    weatherViewModel.weatherEffectsFactory.run {
      weatherEffectsMap.entries.forEach { (_, v) -> v.release() }
      weatherEffectsMap.clear()
    }
    weatherRenderer.currentRenderModel = null

    engineInteractor.run {
      // Only a non-editor engine that has a loaded model unloads assets for its description; the
      // repository value is cleared in both cases.
      if (!isEditorEngine) {
        loadedAssetsModel.value?.let {
          wallpaperAssetsManager.unloadAssetsModel(wallpaperDescription)
        }
      }
      repository.loadedAssetsModel.value = null
    }
    resetWeatherFpsJob?.cancel()
    shapeRenderer.reset()
  }

  /**
   * Publishes the new size; onTouchEvent ignores touches while surfaceSize is still null.
   */
  override fun onResize(surfaceSize: Size) {
    super.onResize(surfaceSize)
    Log.d(TAG, "onResize: $surfaceSize")
    engineInteractor.repository.surfaceSize.value = surfaceSize
  }

  override fun onOffsetChanged(xOffset: Float, xOffsetStep: Float) {
    // For weather, any scroll sets the rate to 0, which setFps maps to DEFAULT_FPS as the limit.
    // The previous restore job is cancelled, so after two quick offset changes only the second
    // delay restores the target rate.
    if (lastXOffset != xOffset && currentEffectType == WEATHER) {
      setFps(0f)
      resetWeatherFpsJob?.cancel()
      resetWeatherFpsJob = applicationScope.launch { applyTargetFpsAfterDelay() }
    }
    // Updated after the comparison, so the check above always compares against the previous
    // event's offset.
    lastXOffset = xOffset
    engineInteractor.repository.xOffset.value = xOffset
  }

  override fun onWallpaperReapplied() {}

  override fun onTouchEvent(motionEvent: MotionEvent) {
    // While a shape animation runs, events still reach the pan and zoom helpers to keep their
    // gesture state, but no result is written back.
    val shouldHandleMotionEvent = currentEffectType != SHAPES || !shapeRenderer.isAnyAnimationRunning()
    // Non-null only when the animation state carries a real shape; null sends the SHAPES case down
    // the no-shape crop path.
    val currentShapePositionWithShape =
      if (currentEffectType == SHAPES) {
        (shapeRenderer.shapePositionAnimationController.currentState as? State.WithShape)
          ?.takeIf { it.shape != Shape.NONE }
      } else {
        null
      }
    val shapeBounds = currentShapePositionWithShape?.shapeBounds

    val interactor = engineInteractor
    // previewCurrent blocks touches when it is true and also when it is null. A preview engine
    // that has not yet received preview info therefore ignores touches.
    if (
      (interactor.isPreview && interactor.repository.previewCurrent.value != false) ||
        interactor.isTemporarilyCropped
    ) {
      return
    }
    // Any missing helper or surface size ends handling silently.
    val weatherPanAndZoomHelper = interactor.weatherPanAndZoomHelper ?: return
    val shapePanAndZoomHelper = interactor.shapePanAndZoomHelper ?: return
    val noShapePanAndZoomHelper = interactor.noShapePanAndZoomHelper ?: return
    val surfaceSize = interactor.surfaceSize.value ?: return

    // The editor engine reads the bitmap and effect type from the editor interactor; other engines
    // read them from the loaded assets model.
    val (bitmapModel, effectType) =
      if (interactor.isEditorEngine) {
        Pair(
          interactor.editorWallpaperInteractor.bitmapModel.value,
          interactor.editorWallpaperInteractor.wallpaperEffectType.value,
        )
      } else {
        Pair(
          interactor.loadedAssetsModel.value?.bitmapModel,
          interactor.loadedAssetsModel.value?.wallpaperEffectType,
        )
      }
    val bitmap = bitmapModel?.bitmap
    if (bitmapModel == null || bitmap == null || effectType == null) {
      return
    }
    val bitmapSize = Size(bitmap.width, bitmap.height)
    val isRtl = interactor.magicPortraitInteractor.isRtl.value

    when (effectType) {
      WallpaperEffectType.SHAPES -> {
        // Edited position data must belong to the bitmap on screen; data for another asset ID
        // drops the event.
        val (assetId, positionData) =
          interactor.magicPortraitInteractor.editedForegroundPositionData.value ?: return
        if (assetId != bitmapModel.assetId) {
          return
        }
        val positionModel = interactor.magicPortraitInteractor.customForegroundPositionModel.value
        if (positionModel !is ForegroundPositionModel.Defined) {
          return
        }
        if (shapeBounds == null) {
          // Panning the crop without a shape is disabled in a lock-screen preview.
          if (
            interactor.isPreview &&
              interactor.repository.wallpaperFlag.value == WallpaperManager.FLAG_LOCK
          ) {
            return
          }
          // The helper works from the crop implied by the current model and returns the new crop
          // as floats.
          val cropWithoutShape =
            positionModel.getCropWithoutShape(
              surfaceSize,
              bitmapSize,
              interactor.shapePositionHelper,
              interactor.cropHelper,
              isRtl,
            )
          val newCrop =
            noShapePanAndZoomHelper.handleMotionEvent(
              shouldHandleMotionEvent,
              surfaceSize,
              bitmapSize,
              cropWithoutShape,
              motionEvent,
            )
          if (shouldHandleMotionEvent) {
            // The new crop is rounded to whole pixels, so values below half a pixel are lost on
            // each event. A position without a crop model starts from the default one.
            val cropModel =
              (positionModel.cropModel ?: CropModel.DEFAULT).withUpdatedCrop(
                Rect(
                  newCrop.left.roundToInt(),
                  newCrop.top.roundToInt(),
                  newCrop.right.roundToInt(),
                  newCrop.bottom.roundToInt(),
                ),
                surfaceSize,
              )
            interactor.magicPortraitInteractor.setCustomForegroundPositionModel(
              positionModel.copy(cropModel = cropModel)
            )
          }
        } else {
          // The overlap is read once per event, so the value recorded on ACTION_UP is the one from
          // before any later model change.
          val foregroundOverlap =
            interactor.magicPortraitInteractor.customForegroundPositionModel.value.foregroundOverlap
          when (motionEvent.action) {
            MotionEvent.ACTION_DOWN ->
              if (interactor.magicPortraitInteractor.lastPreviewForegroundOverlap.value == null) {
                interactor.magicPortraitInteractor.repository.lastPreviewForegroundOverlap.value =
                  foregroundOverlap
              }
            MotionEvent.ACTION_UP ->
              if (interactor.repository.panAndZoomShapeTransform.value != null) {
                interactor.applicationScope.launch {
                  interactor.repository.panAndZoomShapeTransform.first { it == null }
                  interactor.magicPortraitInteractor.repository.lastPreviewForegroundOverlap.value =
                    foregroundOverlap
                }
              } else {
                interactor.magicPortraitInteractor.repository.lastPreviewForegroundOverlap.value =
                  foregroundOverlap
              }
          }

          // The helper state is refreshed on every event before the detectors receive it.
          shapePanAndZoomHelper.shouldHandleEvent = shouldHandleMotionEvent
          shapePanAndZoomHelper.surfaceSize = surfaceSize
          shapePanAndZoomHelper.shapePosition = shapeBounds
          shapePanAndZoomHelper.positionData = positionData
          shapePanAndZoomHelper.positionModel = positionModel
          // Clearing the transform before the detectors run on ACTION_UP means it stays null after
          // the lift unless a detector sets it again, and that null is what gets written to the
          // repository.
          if (motionEvent.action == MotionEvent.ACTION_UP) {
            shapePanAndZoomHelper.shapeTransform = null
          }
          shapePanAndZoomHelper.panDetector.onTouchEvent(motionEvent)
          shapePanAndZoomHelper.scaleDetector.onTouchEvent(motionEvent)
          // Dampen the gesture so the shape moves by at most 5% and scales by at most 10%.
          val shapeTransform =
            shapePanAndZoomHelper.shapeTransform?.let {
              // tanh saturates at 1, so an offset of 0.15 gives tanh(1)·0.05 ≈ 0.038. For scale,
              // ln 2 / 0.2859306 ≈ 2.42 and tanh of that is ≈ 0.984, so a doubling becomes
              // exp(0.0938) ≈ 1.098.
              ShapeTransform(
                tanh(it.offsetX / 0.15f) * 0.05f,
                tanh(it.offsetY / 0.15f) * 0.05f,
                exp(0.095310204f * tanh(ln(it.scale) / 0.2859306f)),
              )
            }
          // The position comes from the helper, while the crop model is the one from before the
          // gesture, so shape gestures never change the crop.
          val updatedPositionModel = shapePanAndZoomHelper.positionModel
          if (shouldHandleMotionEvent) {
            interactor.repository.panAndZoomShapeTransform.value = shapeTransform
            interactor.magicPortraitInteractor.setCustomForegroundPositionModel(
              updatedPositionModel.copy(cropModel = positionModel.cropModel)
            )
          }
        }
      }
      WallpaperEffectType.WEATHER -> {
        // Unlike the shape path, the updated crop is written straight into the repository value
        // instead of going through the setter.
        val cropModel = interactor.magicPortraitInteractor.customCropModel.value
        val crop = interactor.cropHelper.getCrop(cropModel, surfaceSize, bitmapSize, isRtl)
        val newCrop =
          weatherPanAndZoomHelper.handleMotionEvent(
            shouldHandleMotionEvent,
            surfaceSize,
            bitmapSize,
            crop,
            motionEvent,
          )
        if (shouldHandleMotionEvent) {
          interactor.magicPortraitInteractor.repository.customCropModel.value =
            cropModel.withUpdatedCrop(
              Rect(
                newCrop.left.roundToInt(),
                newCrop.top.roundToInt(),
                newCrop.right.roundToInt(),
                newCrop.bottom.roundToInt(),
              ),
              surfaceSize,
            )
        }
      }
      // These types take no touch handling; photo shuffle is rejected with an exception.
      WallpaperEffectType.SIMPLE,
      WallpaperEffectType.CINEMATIC,
      WallpaperEffectType.VIDEO -> {}
      WallpaperEffectType.PHOTO_SHUFFLE ->
        throw IllegalStateException("Photo shuffle not supported")
    }
  }

  override fun onUpdate(
    timeSinceLastFrame: Long,
    timeFromWallpaperStart: Long,
  ) {
    super.onUpdate(timeSinceLastFrame, timeFromWallpaperStart)
    // The effect type is fixed in onCreate, so this choice is the same for every frame of the
    // engine.
    when (currentEffectType!!) {
      WallpaperEffectType.WEATHER ->
        renderWithFpsLimit(timeFromWallpaperStart) {
          render(
            WeatherFrameDrawer().also {
              it.engine = this
              it.frameTimeNanos = timeFromWallpaperStart * 1_000_000L
              it.startTimeNanos = timeSinceLastFrame
            }
          )
        }
      WallpaperEffectType.SHAPES -> render(shapeRenderer::draw)
      WallpaperEffectType.VIDEO ->
        throw IllegalStateException("Video Wallpaper Engine not supported")
      WallpaperEffectType.PHOTO_SHUFFLE ->
        throw IllegalStateException("PhotoShuffle engine not supported")
      WallpaperEffectType.SIMPLE,
      WallpaperEffectType.CINEMATIC -> {
        // Simple and cinematic wallpapers are drawn only by the editor engine, and only when
        // cinematic is explicitly false; a null value draws nothing.
        if (isEditorEngine && editorCinematicInteractor.isCinematicEnabled.value == false) {
          render(shapeRenderer::draw)
        }
      }
    }
  }

  /**
   * For example, weather in a foldable non-editor preview gives 18, weather anywhere else gives
   * 30, and every other effect gives 0.
   */
  fun getTargetFps(): Float =
    if (currentEffectType == WEATHER) {
      if (displayHelper.isFoldable && isPreview() && !isEditorEngine) {
        FOLDABLE_PREVIEW_FPS
      } else {
        MAX_FPS
      }
    } else {
      0f
    }

  fun setFps(target: Float) {
    // A target of 0 means no preference: the internal limit becomes DEFAULT_FPS while the surface
    // gets 0 as its frame-rate hint. Without a surface, only the limit is applied.
    val fps =
      when (target) {
        0f -> DEFAULT_FPS
        else -> target
      }
    setFpsLimit(fps)
    engineSurfaceHolder?.surface?.setFrameRate(target, Surface.FRAME_RATE_COMPATIBILITY_DEFAULT)
  }

  override fun onAmbientModeChanged(isInAmbientMode: Boolean, duration: Long) {
    super.onAmbientModeChanged(isInAmbientMode, duration)
    Log.d(TAG, "onAmbientModeChanged: $isInAmbientMode, duration: $duration")
    inAmbientMode = isInAmbientMode
    // Only weather reacts to ambient mode. Entering it fades the weather out and then pauses;
    // leaving it restarts the wallpaper job unless the engine is paused.
    if (currentEffectType == WEATHER) {
      if (isInAmbientMode) {
        weatherRenderer.fadeOutWeather { pauseWallpaper() }
      } else if (!isPaused) {
        wallpaperJob?.cancel()
        wallpaperJob = applicationScope.launch { StartWallpaperJob(this@MagicPortraitEngine)(this) }
      }
    }
  }

  override fun onPreviewInfoReceived(previewInfo: Bundle?) {
    super.onPreviewInfoReceived(previewInfo)
    // True only when the bundle's which_preview value equals 0; a missing bundle or key gives
    // false.
    engineInteractor.repository.previewCurrent.value = previewInfo?.get("which_preview") == 0
  }

  override fun onWallpaperFlagsChanged(which: Int) {
    engineInteractor.repository.wallpaperFlag.value = which
  }

  override fun onWake(wakeElapsedDuration: Bundle) {
    // Stores the wake time and a flag for the weather view model to read.
    weatherViewModel.lastTimeWakeUp = SystemClock.elapsedRealtime()
    weatherViewModel.wakeUpFromOff = true
  }

  override fun onPause() {
    super.onPause()
    Log.d(TAG, "onPause")
    isPaused = true
    pauseWallpaper()
  }

  override fun onSleep(asleepDuration: Bundle) {}

  override fun onResume() {
    super.onResume()
    Log.d(TAG, "onResume")
    isPaused = false
    // This skip pairs with onAmbientModeChanged, which does not restart while isPaused is true, so
    // isPaused is cleared first.
    if (inAmbientMode && currentEffectType == WEATHER) {
      // Do not start wallpaper here if in ambient mode with weather effects, as
      // onAmbientModeChanged will handle starting wallpaper when exiting ambient mode.
      return
    }

    wallpaperJob?.cancel()
    wallpaperJob = applicationScope.launch { StartWallpaperJob(this@MagicPortraitEngine)(this) }
  }

  override fun applyWallpaper(which: Int): WallpaperDescription? {
    // Blocks the calling thread until the assets are applied, then returns their description or
    // null.
    return runBlocking { applyWallpaperAssets(which) }
  }

  override fun shouldZoomOutWallpaper(): Boolean = true

  fun pauseWallpaper() {
    // Jobs are nulled after cancelling, so later cancel calls are no-ops.
    wallpaperJob?.cancel()
    wallpaperJob = null

    drawWallpaperJob?.cancel()
    drawWallpaperJob = null

    // Pausing the weather renderer is posted to the main dispatcher, while the update loop stops
    // right away, so the two do not happen in the same step.
    applicationScope.launch(mainDispatcher) { pauseWeatherRendering() }
    stopUpdateLoop()
  }

  override fun dump(
    prefix: String?,
    fileDescriptor: FileDescriptor?,
    writer: PrintWriter,
    args: Array<String?>?,
  ) {
    super.dump(prefix, fileDescriptor, writer, args)
    // Adds the description to the base dump; an absent prefix becomes an empty string.
    wallpaperDescription?.let { WallpaperDescriptionUtils.dump(it, prefix ?: "", writer) }
  }

  private fun drawWithoutEffect(bitmap: Bitmap, matrix: Matrix) {
    // Draws the bitmap through the matrix with no paint; the weather renderer uses this as its
    // plain-image path.
    render { canvas -> canvas.drawBitmap(bitmap, matrix, null) }
  }

  //////////////////////////////////////////////////////////////
  /////////////////////LockScreen Event/////////////////////////
  //////////////////////////////////////////////////////////////
  override fun onLockscreenFocalAreaTap(x: Int, y: Int) {
    // A tap counts only for shapes while awake and not paused. It must land inside the shape's
    // bounding rectangle and then inside the shape's horizontal extent at that row.
    Log.d(TAG, "Tap ($x, $y) on lockscreen")
    if (inAmbientMode || isPaused || currentEffectType != SHAPES) {
      return
    }

    val shapePosition =
      (shapeRenderer.shapePositionAnimationController.currentState as? State.WithShape)?.let {
        if (it.shape == Shape.NONE) {
          null
        } else {
          if (it.shapeBounds.contains(x.toFloat(), y.toFloat())) {
            Pair(it.shape, it.shapeBounds)
          } else {
            null
          }
        }
      }
        ?: return

    val (shape, shapeBounds) = shapePosition
    // Coordinates are made relative to the shape's center and size. With bounds from 100 to 300
    // and a tap at x=250, relativeX = (250−200)/200 = 0.25, and inside the rectangle the range is
    // −0.5 to 0.5.
    val relativeX = (x - shapeBounds.centerX()) / shapeBounds.width()
    val relativeY = (y - shapeBounds.centerY()) / shapeBounds.height()

    // A null from horizontalBounds means the row has no extent, so the tap is ignored.
    shape.horizontalBounds(relativeY)?.let { bounds ->
      if (relativeX <= bounds.second && bounds.first <= relativeX) {
        shapeRenderer.shapeEffectAnimationControllers.forEach { it.onTap() }
        // Vibration fires only if the tap actually started a position animation.
        if (
          shapeRenderer.shapePositionAnimationController.isTapAnimationRunning ||
            shapeRenderer.bitmapPositionAnimationController.isTapAnimationRunning
        ) {
          shapeRenderer.vibrator?.vibrate(ShapeEffectConstants.SHAPE_TAP_VIBRATION_EFFECT)
        }
      }
    }
  }

  override fun onKeyguardGoingAway() {
    Log.d(TAG, "onKeyguardGoingAway: setKeyguardState to GONE")
    // The state switches to GONE here and back to LOCKSCREEN in onKeyguardAppearing; other
    // components read it from the repository.
    magicPortraitInteractor.repository.keyguardState.value = KeyguardState.GONE
  }

  override fun onKeyguardAppearing() {
    Log.d(TAG, "onKeyguardAppearing: setKeyguardState to LOCKSCREEN")
    magicPortraitInteractor.repository.keyguardState.value = KeyguardState.LOCKSCREEN
  }

  override fun onLockscreenLayoutChanged(sourceBundle: Bundle) {
    // Missing keys read as 0f, so an incomplete bundle yields a rectangle with zero edges.
    val wallpaperFocalAreaTop = sourceBundle.getFloat("wallpaperFocalAreaTop")
    val wallpaperFocalAreaLeft = sourceBundle.getFloat("wallpaperFocalAreaLeft")
    val wallpaperFocalAreaBottom = sourceBundle.getFloat("wallpaperFocalAreaBottom")
    val wallpaperFocalAreaRight = sourceBundle.getFloat("wallpaperFocalAreaRight")
    val lockscreenBounds =
      RectF(
        wallpaperFocalAreaLeft,
        wallpaperFocalAreaTop,
        wallpaperFocalAreaRight,
        wallpaperFocalAreaBottom,
      )
    Log.d(TAG, "onLockscreenLayoutChanged $lockscreenBounds")
    engineInteractor.repository.lockscreenBounds.value = lockscreenBounds
  }

  override fun onZoomChanged(zoom: Float) {}

  private companion object {
    /**
     * FOLDABLE_PREVIEW_FPS and MAX_FPS are weather targets from getTargetFps; DEFAULT_FPS is the
     * limit setFps uses for a target of 0.
     */
    const val TAG = "MagicPortraitEngine"
    const val FOLDABLE_PREVIEW_FPS = 18f
    const val MAX_FPS = 30f
    const val DEFAULT_FPS = 60f
  }
}
