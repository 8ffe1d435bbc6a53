/*
 * Converts a protobuf CameraAttributes message into a DynamicCameraAttributes by turning its two
 * repeated anchor-point float lists into arrays and passing each scalar field through unchanged.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.wallpaper.effects.cinematic.protos.CameraAttributes;
import com.google.protobuf.Internal;

import kotlin.collections.CollectionsKt;

public abstract class DynamicCameraAttributes$Companion {
    public static DynamicCameraAttributes fromCameraAttributes(CameraAttributes attribute) {
        Internal.FloatList anchorPointInWorldSpaceList = attribute.getAnchorPointInWorldSpaceList();
        // The array takes the list's length, and the constructor requires it to match the
        // three-element camera position, so any other count throws IllegalArgumentException.
        float[] worldAnchorPoint = CollectionsKt.toFloatArray(anchorPointInWorldSpaceList);

        Internal.FloatList anchorPointInOutputUvSpaceList = attribute.getAnchorPointInOutputUvSpaceList();
        float[] uvAnchorPoint = CollectionsKt.toFloatArray(anchorPointInOutputUvSpaceList);

        // Mask 512 leaves every given value in place and uses the default camera roll.
        return new DynamicCameraAttributes(worldAnchorPoint, uvAnchorPoint, attribute.getCameraOrbitPitchDegrees(), attribute.getCameraOrbitYawDegrees(), attribute.getDollyDistanceInWorldSpace(), attribute.getVerticalFovDegrees(), attribute.getFrustumNear(), attribute.getFrustumFar(), attribute.getFrustumAspectRatio(), 512);
    }
}
