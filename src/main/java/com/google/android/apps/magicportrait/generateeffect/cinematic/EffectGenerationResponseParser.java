/*
 * Converts image-to-parallax response protos into cinematic wallpaper protos.
 * convertAnchorBasedCameraParameters copies anchor, orbit and dolly values into CameraAttributes,
 * replacing an out-of-range vertical FOV, frustum near or frustum far with a default and logging
 * each replacement. imageToCinematicImage copies pixel data and size into a CinematicImage and
 * maps the numeric format through an intermediate enum. Both methods are static and share no
 * state, so instances carry nothing.
 */
package com.google.android.apps.magicportrait.generateeffect.cinematic;

import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import com.google.android.torus.utils.extensions.SizeExtKt;
import com.google.android.wallpaper.effects.cinematic.assets.CinematicAssetsParser$BaseProtoImageFormat;
import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes;
import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes$Builder;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage;
import com.google.android.wallpaper.effects.cinematic.protos.CinematicImage$Builder;
import com.google.android.wallpaper.effects.cinematic.protos.ImageFormat;
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize;
import com.google.android.wallpaper.effects.cinematic.protos.ImageSize$Builder;
import com.google.researchvision.imagetoparallax.BaseProto$Image;
import com.google.researchvision.imagetoparallax.MobileProto$AnchorBasedCameraParameters;

import kotlin.Triple;
import kotlin.collections.ArraysKt;

public final class EffectGenerationResponseParser {

    public EffectGenerationResponseParser() {
    }

    /**
     * Both sizes feed the default FOV, but only originalImageSize sets the returned aspect ratio;
     * kwgImageSize has no other effect.
     */
    public static CameraAttributes convertAnchorBasedCameraParameters(
            MobileProto$AnchorBasedCameraParameters cameraParams, Size originalImageSize, Size kwgImageSize) {
        String logTag = "CinematicAssetsParser";
        float[] anchorPointInWorldSpace = new float[]{
                cameraParams.getAnchorPointInWorldSpace().getX(),
                cameraParams.getAnchorPointInWorldSpace().getY(),
                cameraParams.getAnchorPointInWorldSpace().getZ()
        };
        float[] anchorPointInOutputUvSpace = new float[]{
                cameraParams.getAnchorPointInOutputUvSpace().getX(),
                cameraParams.getAnchorPointInOutputUvSpace().getY()
        };
        float verticalFovDegrees = cameraParams.getVerticalFovDegrees();
        float frustumNear = cameraParams.getFrustumNear();
        float frustumFar = cameraParams.getFrustumFar();
        float frustumAspectRatio = SizeExtKt.getAspectRatio(originalImageSize);
        // When the original image is not wider than the parallax image, the default FOV is 60
        // degrees; otherwise, with ratios 2.0 and 1.0, atan(1.1547005 / 2.0 * 0.5) is about 0.281
        // radians, which doubled and converted gives about 32.2 degrees.
        float parallaxAspectRatio = SizeExtKt.getAspectRatio(kwgImageSize);
        // Default vertical FOV; adjusted (radians to degrees) when the original image is wider than the parallax image.
        float defaultVerticalFovDegrees =
                frustumAspectRatio <= parallaxAspectRatio
                        ? 60.0F
                        : (float) (Math.atan(new SizeF(parallaxAspectRatio * 1.1547005F, 1.1547005F).getWidth() / frustumAspectRatio * 0.5)
                                * 2.0 * 57.29577951308232);
        // Builds a throwaway set of defaults; only its FOV, near and far values are read back
        // below as fallbacks, and its other fields never reach the result.
        CameraAttributes$Builder builder = CameraAttributes.newBuilder();
        builder.addAllAnchorPointInWorldSpace(ArraysKt.asIterable(new float[]{0.0F, 0.0F, -1.0F}));
        builder.addAllAnchorPointInOutputUvSpace(ArraysKt.asIterable(new float[]{0.5F, 0.5F}));
        builder.setCameraOrbitPitchDegrees(0.0F);
        builder.setCameraOrbitYawDegrees(0.0F);
        builder.setDollyDistanceInWorldSpace(0.1F);
        builder.setFrustumNear(0.001F);
        builder.setFrustumFar(200.0F);
        builder.setFrustumAspectRatio(frustumAspectRatio);
        builder.setVerticalFovDegrees(defaultVerticalFovDegrees);
        CameraAttributes defaultCameraAttributes = builder.build();
        // An FOV under 5 degrees is replaced by the default, so 3 becomes 60 when the original
        // image is not the wider one.
        float fov =
                verticalFovDegrees < 5.0F
                        ? defaultCameraAttributes.getVerticalFovDegrees()
                        : verticalFovDegrees;
        // Repeats the under-5 test only to log, since fov already holds the replacement.
        if (verticalFovDegrees < 5.0F) {
            Log.e(
                    logTag,
                    "Camera attributes: FOV value is not valid: " + verticalFovDegrees + ".Using default value: " + fov
            );
        }

        float validFrustumNear;
        // Near is kept only within (0, 1]; 0 or 1.5 becomes 0.001.
        if (!(frustumNear <= 0.0F) && !(frustumNear > 1.0F)) {
            validFrustumNear = frustumNear;
        } else {
            validFrustumNear = defaultCameraAttributes.getFrustumNear();
            Log.e(
                    logTag,
                    "Camera attributes: Frustum near value is not valid: " + frustumNear + ".Using default value: " + validFrustumNear
            );
        }

        float validFrustumFar;
        // Far under 150 becomes 200, so 100 becomes 200 while 150 itself is kept.
        if (frustumFar < 150.0F) {
            validFrustumFar = defaultCameraAttributes.getFrustumFar();
            Log.e(
                    logTag,
                    "Camera attributes: Frustum far value is not valid: " + frustumFar + ".Using default value: " + validFrustumFar
            );
        } else {
            validFrustumFar = frustumFar;
        }

        // The Triple is unpacked straight back into the same three variables, so the values come
        // out unchanged.
        Triple<Float, Float, Float> frustumAndFov = new Triple<>(validFrustumNear, validFrustumFar, fov);
        validFrustumNear = ((Number) frustumAndFov.component1()).floatValue();
        validFrustumFar = ((Number) frustumAndFov.component2()).floatValue();
        fov = ((Number) frustumAndFov.component3()).floatValue();
        // A fresh builder is used so that no default fields carry over; anchors, yaw, pitch and
        // dolly distance pass through from the input unchecked.
        builder = CameraAttributes.newBuilder();
        builder.addAllAnchorPointInWorldSpace(ArraysKt.asIterable(anchorPointInWorldSpace));
        builder.addAllAnchorPointInOutputUvSpace(ArraysKt.asIterable(anchorPointInOutputUvSpace));
        builder.setCameraOrbitYawDegrees(cameraParams.getCameraOrbitYawDegrees());
        builder.setCameraOrbitPitchDegrees(cameraParams.getCameraOrbitPitchDegrees());
        builder.setDollyDistanceInWorldSpace(cameraParams.getDollyDistanceInWorldSpace());
        builder.setVerticalFovDegrees(fov);
        builder.setFrustumNear(validFrustumNear);
        builder.setFrustumFar(validFrustumFar);
        builder.setFrustumAspectRatio(SizeExtKt.getAspectRatio(originalImageSize));
        return builder.build();
    }

    /**
     * Returns null rather than throwing when the format maps to an unsupported enum constant, so
     * callers must check for null; a numeric format outside 0 to 6 throws IllegalArgumentException
     * instead.
     */
    public static CinematicImage imageToCinematicImage(BaseProto$Image image) {
        CinematicImage$Builder builder = CinematicImage.newBuilder();
        builder.setData(image.getData());
        ImageSize$Builder imageSize = ImageSize.newBuilder();
        imageSize.setWidth(image.getWidth());
        imageSize.setHeight(image.getHeight());
        builder.setSize(imageSize);
        int formatValue = image.getFormat().value;
        CinematicAssetsParser$BaseProtoImageFormat baseFormat;
        // Maps the proto's numeric format value to the intermediate enum; this step alone decides
        // which inputs throw.
        switch (formatValue) {
            case 0:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_UNKNOWN;
                break;
            case 1:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_UINT8;
                break;
            case 2:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGB_UINT8;
                break;
            case 3:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGBA_UINT8;
                break;
            case 4:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_MONO_FLOAT;
                break;
            case 5:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_C2_FLOAT;
                break;
            case 6:
                baseFormat = CinematicAssetsParser$BaseProtoImageFormat.FORMAT_RGB_FLOAT;
                break;
            default:
                throw new IllegalArgumentException(formatValue + " does not correspond to any format.");
        }
        ImageFormat format;
        // Switches on the enum's ordinal, which follows its declaration order, so reordering that
        // enum's constants changes which ImageFormat each value gets.
        switch (baseFormat.ordinal()) {
            case 1:
                format = ImageFormat.UINT8;
                break;
            case 2:
                format = ImageFormat.RGB_888;
                break;
            case 3:
                format = ImageFormat.RGBA_8888;
                break;
            case 4:
                format = ImageFormat.FLOAT;
                break;
            // Any ordinal other than 1 to 4 is logged and yields null, and the partly filled
            // builder is discarded.
            default:
                Log.e("CinematicAssetsParser", "Image format " + baseFormat.name() + " is not accepted.");
                return null;
        }

        builder.setFormat(format);
        return builder.build();
    }
}
