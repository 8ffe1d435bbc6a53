/*
 * Holds animation tuning values as public mutable fields and gives the type value semantics:
 * toString, hashCode and equals each walk the same fields in declaration order. Five extra values
 * with no backing field appear as fixed constants at matching positions in all three methods, so
 * they read and hash identically for every instance. The reference fields are dereferenced without
 * null checks, so every interpolator and vector must be set before an instance is printed
 * usefully, hashed or compared.
 */
package com.google.android.wallpaper.effects.cinematic.config;

import android.view.animation.Interpolator;

import com.google.android.torus.math.Vector2;

public final class AnimationConfig {
    /**
     * The long duration fields are compared with == and hashed with Long.hashCode, which folds the
     * high 32 bits into the low ones; a duration of 300 hashes to 300.
     */
    public long awayDuration;
    /**
     * Interpolators take part in equals and hashCode through their own implementations, so two
     * configs holding distinct interpolator instances compare equal only if that interpolator type
     * overrides equals.
     */
    public Interpolator awayInterpolator;
    public long lockDuration;
    public Interpolator lockInterpolator;
    public long unlockDuration;
    public Interpolator unlockInterpolator;
    public float transitionAnimationAmount;
    public float pageOffsetEasing;
    public float zoomEasing;
    /**
     * Both vectors are hashed and compared through Vector2's own hashCode and equals; a null here
     * makes this object's hashCode and equals throw NullPointerException.
     */
    public Vector2 gyroRotationDegrees;
    public Vector2 maxDistanceForCameraRotation;
    public float previewCameraRollDegreesStart;
    public float previewCameraRollEase;
    public float previewDollyStart;
    public float previewDollyEnd;
    public float previewOrbitSpeedMultiplier;
    public float previewMaxOrbitDistance;
    public float previewFovScaleStart;
    public float previewFovScaleEnd;
    public float transitionDollyStartSlope;
    public float transitionDollyStartOffset;
    public long transitionRollDuration;
    public long transitionDollyDuration;
    public float transitionRevealEaseRate;
    public float transitionRollInterpolatorFactor;
    public float previewVignetteLutDelay;

    /**
     * Five entries, previewDollyEaseRate, the three previewBlur values and
     * transitionInterpolatorFactor, print literal numbers rather than fields.
     */
    public final String toString() {
        return "AnimationConfig(awayDuration=" + awayDuration + ", awayInterpolator=" + awayInterpolator + ", lockDuration=" + lockDuration + ", lockInterpolator=" + lockInterpolator + ", unlockDuration=" + unlockDuration + ", unlockInterpolator=" + unlockInterpolator + ", transitionAnimationAmount=" + transitionAnimationAmount + ", pageOffsetEasing=" + pageOffsetEasing + ", zoomEasing=" + zoomEasing + ", gyroRotationDegrees=" + gyroRotationDegrees + ", maxDistanceForCameraRotation=" + maxDistanceForCameraRotation + ", previewCameraRollDegreesStart=" + previewCameraRollDegreesStart + ", previewCameraRollEase=" + previewCameraRollEase + ", previewDollyEaseRate=0.5, previewDollyStart=" + previewDollyStart + ", previewDollyEnd=" + previewDollyEnd + ", previewOrbitSpeedMultiplier=" + previewOrbitSpeedMultiplier + ", previewMaxOrbitDistance=" + previewMaxOrbitDistance + ", previewBlurEaseRate=0.8, previewBlurStart=1.0, previewBlurEnd=0.0, previewFovScaleStart=" + previewFovScaleStart + ", previewFovScaleEnd=" + previewFovScaleEnd + ", transitionDollyStartSlope=" + transitionDollyStartSlope + ", transitionDollyStartOffset=" + transitionDollyStartOffset + ", transitionInterpolatorFactor=0.09, transitionRollDuration=" + transitionRollDuration + ", transitionDollyDuration=" + transitionDollyDuration + ", transitionRevealEaseRate=" + transitionRevealEaseRate + ", transitionRollInterpolatorFactor=" + transitionRollInterpolatorFactor + ", previewVignetteLutDelay=" + previewVignetteLutDelay + ")";
    }

    /**
     * Every field is public and mutable, so changing one after the object has been used as a hash
     * key changes its hash and leaves it unreachable in that map or set.
     */
    public final int hashCode() {
        // Builds the usual 31-multiplier polynomial: each step adds one field's hash to the
        // running total and multiplies by 31, and the last field is added without a multiply. With
        // only two fields hashing to 3 and 5 the result would be 3*31+5 = 98; int overflow wraps
        // silently.
        int result = Long.hashCode(this.awayDuration) * 31;
        result = (this.awayInterpolator.hashCode() + result) * 31;
        result = (Long.hashCode(this.lockDuration) + result) * 31;
        result = (this.lockInterpolator.hashCode() + result) * 31;
        result = (Long.hashCode(this.unlockDuration) + result) * 31;
        result = (this.unlockInterpolator.hashCode() + result) * 31;
        result = (Float.hashCode(this.transitionAnimationAmount) + result) * 31;
        result = (Float.hashCode(this.pageOffsetEasing) + result) * 31;
        result = (Float.hashCode(this.zoomEasing) + result) * 31;
        result = (this.gyroRotationDegrees.hashCode() + result) * 31;
        result = (this.maxDistanceForCameraRotation.hashCode() + result) * 31;
        result = (Float.hashCode(this.previewCameraRollDegreesStart) + result) * 31;
        result = (Float.hashCode(this.previewCameraRollEase) + result) * 31;
        // Constant terms add the same amount for every instance, so they shift the total but never
        // separate two configs.
        result = (Float.hashCode(0.5f) + result) * 31;
        result = (Float.hashCode(this.previewDollyStart) + result) * 31;
        result = (Float.hashCode(this.previewDollyEnd) + result) * 31;
        result = (Float.hashCode(this.previewOrbitSpeedMultiplier) + result) * 31;
        result = (Float.hashCode(this.previewMaxOrbitDistance) + result) * 31;
        result = (Float.hashCode(0.8f) + result) * 31;
        result = (Float.hashCode(1.0f) + result) * 31;
        result = (Float.hashCode(0.0f) + result) * 31;
        result = (Float.hashCode(this.previewFovScaleStart) + result) * 31;
        result = (Float.hashCode(this.previewFovScaleEnd) + result) * 31;
        result = (Float.hashCode(this.transitionDollyStartSlope) + result) * 31;
        result = (Float.hashCode(this.transitionDollyStartOffset) + result) * 31;
        result = (Float.hashCode(0.09f) + result) * 31;
        result = (Long.hashCode(this.transitionRollDuration) + result) * 31;
        result = (Long.hashCode(this.transitionDollyDuration) + result) * 31;
        result = (Float.hashCode(this.transitionRevealEaseRate) + result) * 31;
        result = (Float.hashCode(this.transitionRollInterpolatorFactor) + result) * 31;
        return Float.hashCode(this.previewVignetteLutDelay) + result;
    }

    /**
     * Float fields use Float.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0;
     * this matches Float.hashCode, keeping the hashes of equal objects equal.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null or differently typed argument fails instanceof and falls through to false.
            if (obj instanceof AnimationConfig) {
                AnimationConfig animationConfig = (AnimationConfig) obj;
                // Comparisons of a constant with itself, such as Float.compare(0.5f, 0.5f), always
                // hold, so only the 26 real fields decide the result; the && chain stops at the
                // first mismatch.
                return this.awayDuration == animationConfig.awayDuration && this.awayInterpolator.equals(animationConfig.awayInterpolator) && this.lockDuration == animationConfig.lockDuration && this.lockInterpolator.equals(animationConfig.lockInterpolator) && this.unlockDuration == animationConfig.unlockDuration && this.unlockInterpolator.equals(animationConfig.unlockInterpolator) && Float.compare(this.transitionAnimationAmount, animationConfig.transitionAnimationAmount) == 0 && Float.compare(this.pageOffsetEasing, animationConfig.pageOffsetEasing) == 0 && Float.compare(this.zoomEasing, animationConfig.zoomEasing) == 0 && this.gyroRotationDegrees.equals(animationConfig.gyroRotationDegrees) && this.maxDistanceForCameraRotation.equals(animationConfig.maxDistanceForCameraRotation) && Float.compare(this.previewCameraRollDegreesStart, animationConfig.previewCameraRollDegreesStart) == 0 && Float.compare(this.previewCameraRollEase, animationConfig.previewCameraRollEase) == 0 && Float.compare(0.5f, 0.5f) == 0 && Float.compare(this.previewDollyStart, animationConfig.previewDollyStart) == 0 && Float.compare(this.previewDollyEnd, animationConfig.previewDollyEnd) == 0 && Float.compare(this.previewOrbitSpeedMultiplier, animationConfig.previewOrbitSpeedMultiplier) == 0 && Float.compare(this.previewMaxOrbitDistance, animationConfig.previewMaxOrbitDistance) == 0 && Float.compare(0.8f, 0.8f) == 0 && Float.compare(1.0f, 1.0f) == 0 && Float.compare(0.0f, 0.0f) == 0 && Float.compare(this.previewFovScaleStart, animationConfig.previewFovScaleStart) == 0 && Float.compare(this.previewFovScaleEnd, animationConfig.previewFovScaleEnd) == 0 && Float.compare(this.transitionDollyStartSlope, animationConfig.transitionDollyStartSlope) == 0 && Float.compare(this.transitionDollyStartOffset, animationConfig.transitionDollyStartOffset) == 0 && Float.compare(0.09f, 0.09f) == 0 && this.transitionRollDuration == animationConfig.transitionRollDuration && this.transitionDollyDuration == animationConfig.transitionDollyDuration && Float.compare(this.transitionRevealEaseRate, animationConfig.transitionRevealEaseRate) == 0 && Float.compare(this.transitionRollInterpolatorFactor, animationConfig.transitionRollInterpolatorFactor) == 0 && Float.compare(this.previewVignetteLutDelay, animationConfig.previewVignetteLutDelay) == 0;
            }
            return false;
        }
        // The same reference is equal without inspecting any field.
        return true;
    }
}
