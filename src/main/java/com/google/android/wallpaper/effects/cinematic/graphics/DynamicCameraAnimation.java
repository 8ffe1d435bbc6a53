/*
 * Describes a camera animation from a start set of DynamicCameraAttributes to an end set. It keeps
 * a separate currentAttributes object that begins with the start values. Equality, hashing and
 * toString use only the start and end attributes, so two animations with the same endpoints
 * compare equal whatever their current attributes hold.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

public final class DynamicCameraAnimation {
    public final DynamicCameraAttributes startAttributes;
    public final DynamicCameraAttributes endAttributes;
    public final DynamicCameraAttributes currentAttributes;

    public DynamicCameraAnimation(DynamicCameraAttributes startAttributes, DynamicCameraAttributes endAttributes) {
        this.startAttributes = startAttributes;
        this.endAttributes = endAttributes;
        // currentAttributes is built as a new object from start's ten values, so reassigning its
        // fields does not alter startAttributes itself.
        currentAttributes = new DynamicCameraAttributes(startAttributes.worldAnchorPoint, startAttributes.uvAnchorPoint, startAttributes.orbitPitchDegrees, startAttributes.orbitYawDegrees, startAttributes.dollyDistanceInWorldSpace, startAttributes.verticalFovDegrees, startAttributes.frustumNear, startAttributes.frustumFar, startAttributes.frustumAspectRatio, startAttributes.cameraRollDegrees);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // An exact class match is required, and a null argument yields false.
        if (!DynamicCameraAnimation.class.equals((that != null) ? that.getClass() : null)) {
            return false;
        }
        DynamicCameraAnimation thatAnimation = (DynamicCameraAnimation) that;
        return startAttributes.equals(thatAnimation.startAttributes)
                && endAttributes.equals(thatAnimation.endAttributes);
    }

    @Override
    public final int hashCode() {
        // Computes start.hashCode() * 31 + end.hashCode(), so swapping start and end generally
        // gives a different hash.
        return endAttributes.hashCode() + (startAttributes.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DynamicCameraAnimation(startAttributes=" + startAttributes + ", endAttributes=" + endAttributes + ")";
    }
}
