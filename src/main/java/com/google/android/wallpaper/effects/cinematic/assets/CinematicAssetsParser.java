package com.google.android.wallpaper.effects.cinematic.assets;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import com.google.android.torus.utils.extensions.SizeExtKt;
import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes;
import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes$Builder;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicAssets;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage$Builder;
import com.google.android.wallpaper.effects.cinematic.protos.ImageFormat;
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize;
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize$Builder;
import com.google.protobuf.ByteString;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Utility object that includes helper functions for parsing
 * [CinematicAssets].
 */
public abstract class CinematicAssetsParser {

    /**
     * Converts an ARGB_8888 [Bitmap] into an RGBA_8888 [CinematicImage].
     *
     * @param bitmap The [Bitmap] to be converted.
     *
     * @return [CinematicImage] holding the pixels of the [Bitmap].
     */
    public static CinematicImage bitmapToCinematicImage(Bitmap bitmap) {
        // The guard below rejects any config other than ARGB_8888. If height * width * 4 overflows
        // int and comes out negative, the size check rejects that too.
        int width = bitmap.getWidth();
        int byteCount = bitmap.getHeight() * width * 4;
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888 || byteCount < 0) {
            throw new IllegalArgumentException("Cannot convert Bitmap to ByteString: bitmap config or bitmap size is incorrect.");
        }
        // The buffer holds exactly one frame, 4 bytes per pixel. A 3x2 bitmap gives 24 bytes.
        // ARGB_8888 pixels are stored in memory as R, G, B, A bytes, which is why the image is
        // tagged RGBA_8888 below.
        ByteBuffer pixels = ByteBuffer.allocate(byteCount).order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(pixels);
        ((Buffer) pixels).flip();

        CinematicImage$Builder builder = CinematicImage.newBuilder();
        // The flip above moved the position back to 0. Without it, copyFrom would start reading at
        // the end of the copied pixels.
        builder.setData(ByteString.copyFrom(pixels, pixels.capacity()));
        ImageSize$Builder sizeBuilder = ImageSize.newBuilder();
        sizeBuilder.setWidth(bitmap.getWidth());
        sizeBuilder.setHeight(bitmap.getHeight());
        builder.setSize(sizeBuilder);
        builder.setFormat(ImageFormat.RGBA_8888);

        // The proto's size is the bitmap's own width and height, matching the byte count allocated
        // above.
        return builder.build();
    }

    /**
     * Converts the platform camera attributes into the proto [CameraAttributes].
     *
     * Invalid FOV, frustum near and frustum far values are replaced by defaults derived from
     * the display and image sizes.
     *
     * @param attributes The platform camera attributes.
     * @param displaySize The size whose aspect ratio is used for the frustum.
     * @param imageSize The size of the image, used to calculate the default field of view.
     *
     * @return [CameraAttributes] which will be passed into the renderer.
     */
    public static CameraAttributes convertCameraAttribute(
            android.app.wallpapereffectsgeneration.CameraAttributes attributes,
            Size displaySize, Size imageSize
    ) {
        // Only the FOV, frustum near and frustum far are validated. Anchors, orbit and dolly are
        // copied from the platform object unchanged.
        CameraAttributes$Builder cameraAttributes = CameraAttributes.newBuilder();
        cameraAttributes.addAllAnchorPointInOutputUvSpace(
                ArraysKt.asIterable(attributes.getAnchorPointInOutputUvSpace())
        );
        float verticalFovDegrees = attributes.getVerticalFovDegrees();
        float frustumNear = attributes.getFrustumNearInWorldSpace();
        float frustumFar = attributes.getFrustumFarInWorldSpace();

        float displayAspectRatio = SizeExtKt.getAspectRatio(displaySize);
        float imageAspectRatio = SizeExtKt.getAspectRatio(imageSize);
        float defaultFovDegrees;
        // A display no wider than the image keeps the plain 60 degree field of view.
        if (displayAspectRatio <= imageAspectRatio) {
            defaultFovDegrees = 60.0F;
        } else {
            // Narrow the 60 degree field of view so that the image width fills the wider display.
            float frustumHeight = (float) Math.tan(0.5235988F) * 2.0F;
            // The 60 degree frustum height at unit distance is 2 * tan(30 degrees), about 1.1547.
            // This frustum's width divided by the display ratio is the height that shows the whole
            // image width. For an image ratio of 1.0 and a display ratio of 2.0 the new height is
            // 0.577, which gives 2 * atan(0.2887), about 32.2 degrees.
            defaultFovDegrees = (float) (Math.atan(
                    new SizeF(imageAspectRatio * frustumHeight, frustumHeight).getWidth()
                            / displayAspectRatio * 0.5) * 2.0F * 57.29577951308232);
        }

        // These values are fallbacks for the checks below. The aspect ratio and FOV depend on the
        // current display and image sizes, so they are rebuilt on every call.
        CameraAttributes$Builder defaultBuilder = CameraAttributes.newBuilder();
        defaultBuilder.addAllAnchorPointInWorldSpace(ArraysKt.asIterable(new float[]{0.0F, 0.0F, -1.0F}));
        defaultBuilder.addAllAnchorPointInOutputUvSpace(ArraysKt.asIterable(new float[]{0.5F, 0.5F}));
        defaultBuilder.setCameraOrbitPitchDegrees(0.0F);
        defaultBuilder.setCameraOrbitYawDegrees(0.0F);
        // The dolly distance comes out as 0.1.
        defaultBuilder.setDollyDistanceInWorldSpace(Math.abs(-1.0F) * 0.1F);
        defaultBuilder.setFrustumNear(0.001F);
        defaultBuilder.setFrustumFar(200.0F);
        defaultBuilder.setFrustumAspectRatio(displayAspectRatio);
        defaultBuilder.setVerticalFovDegrees(defaultFovDegrees);
        CameraAttributes defaults = defaultBuilder.build();

        // A field of view under 5 degrees is replaced by the size-derived default, and the
        // replacement is logged.
        if (verticalFovDegrees < 5.0F) {
            float defaultFov = defaults.getVerticalFovDegrees();
            Log.e("CinematicAssetsParser",
                    "Camera attributes: FOV value is not valid: " + verticalFovDegrees + ".Using default value: "
                    + defaultFov);
            verticalFovDegrees = defaultFov;
        }
        // The frustum near value must lie in (0, 1]. Zero, negatives and values above 1 fall back
        // to 0.001.
        if (frustumNear <= 0.0F || frustumNear > 1.0F) {
            float defaultNear = defaults.getFrustumNear();
            Log.e("CinematicAssetsParser",
                    "Camera attributes: Frustum near value is not valid: " + frustumNear
                    + ".Using default value: " + defaultNear);
            frustumNear = defaultNear;
        }
        // A frustum far value under 150 falls back to 200.
        if (frustumFar < 150.0F) {
            float defaultFar = defaults.getFrustumFar();
            Log.e("CinematicAssetsParser",
                    "Camera attributes: Frustum far value is not valid: " + frustumFar
                    + ".Using default value: " + defaultFar);
            frustumFar = defaultFar;
        }

        cameraAttributes.addAllAnchorPointInWorldSpace(
                ArraysKt.asIterable(attributes.getAnchorPointInWorldSpace())
        );
        cameraAttributes.setCameraOrbitPitchDegrees(attributes.getCameraOrbitPitchDegrees());
        cameraAttributes.setCameraOrbitYawDegrees(attributes.getCameraOrbitYawDegrees());
        cameraAttributes.setDollyDistanceInWorldSpace(attributes.getDollyDistanceInWorldSpace());
        cameraAttributes.setVerticalFovDegrees(verticalFovDegrees);
        cameraAttributes.setFrustumNear(frustumNear);
        cameraAttributes.setFrustumFar(frustumFar);
        // The aspect ratio always comes from displaySize, never from the platform attributes.
        cameraAttributes.setFrustumAspectRatio(SizeExtKt.getAspectRatio(displaySize));

        return cameraAttributes.build();
    }

    public static void getCAMERA_PATHS$annotations() { }

    public static void getDISPARITY_MAP$annotations() { }

    /**
     * Returns the index of the last textured mesh, or null if there are none.
     */
    public static Integer getForegroundTextureIndex(CinematicAssets assets) {
        List<?> texturedMeshes = assets.getTexturedMeshesList();
        if (!texturedMeshes.isEmpty()) {
            // The last mesh is the foreground, so three meshes give index 2.
            return texturedMeshes.size() - 1;
        }
        return null;
    }

    public static void getSEGMENTATION_MASK$annotations() { }

    /**
     * Parses a [ByteBuffer] containing an encoded texture.
     *
     * Will parse the [ByteBuffer] by reading the following:
     * - Int for the image format.
     * - Int for the channels.
     * - Int for the bits per channel.
     * - Int for width in pixels.
     * - Int for height in pixels.
     * - The raw pixels of the image.
     *
     * @param buffer The [ByteBuffer] of bytes read from the protocol buffer output.
     *
     * @return [CinematicImage] which will be passed into the renderer.
     */
    public static CinematicImage parseEncodedTexture(ByteBuffer buffer) {
        // Five ints, 20 bytes in all, are read in the buffer's current byte order. Each read
        // advances the position, so the header must come first.
        int formatInt = buffer.getInt();
        int channels = buffer.getInt();
        int bitsPerChannel = buffer.getInt();
        int width = buffer.getInt();
        int height = buffer.getInt();
        // A 640x480 image with 4 channels of 8 bits gives 1,228,800 bytes.
        int bufferSize = (width * height * channels * bitsPerChannel) / 8;
        byte[] imageBuffer = new byte[bufferSize];
        // The buffer's position ends just past the pixels. If fewer bytes remain, ByteBuffer.get
        // throws BufferUnderflowException.
        buffer.get(imageBuffer, 0, bufferSize);

        CinematicImage$Builder builder = CinematicImage.newBuilder();
        ImageSize$Builder sizeBuilder = ImageSize.newBuilder();
        sizeBuilder.setWidth(width);
        sizeBuilder.setHeight(height);
        builder.setSize(sizeBuilder.build());

        CinematicAssetsParser$BaseProtoImageFormat imageFormat;
        // Codes 0 to 6 are recognised. Any other code fails here, before any format is set.
        switch (formatInt) {
            case 0:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_UNKNOWN;
                break;
            case 1:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_UINT8;
                break;
            case 2:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGB_UINT8;
                break;
            case 3:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGBA_UINT8;
                break;
            case 4:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_FLOAT;
                break;
            case 5:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_C2_FLOAT;
                break;
            case 6:
                imageFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGB_FLOAT;
                break;
            default:
                throw new IllegalArgumentException(formatInt + " does not correspond to any format.");
        }

        // Only the mono float, mono uint8, RGB uint8 and RGBA uint8 formats map to a renderer
        // format. Codes 0, 5 and 6 parse but are rejected here.
        switch (imageFormat) {
            case FORMAT_MONO_FLOAT:
                builder.setFormat(ImageFormat.FLOAT);
                break;
            case FORMAT_MONO_UINT8:
                builder.setFormat(ImageFormat.UINT8);
                break;
            case FORMAT_RGB_UINT8:
                builder.setFormat(ImageFormat.RGB_888);
                break;
            case FORMAT_RGBA_UINT8:
                builder.setFormat(ImageFormat.RGBA_8888);
                break;
            default:
                throw new IllegalArgumentException(
                        "Image format " + imageFormat.name() + " is not accepted."
                );
        }

        builder.setData(ByteString.copyFrom(imageBuffer, 0, imageBuffer.length));

        return builder.build();
    }

    /**
     * Parses a [ByteBuffer] containing the bytes from a [CameraAttributes] protocol buffer.
     *
     * Will parse the [ByteBuffer] by reading the following:
     * - Three floats for [anchorPointInWorldSpace].
     * - Two floats for [anchorPointInOutputUvSpace].
     * - Float for [cameraOrbitYawDegrees].
     * - Float for [cameraOrbitPitchDegrees].
     * - Float for [dollyDistanceInWorldSpace].
     * - Float for [verticalFovDegrees].
     * - Float for [frustumNear].
     * - Float for [frustumFar].
     *
     * @param buffer The [ByteBuffer] of bytes read from the protocol buffer output.
     * @param aspectRatio The aspect ratio of the screen, used to calculate [CameraAttributes]
     *
     * @return [CameraAttributes] which will be passed into the renderer.
     */
    public static CameraAttributes parseKeyframe(
            ByteBuffer buffer, float aspectRatio
    ) {
        // The aspect ratio comes from the caller. Everything else comes from exactly 11 floats (44
        // bytes), read in the buffer's byte order.
        CameraAttributes$Builder cameraAttributes = CameraAttributes.newBuilder();
        cameraAttributes.setFrustumAspectRatio(aspectRatio);

        // Array initializers evaluate left to right, so the three reads land in x, y, z order.
        cameraAttributes.addAllAnchorPointInWorldSpace(
                ArraysKt.asIterable(new float[] {
                        buffer.getFloat(),
                        buffer.getFloat(),
                        buffer.getFloat()
                })
        );
        cameraAttributes.addAllAnchorPointInOutputUvSpace(
                ArraysKt.asIterable(new float[] {buffer.getFloat(), buffer.getFloat()})
        );
        // Yaw is read before pitch. Swapping these two lines would swap the stored values.
        cameraAttributes.setCameraOrbitYawDegrees(buffer.getFloat());
        cameraAttributes.setCameraOrbitPitchDegrees(buffer.getFloat());
        cameraAttributes.setDollyDistanceInWorldSpace(buffer.getFloat());
        cameraAttributes.setVerticalFovDegrees(buffer.getFloat());
        cameraAttributes.setFrustumNear(buffer.getFloat());
        cameraAttributes.setFrustumFar(buffer.getFloat());

        return cameraAttributes.build();
    }
}
