/*
 * Update step of each fade. It turns the animator's fraction into an intensity between the run's
 * base and its target, and stores that in currentIntensity.
 */
package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;

import androidx.compose.ui.util.MathHelpersKt;

public final class WeatherAnimationController$createFadeAnimator$1$1 implements ValueAnimator.AnimatorUpdateListener {
    public WeatherAnimationController this$0;
    public float $targetIntensity;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator it) {
        WeatherAnimationController weatherAnimationController = this.this$0;
        // Example: a base of 0.2, a target of 1.0 and a fraction of 0.5 give 0.6.
        float intensity = MathHelpersKt.lerp(weatherAnimationController.rebasedIntensity, this.$targetIntensity, it.getAnimatedFraction());
        weatherAnimationController.currentIntensity = intensity;
    }
}
