/*
 * Builds a small cinematic asset set (one 6 by 8 RGBA texture on a four-vertex quad, with a
 * two-keyframe camera animation), stores it through the app's assets manager, then drives the
 * wallpaper service's engine for the returned description under a paused Robolectric
 * choreographer. Frames run only when runFrames advances the main looper in 16 ms steps, so each
 * stage of the single test is checked after its frames have run: create and resize, resume, sleep,
 * wake, then destroy. Texture and geometry handles taken early are checked against the Filament
 * engine's live objects after destroy.
 */
package com.google.android.apps.magicportrait.cinematic

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import com.google.android.apps.magicportrait.MagicPortraitApplication
import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.getAssetId
import com.google.android.apps.magicportrait.service.BitmapSurfaceHolder
import com.google.android.apps.magicportrait.service.MagicPortraitWallpaperService
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.start.Host
import com.google.android.filament.Texture
import com.google.android.wallpaper.effects.cinematic.graphics.CinematicRenderingController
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
import com.google.android.wallpaper.effects.cinematic.sensors.UserPresenceController
import com.google.protobuf.ByteString
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer

/**
 * J11: the wallpaper service's engine for a stored CINEMATIC description draws the stored assets
 * through the renderer and plays the wake transition.
 */
@RunWith(RobolectricTestRunner::class)
class CinematicEngineTest {

  private fun assets(): CinematicAssets {
    val image =
      CinematicImage.newBuilder().apply {
        // Byte i is i converted to a byte; 6 × 8 × 4 = 192 bytes, fewer than 256, so every byte
        // differs and the later array comparison would catch reordered or dropped pixels.
        setData(ByteString.copyFrom(ByteArray(IMAGE_WIDTH * IMAGE_HEIGHT * 4) { it.toByte() }))
        setSize(ImageSize.newBuilder().apply { setWidth(IMAGE_WIDTH); setHeight(IMAGE_HEIGHT) })
        setFormat(ImageFormat.RGBA_8888)
      }.build()
    val mesh =
      TexturedMesh.newBuilder().apply {
        // Position3 plus UV2 gives five floats per vertex, so the 20 floats of VERTICES make the 4
        // vertices the test checks later.
        setVerticesLayoutType(`TexturedMesh$VerticesLayoutType`.VERTICES_LAYOUT_POSITION3_UV2)
        addAllVertices(VERTICES)
        setIndicesLayoutType(`TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES)
        // Two triangles, (0,1,2) and (2,1,3), cover the quad whose corners are 0 = (-3,-4), 1 =
        // (3,-4), 2 = (-3,4) and 3 = (3,4); that is the 6 indices checked later.
        addAllIndices(listOf(0, 1, 2, 2, 1, 3))
        setTexture(image)
      }.build()
    // The start and end keyframes differ only in dolly distance (0 and 2), so the camera animation
    // has exactly one value to interpolate.
    fun keyFrame(dolly: Float) =
      CameraAttributes.newBuilder().apply {
        // The world anchor sits on the quad's plane, since every vertex has z = -10.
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
    // Running out of frames returns silently, so a condition that never held is caught by the
    // assertions after each call. done is checked only after idling, so even a condition that
    // already holds costs one frame.
    repeat(frames) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
      if (done()) return
      // Lets the assets manager's IO and default dispatchers finish what the frame started.
      Thread.sleep(1)
    }
  }

  /**
   * Passing null makes Filament allocate a new array, so each snapshot stays unchanged by later
   * frames; the wake checks compare these snapshots.
   */
  private fun projection(engine: CinematicEngine) =
    (engine.renderingController as CinematicRenderingController).camera.getProjectionMatrix(null)

  @Test
  fun drawsStoredAssetsAndPlaysTheWakeTransition() {
    val app = RuntimeEnvironment.getApplication() as MagicPortraitApplication
    // While the choreographer is paused, frame callbacks fire only as the looper clock advances,
    // and the 16 ms delay matches runFrames' step, so one step is one frame.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    Host.install(app)

    // The editor stores the generated assets; the service makes the engine for their description,
    // which is then sized and created as the host does.
    val assetsManager = app.componentGraph.wallpaperAssetsManagerImplProvider.get() as WallpaperAssetsManagerImpl
    val assets = assets()
    // storeAssetsModel suspends, and the description it returns is what the service picks the
    // engine from.
    val description = runBlocking { assetsManager.storeAssetsModel(CinematicAssetsModel(assets, null)) }
    assertEquals(ASSET_ID, description.getAssetId())
    val service = Robolectric.buildService(MagicPortraitWallpaperService::class.java).create().get()
    val surface = BitmapSurfaceHolder(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888))
    // The cast fails unless the service chooses the cinematic engine for this description's effect
    // type.
    val engine = service.getWallpaperEngine(service, surface, description) as CinematicEngine
    engine.create(true)
    engine.resize(WIDTH, HEIGHT)
    // The scene is built asynchronously after create and resize, so this waits for its first
    // element.
    runFrames({ (engine.renderingController as CinematicRenderingController).sceneElements.isNotEmpty() })
    val controller = engine.renderingController as CinematicRenderingController
    assertEquals(CinematicEngine.EngineState.CREATED, engine.engineState)

    // The texture has the image's size and pixels, the vertex buffer the mesh.
    val element = controller.sceneElements.single()
    assertEquals(IMAGE_WIDTH, element.texture.getWidth(0))
    assertEquals(IMAGE_HEIGHT, element.texture.getHeight(0))
    assertEquals(Texture.InternalFormat.RGBA8, element.texture.format)
    // duplicate keeps the texture's own buffer position untouched while its bytes are read.
    val pixels = (element.texture.image.storage as ByteBuffer).duplicate()
    assertArrayEquals(
      assets.getTexturedMeshes(0).texture.data.toByteArray(),
      ByteArray(pixels.remaining()).also { pixels.get(it) },
    )
    // Floats are read back in native byte order, the order the vertex buffer holds them in.
    val vertexBytes = ByteBuffer.wrap(element.geometry.vertices.getBufferAt(0)).order(ByteOrder.nativeOrder())
    assertEquals(VERTICES, List(VERTICES.size) { vertexBytes.getFloat() })
    assertEquals(4, element.geometry.vertices.vertexCount)
    assertEquals(6, element.geometry.indices.indexCount)

    // The surface has its holder's size; resumed, frames run through the renderer.
    assertEquals(controller.surfaceSize, engine.screenSize)
    val framesBeforeVisible = engine.renderer.frameCount
    engine.resume()
    runFrames(frames = 60)
    // More than 10 new frames out of 60 shows that rendering continues after resume rather than
    // happening once.
    assertTrue(engine.renderer.frameCount > framesBeforeVisible + 10)
    assertEquals(controller.composer.fullQuad.view, engine.renderer.lastRenderedView)

    // Going to sleep, then waking by the power button: the camera follows the unlock animation.
    engine.onSleep(Bundle())
    // A null animator also makes the condition false, so in that case all 600 frames run.
    runFrames({ engine.animationController.unlockedAnimator?.isRunning == false })
    assertEquals(UserPresenceController.UserPresence.AWAY, engine.userPresenceController.userPresence)
    val asleep = projection(engine)
    val framesBeforeWake = engine.renderer.frameCount
    engine.onWake(Bundle())
    // The wake handling is posted to the main looper, so it has to run before presence is read.
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(UserPresenceController.UserPresence.ACTIVE, engine.userPresenceController.userPresence)
    val during = mutableListOf<DoubleArray>()
    runFrames({ during.add(projection(engine)); engine.animationController.unlockedAnimator?.isRunning == false })
    assertTrue(engine.renderer.frameCount > framesBeforeWake)
    assertFalse(asleep.contentEquals(projection(engine)))
    // More than one changed pair of consecutive frames shows the projection moved in steps rather
    // than jumping once.
    assertTrue(during.zipWithNext().count { (a, b) -> !a.contentEquals(b) } > 1)
    assertEquals(1f, engine.animationController.unlockedValue)

    // Destroyed: the mesh's buffers and texture go back to the renderer.
    val filamentEngine = engine.getFilamentEngine()
    engine.destroy(true)
    // Teardown runs on later frames, so a few more frames run before the state and the freed
    // objects are checked.
    runFrames(frames = 5)
    assertEquals(CinematicEngine.EngineState.DESTROYED, engine.engineState)
    assertFalse(element.texture in filamentEngine.liveObjects)
    assertFalse(element.geometry.vertices in filamentEngine.liveObjects)
  }

  companion object {
    const val ASSET_ID = 4242
    const val IMAGE_WIDTH = 6
    const val IMAGE_HEIGHT = 8
    /**
     * WIDTH and HEIGHT size the surface bitmap and the resize call, so the renderer's surface size
     * should equal the engine's screen size.
     */
    const val WIDTH = 540
    const val HEIGHT = 1200
    /** A quad of four vertices (x, y, z, u, v) at z = -10. */
    val VERTICES =
      listOf(-3f, -4f, -10f, 0f, 1f, 3f, -4f, -10f, 1f, 1f, -3f, 4f, -10f, 0f, 0f, 3f, 4f, -10f, 1f, 0f)
  }
}
