/*
 * Turns a wallpaper bitmap into cinematic effect assets. It serializes the bitmap's pixels into a
 * generation request and runs the native generator through a list of accelerator configurations.
 * The response's camera paths, disparity, mask and textured meshes are then converted into a
 * CinematicAssets proto. The first configuration whose native call returns bytes decides the
 * outcome: finalCinematicStatusCode reduces that response's failure list to one code, which either
 * aborts with an exception or picks the status stored on the assets. After building, the
 * foreground mesh texture is replaced by the input wallpaper masked with that texture's alpha,
 * serialized through copyBitmap.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.generateeffect.cinematic.exceptions.CinematicEffectGenerationFailedException
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils
import com.google.android.apps.magicportrait.generateeffect.utils.DeviceCapabilityUtils.AcceleratorConfig
import com.google.android.wallpaper.effects.cinematic.assets.CinematicAssetsParser
import com.google.android.wallpaper.effects.cinematic.protos.CameraAnimation
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssetsStatus
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage
import com.google.android.wallpaper.effects.cinematic.protos.ImageFormat
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh.IndicesLayoutType
import com.google.android.wallpaper.effects.cinematic.protos.TexturedMesh.VerticesLayoutType
import com.google.protobuf.ByteString
import com.google.protobuf.ExtensionRegistryLite
import com.google.researchvision.imagetoparallax.BaseProto.Image
import com.google.researchvision.imagetoparallax.BaseProto.Mesh
import com.google.researchvision.imagetoparallax.BaseProto.ShotGenerationFailure
import com.google.researchvision.imagetoparallax.BaseProto.Vector2
import com.google.researchvision.imagetoparallax.BaseProto.VertexBuffer
import com.google.researchvision.imagetoparallax.MobileProto.EffectGenerationRequest
import com.google.researchvision.imagetoparallax.MobileProto.EffectGenerationResponse
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Generates assets for a cinematic effect. */
class CinematicAssetGenerator(
    private val bgSeparatorNativeWrapper: BgSeparatorNativeWrapper,
    private val modelsManager: BgSeparationMlModelsManager,
    private val deviceCapabilityUtils: DeviceCapabilityUtils,
) {

    /**
     * Performs segmentation and mesh generation on the input image, returning the corresponding
     * result as [CinematicAssets].
     */
    suspend fun generate(
        bitmap: Bitmap,
        sizes: ArrayList<Size>,
        assetId: Int
    ): CinematicAssets? = withContext(Dispatchers.Default) {
        val width = bitmap.width
        val height = bitmap.height
        // The pixels are copied raw in the bitmap's own config, and the whole backing array of
        // bitmap.byteCount bytes becomes the image data.
        val byteBuffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(byteBuffer)
        byteBuffer.rewind()
        val inputImageBuilder = Image.newBuilder()
        val byteArray = byteBuffer.array()
        inputImageBuilder.setData(ByteString.copyFrom(byteArray, 0, byteArray.size))
        inputImageBuilder.setWidth(width)
        inputImageBuilder.setHeight(height)
        inputImageBuilder.setFormat()
        val inputImage: Image = inputImageBuilder.build()
        val effectGenerationRequestBuilder = EffectGenerationRequest.newBuilder()
        effectGenerationRequestBuilder.setInputImage(inputImage)
        effectGenerationRequestBuilder.setForceAnimationGeneration()
        effectGenerationRequestBuilder.setForceGeometryGeneration()
        effectGenerationRequestBuilder.setGeometryPresetName()
        effectGenerationRequestBuilder.setCinematographyPresetName()
        effectGenerationRequestBuilder.setBackgroundTextureIncludeInpaintingOnly()
        effectGenerationRequestBuilder.setStoreSegmentationMask()
        effectGenerationRequestBuilder.setStoreDisparityImage()

        // One Vector2 per requested screen size, kept in the same order as sizes, because the
        // response's camera paths are later matched to these by index.
        val screenSizes =
            sizes.map {
                Vector2.newBuilder()
                    .setX(it.width)
                    .setY(it.height)
                    .build()
            }
        effectGenerationRequestBuilder.addAllRenderingSize(screenSizes)
        val effectGenerationRequest: EffectGenerationRequest =
            effectGenerationRequestBuilder.build()
        // The native library must be loaded before generateCinematicEffect is called inside the
        // loop below.
        bgSeparatorNativeWrapper.loadNativeLibraryIfNeeded()
        // Try the most capable accelerator configuration first and fall back to the next one
        // when the native generation returns no result.
        val acceleratorConfigs = ArrayList<AcceleratorConfig>()
        // Devices reporting the desktop feature get only AcceleratorConfig(false, false). Other
        // devices get (true, false) then (false, false), with (true, true) placed first when the
        // 2021 Pixel feature is present.
        if (deviceCapabilityUtils.context.packageManager.hasSystemFeature("com.google.desktop.gms")) {
            acceleratorConfigs.add(AcceleratorConfig(false, false))
        } else {
            if (deviceCapabilityUtils.context.packageManager
                    .hasSystemFeature("com.google.android.feature.PIXEL_2021_EXPERIENCE")) {
                acceleratorConfigs.add(AcceleratorConfig(true, true))
            }
            acceleratorConfigs.add(AcceleratorConfig(true, false))
            acceleratorConfigs.add(AcceleratorConfig(false, false))
        }
        // Only a null native result moves on to the next configuration. The first parsed response
        // either returns assets or throws, so no later configuration is tried after it.
        for (acceleratorConfig in acceleratorConfigs) {
            val runOnGPU = acceleratorConfig.runOnGPU
            val runOnTPU = acceleratorConfig.runOnTPU

            // Models are read from a models folder under the models manager's cache directory.
            val result = bgSeparatorNativeWrapper.generateCinematicEffect(effectGenerationRequest,
                modelsManager.context.cacheDir.absolutePath + "/models",
                runOnGPU,
                runOnTPU)
            // A non-null byte result is parsed as an EffectGenerationResponse, while a null result
            // leaves the response null and triggers the fallback below.
            val effectGenerationResponse = result?.let {
                EffectGenerationResponse.parseFrom(
                    result,
                    ExtensionRegistryLite.getEmptyRegistry()
                )
            }

            if (effectGenerationResponse == null) {
                Log.d(
                    TAG,
                    "Failed to generate cinematic effect runOnGPU=${acceleratorConfig.runOnGPU} " +
                        "runOnTPU=${runOnTPU}"
                )
                continue
            }

            // Reduces the response's failure list to a single code, where 1 means there were no
            // failures.
            val statusCode = finalCinematicStatusCode(effectGenerationResponse.generationFailuresList)

            // Codes 1 and 7 to 10 continue with a degraded status. 0, 6 or any other code throws,
            // so no assets are returned for them; for example, failures that map to 6 end here
            // with the exception.
            if (statusCode != 1) {
                when (statusCode) {
                    7,
                    8,
                    9,
                    10 -> {}
                    else -> {
                        Log.e(TAG, "Cannot generate cinematic effect statusCode=$statusCode")
                        throw CinematicEffectGenerationFailedException(statusCode)
                    }
                }
            }

            // The input bitmap's dimensions serve both as the stored wallpaper size and as the
            // reference size when converting each camera keyframe.
            val wallpaperImageSize = Size(bitmap.width, bitmap.height)
            // Code 7 has no branch of its own and falls through to
            // INVALID_CAMERA_ATTRIBUTES_AND_MESHES, while 8 and 10 both give
            // INVALID_CAMERA_ATTRIBUTES.
            var responseCode: CinematicAssetsStatus = when (statusCode) {
                1 -> CinematicAssetsStatus.ALL_OK
                8 -> CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES
                9 -> CinematicAssetsStatus.INVALID_MESHES
                10 -> CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES
                else -> CinematicAssetsStatus.INVALID_CAMERA_ATTRIBUTES_AND_MESHES
            }
            val cinematicAssetsBuilder = CinematicAssets.newBuilder()
            val wallpaperImageSizeBuilder = ImageSize.newBuilder()
            wallpaperImageSizeBuilder.setWidth(wallpaperImageSize.width)
            wallpaperImageSizeBuilder.setHeight(wallpaperImageSize.height)
            cinematicAssetsBuilder.setWallpaperImageSize(wallpaperImageSizeBuilder.build())
            cinematicAssetsBuilder.setImageContentType()

            effectGenerationResponse.let {
                // The camera paths must line up one-to-one with the sizes passed in. With 2 sizes
                // and 2 paths, path 0 is converted against sizes[0] and path 1 against sizes[1];
                // any count mismatch throws IllegalArgumentException.
                if (it.cameraPathList.size == sizes.size) {
                    it.cameraPathList.forEachIndexed { idx, cameraPath ->
                        val cinematicCameraAnimationBuilder =
                            CameraAnimation.newBuilder()
                        cinematicCameraAnimationBuilder.setStartKeyFrame(
                            EffectGenerationResponseParser.convertAnchorBasedCameraParameters(
                                cameraPath.startKeyframe,
                                sizes[idx],
                                wallpaperImageSize,
                            )
                        )
                        cinematicCameraAnimationBuilder.setEndKeyFrame(
                            EffectGenerationResponseParser.convertAnchorBasedCameraParameters(
                                cameraPath.endKeyframe,
                                sizes[idx],
                                wallpaperImageSize,
                            )
                        )
                        cinematicAssetsBuilder.addCameraAnimation(cinematicCameraAnimationBuilder)
                    }

                    // Disparity and mask are optional in the response and are copied only when
                    // present.
                    if (it.hasDisparityImage()) {
                        cinematicAssetsBuilder.setDisparity(
                            EffectGenerationResponseParser.imageToCinematicImage(
                                it.disparityImage
                            )
                        )
                    }

                    if (it.hasSegmentationMask()) {
                        cinematicAssetsBuilder.setMask(
                            EffectGenerationResponseParser.imageToCinematicImage(
                                it.segmentationMask
                            )
                        )
                    }

                    // Each response mesh is copied as flat int indices and flat float vertex data.
                    // Any layout without a counterpart becomes UNDEFINED rather than failing.
                    val texturedMeshes = it.meshesList
                    texturedMeshes.forEach { texturedMesh ->
                        val responseMesh = texturedMesh.mesh
                        val indices = responseMesh.indicesList.stream().mapToInt { index -> index }.toArray()
                        val positions = FloatArray(responseMesh.vertices.dataCount) { idx ->
                            responseMesh.vertices.getData(idx)
                        }
                        val texturedMeshBuilder = TexturedMesh.newBuilder()
                        texturedMeshBuilder.texture =
                            EffectGenerationResponseParser.imageToCinematicImage(texturedMesh.textureImage)
                        texturedMeshBuilder.addAllIndices(indices.asIterable())
                        texturedMeshBuilder.addAllVertices(positions.asIterable())
                        texturedMeshBuilder.indicesLayoutType = when(responseMesh.layout) {
                            Mesh.Layout.TRIANGLES -> IndicesLayoutType.INDICES_LAYOUT_TRIANGLES
                            else -> IndicesLayoutType.INDICES_LAYOUT_UNDEFINED
                        }

                        texturedMeshBuilder.verticesLayoutType = when(responseMesh.vertices.layout) {
                            VertexBuffer.Layout.POSITION3_UV2 -> VerticesLayoutType.VERTICES_LAYOUT_POSITION3_UV2
                            else -> VerticesLayoutType.VERTICES_LAYOUT_UNDEFINED
                        }

                        val mesh = texturedMeshBuilder.build()
                        if (mesh != null) {
                            cinematicAssetsBuilder.addTexturedMeshes(mesh)
                        }
                    }

                    // Assets id and status are set only on this path, after every mesh has been
                    // added.
                    cinematicAssetsBuilder.setAssetsId(assetId)
                    cinematicAssetsBuilder.status = responseCode
                } else {
                    throw IllegalArgumentException(
                        "Number of display sizes should be same as the one provided to the " +
                            "Effect generation."
                    )
                }
            }

            val cinematicAssets = cinematicAssetsBuilder.build()

            // Mask the wallpaper bitmap with the foreground texture and use the result as the
            // new foreground texture.
            var cinematicAssetsWithInpaintedBackground = cinematicAssets
            // When no foreground texture index is found, the assets built above are returned
            // unchanged.
            CinematicAssetsParser.getForegroundTextureIndex(cinematicAssets)?.let { foregroundTextureId ->
                cinematicAssets.getTexturedMeshes(foregroundTextureId).texture.let {
                    inpaintedBackground ->
                    val bitmapWithoutForegroundObject = Bitmap.createBitmap(
                        inpaintedBackground.size.width,
                        inpaintedBackground.size.height,
                        Bitmap.Config.ARGB_8888
                    )
                    // The texture's bytes are read as ARGB_8888 pixels of the texture's own width
                    // and height in native byte order. copyPixelsFromBuffer throws if the buffer
                    // holds fewer bytes than the bitmap needs.
                    bitmapWithoutForegroundObject.copyPixelsFromBuffer(
                        ByteBuffer.wrap(inpaintedBackground.data.toByteArray())
                            .order(ByteOrder.nativeOrder())
                    )
                    // Canvas needs a mutable bitmap, so the input is copied first and left
                    // untouched.
                    val originalWallpaperBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                    // DST_IN keeps the wallpaper's colors and scales them by the texture's alpha,
                    // so wallpaper pixels survive only where the foreground texture is opaque. The
                    // texture is stretched from its own rectangle to the full wallpaper rectangle,
                    // so differing sizes are scaled to match.
                    PorterDuffXfermode(PorterDuff.Mode.DST_IN).let {
                        val mPaint = Paint()
                        mPaint.setXfermode(it)
                        val mCanvasInpainting = Canvas(originalWallpaperBitmap)
                        val mCanvasRectangle =
                            Rect(
                                0,
                                0,
                                originalWallpaperBitmap.width,
                                originalWallpaperBitmap.height,
                            )
                        val mBitmapInpaintingSrcRectangle =
                            Rect(
                                0,
                                0,
                                bitmapWithoutForegroundObject.width,
                                bitmapWithoutForegroundObject.height,
                            )
                        mCanvasInpainting.drawBitmap(
                            bitmapWithoutForegroundObject,
                            mBitmapInpaintingSrcRectangle,
                            mCanvasRectangle,
                            mPaint,
                        )
                    }
                    // The masked wallpaper is serialized as RGBA_8888 bytes sized to the
                    // wallpaper, not to the texture it replaces.
                    copyBitmap(originalWallpaperBitmap)
                        .let { byteString ->
                            val cinematicImage = CinematicImage.newBuilder()
                            cinematicImage.data = byteString
                            cinematicImage.size = ImageSize.newBuilder().apply {
                                width = originalWallpaperBitmap.width
                                height = originalWallpaperBitmap.height
                            }.build()
                            cinematicImage.format = ImageFormat.RGBA_8888
                            val deliverableCinematicImage: CinematicImage =
                                cinematicImage.build()
                            // A new CinematicAssets is built from the original with only the
                            // foreground mesh's texture swapped, since protos cannot be modified
                            // in place.
                            CinematicAssetsParser.getForegroundTextureIndex(cinematicAssets)?.let { index ->
                                val builder =
                                    TexturedMesh.newBuilder(cinematicAssets.getTexturedMeshes(index))
                                builder.texture = deliverableCinematicImage
                                val cinematicAssetBuilder =
                                    CinematicAssets.newBuilder(cinematicAssets)
                                cinematicAssetBuilder.setTexturedMeshes(
                                    index,
                                    builder,
                                )
                                cinematicAssetsWithInpaintedBackground =
                                    cinematicAssetBuilder.build()
                            }
                            // The copy is recycled only after copyBitmap has taken its bytes.
                            originalWallpaperBitmap.recycle()
                        }
                }
            }
            return@withContext cinematicAssetsWithInpaintedBackground
        }
        // Reached only when every accelerator configuration returned null from the native call.
        throw RuntimeException("Failed to generate cinematic effect")
    }

    /** Maps the generation failures of a response to a status code, 1 meaning no failure. */
    private fun finalCinematicStatusCode(generationFailures: List<ShotGenerationFailure>): Int {
        // An empty failure list means success and is reported as 1.
        if (generationFailures.isEmpty()) {
            return 1
        }
        val statusCodes = LinkedHashSet<Int>()
        for (failure in generationFailures) {
            statusCodes.add(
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
        // The set is reduced by fixed priority 0, 6, 7, 9, 8, 10, not by numeric order. Failures
        // with ordinals 4 and 11 give {8, 9} and return 9, while ordinal 12 alone returns 10.
        return when {
            statusCodes.contains(0) -> 0
            statusCodes.contains(6) -> 6
            statusCodes.contains(7) -> 7
            statusCodes.contains(9) -> 9
            statusCodes.contains(8) -> 8
            statusCodes.contains(10) -> 10
            else -> {
                Log.wtf(TAG, "Unexpected cinematic status $statusCodes")
                0
            }
        }
    }

    /**
     * Serializes an ARGB_8888 bitmap's raw pixels, four bytes each, into a ByteString, and throws
     * IllegalArgumentException for any other config.
     */
    private fun copyBitmap(bitmap: Bitmap): ByteString {
        // A 1080 by 2400 bitmap gives 10,368,000 bytes. A product that wraps past Int.MAX_VALUE
        // into a negative value is rejected below.
        val bitmapSize =
            (bitmap.height
                * bitmap.width
                * 4)
        return if (
            bitmap.config != Bitmap.Config.ARGB_8888 || bitmapSize < 0
        ) {
            throw IllegalArgumentException(
                "Cannot convert Bitmap to ByteString: bitmap config or bitmap size is incorrect."
            )
        } else {
            ByteBuffer.allocate(bitmapSize)
                .order(ByteOrder.nativeOrder()).let { buf ->
                    bitmap.copyPixelsToBuffer(buf)
                    // copyPixelsToBuffer leaves the position at the end of the pixels, and flip
                    // moves it back to 0 so that copyFrom reads from the start.
                    buf.flip()
                    ByteString.copyFrom(buf, buf.capacity())
                }
        }
    }

    companion object {
        /**
         * The tag is used by every log call in this class.
         */
        private const val TAG = "CinematicAssetGenerator"
    }
}
