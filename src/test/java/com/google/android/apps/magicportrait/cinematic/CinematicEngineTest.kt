package com.google.android.apps.magicportrait.cinematic

import android.animation.ObjectAnimator
import android.app.Application
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.display.DisplayManagerGlobal
import android.os.Binder
import android.os.Looper
import android.service.wallpaper.IWallpaperConnection
import android.service.wallpaper.IWallpaperEngine
import android.service.wallpaper.IWallpaperService
import android.service.wallpaper.WallpaperService
import android.util.Size
import android.view.Display
import android.view.DisplayInfo
import android.view.SurfaceHolder
import com.google.android.apps.magicportrait.MagicPortraitPreferences_Factory
import com.google.android.apps.magicportrait.assets.RecentWallpapersHelper_Factory
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl_Factory
import com.google.android.apps.magicportrait.assets.WallpaperFileUtils_Factory
import com.google.android.apps.magicportrait.assets.getAssetId
import com.google.android.apps.magicportrait.di.DependencyProvider_Companion_ApplicationScopeFactory
import com.google.android.apps.magicportrait.di.`DependencyProvider_Companion_BackgroundDefaultDispatcherFactory$InstanceHolder`
import com.google.android.apps.magicportrait.di.`DependencyProvider_Companion_BackgroundIODispatcherFactory$InstanceHolder`
import com.google.android.apps.magicportrait.di.DependencyProvider_Companion_DisplayManagerFactory
import com.google.android.apps.magicportrait.di.`DependencyProvider_Companion_MainDispatcherFactory$InstanceHolder`
import com.google.android.apps.magicportrait.di.DependencyProvider_Companion_WallpaperManagerFactory
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.start.Host
import com.google.android.apps.magicportrait.utils.BitmapOptimizerImpl
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl
import com.google.android.apps.magicportrait.utils.DisplayHelperImpl_Factory
import com.google.android.filament.Texture
import com.google.android.torus.core.app.KeyguardLockController
import com.google.android.torus.core.engine.TorusEngine
import com.google.android.torus.core.wallpaper.LiveWallpaper
import com.google.android.torus.math.Vector2
import com.google.android.torus.utils.broadcast.PowerSaveController
import com.google.android.torus.utils.display.DisplayOrientationController
import com.google.android.torus.utils.interaction.Gyro2dController
import com.google.android.torus.utils.system.ThermalStatusMonitor
import com.google.android.wallpaper.effects.cinematic.animation.AnimationController
import com.google.android.wallpaper.effects.cinematic.animation.PageSwipeController
import com.google.android.wallpaper.effects.cinematic.config.CinematicConfig
import com.google.android.wallpaper.effects.cinematic.graphics.AnimatedCameraController
import com.google.android.wallpaper.effects.cinematic.graphics.CameraMatrices
import com.google.android.wallpaper.effects.cinematic.graphics.CinematicRenderingController
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAnimation
import com.google.android.wallpaper.effects.cinematic.graphics.DynamicCameraAttributes
import com.google.android.wallpaper.effects.cinematic.protos.CameraAnimation
import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage
import com.google.android.wallpaper.effects.cinematic.protos.ImageContentType
import com.google.android.wallpaper.effects.cinematic.protos.ImageFormat
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$IndicesLayoutType`
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$VerticesLayoutType`
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManager
import com.google.android.wallpaper.effects.cinematic.sensors.DeviceSensorManagerOrientationListener
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceKeyguardLockListener
import com.google.android.wallpaper.effects.utils.CinematicWallpaperColorsUtils
import com.google.android.wallpaper.effects.utils.EngineDisplay
import com.google.protobuf.ByteString
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * J11: the cinematic wallpaper engine, bound by the system for a CINEMATIC description, draws the
 * stored assets through the renderer and plays the wake transition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CinematicEngineTest {

  /**
   * The CINEMATIC branch of MagicPortraitWallpaperService.getWallpaperEngine (that service and the
   * application graph do not compile yet). The system hands the engine the description it was
   * given, as the API 36 host does.
   */
  class CinematicWallpaperService : LiveWallpaper() {
    override fun onCreateEngine(): Engine = onCreateEngine(description)

    override fun getWallpaperEngine(
      context: Context,
      surfaceHolder: SurfaceHolder,
      description: WallpaperDescription?,
    ): TorusEngine =
      createEngine(context, surfaceHolder, CinematicConfig.fromResource(context), false, description!!)
        .also { engine = it }

    companion object {
      lateinit var description: WallpaperDescription
      lateinit var factory: CinematicEngine_Factory
      lateinit var engine: CinematicEngine
    }
  }

  private fun doubleCheck(provider: Provider<*>) =
    DoubleCheck.provider<Any>(provider as Provider<Any>) as DoubleCheck<*>

  /** The engine factory's and assets manager's providers, wired as ApplicationGraphInitializer wires them. */
  private fun engineFactory(context: Context): CinematicEngine_Factory {
    val contextProvider = InstanceFactory.create(context) as InstanceFactory<*>
    val applicationScope = doubleCheck(DependencyProvider_Companion_ApplicationScopeFactory().apply {
      dispatcherProvider = doubleCheck(`DependencyProvider_Companion_MainDispatcherFactory$InstanceHolder`.INSTANCE)
    })
    val wallpaperManager = doubleCheck(DependencyProvider_Companion_WallpaperManagerFactory().apply { this.contextProvider = contextProvider })
    val displayHelper = doubleCheck(DisplayHelperImpl_Factory().apply {
      displayManagerProvider = doubleCheck(DependencyProvider_Companion_DisplayManagerFactory().apply { this.contextProvider = contextProvider })
    })
    val assetsManager = doubleCheck(WallpaperAssetsManagerImpl_Factory().apply {
      applicationScopeProvider = applicationScope
      backgroundDefaultDispatcherProvider = doubleCheck(`DependencyProvider_Companion_BackgroundDefaultDispatcherFactory$InstanceHolder`.INSTANCE)
      magicPortraitPreferencesProvider = doubleCheck(MagicPortraitPreferences_Factory().apply { this.contextProvider = contextProvider })
      wallpaperFileUtilsProvider = WallpaperFileUtils_Factory().apply {
        this.contextProvider = contextProvider
        dispatcherProvider = doubleCheck(`DependencyProvider_Companion_BackgroundIODispatcherFactory$InstanceHolder`.INSTANCE)
      }
      this.contextProvider = contextProvider
      wallpaperManagerProvider = wallpaperManager
      recentWallpapersHelperProvider = doubleCheck(RecentWallpapersHelper_Factory().apply { this.contextProvider = contextProvider })
      // The cinematic store and load never reach the bitmap optimizer or the crop helper, whose
      // factories need the editor's interactor graph.
      bitmapOptimizerProvider = InstanceFactory.create(BitmapOptimizerImpl())
      cropHelperProvider = InstanceFactory.create(CropHelper())
    })
    return CinematicEngine_Factory().apply {
      applicationScopeProvider = applicationScope
      wallpaperAssetsManagerProvider = assetsManager
      wallpaperManagerProvider = wallpaperManager
      displayHelperProvider = displayHelper
      assetsControllerProvider = doubleCheck(`ManagedCinematicAssetsController_Factory$InstanceHolder`.INSTANCE)
    }
  }

  private fun assets(): CinematicAssets {
    val image =
      CinematicImage.newBuilder().apply {
        setData(ByteString.copyFrom(ByteArray(IMAGE_WIDTH * IMAGE_HEIGHT * 4) { it.toByte() }))
        setSize(ImageSize.newBuilder().apply { setWidth(IMAGE_WIDTH); setHeight(IMAGE_HEIGHT) })
        setFormat(ImageFormat.RGBA_8888)
      }.build()
    val mesh =
      TexturedMesh.newBuilder().apply {
        setVerticesLayoutType(`TexturedMesh$VerticesLayoutType`.VERTICES_LAYOUT_POSITION3_UV2)
        addAllVertices(VERTICES)
        setIndicesLayoutType(`TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES)
        addAllIndices(listOf(0, 1, 2, 2, 1, 3))
        setTexture(image)
      }.build()
    fun keyFrame(dolly: Float) =
      CameraAttributes.newBuilder().apply {
        addAllAnchorPointInWorldSpace(listOf(0f, 0f, -10f))
        addAllAnchorPointInOutputUvSpace(listOf(0.5f, 0.5f))
        setCameraOrbitYawDegrees(0f)
        setCameraOrbitPitchDegrees(0f)
        setDollyDistanceInWorldSpace(dolly)
        setVerticalFovDegrees(60f)
        setFrustumNear(0.1f)
        setFrustumFar(100f)
        setFrustumAspectRatio(0.75f)
      }.build()
    return CinematicAssets.newBuilder().apply {
      setAssetsId(ASSET_ID)
      setImageContentType(ImageContentType.LANDSCAPE)
      addTexturedMeshes(mesh)
      addCameraAnimation(CameraAnimation.newBuilder().apply {
        setStartKeyFrame(keyFrame(0f))
        setEndKeyFrame(keyFrame(2f))
      })
      setWallpaperImageSize(ImageSize.newBuilder().apply { setWidth(IMAGE_WIDTH); setHeight(IMAGE_HEIGHT) })
    }.build()
  }

  /** Runs the main looper in 16 ms frames until done() holds after a frame (or about 10 s pass). */
  private fun runFrames(done: () -> Boolean = { false }, frames: Int = 600) {
    repeat(frames) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
      if (done()) return
      // Lets the assets manager's IO and default dispatchers finish what the frame started.
      Thread.sleep(1)
    }
  }

  private fun projection(engine: CinematicEngine) =
    (engine.renderingController as CinematicRenderingController).camera.getProjectionMatrix(null)

  @Test
  fun drawsStoredAssetsAndPlaysTheWakeTransition() {
    val context = RuntimeEnvironment.getApplication()
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    // The phone's built-in screen, for the display helper; the wallpaper's display is on, so the
    // host reports the wallpaper visible.
    Host.install(context)
    val displayManager = DisplayManagerGlobal.getInstance()
    val displayInfo = displayManager.getDisplayInfo(Display.DEFAULT_DISPLAY).apply { committedState = Display.STATE_ON }
    ReflectionHelpers.callInstanceMethod<Any>(
      Shadow.extract(displayManager),
      "changeDisplay",
      ClassParameter.from(Int::class.javaPrimitiveType, Display.DEFAULT_DISPLAY),
      ClassParameter.from(DisplayInfo::class.java, displayInfo),
    )

    // The editor stores the generated assets; their description is what the system binds.
    val factory = engineFactory(context)
    val assetsManager = factory.wallpaperAssetsManagerProvider.get() as WallpaperAssetsManagerImpl
    val assets = assets()
    CinematicWallpaperService.factory = factory
    CinematicWallpaperService.description =
      runBlocking { assetsManager.storeAssetsModel(CinematicAssetsModel(assets, null)) }
    assertEquals(ASSET_ID, CinematicWallpaperService.description.getAssetId())

    // The system binds the wallpaper service and attaches an engine for both screens.
    val service = Robolectric.buildService(CinematicWallpaperService::class.java).create().get()
    val wallpaperService = IWallpaperService.Stub.asInterface(service.onBind(Intent(WallpaperService.SERVICE_INTERFACE)))
    var hostEngine: IWallpaperEngine? = null
    val connection =
      object : IWallpaperConnection.Stub() {
        override fun attachEngine(engine: IWallpaperEngine, displayId: Int) {
          hostEngine = engine
        }
        override fun engineShown(engine: IWallpaperEngine) {}
        override fun setWallpaper(name: String?) = null
        override fun onWallpaperColorsChanged(colors: android.app.WallpaperColors?, displayId: Int) {}
        override fun onLocalWallpaperColorsChanged(area: android.graphics.RectF?, colors: android.app.WallpaperColors?, displayId: Int) {}
      }
    wallpaperService.attach(
      connection, Binder(), 2013 /* TYPE_WALLPAPER */, false, 1080, 2400, Rect(), Display.DEFAULT_DISPLAY,
      WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, null,
    )
    shadowOf(Looper.getMainLooper()).idle()
    val engine = CinematicWallpaperService.engine
    runFrames({ (engine.renderingController as CinematicRenderingController).sceneElements.isNotEmpty() })
    val host = hostEngine!!
    val controller = engine.renderingController as CinematicRenderingController
    assertEquals(CinematicEngine.EngineState.CREATED, engine.engineState)

    // The texture has the image's size and pixels, the vertex buffer the mesh.
    val element = controller.sceneElements.single()
    assertEquals(IMAGE_WIDTH, element.texture.getWidth(0))
    assertEquals(IMAGE_HEIGHT, element.texture.getHeight(0))
    assertEquals(Texture.InternalFormat.RGBA8, element.texture.format)
    val pixels = (element.texture.image.storage as ByteBuffer).duplicate()
    assertArrayEquals(
      assets.getTexturedMeshes(0).texture.data.toByteArray(),
      ByteArray(pixels.remaining()).also { pixels.get(it) },
    )
    val vertexBytes = ByteBuffer.wrap(element.geometry.vertices.getBufferAt(0)).order(ByteOrder.nativeOrder())
    assertEquals(VERTICES, List(VERTICES.size) { vertexBytes.getFloat() })
    assertEquals(4, element.geometry.vertices.vertexCount)
    assertEquals(6, element.geometry.indices.indexCount)

    // The surface has the host's size; visible, frames run through the renderer.
    assertEquals(controller.surfaceSize, engine.screenSize)
    val framesBeforeVisible = engine.renderer.frameCount
    host.setVisibility(true)
    runFrames(frames = 60)
    assertTrue(engine.renderer.frameCount > framesBeforeVisible + 10)
    assertEquals(controller.composer.fullQuad.view, engine.renderer.lastRenderedView)

    // Going to sleep, then waking by the power button: the camera follows the unlock animation.
    host.dispatchWallpaperCommand(WallpaperManager.COMMAND_GOING_TO_SLEEP, 0, 0, 0, null)
    runFrames({ engine.animationController.unlockedAnimator?.isRunning == false })
    assertEquals(UserPresenceController.UserPresence.AWAY, engine.userPresenceController.userPresence)
    val asleep = projection(engine)
    val framesBeforeWake = engine.renderer.frameCount
    host.dispatchWallpaperCommand(WallpaperManager.COMMAND_WAKING_UP, 0, 0, 0, null)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(UserPresenceController.UserPresence.ACTIVE, engine.userPresenceController.userPresence)
    val during = mutableListOf<DoubleArray>()
    runFrames({ during.add(projection(engine)); engine.animationController.unlockedAnimator?.isRunning == false })
    assertTrue(engine.renderer.frameCount > framesBeforeWake)
    assertFalse(asleep.contentEquals(projection(engine)))
    assertTrue(during.zipWithNext().count { (a, b) -> !a.contentEquals(b) } > 1)
    assertEquals(1f, engine.animationController.unlockedValue)

    // Destroyed: the mesh's buffers and texture go back to the renderer.
    val filamentEngine = engine.getFilamentEngine()
    host.destroy()
    runFrames(frames = 5)
    assertEquals(CinematicEngine.EngineState.DESTROYED, engine.engineState)
    assertFalse(element.texture in filamentEngine.liveObjects)
    assertFalse(element.geometry.vertices in filamentEngine.liveObjects)
  }

  companion object {
    const val ASSET_ID = 4242
    const val IMAGE_WIDTH = 6
    const val IMAGE_HEIGHT = 8
    /** A quad of four vertices (x, y, z, u, v) at z = -10. */
    val VERTICES =
      listOf(-3f, -4f, -10f, 0f, 1f, 3f, -4f, -10f, 1f, 1f, -3f, 4f, -10f, 0f, 0f, 3f, 4f, -10f, 1f, 0f)

    /** The steps of ApplicationGraph_CinematicEngineFactory_Impl.create, on the factory's providers. */
    fun createEngine(
      context: Context,
      surfaceHolder: SurfaceHolder,
      config: CinematicConfig,
      isEditorEngine: Boolean,
      wallpaperDescription: WallpaperDescription,
    ): CinematicEngine {
      val factory = CinematicWallpaperService.factory
      val cinematicEngine = CinematicEngine(context, surfaceHolder, null)
      cinematicEngine.applicationScope = factory.applicationScopeProvider.get() as CoroutineScope
      // The editor's interactor: a non-editor engine never reads it.
      cinematicEngine.wallpaperAssetsManager = factory.wallpaperAssetsManagerProvider.get() as WallpaperAssetsManagerImpl
      cinematicEngine.wallpaperManager = factory.wallpaperManagerProvider.get() as WallpaperManager
      cinematicEngine.displayHelper = factory.displayHelperProvider.get() as DisplayHelperImpl
      cinematicEngine.assetsController = factory.assetsControllerProvider.get() as ManagedCinematicAssetsController
      cinematicEngine.context = context
      cinematicEngine.surfaceHolder = surfaceHolder
      cinematicEngine.config = config
      cinematicEngine.isEditorEngine = isEditorEngine
      cinematicEngine.wallpaperDescription = wallpaperDescription
      val animationConfig = config.animationConfig
      val gyroConfig = Gyro2dController.GyroConfig(animationConfig.gyroRotationDegrees, 1f, 0f, 0f, 0.05f, 0.1f, 12, null)
      val deviceSensorManager = DeviceSensorManager()
      val gyro2dController = Gyro2dController(context, gyroConfig)
      deviceSensorManager.gyroController = gyro2dController
      deviceSensorManager.displayOrientationController =
        DisplayOrientationController(context, DeviceSensorManagerOrientationListener(deviceSensorManager))
      deviceSensorManager.prevGyroRotation = Vector2(gyro2dController.rotation.x, gyro2dController.rotation.y)
      cinematicEngine.deviceSensorManager = deviceSensorManager
      val userPresenceController = UserPresenceController()
      userPresenceController.onUserPresenceChanged = UserPresenceChangeListener(cinematicEngine)
      userPresenceController.userPresence = UserPresenceController.UserPresence.UNDEFINED
      val keyguardLockController = KeyguardLockController(context, UserPresenceKeyguardLockListener(userPresenceController))
      userPresenceController.keyguardLockController = keyguardLockController
      userPresenceController.deviceLocked = keyguardLockController.locked
      userPresenceController.deviceAwake = true
      cinematicEngine.userPresenceController = userPresenceController
      val animationController = AnimationController()
      animationController.config = animationConfig
      animationController.isPreview = false
      animationController.revealValue = 1f
      animationController.unlockedValue = 1f
      animationController.vignetteOpacity = 1f
      animationController.lutColorBlend = 1f
      animationController.fovScale = 1f
      animationController.unlockedAnimator = ObjectAnimator.ofFloat(animationController, "unlockedValue", 1f)
      animationController.awayAnimator = ObjectAnimator.ofFloat(animationController, "awayValue", animationController.awayValue)
      animationController.transitionRollAnimator = ObjectAnimator()
      animationController.transitionDollyAnimator = ObjectAnimator()
      cinematicEngine.animationController = animationController
      val cameraController = AnimatedCameraController()
      cameraController.screenSizeAspectRatio = 1f
      cameraController.availableCameraAnimations = ArrayList<Any>()
      cameraController.cameraAnimation =
        DynamicCameraAnimation(
          DynamicCameraAttributes(null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1023),
          DynamicCameraAttributes(null, null, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1023),
        )
      cameraController.currentFov = 60f
      cameraController.cameraMatrices =
        CameraMatrices().apply {
          worldToClipMatrixInDouble = DoubleArray(16)
          worldToClipMatrix = FloatArray(16)
          worldToEyeMatrix = FloatArray(16)
          eyeToClipMatrix = FloatArray(16)
          eyeToUnshiftedClipMatrix = FloatArray(16)
          unshiftedClipToClipMatrix = FloatArray(16)
        }
      cinematicEngine.cameraController = cameraController
      cinematicEngine.screenSize = Size(0, 0)
      cinematicEngine.wallpaperColors = CinematicWallpaperColorsUtils.DEFAULT_COLORS
      cinematicEngine.currentFps = 18f
      cinematicEngine.powerSaveController = PowerSaveController(context, EnginePowerSaveListener())
      cinematicEngine.thermalStatusMonitor = ThermalStatusMonitor(context, EngineThermalStatusCallback())
      cinematicEngine.pageSwipeController = PageSwipeController().apply { maxOffsetStep = 0.25f }
      cinematicEngine.engineState = CinematicEngine.EngineState.UNINITIALIZED
      cinematicEngine.targetDisplay = EngineDisplay.HOMESCREEN_AND_LOCKSCREEN
      return cinematicEngine
    }
  }
}
