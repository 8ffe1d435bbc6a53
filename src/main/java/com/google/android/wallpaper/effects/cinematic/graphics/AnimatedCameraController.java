/*
 * Fits a camera animation to the screen. selectBestAvailableCameraAnimation picks the candidate
 * whose starting frustum aspect ratio is closest to screenSizeAspectRatio.
 * adjustCameraAnimationFov then recomputes or keeps that animation's starting vertical field of
 * view and stores it in currentFov. adjustCameraAnimationFov reads cameraAnimation, so an
 * animation must already be set, for example by a prior selection.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import android.util.SizeF;

import java.util.ArrayList;

public final class AnimatedCameraController {
    public float currentFov;
    public DynamicCameraAnimation cameraAnimation;
    public ArrayList availableCameraAnimations;
    public float screenSizeAspectRatio;
    public CameraMatrices cameraMatrices;

    public static void getAvailableCameraAnimations$annotations() {}

    public static void getCameraAnimation$annotations() {}

    public static void getCurrentFov$annotations() {}

    public final void adjustCameraAnimationFov() {
        DynamicCameraAnimation cameraAnimation = this.cameraAnimation;
        float screenSizeAspectRatio = this.screenSizeAspectRatio;
        DynamicCameraAttributes dynamicCameraAttributes = cameraAnimation.startAttributes;
        float frustumAspectRatio = dynamicCameraAttributes.frustumAspectRatio;
        float verticalFovDegrees = dynamicCameraAttributes.verticalFovDegrees;
        // A screen no wider than the frustum keeps the stored vertical FOV unchanged.
        if (!(screenSizeAspectRatio <= frustumAspectRatio)) {
            // Keep the frame width at unit distance and derive the vertical FOV for the wider screen.
            SizeF framePlaneSizeInUnitDistance;
            // Example: a 60 degree FOV with frustum aspect 1.0 on a screen of aspect 2.0 gives
            // height 2·tan(30°) ≈ 1.155 and width 1.155; the new FOV is 2·atan(1.155 / 2.0 / 2) ≈
            // 32.2 degrees.
            float planeHeight = 1.0f * 2.0f * ((float) Math.tan(verticalFovDegrees * 0.5f * 0.017453292f));
            SizeF size = new SizeF(frustumAspectRatio * planeHeight, planeHeight);
            framePlaneSizeInUnitDistance = size;
            verticalFovDegrees = (float) (Math.atan(framePlaneSizeInUnitDistance.getWidth() / screenSizeAspectRatio * 0.5d)
                    * 2.0f * 57.29577951308232d);
        }
        this.currentFov = verticalFovDegrees;
    }

    public final void selectBestAvailableCameraAnimation() {
        // An empty list returns early and leaves cameraAnimation as it was.
        if (this.availableCameraAnimations.isEmpty()) {
            return;
        }
        DynamicCameraAnimation bestCameraAnimation = (DynamicCameraAnimation) this.availableCameraAnimations.get(0);
        float bestFrustumAspectRatio = bestCameraAnimation.startAttributes.frustumAspectRatio;

        ArrayList candidates = this.availableCameraAnimations;
        int size = candidates.size();
        for (int index = 0; index < size; index++) {
            DynamicCameraAnimation candidate = (DynamicCameraAnimation) candidates.get(index);
            float candidateFrustumAspectRatio = candidate.startAttributes.frustumAspectRatio;
            // The strict comparison keeps the earlier candidate on ties; for screen aspect 0.5 and
            // candidates 0.75 and 0.45, the distances are 0.25 and 0.05, so the second wins.
            if (Math.abs(this.screenSizeAspectRatio - candidateFrustumAspectRatio)
                    < Math.abs(this.screenSizeAspectRatio - bestFrustumAspectRatio)) {
                bestCameraAnimation = candidate;
                bestFrustumAspectRatio = candidateFrustumAspectRatio;
            }
        }

        this.cameraAnimation = bestCameraAnimation;
    }
}
