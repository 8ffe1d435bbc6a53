/*
 * Turns one photo into cinematic wallpaper assets. It packs the photo's pixels into a generation
 * request and runs a native generator under a list of accelerator settings until one of them
 * returns a response. That response is converted into a CinematicAssets proto. The shot failures
 * in the response are collapsed into one status, which either aborts with an exception or is
 * stored on the assets. Camera paths (one per requested display size), meshes, disparity and mask
 * are copied across. Finally the input photo is masked by the foreground mesh's texture alpha and
 * stored back as that mesh's texture.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.GenerateEffectNativeWrapper
import com.google.android.apps.magicportrait.generateeffect.MDDModelsManager
import com.google.android.apps.magicportrait.generateeffect.cinematic.exceptions.CinematicEffectGenerationFailedException
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils
import com.google.android.apps.magicportrait.generateeffect.utils.`DeviceCapabilityUtils$AcceleratorConfig` as AcceleratorConfig
import com.google.android.wallpaper.effects.cinematic.assets.CinematicAssetsParser
import com.google.android.wallpaper.effects.cinematic.protos.CameraAnimation
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssetsStatus
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage
import com.google.android.wallpaper.effects.cinematic.protos.ContentType
import com.google.android.wallpaper.effects.cinematic.protos.ImageFormat
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$IndicesLayoutType`
import com.google.android.wallpaper.effects.cinematic.protos.`TexturedMesh$VerticesLayoutType`
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.researchvision.imagetoparallax.`BaseProto$Image` as Image
import com.google.researchvision.imagetoparallax.`BaseProto$Image$Format`
import com.google.researchvision.imagetoparallax.`BaseProto$Mesh$Layout`
import com.google.researchvision.imagetoparallax.`BaseProto$ShotGenerationFailure`
import com.google.researchvision.imagetoparallax.`BaseProto$TexturedMesh`
import com.google.researchvision.imagetoparallax.`BaseProto$Vector2` as Vector2
import com.google.researchvision.imagetoparallax.`BaseProto$VertexBuffer$Layout`
import com.google.researchvision.imagetoparallax.`MobileProto$AnchorBasedCameraPairPath`
import com.google.researchvision.imagetoparallax.`MobileProto$EffectGenerationRequest` as EffectGenerationRequest
import com.google.researchvision.imagetoparallax.`MobileProto$EffectGenerationResponse` as EffectGenerationResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashSet
import java.util.function.ToIntFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cinematic effect (aka parallax effect, aka Magic Portrait effect) wallpaper effect generation.
 *
 * For given input image, it generates cinematic assets with camera animations and textured meshes.
 */
class CinematicAssetGenerator {

    /**
     * All lateinit collaborators must be assigned before generate runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Used twice: once to load the native library, and once per accelerator attempt to run the
     * generation, which returns serialized response bytes or null.
     */
    lateinit var bgSeparatorNativeWrapper: GenerateEffectNativeWrapper
    /**
     * Only its context's package manager is read, to pick the accelerator attempts from system
     * features.
     */
    lateinit var deviceCapabilityUtils: DeviceCapabilityUtils
    lateinit var responseParser: EffectGenerationResponseParser
    /**
     * Only its context's cache directory is read, to build the models path passed to the native
     * call.
     */
    lateinit var modelsManager: MDDModelsManager

    /**
     * Runs on Dispatchers.Default. It returns built assets from the first accelerator setting that
     * yields a response, and throws if a response carries a blocking status, if the camera path
     * count mismatches, or if no setting yields a response.
     */
    suspend fun generate(
        bitmap: Bitmap,
        sizes: ArrayList<Size>,
        assetId: Int
    ): CinematicAssets? = withContext(Dispatchers.Default) {

        val inputWidth = bitmap.width
        val inputHeight = bitmap.height
        val format = `BaseProto$Image$Format`.FORMAT_RGBA_UINT8
        // The buffer is sized from the bitmap's byte count and its backing array is copied whole
        // into the request, so the request is tagged as RGBA with 8 bits per channel.
        val inputBuffer = ByteBuffer.allocate(bitmap.getByteCount())
        bitmap.copyPixelsToBuffer(inputBuffer)
        inputBuffer.rewind()

        val inputImage =
            Image.newBuilder()
                .setData(ByteString.copyFrom(inputBuffer.array()))
                .setWidth(inputWidth)
                .setHeight(inputHeight)
                .setFormat(format)
                .build()

        // Rendering sizes are added in the order of sizes, and the response is expected to return
        // one camera path per size in that same order.
        val request =
            EffectGenerationRequest.newBuilder()
                .setInputImage(inputImage)
                // Camera animation and geometry generation are always forced.
                .setForceAnimationGeneration(true)
                .setForceGeometryGeneration(true)
                .setGeometryPresetName(GEOMETRY_PRESET_NAME_WITH_SELFIE)
                .setCinematographyPresetName(CINEMATOGRAPHY_PRESET_NAME_DUCHAMP)
                .setBackgroundTextureIncludeInpaintingOnly(true)
                .setStoreSegmentationMask(true)
                .setStoreDisparityImage(true)
                .addAllRenderingSize(sizes.map {
                    Vector2.newBuilder()
                        .setX(it.width.toFloat())
                        .setY(it.height.toFloat())
                        .build()
                })
                .build()

        // Must happen before the generateCinematicEffect calls in the loop below.
        bgSeparatorNativeWrapper.loadNativeLibraryIfNeeded()

        // Accelerator configurations in order of preference.
        val acceleratorConfigs = ArrayList<AcceleratorConfig>()
        // On a device with the desktop feature, only one attempt is made, with one flag set.
        // Otherwise the order is: both flags set (only with the Pixel 2021 feature), then one flag
        // set, then both cleared.
        val packageManager = deviceCapabilityUtils.context.packageManager
        if (packageManager.hasSystemFeature("com.google.desktop.gms")) {
            acceleratorConfigs.add(AcceleratorConfig(true, false))
        } else {
            if (packageManager.hasSystemFeature("com.google.android.feature.PIXEL_2021_EXPERIENCE")) {
                acceleratorConfigs.add(AcceleratorConfig(true, true))
            }
            acceleratorConfigs.add(AcceleratorConfig(true, false))
            acceleratorConfigs.add(AcceleratorConfig(false, false))
        }

        // Only a null native result moves on to the next setting; an exception thrown while
        // handling a response leaves the loop and the method.
        for (config in acceleratorConfigs) {
            val (runOnGpu, runOnTpu) = config.runOnGPU to config.runOnTPU
            // Recomputed on each pass but always resolves to the same models folder under the
            // cache directory.
            val modelDir = modelsManager.context.cacheDir.absolutePath + "/models"
            val outputAvailable =
                bgSeparatorNativeWrapper.generateCinematicEffect(
                    request,
                    modelDir,
                    runOnGpu,
                    runOnTpu
                )
            // parseFrom with the empty extension registry can throw on malformed bytes, and that
            // exception escapes the loop instead of trying the next setting.
            val response: EffectGenerationResponse? =
                if (outputAvailable == null) null
                else
                    EffectGenerationResponse.parseFrom(
                        outputAvailable,
                        ExtensionRegistryLite.getEmptyRegistry()
                    )

            if (response != null) {
                // Maps the shot generation failures to a single status code, the most severe one wins.
                val generationFailures = response.generationFailuresList as List<`BaseProto$ShotGenerationFailure`>
                // Each failure's enum ordinal maps to a code; for example, ordinals 4 and 11 give
                // codes {8, 9}. The checks then run in order 0, 6, 7, 9, 8, 10, so 9 wins here. No
                // failures gives 1, and an ordinal outside 1 to 20 gives 0. Because ordinals are
                // used, this mapping depends on the declaration order of the failure type enum.
                val statusCode =
                    if (generationFailures.isEmpty()) {
                        1
                    } else {
                        val failureCodes = LinkedHashSet<Int>()
                        for (failure in generationFailures) {
                            failureCodes.add(
                                when (failure.type.ordinal) {
                                    1, 2 -> 6
                                    3 -> 7
                                    4, 5, 6, 7, 8, 9, 18, 19 -> 8
                                    10, 11, 15, 16, 17 -> 9
                                    12, 13, 14, 20 -> 10
                                    else -> 0
                                }
                            )
                        }
                        when {
                            failureCodes.contains(0) -> 0
                            failureCodes.contains(6) -> 6
                            failureCodes.contains(7) -> 7
                            failureCodes.contains(9) -> 9
                            failureCodes.contains(8) -> 8
                            failureCodes.contains(10) -> 10
                            else -> {
                                Log.wtf(TAG, "Unexpected cinematic status $failureCodes")
                                0
                            }
                        }
                    }
                // Codes 0 and 6 abort with CinematicEffectGenerationFailedException. Code 1 and
                // codes 7 to 10 carry on and build assets that carry a reduced status.
                if (statusCode != 1 && statusCode !in 7..10) {
                    Log.e(TAG, "Cannot generate cinematic effect statusCode=$statusCode")
                    throw CinematicEffectGenerationFailedException(statusCode)
                } else if (sizes.size != response.cameraPathList.size) {
                    throw IllegalStateException(
                        "Number of display sizes should be same as the one provided to the Effect " +
                            "generation."
                    )
                }

                val inputImageSize = Size(inputWidth, inputHeight)
                // Traced from the codes that can reach here: 1 gives ALL_OK, 9 gives
                // INVALID_MESHES, 8 and 10 give INVALID_CAMERA_ATTRIBUTES, and 7 falls to the
                // combined status.
                val cinematicAssetsStatus =
                    when (statusCode) {
                        1 -> CinematicAssetsStatus.ALL_OK
                        9 ->
                            CinematicAssetsStatus.INVALID_MESHES
                        8,
                        10 ->
                            CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES
                        else -> CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES_AND_MESHES
                    }

                // The wallpaper size is the input bitmap's own width and height, not any of the
                // requested display sizes.
                val builder =
                    CinematicAssets.newBuilder().apply {
                        setWallpaperImageSize(
                            ImageSize.newBuilder().apply {
                                setWidth(inputImageSize.getWidth())
                                setHeight(inputImageSize.getHeight())
                            }.build() as ImageSize
                        )
                        setImageContentType(ContentType.PHOTO)
                    }

                for ((scaleIndex, desiredSize) in sizes.withIndex()) {
                    // Path i belongs to sizes[i], because the rendering sizes were added to the
                    // request in this order.
                    val cameraPath = response.cameraPathList[scaleIndex] as `MobileProto$AnchorBasedCameraPairPath`
                    builder.addCameraAnimation(
                        CameraAnimation.newBuilder().apply {
                            // Both keyframes are converted against the same display size and input
                            // size, so start and end of one animation share a frame geometry.
                            setStartKeyFrame(
                                EffectGenerationResponseParser.convertAnchorBasedCameraParameters(
                                    cameraPath.startKeyframe,
                                    desiredSize,
                                    inputImageSize
                                )
                            )
                            setEndKeyFrame(
                                EffectGenerationResponseParser.convertAnchorBasedCameraParameters(
                                    cameraPath.endKeyframe,
                                    desiredSize,
                                    inputImageSize
                                )
                            )
                        }
                    )
                }

                // Disparity and mask are copied only when the response holds them, even though the
                // request asked for both.
                if (response.hasDisparityImage()) {
                    val disparityImage = response.getDisparityImage()
                    val cinematicImage =
                        EffectGenerationResponseParser.imageToCinematicImage(disparityImage)
                    builder.setDisparity(cinematicImage)
                }
                if (response.hasSegmentationMask()) {
                    val segmentationMask = response.getSegmentationMask()
                    val cinematicImage =
                        EffectGenerationResponseParser.imageToCinematicImage(segmentationMask)
                    builder.setMask(cinematicImage)
                }
                // Meshes keep the response order. Indices are unboxed into an int array and each
                // vertex value is converted with toFloat before being added.
                for (texturedMeshExpanded in response.meshesList as List<`BaseProto$TexturedMesh`>) {
                    val nativeTexturedMesh = texturedMeshExpanded.mesh
                    val indices =
                        nativeTexturedMesh.indicesList
                            .stream()
                            .mapToInt(ToIntFunction<Int> { i -> i })
                            .toArray()

                    val nativeTexturedMeshVertices = nativeTexturedMesh.vertices
                    val vertices = FloatArray(nativeTexturedMeshVertices.dataCount)
                    for (i in 0 until nativeTexturedMeshVertices.dataCount) {
                        vertices[i] = nativeTexturedMeshVertices.getData(i).toFloat()
                    }
                    val cinematicImage =
                        EffectGenerationResponseParser.imageToCinematicImage(
                            texturedMeshExpanded.textureImage
                        )
                    val androidTexturedMesh =
                        TexturedMesh.newBuilder().apply {
                            setTexture(cinematicImage)
                            addAllIndices(indices.asIterable())
                            addAllVertices(vertices.asIterable())
                            // Only the triangle index layout is recognized; any other layout is
                            // stored as undefined.
                            setIndicesLayoutType(
                                when (nativeTexturedMesh.layout) {
                                    `BaseProto$Mesh$Layout`.LAYOUT_TRIANGLES ->
                                        `TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_TRIANGLES
                                    else ->
                                        `TexturedMesh$IndicesLayoutType`.INDICES_LAYOUT_UNDEFINED
                                }
                            )
                            // Only the position3 plus uv2 vertex layout is recognized; any other
                            // layout is stored as undefined.
                            setVerticesLayoutType(
                                when (nativeTexturedMesh.vertices.layout) {
                                    `BaseProto$VertexBuffer$Layout`.LAYOUT_POSITION3_UV2 ->
                                        `TexturedMesh$VerticesLayoutType`
                                            .VERTICES_LAYOUT_POSITION3_UV2
                                    else ->
                                        `TexturedMesh$VerticesLayoutType`
                                            .VERTICES_LAYOUT_UNDEFINED
                                }
                            )
                        }.build() as TexturedMesh
                    // Ignore invalid meshes.
                    if (androidTexturedMesh != null) {
                        builder.addTexturedMeshes(androidTexturedMesh)
                    }
                }

                // This is already a complete result. The steps below only swap the foreground
                // mesh's texture, and the early returns hand back these assets unclipped.
                var cinematicAssets =
                    builder.apply {
                        setAssetsId(assetId)
                        setStatus(cinematicAssetsStatus)
                    }.build() as CinematicAssets

                /**
                 * Clip the foreground part of the wallpaper image.
                 */
                val foregroundTextureIndex = CinematicAssetsParser.getForegroundTextureIndex(cinematicAssets)
                // Without a foreground mesh there is nothing to clip against, so the assets are
                // returned as built.
                if (foregroundTextureIndex == null) return@withContext cinematicAssets

                val alphaMesh = cinematicAssets.getTexturedMeshes(foregroundTextureIndex)
                val alpha = alphaMesh.texture
                if (alpha == null) return@withContext cinematicAssets

                // The texture's data is read as raw pixels into an ARGB_8888 bitmap of the
                // texture's own size, in native byte order. The data must therefore hold at least
                // width times height times 4 bytes.
                val width = alpha.size.width
                val height = alpha.size.height
                val foreground =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                foreground.copyPixelsFromBuffer(
                    ByteBuffer.wrap(alpha.data.toByteArray()).order(ByteOrder.nativeOrder())
                )

                // Canvas needs a mutable bitmap, so the input is copied first and left untouched.
                val original = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                // With DST_IN, the result keeps the photo's colour and multiplies its alpha by the
                // foreground alpha, so photo pixels under transparent foreground become
                // transparent.
                val paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
                val canvas = Canvas(original)
                // The source rect covers the whole texture and the destination covers the whole
                // photo, so the texture is stretched. For example, a 512x1024 texture drawn over a
                // 1080x2160 photo is scaled by about 2.1 on each axis.
                canvas.drawBitmap(
                    foreground,
                    Rect(0, 0, foreground.width, foreground.height),
                    Rect(0, 0, canvas.width, canvas.height),
                    paint
                )

                // Four bytes per ARGB_8888 pixel; for example, 1080x2400 gives 10,368,000. The
                // negative check catches an Int overflow on very large bitmaps.
                val size = original.width * original.height * 4
                if (original.config != Bitmap.Config.ARGB_8888 || size < 0)
                    throw IllegalStateException(
                        "Cannot convert Bitmap to ByteString: bitmap config or bitmap size is incorrect."
                    )
                val buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder())
                original.copyPixelsToBuffer(buffer)
                // Resets the position to zero so the copy below reads from the first written byte.
                buffer.flip()
                val cinematicImage =
                    CinematicImage.newBuilder().apply {
                        // Copies exactly capacity bytes, which equals the pixel count times four
                        // computed above.
                        setData(ByteString.copyFrom(buffer, buffer.capacity()))
                        setSize(
                            ImageSize.newBuilder().apply {
                                setWidth(original.width)
                                setHeight(original.height)
                            }
                        )
                        setFormat(ImageFormat.RGBA_8888)
                    }.build() as CinematicImage

                // Only the foreground mesh's texture is replaced; its geometry stays as generated.
                // The new texture has the input photo's dimensions rather than the texture's
                // dimensions.
                cinematicAssets =
                    CinematicAssetsParser.getForegroundTextureIndex(cinematicAssets)?.let { foregroundTextureIndex ->
                        val texturedMeshes =
                            TexturedMesh.newBuilder(
                                cinematicAssets.getTexturedMeshes(foregroundTextureIndex)
                            ).apply { setTexture(cinematicImage) }
                        return@let CinematicAssets.newBuilder(cinematicAssets).apply {
                            setTexturedMeshes(foregroundTextureIndex, texturedMeshes)
                        }.build() as CinematicAssets
                    } ?: cinematicAssets

                // Frees the copy. The clipped pixels already live in cinematicAssets.
                original.recycle()
                // Returning here ends the accelerator loop with the first successful result.
                return@withContext cinematicAssets
            } else {
                // Only reached when the native call returned null; the loop then tries the next
                // accelerator setting, if there is one.
                Log.d(TAG, "Failed to generate cinematic effect runOnGPU=$runOnGpu runOnTPU=$runOnTpu")
            }
        }
        // Failed to generate cinematic effect in any accelerator configuration.
        throw RuntimeException("Failed to generate cinematic effect")
    }

    /**
     * Holds the log tag and the two preset names sent in every request.
     */
    private companion object {
        const val TAG = "CinematicAssetGenerator"
        /**
         * Sent as the geometry preset name, together with the forced geometry generation flag.
         */
        const val GEOMETRY_PRESET_NAME_WITH_SELFIE = "wallpapers"
        /**
         * Sent as the cinematography preset name, together with the forced animation generation
         * flag.
         */
        const val CINEMATOGRAPHY_PRESET_NAME_DUCHAMP = "wallpapers"
    }
}
