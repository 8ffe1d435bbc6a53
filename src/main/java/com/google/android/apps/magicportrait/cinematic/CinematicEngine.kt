/*
 * Drives a Filament live wallpaper that shows a photo rebuilt as textured meshes. The camera sits
 * between two keyframes and is pushed by gyro tilt, page offset, zoom, a preview orbit and
 * unlock/away animators. onCreate builds the rendering controller (scene, light suite, and a
 * composer with blur and final passes) and starts asset loading. applyNewAssets uploads meshes,
 * ref-counts them in assetsController and fills the scene, which onDestroy releases. Each frame
 * onUpdate eases animation values and calls updateCamera for the world-to-clip matrix, then
 * onRender ping-pongs the image through the passes; shouldReducePerformance damps gyro, blur,
 * reveal, offset and zoom.
 */
package com.google.android.apps.magicportrait.cinematic

import android.animation.ObjectAnimator
import android.app.WallpaperColors
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.res.Configuration
import android.opengl.Matrix
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.annotation.VisibleForTesting
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.filament.Camera
import com.google.android.filament.Engine
import com.google.android.filament.EntityManager
import com.google.android.filament.RenderableManager
import com.google.android.filament.Renderer
import com.google.android.filament.Texture
import com.google.android.filament.TextureSampler
import com.google.android.filament.Viewport
import com.google.android.libraries.graphics.lightsuite.FilamentUnlitMaterialLightBindings
import com.google.android.libraries.graphics.lightsuite.controllers.BuildTypeDefaultLightingProvider
import com.google.android.libraries.graphics.lightsuite.controllers.TransitionPlaybackController
import com.google.android.libraries.graphics.lightsuite.controllers.`WakeSleepTransitionController$Builder`
import com.google.android.libraries.graphics.lightsuite.protos.Light
import com.google.android.libraries.graphics.lightsuite.protos.LightStage
import com.google.android.libraries.graphics.lightsuite.protos.LightType
import com.google.android.libraries.graphics.lightsuite.protos.Vec3
import com.google.android.torus.core.content.ConfigurationChangeListener
import com.google.android.torus.core.extensions.isDarkMode
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperEventListener
import com.google.android.torus.core.wallpaper.listener.LiveWallpaperKeyguardEventListener
import com.google.android.torus.filament.engine.FilamentWallpaperEngine
import com.google.android.torus.filament.geometry.Geometry
import com.google.android.torus.math.MathUtils
import com.google.android.torus.utils.animation.EasingUtils
import com.google.android.torus.utils.broadcast.PowerSaveController
import com.google.android.torus.utils.extensions.aspectRatio
import com.google.android.torus.utils.extensions.readAsset
import com.google.android.torus.utils.interaction.Gyro2dController
import com.google.android.torus.utils.system.ThermalStatusMonitor
import com.google.android.wallpaper.effects.cinematic.animation.AnimationController
import com.google.android.wallpaper.effects.cinematic.animation.PageSwipeController
import com.google.android.wallpaper.effects.cinematic.assets.ManagedCinematicAssets
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig
import com.google.android.wallpaper.effects.cinematic.graphics.AnimatedCameraController
import com.google.android.wallpaper.effects.cinematic.graphics.CameraMatrices
import com.google.android.wallpaper.effects.cinematic.graphics.CinematicRenderingController
import com.google.android.wallpaper.effects.cinematic.graphics.`CinematicRenderingController$SceneElement`
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAnimation
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAttributes
import com.google.android.wallpaper.effects.cinematic.graphics.`DynamicCameraAttributes$Companion`
import com.google.android.wallpaper.effects.cinematic.graphics.Fbo
import com.google.android.wallpaper.effects.cinematic.graphics.`Fbo$FboOptions`
import com.google.android.wallpaper.effects.cinematic.graphics.FilamentTexturedGeometry
import com.google.android.wallpaper.effects.cinematic.graphics.`FilamentTexturedGeometry$Companion`
import com.google.android.wallpaper.effects.cinematic.graphics.GraphicsUtils
import com.google.android.wallpaper.effects.cinematic.graphics.RefCountedFilamentAssetsHolder
import com.google.android.wallpaper.effects.cinematic.graphics.RenderingController
import com.google.android.wallpaper.effects.cinematic.graphics.lightsuite.controller.LightSuiteController
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.EffectComposer
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.FullQuad
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.BlurPass
import com.google.android.wallpaper.effects.cinematic.graphics.postprocessing.pass.ComposerPass
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$IndicesLayoutType`
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$VerticesLayoutType`
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManager
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController.UserPresence
import com.google.android.wallpaper.effects.utils.EngineDisplay
import com.google.android.wallpaper.effects.utils.WakeTriggerUtils
import com.google.android.wallpaper.effects.utils.MathUtils as EffectsMathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.FileDescriptor
import java.io.PrintWriter
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/** A wallpaper engine that renders cinematic photo wallpaper */
class CinematicEngine(context: Context, surfaceHolder: SurfaceHolder, surfaceView: SurfaceView?) :
  FilamentWallpaperEngine(context, surfaceHolder, surfaceView),
  LiveWallpaperEventListener,
  LiveWallpaperKeyguardEventListener,
  ConfigurationChangeListener {

  /**
   * Coroutine scope for asset loading and the editor collectors; like the other lateinit fields it
   * must be assigned before onCreate, because onCreate and loadNewAssets read these fields at once
   * and reading an unset lateinit throws.
   */
  lateinit var applicationScope: CoroutineScope

  /**
   * Source of renderConfig, lightSuiteConfig and animationConfig, read directly by
   * createRenderingController, applyNewAssets, resetToPreviewStartValues and updateCamera.
   */
  lateinit var config: CinematicConfig
  @VisibleForTesting lateinit var deviceSensorManager: DeviceSensorManager
  lateinit var powerSaveController: PowerSaveController
  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl
  lateinit var assetsController: ManagedCinematicAssetsController
  /**
   * Shared Filament asset holder; getFilamentAssets takes one reference in onCreate and onDestroy
   * drops it with releaseInstance(false). Materials and both LUT textures of the rendering
   * controller are requested through it.
   */
  private lateinit var filamentAssets: RefCountedFilamentAssetsHolder
  lateinit var wallpaperManager: WallpaperManager
  /**
   * Screens this engine draws on, derived from wallpaperFlags in onCreate and refreshed in
   * startWallpaper; onKeyguardGoingAway skips the presence update when it is LOCKSCREEN.
   */
  var targetDisplay: EngineDisplay? = null
  lateinit var displayHelper: DisplayHelperImpl
  @VisibleForTesting lateinit var cameraController: AnimatedCameraController
  @VisibleForTesting lateinit var pageSwipeController: PageSwipeController
  @VisibleForTesting lateinit var animationController: AnimationController
  lateinit var editorCinematicInteractor: EditorCinematicInteractor
  var context: Context = context
  lateinit var thermalStatusMonitor: ThermalStatusMonitor
  @VisibleForTesting lateinit var userPresenceController: UserPresenceController
  /**
   * Surface size in pixels, first read from the surface frame in onCreate and replaced in
   * onResize; it sizes the composer buffers and viewports, and onSleep/onWake use its height to
   * classify the wake location.
   */
  @VisibleForTesting lateinit var screenSize: Size

  /**
   * Null until onCreate or startWallpaper creates it; the `as` casts throughout this class throw
   * ClassCastException for any RenderingController that is not a CinematicRenderingController.
   */
  @VisibleForTesting var renderingController: RenderingController? = null
  var wallpaperDescription: WallpaperDescription? = null
  var surfaceHolder: SurfaceHolder = surfaceHolder

  /**
   * Asset being shown; applyNewAssets sets it before loading, so it is set even when loading
   * fails. onDestroy drops one cache reference for it, applyWallpaper converts it from temporary
   * to applied, and startWallpaper warns when it is set but the scene is empty.
   */
  var currentAssetId: Int? = null
  var isEditorEngine: Boolean = false
  var editorAssetsChangedListenJob: Job? = null
  var tabSwitchedListenJob: Job? = null
  @VisibleForTesting var wallpaperColors: WallpaperColors? = null
  /**
   * Phase of the preview orbit in radians, advanced in updateCamera and wrapped modulo 2.5π; it is
   * reset to 0 while the preview intro is still settling and in pauseWallpaper, so the orbit
   * restarts from phase 0.
   */
  var gyroMove: Float = 0f
  /**
   * ambient and paused together gate restarts: onResume starts the wallpaper only when not
   * ambient, and leaving ambient mode starts it only when not paused.
   */
  var ambient = false
  var paused = false
  var previewAnimationEnabled = false
  /**
   * Set after new assets are placed in the scene so shouldUpdateAnimation returns true on the next
   * update even with all animations settled; onRender clears it after drawing.
   */
  var renderRequested = false
  /**
   * Frame rate last passed to updateFrameRate; starting at 0 means the first onUpdate with a
   * non-zero target sets the rate.
   */
  var currentFps = 0f
  /**
   * Dark mode as of the last handled configuration; onConfigurationChanged returns early when the
   * new one matches.
   */
  var darkMode = false

  /**
   * Null before onCreate; applyNewAssets fills the scene only in CREATED, and loadWallpaperColors
   * ignores colors once DESTROYED.
   */
  @VisibleForTesting var engineState: EngineState? = null

  enum class EngineState {
    UNINITIALIZED,
    DESTROYED,
    CREATED,
  }

  override fun onCreate(restored: Boolean) {
    targetDisplay = getCurrentTargetDisplay()
    // filamentAssets and screenSize must be set before createRenderingController, which reads both
    // fields to request materials and to size its buffers and viewports.
    filamentAssets = getFilamentAssets()
    screenSize = Size(surfaceHolder.surfaceFrame.width(), surfaceHolder.surfaceFrame.height())
    cameraController.screenSizeAspectRatio = screenSize.aspectRatio
    renderingController = createRenderingController()
    animationController.isPreview = isPreviewOrEditor
    darkMode = context.resources.configuration.isDarkMode
    // CREATED is set before loadNewAssets so the asynchronous applyNewAssets, when it finishes,
    // fills the scene instead of only logging a warning.
    engineState = EngineState.CREATED
    thermalStatusMonitor.startMonitoring()

    // Throws IllegalStateException for a non-editor engine without a wallpaperDescription, and
    // that exception leaves onCreate.
    loadNewAssets()
  }

  override fun onDestroy(restored: Boolean) {
    // Marked first so an asset load still in flight finds the engine destroyed and does not fill
    // the scene; the editor collectors are then cancelled so they start no further loads.
    engineState = EngineState.DESTROYED
    editorAssetsChangedListenJob?.cancel()
    tabSwitchedListenJob?.cancel()

    renderingController?.let {
      // Filament objects are released from the inside out: camera component and its entity, the
      // view, the scene's renderables via emptyScene, then the material, the scene and both LUT
      // textures, which go back to the shared holder.
      val rc = it as CinematicRenderingController
      val engine = rc.engine
      val camera = rc.camera
      engine.destroyCameraComponent(camera.entity)
      engine.entityManager.destroy(camera.entity)
      engine.destroyView(rc.view)
      rc.emptyScene()
      val filamentAssets = rc.filamentAssets
      filamentAssets.releaseAsset(rc.material)
      engine.destroyScene(rc.scene)
      filamentAssets.releaseAsset(rc.lightLutTexture)
      filamentAssets.releaseAsset(rc.darkLutTexture)

      // Release the post-processing passes, buffers and full screen quad.
      val composer = rc.composer
      // Each pass disposes of its own resources before the two ping-pong buffers are freed.
      composer.passes.forEach { pass -> pass.dispose() }
      composer.writeBuffer.dispose()
      composer.readBuffer.dispose()
      val fullQuad = composer.fullQuad
      val quadEngine = fullQuad.engine
      val renderable = fullQuad.renderable
      // The quad's renderable component goes first, then its material instance, material, view,
      // scene and camera component; the bare entities are destroyed last through the entity
      // manager.
      quadEngine.destroyEntity(renderable)
      quadEngine.destroyMaterialInstance(fullQuad.copyMaterialInstance)
      fullQuad.filamentAssets.releaseAsset(fullQuad.material)
      quadEngine.destroyView(fullQuad.view)
      quadEngine.destroyScene(fullQuad.scene)
      val quadCamera = fullQuad.camera
      quadEngine.destroyCameraComponent(quadCamera.entity)
      quadEngine.entityManager.destroy(renderable)
      quadEngine.entityManager.destroy(quadCamera.entity)
    }
    // Drops the reference taken by getFilamentAssets in onCreate.
    filamentAssets.releaseInstance(false)

    // One cache reference for the shown asset is dropped, and geometry and textures are destroyed
    // once the count reaches 0. Example: an asset shown by two engines has refCount 2; the first
    // onDestroy leaves 1 and keeps the buffers.
    val currentAssetId = currentAssetId
    if (currentAssetId != null) {
      val filamentEngine = getFilamentEngine()
      val cachedAssets = assetsController.assets[currentAssetId]
      if (cachedAssets != null) {
        // max holds the count at 0 when destroy runs for an asset whose references were already
        // dropped.
        cachedAssets.refCount = max(cachedAssets.refCount - 1, 0)
        val asset = cachedAssets.asset
        if (cachedAssets.refCount == 0) {
          Log.i(
            "ManagedCinematicAssetsController",
            "Releasing geometry and texture for asset with ID ${asset.assetsId}",
          )
          for (geometry in asset.texturedGeometries) {
            val meshGeometry = geometry.geometry
            if (!geometry.destroyed) {
              filamentEngine.destroyVertexBuffer(meshGeometry.vertices)
              filamentEngine.destroyIndexBuffer(meshGeometry.indices)
              // Textures are destroyed only for geometries not flagged isDuplicateTexture; the
              // extended background plane reuses the first mesh's texture object, so only one of
              // the two may destroy it.
              if (!geometry.isDuplicateTexture) {
                filamentEngine.destroyTexture(geometry.texture)
              }
            } else {
              Log.w("FilamentTexturedGeometry", "FilamentTexturedGeometry was already destroyed.")
            }
            // Marked even on the already-destroyed path, so a second release only logs.
            geometry.destroyed = true
          }
        }
        // The entry is removed once its count reaches 0, so a later applyNewAssets for this ID
        // loads from file again.
        if (cachedAssets.refCount == 0) {
          assetsController.assets.remove(currentAssetId)
        }
      }
    }
    // Cleared so a later call does not release the same reference twice.
    this.currentAssetId = null
  }

  override fun onResize(width: Int, height: Int) {
    val animCtrl = cameraController
    val newScreenSize = Size(width, height)
    // Nothing is rebuilt for an unchanged size. The camera animation is reselected only when the
    // aspect ratio changes, as when width and height swap on rotation, but viewports and composer
    // buffers are resized on any size change.
    if (screenSize == newScreenSize) {
      return // Not resized.
    }

    val oldAspectRatio = screenSize.aspectRatio
    val newAspectRatio: Float = newScreenSize.aspectRatio
    screenSize = newScreenSize

    if (newAspectRatio != oldAspectRatio) {
      animCtrl.screenSizeAspectRatio = newAspectRatio
      // Reselect and minimally adjust the animation AFTER
      // the screen aspect ratio has been updated.
      animCtrl.selectBestAvailableCameraAnimation()
      animCtrl.adjustCameraAnimationFov()
    }
    renderingController?.let {
      val size = screenSize
      val rc = it as CinematicRenderingController
      // The scene view, each pass and both ping-pong buffers follow the new size; rebuild returns
      // a buffer and the composer keeps the returned one.
      rc.surfaceSize = size
      rc.view.setViewport(Viewport(0, 0, size.width, rc.surfaceSize.height))
      val composer = rc.composer
      val surfaceWidth = rc.surfaceSize.width
      val surfaceHeight = rc.surfaceSize.height
      composer.passes.forEach { pass -> pass.resize(surfaceWidth, surfaceHeight) }
      composer.writeBuffer = composer.writeBuffer.rebuild(surfaceWidth, surfaceHeight)
      composer.readBuffer = composer.readBuffer.rebuild(surfaceWidth, surfaceHeight)
      // The quad viewport is kept at the surface size like the scene view.
      composer.fullQuad.view.setViewport(Viewport(0, 0, surfaceWidth, surfaceHeight))
    }
    // Recomputes matrices and final-pass parameters for the new aspect ratio without advancing
    // time (delta 0).
    updateCamera(0f)
  }

  override fun onUpdate(deltaMillis: Long, frameTimeNanos: Long) {
    val deltaTimeSeconds = deltaMillis / 1000f
    val gyroCtrl: Gyro2dController = deviceSensorManager.gyroController
    val animCtrl = animationController
    val config = animCtrl.config
    // Frame-rate choice: 18 fps for the foldable home preview, 30 fps while anything animates or
    // in preview/editor, then the reduced-performance branch, otherwise the sensor manager's
    // target. Example: a phone home screen with settled gyro, page and zoom, no running animator,
    // no render request and no power or thermal limit takes the last branch.
    var targetFps =
      if ((displayHelper.isFoldable && isPreview && !isEditorEngine)) {
        // Exception for the preview on foldables: limit fps to 18.
        18f
      } else if (shouldUpdateAnimation() || isPreviewOrEditor) {
        30f
      } else if (shouldReducePerformance()) {
        min(deviceSensorManager.targetFps, 0f)
      } else {
        deviceSensorManager.targetFps
      }
    // Loose check for FPS change.
    if (targetFps != currentFps) {
      // Called only when the target changes, so steady frames do not request the same rate again.
      updateFrameRate(targetFps)
      currentFps = targetFps
    }
    // Under reduced performance the gyro and display orientation are not sampled, so the gyro
    // rotation that updateCamera reads for tilt stays at its last value.
    if (!shouldReducePerformance()) {
      gyroCtrl.update(deltaTimeSeconds)
      deviceSensorManager.displayOrientationController.update()
      deviceSensorManager.prevGyroRotation = gyroCtrl.rotation
    }
    // Everything below runs only while shouldUpdateAnimation holds; otherwise this update only
    // adjusts frame rate and sensors, and the camera matrices keep their last values.
    if (shouldUpdateAnimation()) {

      // ------------------------------------------------------------------------------
      // UPDATE ANIMATION PROGRESS
      // ------------------------------------------------------------------------------
      if (animCtrl.isPreview) {
        // ---
        // Update preview motion.
        // ---
        // Compute value for camera roll.
        animCtrl.cameraRoll =
          EasingUtils.calculateEasing(
            animCtrl.cameraRoll,
            0f,
            config.previewCameraRollEase,
            deltaTimeSeconds,
          )
        // Dolly in wider.
        animCtrl.dollyPositionValue =
          EasingUtils.calculateEasing(
            animCtrl.dollyPositionValue,
            config.previewDollyEnd,
            0.5f,
            deltaTimeSeconds,
          )
        // Delay vignette/lut progress relative to the dolly animation.
        animCtrl.vignetteOpacity =
          MathUtils.map(
            animCtrl.dollyPositionValue,
            min(config.previewDollyStart, config.previewDollyEnd),
            max(config.previewDollyStart, config.previewDollyEnd),
            if (config.previewDollyStart <= config.previewDollyEnd)
              -config.previewVignetteLutDelay
            else 1f,
            if (config.previewDollyStart <= config.previewDollyEnd) 1f
            else -config.previewVignetteLutDelay,
          )
        // The map above sends previewDollyStart to -previewVignetteLutDelay and previewDollyEnd to
        // 1 whichever of the two is larger, so clamping at 0 keeps vignette and LUT off early in
        // the dolly. Example: with delay 0.5 the value rises linearly from -0.5 to 1 and crosses 0
        // one third of the way from start to end.
        animCtrl.vignetteOpacity = max(0f, animCtrl.vignetteOpacity)
        // The LUT blend follows the same delayed curve as the vignette.
        animCtrl.lutColorBlend = animCtrl.vignetteOpacity
        // Animate blur.
        animCtrl.blurValue =
          EasingUtils.calculateEasing(animCtrl.blurValue, 0f, 0.8f, deltaTimeSeconds)
        // Blur eases at rate 0.8 from the 1 set by resetToPreviewStartValues toward 0, and
        // fovScale follows it: blur 1 gives previewFovScaleStart, blur 0 gives previewFovScaleEnd.
        animCtrl.fovScale =
          MathUtils.map(
            animCtrl.blurValue,
            0f,
            1f,
            config.previewFovScaleEnd,
            config.previewFovScaleStart,
          )
      } else {
        // ---
        // Update tilt motion.
        // ---
        animCtrl.pageOffset =
          EasingUtils.calculateEasing(
            animCtrl.pageOffset,
            animCtrl.pageOffsetTarget,
            config.pageOffsetEasing,
            deltaTimeSeconds,
          )
        // pageOffset and zoomLevel chase targets set by onOffsetChanged and onZoomChanged; once a
        // gap is within 0.0001 it no longer keeps shouldUpdateAnimation true.
        animCtrl.zoomLevel =
          EasingUtils.calculateEasing(
            animCtrl.zoomLevel,
            animCtrl.zoomLevelTarget,
            config.zoomEasing,
            deltaTimeSeconds,
          )
        // revealValue eases toward 1; the final pass uses it only outside preview/editor and
        // outside reduced performance.
        animCtrl.revealValue =
          EasingUtils.calculateEasing(
            animCtrl.revealValue,
            1f,
            config.transitionRevealEaseRate,
            deltaTimeSeconds,
          )
        // Reset to 1.
        animCtrl.fovScale = 1f
        // Preview-driven values are set to a neutral 1 here, so these parameters carry no preview
        // state outside the preview.
        animCtrl.vignetteOpacity = 1f
        animCtrl.lutColorBlend = 1f
      }

      // ------------------------------------------------------------------------------
      // UPDATE VIEWS AND DYNAMIC VALUES
      // ------------------------------------------------------------------------------
      renderingController?.let {
        // The current light stage is pushed to the bindings on each animated frame; material
        // instances subscribed in applyNewAssets receive it.
        val rc = it as CinematicRenderingController
        val lightSuiteController = rc.lightSuiteController
        val bindings = lightSuiteController.lightBindings
        val stage = lightSuiteController.lightingProvider.currentLighting
        bindings.setLights(stage)
      }

      // Runs after the easing above because it reads cameraRoll, dollyPositionValue, zoomLevel,
      // pageOffset, unlockedValue, fovScale, vignetteOpacity and lutColorBlend from the animation
      // controller.
      updateCamera(deltaTimeSeconds)

      // Apply blur only if enabling preview.
      val blurValue =
        if (previewAnimationEnabled && !shouldReducePerformance()) {
          // Blur comes from the preview animation only while it is enabled and performance is not
          // reduced, otherwise 0; below, the blur pass is skipped entirely when the value is at
          // most 0.0001, saving its draw and buffer swap in onRender.
          animCtrl.blurValue
        } else {
          0f
        }
      (renderingController as? CinematicRenderingController)?.let { rc ->
        rc.blurPass.shouldRenderPass = blurValue > 0.0001f
        rc.blurPass.blurAmount = blurValue
      }
      // The reveal animation is only applied outside the preview and the editor.
      if (isPreviewOrEditor || shouldReducePerformance()) {
        // Preview, editor and reduced performance show the image fully revealed at once.
        renderingController?.let {
          (it as CinematicRenderingController)
            .finalPass
            .passMaterialInstance
            .setParameter("reveal", 1f)
        }
      } else {
        renderingController?.let {
          // Otherwise the final pass receives the eased revealValue, which moves from its current
          // value toward 1.
          val reveal = animCtrl.revealValue
          (it as CinematicRenderingController)
            .finalPass
            .passMaterialInstance
            .setParameter("reveal", reveal)
        }
      }
    }
  }

  override fun onRender() {
    renderingController?.let {
      val rc = it as CinematicRenderingController
      // Ping-pong scheme: after each draw the buffers are swapped, so readBuffer holds the newest
      // image and writeBuffer is drawn into next. Example: with blur inactive, the scene goes to
      // buffer A, swap, the final pass reads A and writes B, swap, and readBuffer is B.
      val composer = rc.composer
      val view = rc.view
      val fullQuad = composer.fullQuad

      // Render the scene into the write buffer, then swap buffers.
      view.setRenderTarget(composer.writeBuffer.renderTarget)
      composer.renderer.renderStandaloneView(view)
      // The render target is cleared right after the draw, so the view is bound to a buffer only
      // for this standalone render.
      view.setRenderTarget(null)
      val writeBuffer = composer.writeBuffer
      composer.writeBuffer = composer.readBuffer
      composer.readBuffer = writeBuffer

      // Run every active pass, swapping buffers after each one.
      for (pass in composer.passes) {
        // Passes run in list order, blur then final; a pass with shouldRenderPass false is skipped
        // and causes no swap.
        if (pass.shouldRenderPass) {
          pass.pass(fullQuad, composer.readBuffer, composer.writeBuffer)
          val passWriteBuffer = composer.writeBuffer
          composer.writeBuffer = composer.readBuffer
          composer.readBuffer = passWriteBuffer
        }
      }

      // The quad view renders with no render target, so this last draw goes to the surface instead
      // of a composer buffer.
      val quadView = fullQuad.view
      quadView.setRenderTarget(null)
      fullQuad.renderer.render(quadView)
    }
    // Clearing here ends the forced update that applyNewAssets requested.
    renderRequested = false
  }

  /**
   * Adds the current wallpaper description to the base dump when one is set.
   */
  override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<String>?) {
    super.dump(prefix, fd, writer, args)
    wallpaperDescription?.let { WallpaperDescriptionUtils.dump(it, prefix, writer) }
  }

  /**
   * Returns the colors last accepted by loadWallpaperColors, or null before any arrive.
   */
  override fun computeWallpaperColors(): WallpaperColors? {
    return wallpaperColors
  }

  override fun applyWallpaper(requestId: Int): WallpaperDescription {
    // Blocks the calling thread until the temporary cinematic asset is converted, and skips the
    // conversion when no asset is current; the non-null assertion below throws
    // NullPointerException when no description is set.
    currentAssetId?.let { assetId ->
      runBlocking { wallpaperAssetsManager.convertTempCinematicToApplied(assetId) }
    }
    return wallpaperDescription!!
  }

  suspend fun applyWallpaperDebug(): WallpaperDescription {
    // Requires the editor to hold loaded assets, since the assertion throws otherwise; the
    // returned description is built from those assets, not from wallpaperDescription.
    val cinematicAssets = editorCinematicInteractor.loadedLightCinematicAssets!!
    currentAssetId?.let { wallpaperAssetsManager.convertTempCinematicToApplied(it) }

    return WallpaperDescriptionUtils.toWallpaperDescription(cinematicAssets, context)
  }

  /**
   * True in the system preview or in the editor; it selects 30 fps, the preview animation and the
   * immediate reveal.
   */
  val isPreviewOrEditor: Boolean
    get() = isPreview || isEditorEngine

  /**
   * Exposes the base class's Filament engine to helpers such as getFilamentAssets and the asset
   * upload code.
   */
  fun getFilamentEngine(): Engine = engine

  override fun onPause() {
    paused = true
    // pauseWallpaper stops sensors, monitors and the lighting provider; onResume restarts them
    // only outside ambient mode.
    pauseWallpaper()
  }

  override fun onResume() {
    paused = false
    if (!ambient) {
      startWallpaper()
    }
  }

  override fun onWallpaperReapplied() {
    // Empty
  }

  fun loadNewAssets() {
    // Editor engines keep two long-running collectors, stored so onDestroy can cancel them; other
    // engines load the asset named by wallpaperDescription once, passing null assets so
    // applyNewAssets reads them from file.
    if (isEditorEngine) {
      // Each generated model is applied with its colors; the preview restarts when it is shown.
      editorAssetsChangedListenJob = applicationScope.launch { collectNewAssets() }
      tabSwitchedListenJob = applicationScope.launch { collectPreviewDisplay() }
    } else if (wallpaperDescription != null) {
      applicationScope.launch {
        // checkNotNull is needed because wallpaperDescription is a mutable property, which Kotlin
        // cannot smart-cast inside the launched lambda; it throws if the description became null
        // before the coroutine ran.
        applyNewAssets(WallpaperDescriptionUtils.getAssetId(checkNotNull(wallpaperDescription)), null)
      }
    } else {
      // error throws IllegalStateException, which propagates out of onCreate.
      error("Received a null description for a non-editor engine")
    }
  }

  fun loadWallpaperColors(wallpaperColors: WallpaperColors?) {
    // Accepts only non-null colors that differ from the current ones, and none once destroyed, so
    // notifyWallpaperColorsChanged fires only on a real change.
    if (
      wallpaperColors != null &&
        engineState != EngineState.DESTROYED &&
        this.wallpaperColors != wallpaperColors
    ) {
      this.wallpaperColors = wallpaperColors
      renderingController?.let {
        val rc = it as CinematicRenderingController
        val clearOptions = rc.clearOptions
        // The primary color becomes the renderer's clear color, filling whatever the meshes leave
        // uncovered.
        clearOptions.clearColor = wallpaperColors.primaryColor.components
        rc.renderer.setClearOptions(clearOptions)
      }
      notifyWallpaperColorsChanged()
    }
  }

  suspend fun loadAssetsFromFile(assetId: Int): CinematicAssets? {
    // Returns the parsed model, or null after a fallback to a static bitmap wallpaper when none
    // can be loaded.
    return wallpaperAssetsManager.loadCinematicAssetsModel(assetId, false).also { model ->
      if (model == null) {
        setImageWallpaper()
      }
    }
  }

  suspend fun setImageWallpaper() {
    // Without a description there is no image to fall back to.
    val description = wallpaperDescription ?: return

    // The bitmap is looked up by the description's asset ID; when none is found nothing is set.
    // wallpaperFlags targets the same screens as this engine.
    val bitmap = wallpaperAssetsManager.loadBitmap(WallpaperDescriptionUtils.getAssetId(description))
    if (bitmap != null) {
      Log.i(TAG, "Found bitmap but no cinematic assets; fallback to static")
      wallpaperManager.setBitmap(bitmap, null, true, wallpaperFlags)
    }
  }

  fun getFilamentAssets(): RefCountedFilamentAssetsHolder {
    val currentAssetManager = context.assets
    val currentFilamentEngine = getFilamentEngine()
    // The holder is a process-wide singleton tied to one Filament engine. A registered holder of a
    // different engine is released with the force flag; then a registered holder is reused, or a
    // new one bound to this engine and asset manager is created and registered.
    RefCountedFilamentAssetsHolder.refCountedFilamentAssetsHolder?.let {
      if (it.engine != currentFilamentEngine) {
        Log.w(
          "RefCountedFilamentAssetsHolder",
          "RefCountedFilamentAssetsHolder's existing filament engine is different from current" +
            " one.",
        )
        it.releaseInstance(true)
      }
    }
    val filamentAssets =
      RefCountedFilamentAssetsHolder.refCountedFilamentAssetsHolder
        ?: RefCountedFilamentAssetsHolder().also {
          it.assetManager = currentAssetManager
          it.engine = currentFilamentEngine
          it.assets = TreeMap()
          RefCountedFilamentAssetsHolder.refCountedFilamentAssetsHolder = it
        }

    // One reference per call, matched by releaseInstance(false) in onDestroy.
    filamentAssets.refCount++
    return filamentAssets
  }

  /**
   * Creates the rendering controller together with its light suite controller and its
   * post-processing passes.
   */
  fun createRenderingController(): RenderingController {
    // Reads the filamentAssets and screenSize fields, so onCreate sets both first; startWallpaper
    // also calls this when no controller exists yet.
    val config = config
    val filamentEngine = getFilamentEngine()
    val filamentAssets = filamentAssets
    val renderer = renderer
    val renderConfig = config.renderConfig
    val darkMode = context.resources.configuration.isDarkMode
    val screenSize = screenSize
    val context = context
    val lightSuiteConfig = config.lightSuiteConfig

    // Light suite controller.
    val lightSuiteController = LightSuiteController()
    // Starts unlocked: the onRestart calls below pass !isLock, so the lock/unlock controller
    // restarts in its unlocked state.
    lightSuiteController.isLock = false
    val playback = TransitionPlaybackController()
    lightSuiteController.playback = playback
    lightSuiteController.isDark = context.resources.configuration.isDarkMode
    lightSuiteController.wakeTriggerType = WakeTriggerUtils.TriggerType.POWER_BUTTON
    // Lighting provider for the current build type; startWallpaper starts it and pauseWallpaper
    // stops it.
    lightSuiteController.lightingProvider =
      BuildTypeDefaultLightingProvider.getLightingProviderForCurrentBuildType(context, playback, true)
    lightSuiteController.lightBindings = FilamentUnlitMaterialLightBindings()
    // The builder gets a fallback stage holding one enabled white ambient light with intensity
    // 120000.
    val transitionBuilder =
      `WakeSleepTransitionController$Builder`()
        .setFallbackStage(
          LightStage.newBuilder()
            .addLights(
              Light.newBuilder()
                .setEnabled(true)
                .setCastLight(true)
                .setType(LightType.AMBIENT)
                .setColor(Vec3.newBuilder().setX(1f).setY(1f).setZ(1f))
                .setIntensity(120000f)
            )
            .build()
        )
    // One builder serves all transitions: each iteration sets both wake and sleep streams before
    // build, so each controller gets its own pair. The type ordinal picks the slot (0 power
    // button, 1 its dark variant, 2 lift, 3 lift dark, 4 lock/unlock, 5 its dark variant); other
    // ordinals build nothing, and a slot with no entry stays null, which the `?.` calls tolerate.
    for (transition in lightSuiteConfig.transitions) {
      transitionBuilder.setWakeTransition(
        ByteArrayInputStream(context.assets.readAsset(transition.transitionWakePath).array())
      )
      transitionBuilder.setSleepTransition(
        ByteArrayInputStream(context.assets.readAsset(transition.transitionSleepPath).array())
      )
      when (transition.type.ordinal) {
        0 -> lightSuiteController.powerButtonWakeSleep = transitionBuilder.build(lightSuiteController.playback)
        1 -> lightSuiteController.powerButtonWakeSleepDark = transitionBuilder.build(lightSuiteController.playback)
        2 -> lightSuiteController.liftWakeSleep = transitionBuilder.build(lightSuiteController.playback)
        3 -> lightSuiteController.liftWakeSleepDark = transitionBuilder.build(lightSuiteController.playback)
        4 -> lightSuiteController.lockUnlock = transitionBuilder.build(lightSuiteController.playback)
        5 -> lightSuiteController.lockUnlockDark = transitionBuilder.build(lightSuiteController.playback)
      }
    }
    // The lock/unlock controller matching the dark setting and the current wake/sleep controller
    // are restarted from the initial lock and sleep flags.
    val lockUnlockController =
      if (lightSuiteController.isDark) lightSuiteController.lockUnlockDark
      else lightSuiteController.lockUnlock
    val currentWakeSleepController = lightSuiteController.currentWakeSleepController
    lockUnlockController?.onRestart(!lightSuiteController.isLock)
    currentWakeSleepController?.onRestart(!lightSuiteController.isSleep)

    // Effect composer with its read and write buffers.
    val width = screenSize.width
    // Both composer buffers are full surface size and share a clamp-to-edge sampler, so sampling
    // at the image border does not wrap to the opposite edge.
    val height = screenSize.height
    val composer = EffectComposer()
    composer.renderer = renderer
    val wrapMode = TextureSampler.WrapMode.CLAMP_TO_EDGE
    val sampler = GraphicsUtils.getTextureSampler(wrapModeS = wrapMode, wrapModeT = wrapMode)
    composer.writeBuffer = Fbo(width, height, filamentEngine, sampler)
    composer.readBuffer = Fbo(width, height, filamentEngine, sampler)

    // Full screen quad used by the post-processing passes.
    val fullQuad = FullQuad()
    // The quad has its own view, scene and camera and draws one full-screen triangle with the copy
    // material; the passes render through it.
    fullQuad.engine = filamentEngine
    fullQuad.renderer = renderer
    fullQuad.filamentAssets = filamentAssets
    val quadView = filamentEngine.createView()
    fullQuad.view = quadView
    val copyMaterial = filamentAssets.requestMaterial("cinematic/materials/copy_compiled.filamat")
    fullQuad.material = copyMaterial
    val copyMaterialInstance = copyMaterial.createInstance()
    fullQuad.copyMaterialInstance = copyMaterialInstance
    val quadScene = filamentEngine.createScene()
    fullQuad.scene = quadScene
    val quadCamera = filamentEngine.createCamera(filamentEngine.entityManager.create())
    fullQuad.camera = quadCamera
    val quadEntity = EntityManager.get().create()
    val triangle = Geometry.Factory.generateFullscreenTriangle(filamentEngine)
    RenderableManager.Builder(1)
      .boundingBox(triangle.boundingBox)
      .geometry(
        0,
        RenderableManager.PrimitiveType.TRIANGLES,
        triangle.vertices,
        triangle.indices,
        0,
        triangle.indices.indexCount,
      )
      .material(0, copyMaterialInstance)
      .build(filamentEngine, quadEntity)
    fullQuad.renderable = quadEntity
    // Filament's built-in post-processing is off for this view, as for the scene view below, so
    // the composer passes alone shape the output.
    quadView.setPostProcessingEnabled(false)
    quadView.setScene(quadScene)
    quadView.setName("postprocessing")
    quadView.setViewport(Viewport(0, 0, width, height))
    quadView.setCamera(quadCamera)
    quadScene.addEntity(quadEntity)
    fullQuad.renderManager = filamentEngine.renderableManager
    composer.fullQuad = fullQuad
    val passes = ArrayList<ComposerPass>()
    composer.passes = passes

    // Blur pass rendering at half resolution.
    val blurWidth = screenSize.width
    // Blur buffers are half the surface size by integer division; example: 1080x2400 gives
    // 540x1200, and a width of 1081 gives 540.
    val blurHeight = screenSize.height
    val blurPass = BlurPass("cinematic/materials/blur_compiled.filamat", filamentEngine, filamentAssets)
    blurPass.blurPassIterations = 12
    blurPass.blurAmount = 0f
    val blurSampler = GraphicsUtils.getTextureSampler(wrapModeS = wrapMode, wrapModeT = wrapMode)
    val halfWidth = blurWidth / 2
    val halfHeight = blurHeight / 2
    blurPass.downScaledViewport = Viewport(0, 0, halfWidth, halfHeight)
    val blurOptions = `Fbo$FboOptions`(Texture.InternalFormat.RGB8, 12)
    blurPass.readBufferBlur = Fbo(halfWidth, halfHeight, filamentEngine, blurSampler, blurOptions)
    blurPass.writeBufferBlur = Fbo(halfWidth, halfHeight, filamentEngine, blurSampler, blurOptions)
    blurPass.downScaledViewport = Viewport(0, 0, halfWidth, halfHeight)
    // The shader's resolution uniform gets the half-size dimensions, matching the blur buffers.
    blurPass.passMaterialInstance.setParameter("resolution", halfWidth.toFloat(), halfHeight.toFloat())

    // The final pass later receives offset, vignette, LUT, reveal and isDark parameters from this
    // engine.
    val finalPass =
      ComposerPass("cinematic/materials/finalpass_compiled.filamat", filamentEngine, filamentAssets)

    // Rendering controller of the cinematic scene.
    val controller = CinematicRenderingController()
    controller.filamentAssets = filamentAssets
    controller.engine = filamentEngine
    controller.renderer = renderer
    controller.config = renderConfig
    controller.isDarkMode = darkMode
    controller.surfaceSize = screenSize
    controller.lightSuiteController = lightSuiteController
    controller.composer = composer
    controller.blurPass = blurPass
    controller.finalPass = finalPass
    val camera = filamentEngine.createCamera(filamentEngine.entityManager.create())
    controller.camera = camera
    controller.sceneElements = ArrayList()
    val clearOptions = Renderer.ClearOptions()
    controller.clearOptions = clearOptions
    controller.material =
      filamentAssets.requestMaterial("cinematic/materials/cinematic_wallpaper_compiled.filamat")
    val scene = filamentEngine.createScene()
    controller.scene = scene
    val view = filamentEngine.createView()
    controller.view = view
    val textureType = RefCountedFilamentAssetsHolder.FilamentAssetType.TEXTURE
    // Both LUT textures are loaded now so a dark-mode change only switches between them; each
    // refCount++ is matched by a releaseAsset in onDestroy.
    val lightLut = filamentAssets.requestAsset("cinematic/textures/lut_image.png", textureType)
    lightLut.refCount++
    controller.lightLutTexture = lightLut.asset as Texture
    val darkLut = filamentAssets.requestAsset("cinematic/textures/lut_dark.png", textureType)
    darkLut.refCount++
    controller.darkLutTexture = darkLut.asset as Texture
    controller.sampler = GraphicsUtils.getTextureSampler()
    // Exposure comes from the render config's aperture, shutter speed and sensitivity.
    camera.setExposure(
      renderConfig.cameraAperture,
      renderConfig.cameraShutterSpeed,
      renderConfig.cameraSensitivity,
    )
    view.setCamera(camera)
    view.setScene(scene)
    view.setPostProcessingEnabled(false)
    view.setViewport(Viewport(0, 0, controller.surfaceSize.width, controller.surfaceSize.height))
    // Frames are cleared with clearColor, which loadWallpaperColors later sets to the wallpaper's
    // primary color.
    clearOptions.clear = true
    val passMaterialInstance = finalPass.passMaterialInstance
    // Initial final-pass values; updateCamera replaces vignetteOpacity and lutColorBlendFactor
    // with these config values scaled by the animation factors.
    passMaterialInstance.setParameter("vignetteScale", renderConfig.vignetteScale)
    passMaterialInstance.setParameter("vignetteOpacity", renderConfig.vignetteOpacity)
    passMaterialInstance.setParameter("lutColorBlendFactor", renderConfig.lutColorBlendFactor)
    // Order matters: onRender runs passes in list order, so the final pass reads the blur output.
    passes.add(blurPass)
    passes.add(finalPass)
    return controller
  }

  suspend fun applyNewAssets(assetId: Int, assets: CinematicAssets?) {
    // Set before loading so onDestroy and applyWallpaper refer to this asset even while the load
    // is pending. A cached entry gains a reference and is reused; otherwise the model comes from
    // the passed assets or from file.
    currentAssetId = assetId
    var loadedAssets: ManagedCinematicAssets? =
      assetsController.assets[assetId]?.let { cachedAssets ->
        cachedAssets.refCount++
        cachedAssets.asset
      }

    // We have no assets loaded for the given assetId; load the assets.
    if (loadedAssets == null) {
      // A null model leaves loadedAssets null, so the scene is not filled; loadAssetsFromFile has
      // already tried the static bitmap fallback.
      val model = assets ?: loadAssetsFromFile(assetId)
      if (model != null) {
        val filamentEngine = getFilamentEngine()
        val extendBackgroundTexture = config.renderConfig.extendBackgroundTexture
        val texturedGeometries = ArrayList<FilamentTexturedGeometry>()
        for (mesh in model.texturedMeshesList) {
          val image = mesh.texture
          // The format ordinal drives three parallel tables that must stay in step: 0
          // RGBA8/RGBA/UBYTE, 1 RGB8/RGB/UBYTE, 2 R32F/R/FLOAT, 3 R16F/R/HALF, 4
          // R8UI/R_INTEGER/UBYTE. Any other ordinal throws NoWhenBranchMatchedException and ends
          // the load.
          val internalFormat =
            when (image.format.ordinal) {
              0 -> Texture.InternalFormat.RGBA8
              1 -> Texture.InternalFormat.RGB8
              2 -> Texture.InternalFormat.R32F
              3 -> Texture.InternalFormat.R16F
              4 -> Texture.InternalFormat.R8UI
              else -> throw NoWhenBranchMatchedException()
            }
          val texture =
            Texture.Builder()
              .width(image.size.width)
              .height(image.size.height)
              .sampler(Texture.Sampler.SAMPLER_2D)
              .format(internalFormat)
              .build(filamentEngine)
          // Native byte order is set for the multi-byte FLOAT and HALF texel formats.
          val buffer = ByteBuffer.wrap(image.data.toByteArray()).order(ByteOrder.nativeOrder())
          val pixelFormat =
            when (image.format.ordinal) {
              0 -> Texture.Format.RGBA
              1 -> Texture.Format.RGB
              2 -> Texture.Format.R
              3 -> Texture.Format.R
              4 -> Texture.Format.R_INTEGER
              else -> throw NoWhenBranchMatchedException()
            }
          val pixelType =
            when (image.format.ordinal) {
              0 -> Texture.Type.UBYTE
              1 -> Texture.Type.UBYTE
              2 -> Texture.Type.FLOAT
              3 -> Texture.Type.HALF
              4 -> Texture.Type.UBYTE
              else -> throw NoWhenBranchMatchedException()
            }
          // Only mip level 0 is uploaded.
          texture.setImage(filamentEngine, 0, Texture.PixelBufferDescriptor(buffer, pixelFormat, pixelType))
          texturedGeometries.add(
            `FilamentTexturedGeometry$Companion`.fromTexturedMesh(
              mesh,
              filamentEngine,
              texture,
              TextureSampler(
                TextureSampler.MinFilter.LINEAR,
                TextureSampler.MagFilter.LINEAR,
                TextureSampler.WrapMode.CLAMP_TO_EDGE,
              ),
              false,
            )
          )
        }
        // Adds a plane behind the meshes at z -100, 1.2 times a plane of height 115.470055 with
        // the first image's aspect ratio. UVs from -0.1 to 1.1 with MIRRORED_REPEAT keep the image
        // scale and mirror it into a 10 percent border. Example: 3000x4000 gives 86.6x115.47,
        // extended to about 103.9x138.6. first() throws NoSuchElementException for a model without
        // meshes.
        if (extendBackgroundTexture) {
          // Add an enlarged, mirrored copy of the background behind the scene.
          val backgroundTexture = texturedGeometries.first().texture
          val backgroundImage = model.texturedMeshesList.first().texture
          val planeWidth =
            backgroundImage.size.width.toFloat() / backgroundImage.size.height * 115.470055f
          val planeSize = SizeF(planeWidth, 115.470055f)
          val vertices = ArrayList<Float>()
          val extendedWidth = planeSize.width * 1.2f
          val extendedHeight = planeSize.height * 1.2f
          val halfWidth = extendedWidth / 2f
          val halfHeight = extendedHeight / 2f
          // Two-by-two grid: vertex index is row*2+column, row 0 at the bottom (y = -halfHeight)
          // and column 0 at the left; V is flipped, so row 1 gets V -0.1 and row 0 gets 1.1.
          for (row in 0 until 2) {
            val v = row / 1.0f
            val uvV = v * 1.2f - 0.100000024f
            for (column in 0 until 2) {
              val u = column / 1.0f
              vertices.add(u * extendedWidth - halfWidth)
              vertices.add(v * extendedHeight - halfHeight)
              vertices.add(-100f)
              vertices.add(u * 1.2f - 0.100000024f)
              vertices.add(1f - uvV)
            }
          }
          // Two triangles cover the quad: top-left, bottom-left, bottom-right (2,0,1) and
          // top-left, bottom-right, top-right (2,1,3).
          val indices = intArrayOf(2, 0, 1, 2, 1, 3).asIterable()
          val backgroundMesh =
            TexturedMesh.newBuilder()
              .setTexture(backgroundImage)
              .addAllVertices(vertices)
              .addAllIndices(indices)
              .setIndicesLayoutType(`TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES)
              .setVerticesLayoutType(`TexturedMesh$VerticesLayoutType`.VERTICES_LAYOUT_POSITION3_UV2)
              .build()
          // Inserted at index 0 so the background becomes the first scene element, which the
          // fadeOutTextureEdges loop below skips; it shares the first mesh's texture and is built
          // with the last argument true, unlike the meshes above.
          texturedGeometries.add(
            0,
            `FilamentTexturedGeometry$Companion`.fromTexturedMesh(
              backgroundMesh,
              filamentEngine,
              backgroundTexture,
              TextureSampler(
                TextureSampler.MinFilter.LINEAR,
                TextureSampler.MagFilter.LINEAR,
                TextureSampler.WrapMode.MIRRORED_REPEAT,
              ),
              true,
            ),
          )
        }
        // Each proto animation becomes a start/end pair of DynamicCameraAttributes.
        val cameraAnimations =
          model.cameraAnimationList.map { animation ->
            DynamicCameraAnimation(
              `DynamicCameraAttributes$Companion`.fromCameraAttributes(animation.startKeyFrame),
              `DynamicCameraAttributes$Companion`.fromCameraAttributes(animation.endKeyFrame),
            )
          }
        val newAssetsId = model.assetsId
        // disparity and segmentationMask are left null here.
        val managedAssets = ManagedCinematicAssets(
          assetsId = newAssetsId,
          texturedGeometries = texturedGeometries,
          cameraAnimations = cameraAnimations,
          status = model.status,
          disparity = null,
          segmentationMask = null,
        )

        // The cache is keyed by the model's assetsId, while the lookup above and the release in
        // onDestroy use assetId, so the two must agree for this entry to be reused and released.
        // An existing entry under this key is kept and the newly built one is not stored.
        if (!assetsController.assets.containsKey(newAssetsId)) {
          val cachedAssets = `ManagedCinematicAssetsController$RefCountedManagedCinematicAssets`()
          cachedAssets.asset = managedAssets
          assetsController.assets[newAssetsId] = cachedAssets
        } else {
          Log.w(
            "ManagedCinematicAssetsController",
            "New loaded asset $newAssetsId was already loaded. We are not overriding it.",
          )
        }
        // One reference is taken on whichever entry is cached, matching the cache-hit path above.
        val cachedAssets = assetsController.assets[newAssetsId]!!
        cachedAssets.refCount++
        loadedAssets = cachedAssets.asset
      }
    }

    // Set even when loading produced nothing.
    previewAnimationEnabled = isPreviewOrEditor
    val newLoadedAssets = loadedAssets
    if (newLoadedAssets != null) {
      // Assets arriving before onCreate or after onDestroy are only logged; they stay cached with
      // the reference just taken.
      if (engineState != EngineState.CREATED) {
        val engineName = if (isPreviewOrEditor) "preview engine" else "non-preview engine"
        val reason =
          if (engineState == EngineState.DESTROYED) "$engineName has already been destroyed."
          else "$engineName hasn't been created yet."
        Log.w(TAG, "Trying to load new assets, but $reason")
      } else {
        renderingController?.let {
          val rc = it as CinematicRenderingController
          // Removes the previous asset's renderables before the new ones are added.
          rc.emptyScene()
          val newElements = ArrayList<`CinematicRenderingController$SceneElement`>()
          // Each geometry gets its own entity, material instance and renderable; the instance
          // samples texRgb with the geometry's sampler and is subscribed to the light bindings so
          // the stages pushed in onUpdate reach it.
          for (geometry in newLoadedAssets.texturedGeometries) {
            val entity = EntityManager.get().create()
            val materialInstance = rc.material.createInstance()
            val meshGeometry = geometry.geometry
            val texture = geometry.texture
            RenderableManager.Builder(1)
              .boundingBox(meshGeometry.boundingBox)
              .geometry(
                0,
                geometry.primitiveType,
                meshGeometry.vertices,
                meshGeometry.indices,
                0,
                meshGeometry.indices.indexCount,
              )
              .material(0, materialInstance)
              .build(rc.engine, entity)
            rc.scene.addEntity(entity)
            materialInstance.setParameter("texRgb", texture, geometry.textureSampler)
            val element = `CinematicRenderingController$SceneElement`()
            element.geometry = meshGeometry
            element.renderable = entity
            element.materialInstance = materialInstance
            element.texture = texture
            newElements.add(element)
            rc.lightSuiteController.lightBindings.subscribe(materialInstance)
          }
          rc.sceneElements.addAll(newElements)
          // Edge fading applies to each element except, with an extended background, the first
          // one, which is the background plane inserted at index 0.
          rc.sceneElements.forEachIndexed { index, element ->
            // With an extended background, the first element is the background plane.
            if (!rc.config.extendBackgroundTexture || index != 0) {
              element.materialInstance.setParameter("fadeOutTextureEdges", true)
            }
          }
          rc.sceneElements.forEach { element ->
            element.materialInstance.setParameter("lightsOn", true)
          }
          // LUT and final-pass isDark follow the rendering controller's dark flag, as in
          // onConfigurationChanged.
          rc.updateLutTexture(rc.selectLutTexture(rc.isDarkMode))
          rc.finalPass.passMaterialInstance.setParameter("isDark", rc.isDarkMode)
        }

        // The camera animations are replaced by those of the new asset before the best one is
        // selected for the current aspect ratio.
        cameraController.availableCameraAnimations.clear()
        for (animation in newLoadedAssets.cameraAnimations) {
          cameraController.availableCameraAnimations.add(
            DynamicCameraAnimation(animation.startAttributes, animation.endAttributes)
          )
        }
        cameraController.selectBestAvailableCameraAnimation()
        // currentFov starts at the selected animation's start FOV; updateCamera multiplies it by
        // fovScale on each call.
        cameraController.currentFov = cameraController.cameraAnimation.startAttributes.verticalFovDegrees
        val textureSize =
          Size(
            newLoadedAssets.texturedGeometries[0].texture.getWidth(0),
            newLoadedAssets.texturedGeometries[0].texture.getHeight(0),
          )
        cameraController.selectBestAvailableCameraAnimation()
        // The FOV adjustment follows selection, in the same order as in onResize.
        cameraController.adjustCameraAnimationFov()

        // Preview and editor restart their intro: blur 1, and roll and dolly at their start
        // values.
        if (previewAnimationEnabled) {
          resetToPreviewStartValues()
        }

        // renderRequested keeps shouldUpdateAnimation true until the next onRender, so the new
        // scene is drawn with fresh camera matrices even when nothing animates.
        requestRendering()
        renderRequested = true
      }
    }
    // Collect garbage left over from loading the new assets.
    System.gc()
  }

  fun getCurrentTargetDisplay(): EngineDisplay {
    // Kotlin's infix and binds tighter than ==, so each test reads (wallpaperFlags and FLAG) ==
    // FLAG. Example: only FLAG_LOCK set gives LOCKSCREEN; both set or neither set gives
    // HOMESCREEN_AND_LOCKSCREEN.
    val lockOnLS = wallpaperFlags and FLAG_LOCK == FLAG_LOCK
    val lockOnHS = wallpaperFlags and FLAG_SYSTEM == FLAG_SYSTEM
    return when {
      lockOnLS && !lockOnHS -> EngineDisplay.LOCKSCREEN
      lockOnHS && !lockOnLS -> EngineDisplay.HOMESCREEN
      else -> EngineDisplay.HOMESCREEN_AND_LOCKSCREEN
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    val newDarkMode = newConfig.isDarkMode
    // Only a dark-mode flip matters; other configuration changes return here.
    if (darkMode == newDarkMode) {
      return
    }

    darkMode = newDarkMode
    renderingController?.let {
      // internalOnWake holds shouldReducePerformance() and, when true, adds onRestart calls after
      // the onSleep/onWake replay below.
      val internalOnWake = shouldReducePerformance()
      val rc = it as CinematicRenderingController

      rc.isDarkMode = newDarkMode

      with(rc.lightSuiteController) {
        isDark = newDarkMode
        // isDark is updated first, so this picks the lock/unlock controller of the new mode; both
        // controllers then replay the current lock and sleep state.
        val currentController = if (isDark) lockUnlockDark else lockUnlock
        val windowManagerController = currentWakeSleepController

        if (isLock) {
          currentController?.onSleep()
        } else {
          currentController?.onWake()
        }

        if (isSleep) {
          windowManagerController?.onSleep()
        } else {
          windowManagerController?.onWake()
        }

        if (internalOnWake) {
          currentController?.onRestart(!isLock)
          windowManagerController?.onRestart(!isSleep)
        }
      }

      // The LUT and final-pass isDark switch to the other preloaded texture and flag.
      rc.updateLutTexture(rc.selectLutTexture(rc.isDarkMode))
      rc.finalPass.passMaterialInstance.setParameter("isDark", rc.isDarkMode)
    }
  }

  /**
   * Pauses the wallpaper when entering ambient mode and restarts it when leaving ambient mode,
   * unless the engine is paused.
   */
  override fun onAmbientModeChanged(inAmbientMode: Boolean, animationDuration: Long) {
    ambient = inAmbientMode
    if (ambient) {
      pauseWallpaper()
    } else if (!paused) {
      startWallpaper()
    }
  }

  fun startWallpaper() {
    // targetDisplay follows wallpaperFlags, which may differ from their value at onCreate.
    val currentTargetDisplay = getCurrentTargetDisplay()
    if (targetDisplay != currentTargetDisplay) {
      targetDisplay = currentTargetDisplay
    }
    val gyroController = deviceSensorManager.gyroController
    // Display orientation starts first so its rotation is handed to the gyro controller before the
    // gyro starts.
    deviceSensorManager.displayOrientationController.run {
      start()
      gyroController.displayRotation = rotation
    }
    gyroController.start()
    userPresenceController.keyguardLockController.start()
    powerSaveController.start(false)

    thermalStatusMonitor.startMonitoring()
    // Create a rendering controller if there isn't one yet.
    val renderingController =
      renderingController ?: createRenderingController().also { this.renderingController = it }
    val lightSuiteController = (renderingController as CinematicRenderingController).lightSuiteController
    // Lighting provider failures are printed and swallowed so startWallpaper still finishes.
    try {
      lightSuiteController.lightingProvider.start()
    } catch (e: RuntimeException) {
      e.printStackTrace()
    }

    // A set asset ID with an empty scene means applyNewAssets has not placed the meshes, for
    // example when it ran before the engine was created; only a warning is logged.
    currentAssetId?.let {
      if (renderingController.sceneElements.isEmpty()) {
        Log.w(
          TAG,
          "Scene is empty but it should be populated with cinematic assets with " + "ID $it.",
        )
      }
    }
  }

  fun pauseWallpaper() {
    val gyroController = deviceSensorManager.gyroController
    // Stops the sensors and monitors that startWallpaper starts, and the lighting provider of an
    // existing controller.
    deviceSensorManager.displayOrientationController.stop()
    gyroController.stop()
    userPresenceController.keyguardLockController.stop()
    powerSaveController.stop()
    thermalStatusMonitor.stopMonitoring()
    renderingController?.let {
      (it as CinematicRenderingController).lightSuiteController.lightingProvider.stop()
    }
    // Resets the preview orbit phase so the orbit restarts from 0.
    gyroMove = 0f
  }

  fun shouldUpdateAnimation(): Boolean {
    // A requested render always updates the animation.
    if (renderRequested) {
      return true
    }

    // Running unlock, away, transition dolly or transition roll animators keep updates going; the
    // unlock and away animators stay null until onUserPresenceChange creates them.
    val unlockAnimator = animationController.unlockedAnimator
    val awayAnimator = animationController.awayAnimator
    val animatorsRunning =
      unlockAnimator?.isRunning == true ||
        awayAnimator?.isRunning == true ||
        animationController.transitionDollyAnimator.isRunning ||
        animationController.transitionRollAnimator.isRunning
    // Otherwise updates continue while page offset or zoom is more than 0.0001 from its target,
    // throughout the preview, or while the gyro is unsettled. Example: pageOffset 0.49995 against
    // target 0.5 counts as settled.
    return animatorsRunning ||
      // page offset animation
      abs(animationController.pageOffset - animationController.pageOffsetTarget) > 0.0001f ||
      // zoom level animation
      abs(animationController.zoomLevel - animationController.zoomLevelTarget) > 0.0001f ||
      // preview animation
      previewAnimationEnabled ||
      // gyro update
      !deviceSensorManager.gyroController.isCurrentlySettled()
  }

  /**
   * Resets values of components of the animation of the source of truth for each relevant
   * parameter.
   */
  fun resetToPreviewStartValues() {
    // Reads the end keyframe of the selected animation, so it depends on
    // selectBestAvailableCameraAnimation having run.
    val finalState = cameraController.cameraAnimation.endAttributes
    val p = finalState.worldAnchorPoint
    // Room left for the dolly: length of the end anchor point minus near plane and end dolly
    // distance. Example: anchor (0,0,-10), near 0.5 and dolly 2 give 7.5, and previewDollyStart is
    // the smaller of that and the configured limit.
    val distanceToFocalPoint =
      sqrt(EffectsMathUtils.dot(p, p).toDouble()).toFloat() -
        finalState.frustumNear -
        finalState.dollyDistanceInWorldSpace
    val previewDollyStartLimit = this.config.animationConfig.previewDollyStart

    // Inside with, config resolves to animationController.config, while the line above reads the
    // engine's config.
    with(animationController) {
      val isSystemSeverelyOrHighlyThrottled = shouldReducePerformance()
      val previewDollyStart = min(distanceToFocalPoint, previewDollyStartLimit)

      // Blur 1 starts fovScale at previewFovScaleStart; under reduced performance roll and dolly
      // start at their rest value 0, so only the blur-driven FOV change remains.
      blurValue = 1f
      cameraRoll =
        if (isSystemSeverelyOrHighlyThrottled) {
          0f
        } else config.previewCameraRollDegreesStart
      dollyPositionValue = if (isSystemSeverelyOrHighlyThrottled) 0f else previewDollyStart
    }
  }

  fun updateCamera(deltaTimeSeconds: Float) {
    val config = config
    val animCtrl = cameraController
    val targetAnim = animCtrl.cameraAnimation
    val camMatrices = animCtrl.cameraMatrices
    // The asin arguments below divide config distances by this end-keyframe distance; a ratio
    // beyond ±1 makes the angle NaN.
    val cameraDistanceToAnchorPoint = targetAnim.endAttributes.cameraDistanceToAnchorPoint
    val aspectRatio = animCtrl.screenSizeAspectRatio
    // Local tracks of motion state as part of this update cycle.
    var cameraRoll = animationController.cameraRoll
    var dollyPosition = animationController.dollyPositionValue
    // Dolly distance adjust map whenever we zoom.
    var zoom = animationController.zoomLevel
    // Local tracks of tilt angle as part of this update cycle (camera tilt up or down).
    var tiltUpDownAngle = 0f
    // Local tracks of tilt angle as part of this update cycle (camera tilt left or right).
    var tiltLeftRightAngle = 0f
    // Compute gyro adjust.
    if (previewAnimationEnabled && !shouldReducePerformance()) {
      // Preview - follow trajectory of circle on anchor point plane to get left and right motion.
      dollyPosition = animationController.dollyPositionValue
      // Only use trajectory motion after we have restored roll and dolly motion to default values.
      if (cameraRoll >= 0.1f || abs(dollyPosition) > 0.03) {
        // While roll is at least 0.1 or the dolly is more than 0.03 from 0, zoom and tilt stay at
        // 0 and the phase is held at 0.
        zoom = 0f // Keep preview zoom at 0.
        tiltUpDownAngle = 0f
        tiltLeftRightAngle = 0f
        gyroMove = 0f
      } else {
        // Circle adjusted relative to camera distance.
        val maxDistance =
          asin(config.animationConfig.previewMaxOrbitDistance / cameraDistanceToAnchorPoint) *
            (180f / Math.PI).toFloat()
        // The phase wraps at 2.5π but is clamped to 2π below, so each lap moves through 2π and
        // then holds for the last 0.5π. Example: speed multiplier 1 moves for about 6.28 s and
        // holds about 1.57 s.
        gyroMove =
          (gyroMove + (deltaTimeSeconds * config.animationConfig.previewOrbitSpeedMultiplier)) %
            (Math.PI * 2.5).toFloat()
        val clampedCircle = MathUtils.clamp(gyroMove, 0f, 2f * Math.PI.toFloat())
        // Smoothstep to max distance.
        val sigInput = (0.5f - cos(clampedCircle) * 0.5f - 0f) / 0.75f
        val finalSig = MathUtils.clamp(sigInput, 0f, 1f)
        val clampedMax = -((3f - finalSig * 2f) * (finalSig * finalSig) * maxDistance)
        tiltUpDownAngle = cos(clampedCircle) * clampedMax
        tiltLeftRightAngle = sin(clampedCircle) * clampedMax
        zoom = 0f
      }
    } else {
      // Tilt motion - track gyro.
      val inverseZoom = 1f - animationController.zoomLevel
      val gyroAdjustMove = config.animationConfig.gyroRotationDegrees
      val maxDistance =
        asin(config.animationConfig.maxDistanceForCameraRotation.y / cameraDistanceToAnchorPoint) *
          (180f / Math.PI).toFloat()
      val maxDistanceX =
        asin(config.animationConfig.maxDistanceForCameraRotation.x / cameraDistanceToAnchorPoint) *
          (180f / Math.PI).toFloat()
      val rotation = deviceSensorManager.gyroController.rotation
      val multiplierX = rotation.x / gyroAdjustMove.x
      val multiplierY = rotation.y / gyroAdjustMove.y
      val gyroPitchAdjustAngle = maxDistance * inverseZoom * multiplierX
      val gyroYawAdjustAngle = maxDistanceX * inverseZoom * multiplierY
      tiltUpDownAngle = gyroPitchAdjustAngle
      tiltLeftRightAngle = gyroYawAdjustAngle
    }

    // Lerp between page offset and unlocked value by the transition animation amount.
    val lerpAmount =
      (animationController.unlockedValue - animationController.pageOffset) *
        animationController.config.transitionAnimationAmount + animationController.pageOffset
    // lerpAmount, computed just above, equals pageOffset + (unlockedValue - pageOffset) *
    // transitionAnimationAmount; example: pageOffset 0.2, unlockedValue 1 and amount 0.5 give 0.6,
    // while amount 0 leaves the page offset alone.
    val extraFovScale = animationController.fovScale
    // Apply motion in 3D, Lerp between start and end animation.
    val state =
      targetAnim.run {
        // Results are written into currentAttributes in place; the final-pass offset at the end of
        // updateCamera reads its uvAnchorPoint.
        val startAttr = startAttributes
        val endAttr = endAttributes
        val dst = currentAttributes
        val dstAnchorPoint = dst.uvAnchorPoint
        val dstCenter = dst.worldAnchorPoint

        // ANCHOR POINT, AZI/ALT ANGLE, DOLLY DISTANCE ARE ALL LERPED BETWEEN START TO END.
        for (i in dstCenter.indices) {
          dstCenter[i] = MathUtils.lerp(startAttr.worldAnchorPoint[i], endAttr.worldAnchorPoint[i], lerpAmount)
        }
        for (i in dstAnchorPoint.indices) {
          dstAnchorPoint[i] = MathUtils.lerp(startAttr.uvAnchorPoint[i], endAttr.uvAnchorPoint[i], lerpAmount)
        }
        dst.orbitPitchDegrees = // up/down angle
          MathUtils.lerp(startAttr.orbitPitchDegrees, endAttr.orbitPitchDegrees, lerpAmount)
        dst.orbitYawDegrees = // left/right angle
          MathUtils.lerp(startAttr.orbitYawDegrees, endAttr.orbitYawDegrees, lerpAmount)
        dst.dollyDistanceInWorldSpace = // zoom angle
          MathUtils.lerp(
            startAttr.dollyDistanceInWorldSpace,
            endAttr.dollyDistanceInWorldSpace,
            lerpAmount,
          )

        dst.verticalFovDegrees =
          MathUtils.lerp(
            startAttr.verticalFovDegrees,
            endAttr.verticalFovDegrees,
            lerpAmount,
          )

        // NEAR AND FAR PLANE VALUES ARE ALL LERPED BETWEEN START TO END VALUES
        dst.frustumNear = // near
          MathUtils.lerp(startAttr.frustumNear, endAttr.frustumNear, lerpAmount)
        dst.frustumFar = // far
          MathUtils.lerp(startAttr.frustumFar, endAttr.frustumFar, lerpAmount)
        // CAMERA ROLL IS LERPED BETWEEN START TO END
        dst.cameraRollDegrees =
          MathUtils.lerp(startAttr.cameraRollDegrees, endAttr.cameraRollDegrees, lerpAmount)

        dst
      }

    // ------------------------------------------------------------------------------
    // UPDATE CAMERA STATE WITH RELEVANT GYRO CHANGES MADE
    // AS AN ADDITIVE EFFECT, DESPITE MOTION SCALED BY ZOOM
    // ------------------------------------------------------------------------------
    state.run {
      // Tilt adds to the lerped angles. The dolly is scaled from 1.0 at zoom 0 to 0.5 at zoom 1,
      // then dollyPosition is added: dolly 4 at zoom 0.5 becomes 3 plus dollyPosition.
      orbitPitchDegrees += tiltUpDownAngle
      orbitYawDegrees += tiltLeftRightAngle
      dollyDistanceInWorldSpace =
        dollyDistanceInWorldSpace * MathUtils.map(zoom, 0f, 1f, 1.0f, 0.5f) + dollyPosition
      // Roll and FOV replace the lerped values set above: roll comes from the animation
      // controller, FOV is currentFov times fovScale.
      cameraRollDegrees = cameraRoll
      verticalFovDegrees = animCtrl.currentFov * extraFovScale
      // Must follow the edits above; the cameraPosition read below comes from it.
      updateCameraPositionAndDistanceToAnchor()
    }

    // ------------------------------------------------------------------------------
    // UPDATE CAMERA RELATED MATRICES
    // ------------------------------------------------------------------------------

    val localOrbitPitchDegrees = state.orbitPitchDegrees
    val localOrbitYawDegrees = state.orbitYawDegrees
    val localWorldAnchorPoint = state.worldAnchorPoint
    val localCameraPosition = state.cameraPosition
    // Shared scratch matrix, reset with setIdentityM or setRotateM before each use.
    val rmTemp = CameraMatrices.sUtilMatrix

    run { // Compute world to eye matrix.
      // Each multiplyMM premultiplies, so m ends as T(-camera) · T(anchor) · Rx(pitch) · Ry(yaw) ·
      // T(-anchor): points are rotated about the anchor point, then taken relative to the camera
      // position.
      val m = camMatrices.worldToEyeMatrix

      // World is centered around the anchor point.
      Matrix.setIdentityM(m, 0)
      Matrix.translateM(
        m,
        0,
        -localWorldAnchorPoint[0],
        -localWorldAnchorPoint[1],
        -localWorldAnchorPoint[2],
      )

      // Apply horizontal "orbit" camera rotation.
      Matrix.setIdentityM(rmTemp, 0)
      Matrix.setRotateM(rmTemp, 0, localOrbitYawDegrees, 0f, 1f, 0f)
      Matrix.multiplyMM(m, 0, rmTemp, 0, m, 0)

      // Apply vertical "orbit" camera rotation.
      Matrix.setIdentityM(rmTemp, 0)
      Matrix.setRotateM(rmTemp, 0, localOrbitPitchDegrees, 1f, 0f, 0f)
      Matrix.multiplyMM(m, 0, rmTemp, 0, m, 0)

      // Move the anchor point back to its world position.
      Matrix.setIdentityM(rmTemp, 0)
      Matrix.translateM(
        rmTemp,
        0,
        localWorldAnchorPoint[0],
        localWorldAnchorPoint[1],
        localWorldAnchorPoint[2],
      )
      Matrix.multiplyMM(m, 0, rmTemp, 0, m, 0)

      // Apply camera's world position.
      Matrix.setIdentityM(rmTemp, 0)
      Matrix.translateM(
        rmTemp,
        0,
        -localCameraPosition[0],
        -localCameraPosition[1],
        -localCameraPosition[2],
      )
      Matrix.multiplyMM(m, 0, rmTemp, 0, m, 0)
    }

    // Compute the "unshifted" eye to clip matrix.
    camMatrices.apply {
      // Square symmetric frustum, right equal to top; the aspect ratio is applied later in clip
      // space. Example: FOV 60 and near 0.5 give top = tan(30°) · 0.5 ≈ 0.289.
      run {
        // Half the vertical field of view, in radians.
        val frustumTop =
          tan(state.verticalFovDegrees * 0.008726646259971648).toFloat() * state.frustumNear
        // Symmetric frustum around the view axis.
        val frustumRight = frustumTop * 1.0f
        val frustumLeft = -frustumTop * 1.0f
        val frustumBottom = -frustumTop * 1.0f
        Matrix.frustumM(
          eyeToUnshiftedClipMatrix,
          0,
          /* left= */ frustumLeft,
          /* right= */ frustumRight,
          /* bottom= */ frustumBottom,
          /* top= */ frustumTop,
          /* near= */ state.frustumNear,
          /* far= */ state.frustumFar,
        )
      }
    }

    // Compute the anchor point and camera roll combined matrix.
    val anchorPointUv = state.uvAnchorPoint
    val localCameraRoll = state.cameraRollDegrees
    camMatrices.apply {
      val xyPosition = CameraMatrices.sUtilVector2
      // The anchor point is projected and divided by w, and the translation moves it to the
      // clip-space origin, so roll and aspect scaling below act around it.
      run {
        // Project the world anchor point into clip space.
        val tempV = CameraMatrices.sUtilVector4
        tempV[0] = localWorldAnchorPoint[0]
        tempV[1] = localWorldAnchorPoint[1]
        tempV[2] = localWorldAnchorPoint[2]
        tempV[3] = 1f
        Matrix.multiplyMV(tempV, 0, worldToEyeMatrix, 0, tempV, 0)
        Matrix.multiplyMV(tempV, 0, eyeToUnshiftedClipMatrix, 0, tempV, 0)
        xyPosition[0] = tempV[0] / tempV[3]
        xyPosition[1] = tempV[1] / tempV[3]

        // Shift the projected anchor point to the center.
        Matrix.setIdentityM(unshiftedClipToClipMatrix, 0)
        Matrix.translateM(
          unshiftedClipToClipMatrix,
          0,
          -xyPosition[0],
          -xyPosition[1],
          0f,
        )
      }

      // ROLL BLOCK
      run {
        // Camera roll matrix
        Matrix.setIdentityM(rmTemp, 0)
        Matrix.setRotateM(rmTemp, 0, localCameraRoll, 0f, 0f, 1f)
        Matrix.multiplyMM(
          unshiftedClipToClipMatrix,
          0,
          rmTemp,
          0,
          unshiftedClipToClipMatrix,
          0,
        )

        // Aspect ratio matrix
        Matrix.setIdentityM(rmTemp, 0)
        // x is divided by the aspect ratio after the roll, so the roll is applied in the square
        // frustum space.
        Matrix.scaleM(rmTemp, 0, (1f / aspectRatio), 1f, 1f)
        Matrix.multiplyMM(
          unshiftedClipToClipMatrix,
          0,
          rmTemp,
          0,
          unshiftedClipToClipMatrix,
          0,
        )

        // Move the center to the UV anchor point in clip space.
        run {
          // UV (0..1, y down) maps to clip (-1..1, y up); example: anchor UV (0.5, 0.4) lands at
          // clip (0, 0.2).
          xyPosition[0] = anchorPointUv[0] * 2f - 1f
          xyPosition[1] = 1f - anchorPointUv[1] * 2f // Invert Y for clip space.

          Matrix.setIdentityM(rmTemp, 0)
          Matrix.translateM(rmTemp, 0, xyPosition[0], xyPosition[1], 0f)
          Matrix.multiplyMM(
            unshiftedClipToClipMatrix,
            0,
            rmTemp,
            0,
            unshiftedClipToClipMatrix,
            0,
          )
        }
      }

      // eyeToClip = unshiftedClipToClip · eyeToUnshiftedClip, and worldToClip = eyeToClip ·
      // worldToEye.
      Matrix.multiplyMM(
        eyeToClipMatrix,
        0,
        unshiftedClipToClipMatrix,
        0,
        eyeToUnshiftedClipMatrix,
        0,
      )
      Matrix.multiplyMM(worldToClipMatrix, 0, eyeToClipMatrix, 0, worldToEyeMatrix, 0)
    }

    // Copy results over into Filament View.
    run {
      val worldToClipMatrix = camMatrices.worldToClipMatrix
      val worldToClipMatrixDouble = camMatrices.worldToClipMatrixInDouble

      // Convert to double for Filament API.
      for (i in worldToClipMatrix.indices) {
        // The complete world-to-clip product, converted to doubles, is set on the camera as its
        // custom projection with the current near and far planes.
        worldToClipMatrixDouble[i] = worldToClipMatrix[i].toDouble()
      }

      renderingController?.let {
        val nearPlane = state.frustumNear.toDouble()
        val farPlane = state.frustumFar.toDouble()
        val cinRenderCtrl = it as CinematicRenderingController
        val camera: Camera = cinRenderCtrl.camera
        camera.setCustomProjection(worldToClipMatrixDouble, nearPlane, farPlane)
      }
    }

    val rc = renderingController
    if (rc is CinematicRenderingController) {
      val renderConfig = rc.config
      val mi = rc.finalPass.passMaterialInstance
      // The final pass gets the UV anchor as offset, and the config's vignette and LUT strengths
      // scaled by the animation factors; in preview these rise from 0 with the dolly, elsewhere
      // onUpdate holds the factors at 1.
      val offsetUv = cameraController.cameraAnimation.currentAttributes.uvAnchorPoint
      mi.setParameter("offset", offsetUv[0], offsetUv[1])
      mi.setParameter(
        "vignetteOpacity",
        animationController.vignetteOpacity * renderConfig.vignetteOpacity,
      )
      mi.setParameter(
        "lutColorBlendFactor",
        animationController.lutColorBlend * renderConfig.lutColorBlendFactor,
      )
    }
  }

  companion object {
    private const val TAG = "CinematicEngine"
  }

  override fun onKeyguardAppearing() {
    // Refreshes the lock state from the keyguard.
    userPresenceController.keyguardLockController.updateLockState()
  }

  override fun onKeyguardGoingAway() {
    // A lockscreen-only engine does not report the user as present when the keyguard goes away.
    if (targetDisplay != EngineDisplay.LOCKSCREEN) {
      userPresenceController.updateUserPresence(isLocked = false)
    }
    userPresenceController.keyguardLockController.updateLockState()
  }

  override fun onSleep(options: Bundle) {
    renderingController?.let {
      val internalOnWake = shouldReducePerformance()
      val displayHeight = screenSize.height
      // Bundle.getInt returns 0 for an absent key, which classifies as POWER_BUTTON.
      val wakeLocation = options.getInt("WAKE_ACTION_LOCATION_Y")
      // A negative location is UNKNOWN, below 75 percent of the display height POWER_BUTTON,
      // otherwise DEVICE_LIFT. Example: height 2400 gives a threshold of 1800, so y 2000 is
      // DEVICE_LIFT.
      val type =
        if (wakeLocation < 0) {
          WakeTriggerUtils.TriggerType.UNKNOWN
        } else if (wakeLocation < displayHeight * 0.75) {
          WakeTriggerUtils.TriggerType.POWER_BUTTON
        } else {
          WakeTriggerUtils.TriggerType.DEVICE_LIFT
        }
      (it as CinematicRenderingController).onDeviceWakeStatusChange(type, false, internalOnWake)
    }
    // Lock state and presence (false) are updated even without a rendering controller.
    userPresenceController.keyguardLockController.updateLockState()
    userPresenceController.updateUserPresence(false)
  }

  override fun onWake(options: Bundle) {
    renderingController?.let {
      val internalOnWake = shouldReducePerformance()
      val displayHeight = screenSize.height
      // Same classification as onSleep, reported to the controller with awake true.
      val wakeLocation = options.getInt("WAKE_ACTION_LOCATION_Y")
      val type =
        if (wakeLocation < 0) {
          WakeTriggerUtils.TriggerType.UNKNOWN
        } else if (wakeLocation < displayHeight * 0.75) {
          WakeTriggerUtils.TriggerType.POWER_BUTTON
        } else {
          WakeTriggerUtils.TriggerType.DEVICE_LIFT
        }
      (it as CinematicRenderingController).onDeviceWakeStatusChange(type, true, internalOnWake)
    }
    userPresenceController.keyguardLockController.updateLockState()
    userPresenceController.updateUserPresence(true)
  }

  fun shouldReducePerformance(): Boolean {
    // True under power saving or when thermal status is severe or worse; it gates fps, sensor
    // sampling, blur, reveal, offset, zoom and the preview intro.
    return powerSaveController.isPowerSaving || thermalStatusMonitor.isSevereOrHigher
  }

  override fun onOffsetChanged(xOffset: Float, xOffsetStep: Float) {
    // The target is 0 under reduced performance. Otherwise the offset is scaled by
    // min(maxOffsetStep, xOffsetStep)/xOffsetStep, shrinking it when the page step exceeds the
    // cap. Example: xOffsetStep 0.5, maxOffsetStep 0.25 and xOffset 1 give 0.5. An xOffsetStep of
    // 0 yields a non-finite float, not an exception.
    animationController.pageOffsetTarget =
      if (shouldReducePerformance()) 0f
      else {
        min(pageSwipeController.maxOffsetStep, xOffsetStep) / xOffsetStep * xOffset
      }
  }

  override fun onZoomChanged(zoom: Float) {
    // Zoom is replaced by 0 under reduced performance; onUpdate eases zoomLevel toward this
    // target.
    animationController.zoomLevelTarget = if (shouldReducePerformance()) 0f else zoom
  }

  fun onUserPresenceChange(
    presence: UserPresence,
    prevPresence: UserPresence,
    ) {
    // A started unlock animator is paused, not cancelled, before a new one replaces it, so the old
    // one stops writing unlockedValue.
    with(animationController) {
      val isSystemSeverelyOrHighlyThrottled = shouldReducePerformance()
      // Unlocked animation
      unlockedAnimator?.run {
        if (isStarted) {
          pause()
        }
      }

      val isUnlocked = UserPresence.ACTIVE == presence

      // animation
      val animator =
        ObjectAnimator.ofFloat(
            /* target= */ this,
            /* propertyName= */ "unlockedValue",
            /* values= */ unlockedTarget(isUnlocked, isSystemSeverelyOrHighlyThrottled),
          )
          .setDuration(unlockedDuration(isUnlocked, isSystemSeverelyOrHighlyThrottled))
      // With a single value, ObjectAnimator starts from the current unlockedValue read through its
      // getter, so an interrupted transition continues from where it stopped; target, duration and
      // interpolator depend on the new presence and the performance state.
      unlockedAnimator = animator
      animator.interpolator = unlockedInterpolator(isUnlocked)
      animator.start()

      // Away animation
      val isAway = UserPresence.AWAY == presence
      awayAnimator?.run {
        if (isStarted) {
          pause()
        }
      }
      // The away animator follows the same pattern on awayValue: AWAY animates toward
      // awayTarget(true), any other presence toward awayTarget(false).
      val newAwayAnimator =
        ObjectAnimator.ofFloat(this, "awayValue", awayTarget(isAway))
          .setDuration(awayDuration(isSystemSeverelyOrHighlyThrottled))
      awayAnimator = newAwayAnimator
      newAwayAnimator.interpolator = awayInterpolator()
      newAwayAnimator.start()

      // Update unlock/sleep/light suite
      when (presence) {
        UserPresence.LOCKED -> {
          // LOCKED and AWAY notify only on entry, while ACTIVE notifies every time. AWAY is
          // reported as locked.
          if (prevPresence != UserPresence.LOCKED) {
            renderingController?.let {
              val internalOnWake = shouldReducePerformance()
              val rc = it as CinematicRenderingController
              rc.onDeviceLockStatusChange(true, internalOnWake)
            }
          }
        }
        UserPresence.ACTIVE -> {
          renderingController?.let {
            val internalOnWake = shouldReducePerformance()
            val rc = it as CinematicRenderingController
            rc.onDeviceLockStatusChange(false, internalOnWake)
          }
        }
        // UNDEFINED changes only the animators above.
        UserPresence.UNDEFINED -> {}
        UserPresence.AWAY -> {
          if (prevPresence != UserPresence.AWAY) {
            renderingController?.let {
              val internalOnWake = shouldReducePerformance()
              val rc = it as CinematicRenderingController
              rc.onDeviceLockStatusChange(true, internalOnWake)
            }
          }
        }
      }
    }
  }
}
