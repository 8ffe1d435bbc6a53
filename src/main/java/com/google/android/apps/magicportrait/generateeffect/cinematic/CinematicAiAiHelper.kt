/*
 * Wraps the platform wallpaper effects generation service to probe for the cinematic model,
 * download it, and turn a generated cinematic effect into a CinematicAssets proto. Each suspend
 * method sends a CinematicEffectRequest under a task id string, waits for the callback, checks for
 * cancellation, logs the response and maps its numeric status code. generateCinematicEffect also
 * builds the proto from the response and then masks the input image with the foreground mesh's
 * texture. Both lateinit properties must be assigned before any call.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic

import android.app.wallpapereffectsgeneration.CameraAttributes
import android.app.wallpapereffectsgeneration.CinematicEffectRequest
import android.app.wallpapereffectsgeneration.CinematicEffectResponse
import android.app.wallpapereffectsgeneration.WallpaperEffectsGenerationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.Log
import android.util.Size
import android.view.WindowManager
import com.google.android.apps.magicportrait.generateeffect.cinematic.exceptions.CinematicEffectGenerationFailedException
import com.google.android.wallpaper.effects.cinematic.assets.CinematicAssetsParser
import com.google.android.wallpaper.effects.cinematic.protos.CameraAnimation
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssetsStatus
import com.google.android.wallpaper.effects.cinematic.protos.ImageContentType
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$IndicesLayoutType`
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$VerticesLayoutType`
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

/**
 * A wrapper of WallpaperEffectsGenerationManager.
 */
class CinematicAiAiHelper {

  /**
   * Codes missing from these maps fall back to defaults chosen at the call sites:
   * FG_DOWNLOAD_AVAILABLE for probes and UNEXPECTED_STATUS for downloads.
   */
  companion object {
    // Response status code of a probe request to the model status.
    @JvmField
    val PROBE_STATUS_TO_MODEL_STATUS: Map<Int, CinematicModelStatus> = mapOf(
      6 to CinematicModelStatus.FG_DOWNLOAD_AVAILABLE,
      1 to CinematicModelStatus.DOWNLOADED,
      4 to CinematicModelStatus.FG_DOWNLOAD_NOT_AVAILABLE,
      2 to CinematicModelStatus.FG_DOWNLOAD_NOT_AVAILABLE
    )
    // Response status code of a download request to the model status.
    @JvmField
    val DOWNLOAD_STATUS_TO_MODEL_STATUS: Map<Int, CinematicModelStatus> = mapOf(
      1 to CinematicModelStatus.DOWNLOADED,
      4 to CinematicModelStatus.FG_DOWNLOAD_NOT_AVAILABLE,
      3 to CinematicModelStatus.FG_DOWNLOAD_NOT_AVAILABLE,
      2 to CinematicModelStatus.FAILED
    )
  }

  /**
   * Read only by generateCinematicEffect to get the window bounds; reading it before assignment
   * throws UninitializedPropertyAccessException.
   */
  lateinit var context: Context
  /**
   * Every request goes through this manager, so it must be set before any of the three suspend
   * methods runs.
   */
  lateinit var effectManager: WallpaperEffectsGenerationManager

  /**
   * A 1x1 bitmap is sent because only the response's status code is read here, never its effect
   * data.
   */
  suspend fun getCinematicModelStatus(): CinematicModelStatus = coroutineScope {
    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val gsoRequest = CinematicEffectRequest("cinematic-task-probe",bitmap)
    val response =
      suspendCoroutine<CinematicEffectResponse> { continuation ->
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        effectManager.generateCinematicEffect(
          gsoRequest,
          executor
        ) { result ->
          executor.shutdown()
          continuation.resume(result)
        }
      }
    // suspendCoroutine cannot be cancelled, so cancellation during the wait is only noticed here,
    // where a CancellationException discards the response.
    ensureActive()
    Log.i(
      "CinematicAiAiHelper",
      "The cinematic effect response: "
        + "taskId = "
        + response.taskId
        + ", status code = "
        + response.statusCode
    )
    // Example: status 6 gives FG_DOWNLOAD_AVAILABLE, and status 3, absent from the probe map, also
    // gives FG_DOWNLOAD_AVAILABLE through the default.
    return@coroutineScope PROBE_STATUS_TO_MODEL_STATUS.getOrDefault(
      response.statusCode,
      CinematicModelStatus.FG_DOWNLOAD_AVAILABLE
    )
  }

  suspend fun downloadCinematicModel(): CinematicModelStatus = coroutineScope {
    val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    val request = CinematicEffectRequest("cinematic-task-ml-download", bitmap)
    val response =
      suspendCoroutine<CinematicEffectResponse> { continuation ->
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        effectManager.generateCinematicEffect(
          request, executor
        ) { result ->
          executor.shutdown()
          continuation.resume(result)
        }
      }
    ensureActive()
    Log.i(
      "CinematicAiAiHelper",
      "The cinematic effect response: "
        + "taskId = "
        + response.taskId
        + ", status code = "
        + response.statusCode
    )
    // Example: status 3 gives FG_DOWNLOAD_NOT_AVAILABLE, while status 5, absent from the download
    // map, gives UNEXPECTED_STATUS.
    return@coroutineScope DOWNLOAD_STATUS_TO_MODEL_STATUS.getOrDefault(
      response.statusCode,
      CinematicModelStatus.UNEXPECTED_STATUS
    )
  }

  /**
   * assetId names the task, e.g. "cinematic-task-7", and is also stored as the assets id of the
   * returned proto.
   */
  suspend fun generateCinematicEffect(
    assetId: Int,
    bitmap: Bitmap
  ): CinematicAssets = coroutineScope {
    val gsoRequest = CinematicEffectRequest("cinematic-task-${assetId}", bitmap)

    val response =
      suspendCoroutine<CinematicEffectResponse> { continuation ->
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        effectManager.generateCinematicEffect(
          gsoRequest, executor
        ) { result ->
          executor.shutdown()
          continuation.resume(result)
        }
      }
    ensureActive()
    Log.i(
      "CinematicAiAiHelper",
      "The cinematic effect response: "
        + "taskId = "
        + response.taskId
        + ", status code = "
        + response.statusCode
    )

    // Only codes 1, 7, 8, 9 and 10 go on to build assets; any other code throws before any proto
    // work is done.
    when (response.statusCode) {
      1, 7, 8, 9, 10 -> {
        // Usable response; partial failures are reflected in the assets status.
      }
      else -> {
        throw CinematicEffectGenerationFailedException(response.statusCode)
      }
    }

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val bounds = windowManager.currentWindowMetrics.bounds
    val deviceSize = Size(bounds.width(), bounds.height())
    // Width and height are swapped, e.g. 1080x2400 becomes 2400x1080.
    val rotatedDeviceSize = Size(deviceSize.height, deviceSize.width)

    val bitmapSize = Size(bitmap.width, bitmap.height)

    // Only index 0, the unrotated size, is read later, when converting the response keyframes.
    val cameraVisibleVolumeSizes = listOf(deviceSize, rotatedDeviceSize)

    val cinematicAssetBuilder = CinematicAssets.newBuilder()
    val imageSizeBuilder = ImageSize.newBuilder()
    cinematicAssetBuilder.apply {
      imageSizeBuilder.apply {
        setWidth(bitmapSize.width)
        setHeight(bitmapSize.height)
      }
      setWallpaperImageSize(imageSizeBuilder.build() as ImageSize)
      setImageContentType(ImageContentType.forNumber(response.imageContentType))
    }

    // Stays null unless the encoded payload sets the animation flag; both null and empty make the
    // code fall back to the response keyframes.
    var cameraAnimations: MutableList<CameraAnimation>? = null

    // A first mesh without geometry carries the encoded assets in its bitmap.
    val firstMesh = response.texturedMeshes.firstOrNull()
    // A first mesh with no vertices and no indices is read as an encoded payload; the mesh loop
    // further down skips it for the same reason.
    if (firstMesh != null && firstMesh.vertices.isEmpty() && firstMesh.indices.isEmpty()) {
      val hasDisparity: Boolean
      val hasForeground: Boolean
      val hasCameraAnimation: Boolean

      // The buffer holds exactly the bitmap's pixel bytes, and little-endian order governs how the
      // int and float fields below are read.
      val parcelEncoding: ByteBuffer =
        ByteBuffer.allocate(
          response.texturedMeshes[0]
            .bitmap.byteCount
        )
          .order(ByteOrder.LITTLE_ENDIAN)

      response.texturedMeshes[0].bitmap.copyPixelsToBuffer(parcelEncoding)
      // copyPixelsToBuffer leaves the position at the end, so rewinding is needed before parsing
      // from byte 0.
      parcelEncoding.rewind()

      // The first byte is a bit set: 0x01 disparity, 0x02 mask, 0x04 camera animations; e.g. 0x05
      // means disparity and animations but no mask.
      val flag: Byte = parcelEncoding.get()
      hasDisparity = (flag.toInt() and 0x01) != 0
      hasForeground = (flag.toInt() and 0x02) != 0
      hasCameraAnimation = (flag.toInt() and 0x04) != 0

      // Each parse advances the buffer position, so the sections must be read in this fixed order:
      // disparity, mask, then animations.
      if (hasDisparity) {
        cinematicAssetBuilder.setDisparity(
          CinematicAssetsParser.parseEncodedTexture(parcelEncoding))
      }

      if (hasForeground) {
        cinematicAssetBuilder.setMask(
          CinematicAssetsParser.parseEncodedTexture(parcelEncoding))
      }

      if (hasCameraAnimation) {
        // An int count is followed, for each animation, by a float duration and then the start and
        // end keyframes, both parsed with that duration.
        val numAnimations: Int = parcelEncoding.int
        cameraAnimations = ArrayList()
        for (i in 0 until numAnimations) {
          val duration: Float = parcelEncoding.float
          val startKeyFrame = CinematicAssetsParser.parseKeyframe(parcelEncoding, duration)
          val endKeyFrame = CinematicAssetsParser.parseKeyframe(parcelEncoding, duration)
          val cameraAnimation = CameraAnimation.newBuilder().apply {
            setStartKeyFrame(startKeyFrame)
            setEndKeyFrame(endKeyFrame)
          }
          cameraAnimations.add(cameraAnimation.build() as CameraAnimation)
        }
      }
    }

    // Given the check above, the else branch is reached only by code 7.
    val validationStatus = when (response.statusCode) {
      1 ->
        CinematicAssetsStatus.ALL_OK
      8,
      10 ->
        CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES
      9 ->
        CinematicAssetsStatus.INVALID_MESHES
      else ->
        CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES_AND_MESHES
    }

    // Decoded animations take precedence; otherwise both response keyframes are required, and
    // requireNotNull throws IllegalArgumentException with the given message if either is null.
    if (!cameraAnimations.isNullOrEmpty()) {
      cinematicAssetBuilder.addAllCameraAnimation(cameraAnimations)
    } else {
      val start: CameraAttributes = requireNotNull(response.startKeyFrame)
      { "Response start keyframe is null." }
      val end: CameraAttributes =
        requireNotNull(response.endKeyFrame)
        { "Response end keyframe is null." }
      val camAnimation = CameraAnimation.newBuilder()
      start.apply {
        // Both keyframes are converted against the unrotated device size and the bitmap size, so
        // the start and end use the same frame of reference.
        camAnimation.setStartKeyFrame(CinematicAssetsParser.convertCameraAttribute(
          this, cameraVisibleVolumeSizes[0], bitmapSize
        ))
      }
      end.apply {
        camAnimation.setEndKeyFrame(CinematicAssetsParser.convertCameraAttribute(
          this, cameraVisibleVolumeSizes[0], bitmapSize
        ))
      }
      cinematicAssetBuilder.addCameraAnimation(camAnimation)
    }

    // Every mesh that has vertices or indices is copied, with its bitmap turned into a proto image
    // and its integer layout codes mapped to enums.
    response.texturedMeshes.forEach { mesh ->
      if (mesh.vertices.isNotEmpty() || mesh.indices.isNotEmpty()) {
        val ourTexturedMesh = TexturedMesh.newBuilder()
        ourTexturedMesh.apply {
          setTexture(CinematicAssetsParser.bitmapToCinematicImage(mesh.bitmap))
          addAllIndices(mesh.indices.asIterable())
          addAllVertices(mesh.vertices.asIterable())
          setIndicesLayoutType(`TexturedMesh$IndicesLayoutType`.forNumber(mesh.indicesLayoutType))
          setVerticesLayoutType(`TexturedMesh$VerticesLayoutType`.forNumber(mesh.verticesLayoutType))
        }
        cinematicAssetBuilder.addTexturedMeshes(ourTexturedMesh.build() as TexturedMesh)
      }
    }

    // Status and assets id are set once every mesh and animation has been added.
    cinematicAssetBuilder.apply {
      setStatus(validationStatus)
      setAssetsId(assetId)
    }

    var result = cinematicAssetBuilder.build() as CinematicAssets

    // When no foreground mesh is found, or it has no texture, the assets are returned without
    // masking.
    val foregroundIndex: Int? = CinematicAssetsParser.getForegroundTextureIndex(result)
    val ourTexture = foregroundIndex?.let { result.getTexturedMeshes(it).texture }

    if (ourTexture != null) {
      // The texture's raw bytes are copied back into a bitmap of the texture's own size, read in
      // native byte order.
      val dstBitmap = Bitmap.createBitmap(
        ourTexture.size.width,
        ourTexture.size.height,
        Bitmap.Config.ARGB_8888
      )
      dstBitmap.copyPixelsFromBuffer(
        ByteBuffer.wrap(ourTexture.data.toByteArray())
          .order(ByteOrder.nativeOrder())
      )

      // Canvas needs a mutable bitmap, so the input is copied first and left untouched.
      val mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

      // Keep only the foreground part of the wallpaper image.
      val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
      // DST_IN keeps each input pixel in proportion to the mask's alpha, and the mask is stretched
      // from its own size to the full input size.
      Canvas(mutableBitmap).drawBitmap(
        dstBitmap,
        Rect(0, 0, dstBitmap.width, dstBitmap.height),
        Rect(0, 0, bitmap.width, bitmap.height),
        paint
      )

      // The foreground mesh is rebuilt with the masked image as its texture, and the whole proto
      // is rebuilt around it, because the built message cannot be changed in place.
      CinematicAssetsParser.getForegroundTextureIndex(result)?.let {
        val textureBuilder = TexturedMesh.newBuilder(result.getTexturedMeshes(it)).apply {
          this.setTexture(CinematicAssetsParser.bitmapToCinematicImage(
            mutableBitmap
          ))
        }
        result = CinematicAssets.newBuilder(result).apply {
          this.setTexturedMeshes(it, textureBuilder)
        }.build() as CinematicAssets
      }
      // The masked bitmap is recycled only after bitmapToCinematicImage has converted it into the
      // proto.
      mutableBitmap.recycle()
    }
    // The coroutineScope block returns this value, which may include the masked foreground
    // texture.
    result
  }
}
