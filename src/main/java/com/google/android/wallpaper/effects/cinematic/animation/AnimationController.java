/*
 * Keeps animation state for a cinematic wallpaper effect as public fields: current and target
 * values for page offset, zoom, dolly, lock, away and camera effects, plus four ObjectAnimator
 * slots. Helper methods turn lock, away and skip flags into durations, interpolators and 0-or-1
 * targets read from the shared AnimationConfig, so config must be assigned before any of them is
 * called.
 */
package com.google.android.wallpaper.effects.cinematic.animation;

import android.animation.ObjectAnimator;
import android.view.animation.Interpolator;

import com.google.android.wallpaper.effects.cinematic.config.AnimationConfig;

public final class AnimationController {
    public boolean isPreview;
    public float pageOffset;
    public float pageOffsetTarget;
    public float zoomLevel;
    public float zoomLevelTarget;
    public float dollyPositionValue;
    public float unlockedValue;
    public float awayValue;
    public float revealValue;
    public float cameraRoll;
    public float fovScale;
    public float lutColorBlend;
    public float vignetteOpacity;
    public float blurValue;
    public int lastRotationDirection;
    public AnimationConfig config;
    public ObjectAnimator transitionRollAnimator;
    public ObjectAnimator unlockedAnimator;
    public ObjectAnimator awayAnimator;
    public ObjectAnimator transitionDollyAnimator;

    // Helper functions
    public final long unlockedDuration(boolean isUnlocked, boolean skipAnimation) {
        // Skipping wins over the lock state: the duration is 0 whether locking or unlocking.
        if (skipAnimation) return 0;
        return isUnlocked ? config.unlockDuration : config.lockDuration;
    }

    public final Interpolator unlockedInterpolator(boolean isUnlocked) {
        return isUnlocked ? config.unlockInterpolator : config.lockInterpolator;
    }

    public final long awayDuration(boolean isAway) {
        // Entering away is instant (0); only leaving away takes config.awayDuration.
        return isAway ? 0 : config.awayDuration;
    }

    public final Interpolator awayInterpolator() {
        return config.awayInterpolator;
    }

    public final float unlockedTarget(boolean isUnlocked, boolean isLocked) {
        // Yields 1 when either flag is true and 0 only when both are false; for example
        // unlocked=true, locked=false gives 1, and false, false gives 0.
        return (isUnlocked && ! isLocked) ? 1.0f : isLocked ? 1.0f : 0.0f;
    }

    public final float awayTarget(boolean isAway) {
        return isAway ? 1.0f : 0.0f;
    }

    /**
     * The named get/set pairs here fit the property-name lookup that ObjectAnimator uses.
     */
    public final float getCameraRoll() {
        return cameraRoll;
    }
    public final void setCameraRoll(float roll) {
        cameraRoll = roll;
    }

    public final float getDollyPositionValue() {
        return dollyPositionValue;
    }
    public final void setDollyPositionValue(float dollyPosition) {
        dollyPositionValue = dollyPosition;
    }

    public final float getUnlockedValue() {
        return unlockedValue;
    }
    public final void setUnlockedValue(float value) {
        unlockedValue = value;
    }

    public final float getAwayValue() {
        return awayValue;
    }
    public final void setAwayValue(float value) {
        awayValue = value;
    }

    public final float getPageOffsetTarget() {
        return pageOffsetTarget;
    }

    public final float getZoomLevelTarget() {
        return zoomLevelTarget;
    }
}
