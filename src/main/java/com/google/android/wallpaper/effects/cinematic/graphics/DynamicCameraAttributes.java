/*
 * Holds one camera pose, given by a world anchor, an output UV anchor, orbit angles, dolly
 * distance and frustum settings. From these it derives a camera position and that position's
 * distance to the anchor. Both constructors end in updateCameraPositionAndDistanceToAnchor, so the
 * derived values match the arguments at construction. Later writes to the mutable scalar fields do
 * not refresh them until that method runs again, while copy builds a new instance and so
 * recomputes. Equality and hashing include the derived values but leave out the aspect ratio and
 * the roll.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.wallpaper.effects.utils.MathUtils;

import java.util.Arrays;

public final class DynamicCameraAttributes {
    /**
     * The constructor stores the caller's arrays rather than copies, so the caller's later changes
     * show up here and in the next position update.
     */
    public final float[] worldAnchorPoint;
    public final float[] uvAnchorPoint;
    public float orbitPitchDegrees;
    public float orbitYawDegrees;
    public float dollyDistanceInWorldSpace;
    public float verticalFovDegrees;
    public float frustumNear;
    public float frustumFar;
    // Ratio = Width/Height
    public final float frustumAspectRatio;
    public float cameraRollDegrees;


    /**
     * Set only by updateCameraPositionAndDistanceToAnchor; it equals the absolute difference
     * between the anchor's length and the dolly distance.
     */
    public float cameraDistanceToAnchorPoint;

    public DynamicCameraAttributes(float[] worldAnchorPoint, float[] uvAnchorPoint, float orbitPitchDegrees,
            float orbitYawDegrees, float dollyDistanceInWorldSpace, float verticalFovDegrees, float frustumNear,
            float frustumFar, float frustumAspectRatio, float cameraRollDegrees) {
        this.worldAnchorPoint = worldAnchorPoint;
        this.uvAnchorPoint = uvAnchorPoint;
        this.orbitPitchDegrees = orbitPitchDegrees;
        this.orbitYawDegrees = orbitYawDegrees;
        this.dollyDistanceInWorldSpace = dollyDistanceInWorldSpace;
        this.verticalFovDegrees = verticalFovDegrees;
        this.frustumNear = frustumNear;
        this.frustumFar = frustumFar;
        this.frustumAspectRatio = frustumAspectRatio;
        this.cameraRollDegrees = cameraRollDegrees;
        updateCameraPositionAndDistanceToAnchor();
    }

    // Each set bit in mask replaces the matching argument with its default; the roll is always 0.
    public DynamicCameraAttributes(float[] worldAnchorPoint, float[] uvAnchorPoint, float orbitPitchDegrees,
            float orbitYawDegrees, float dollyDistanceInWorldSpace, float verticalFovDegrees, float frustumNear,
            float frustumFar, float frustumAspectRatio, int mask) {
        // Example: mask 0x21 sets bits 0x1 and 0x20, giving anchor (0, 0, -1) and a 60 degree FOV,
        // while the other seven values come from the arguments; mask 512 sets none of these nine
        // bits.
        this((mask & 1) != 0 ? new float[]{0.0f, 0.0f, -1.0f} : worldAnchorPoint,
                (mask & 2) != 0 ? new float[]{0.5f, 0.5f} : uvAnchorPoint,
                (mask & 4) != 0 ? 0.0f : orbitPitchDegrees,
                (mask & 8) != 0 ? 0.0f : orbitYawDegrees,
                (mask & 0x10) != 0 ? 1.0f : dollyDistanceInWorldSpace,
                (mask & 0x20) != 0 ? 60.0f : verticalFovDegrees,
                (mask & 0x40) != 0 ? 0.01f : frustumNear,
                (mask & 0x80) != 0 ? 200.0f : frustumFar,
                (mask & 0x100) != 0 ? 1.0f : frustumAspectRatio,
                0.0f);
    }

    public static void getCameraDistanceToAnchorPoint$annotations() {}

    public static void getCameraPosition$annotations() {}

    public final DynamicCameraAttributes copy(float[] worldAnchorPoint, float[] uvAnchorPoint, float orbitPitchDegrees,
            float orbitYawDegrees, float dollyDistanceInWorldSpace, float verticalFovDegrees, float frustumNear,
            float frustumFar, float frustumAspectRatio, float cameraRollDegrees) {
        return new DynamicCameraAttributes(worldAnchorPoint, uvAnchorPoint, orbitPitchDegrees, orbitYawDegrees,
                dollyDistanceInWorldSpace, verticalFovDegrees, frustumNear, frustumFar, frustumAspectRatio,
                cameraRollDegrees);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes with getClass means only an object of exactly this class can match,
        // and a null argument yields a null class and returns false.
        Class otherClass = o != null ? o.getClass() : null;
        if (!DynamicCameraAttributes.class.equals(otherClass)) {
            return false;
        }
        DynamicCameraAttributes other = (DynamicCameraAttributes) o;
        if (!Arrays.equals(worldAnchorPoint, other.worldAnchorPoint)) {
            return false;
        }
        if (!Arrays.equals(uvAnchorPoint, other.uvAnchorPoint)) {
            return false;
        }
        // frustumAspectRatio and cameraRollDegrees are not compared, so two instances that differ
        // only in those are equal.
        if (orbitPitchDegrees == other.orbitPitchDegrees && orbitYawDegrees == other.orbitYawDegrees
                && dollyDistanceInWorldSpace == other.dollyDistanceInWorldSpace
                && verticalFovDegrees == other.verticalFovDegrees && frustumNear == other.frustumNear
                && frustumFar == other.frustumFar) {
            // The derived values can differ despite equal inputs when one instance had a field
            // changed without recomputing.
            if (!Arrays.equals(cameraPosition, other.cameraPosition)) {
                return false;
            }
            return cameraDistanceToAnchorPoint == other.cameraDistanceToAnchorPoint;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same ten values that equals compares, in the same order, multiplying the
        // running total by 31 at each step.
        int result = Arrays.hashCode(worldAnchorPoint) * 31;
        result = (Arrays.hashCode(uvAnchorPoint) + result) * 31;
        result = (Float.hashCode(orbitPitchDegrees) + result) * 31;
        result = (Float.hashCode(orbitYawDegrees) + result) * 31;
        result = (Float.hashCode(dollyDistanceInWorldSpace) + result) * 31;
        result = (Float.hashCode(verticalFovDegrees) + result) * 31;
        result = (Float.hashCode(frustumNear) + result) * 31;
        result = (Float.hashCode(frustumFar) + result) * 31;
        result = (Arrays.hashCode(cameraPosition) + result) * 31;
        return Float.hashCode(cameraDistanceToAnchorPoint) + result;
    }

    @Override
    public final String toString() {
        // The string shows every input, including aspect ratio and roll, but not the derived
        // position or distance.
        return "DynamicCameraAttributes(worldAnchorPoint=" + Arrays.toString(worldAnchorPoint) + ", uvAnchorPoint="
                + Arrays.toString(uvAnchorPoint) + ", orbitPitchDegrees=" + orbitPitchDegrees
                + ", orbitYawDegrees=" + orbitYawDegrees + ", dollyDistanceInWorldSpace="
                + dollyDistanceInWorldSpace + ", verticalFovDegrees=" + verticalFovDegrees + ", frustumNear="
                + frustumNear + ", frustumFar=" + frustumFar + ", frustumAspectRatio=" + frustumAspectRatio
                + ", cameraRollDegrees=" + cameraRollDegrees + ")";
    }

    public final void updateCameraPositionAndDistanceToAnchor() {
        float[] cameraLookAtVector = this.worldAnchorPoint;
        // Compute the length of the anchor point as a vector starting from
        // (0, 0, 0) and ending at the anchor point.
        float magnitudeOfCameraLookOffset = (float) Math.sqrt(MathUtils.dot(cameraLookAtVector, cameraLookAtVector));
        // Example: anchor (0, 0, -1) with dolly 1 gives length 1, factor 1, position (0, 0, -1)
        // and distance 0; anchor (0, 0, -4) with dolly 1 gives factor 0.25, position (0, 0, -1)
        // and distance 3. An all-zero anchor divides by zero here, and the position comes out NaN.
        float magnitudeFactor = dollyDistanceInWorldSpace / magnitudeOfCameraLookOffset;

        float[] cameraPosition = this.cameraPosition;
        float[] vectorOut = cameraPosition;
        // cameraPosition always has three elements, so this check requires a three-element anchor;
        // the position is overwritten in place.
        if (cameraLookAtVector.length != cameraPosition.length) {
            throw new IllegalArgumentException("vectorIn should have same length as vectorOut.");
        } else {
            int lastIndex = cameraLookAtVector.length - 1;
            if (0 <= lastIndex) {
                int index = 0;

                while (true) {
                    vectorOut[index] = cameraLookAtVector[index] * magnitudeFactor;
                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            if (!(2 <= cameraPosition.length && cameraPosition.length < 4)) {
                throw new IllegalArgumentException("VectorA should have a length of 2 or 3.");
            } else if (!(2 <= cameraLookAtVector.length && cameraLookAtVector.length < 4)) {
                throw new IllegalArgumentException("VectorB should have a length of 2 or 3.");
            } else {
                if (cameraPosition.length != cameraLookAtVector.length) {
                    throw new IllegalArgumentException("VectorA should have same length as VectorB.");
                }

                float valX = cameraLookAtVector[0] - cameraPosition[0];
                float valY = cameraLookAtVector[1] - cameraPosition[1];
                // If vectorLength == 2, then valZ == 0.0f
                float valZ = cameraPosition.length == 3 ?
                        cameraLookAtVector[2]
                                - cameraPosition[2] : 0.0f;

                // This is the Euclidean length of the difference between the anchor and the new
                // position.
                this.cameraDistanceToAnchorPoint = (float) Math.sqrt(
                        (double) ((valX * valX) + (valY * valY) + (valZ * valZ))
                );
            }
        }
    }


    /**
     * Although declared last, this initializer runs before any constructor body, so the array
     * already exists when the constructor calls updateCameraPositionAndDistanceToAnchor. Being
     * final, it is only ever updated in place.
     */
    public final float[] cameraPosition = new float[]{0.0f, 0.0f, 0.0f};
}
