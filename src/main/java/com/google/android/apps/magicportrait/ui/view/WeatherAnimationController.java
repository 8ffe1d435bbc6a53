package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class WeatherAnimationController {
    public static final WeatherAnimationController$Companion Companion = null;
    public float currentIntensity;
    public float rebasedIntensity;
    public Function1 updateWeatherEffects;
    public static final String TAG = Reflection.getOrCreateKotlinClass(WeatherAnimationController.class).getSimpleName();
    public ValueAnimator animator;
    public boolean inPreviewOrEditor = false;
    public WeatherRenderer$$ExternalSyntheticLambda0 onAnimationFinish;
    public long wakeTime;

    // Holder for the annotations of the animationType property.
    public static void getAnimationType$annotations() {
    }

    // Holder for the annotations of the animator property.
    public static void getAnimator$annotations() {
    }

    // Holder for the annotations of the rebasedIntensity property.
    public static void getRebasedIntensity$annotations() {
    }

    /**
     * Restarts the single shared animator to fade currentIntensity toward targetIntensity. With a
     * null onAnimationEnd, the run ends by invoking onAnimationFinish.
     */
    public final void createFadeAnimator(final long durationMillis, long delayMillis, final float targetIntensity, Runnable onAnimationEnd, final String description) {
        // Listeners are removed before cancelling, so the previous run's cancel and end callbacks
        // never fire. That keeps it from chaining its next step. The new run rebases from
        // currentIntensity when it starts.
        this.animator.removeAllListeners();
        this.animator.cancel();
        ValueAnimator valueAnimator = this.animator;
        valueAnimator.setDuration(durationMillis);
        valueAnimator.setStartDelay(delayMillis);
        WeatherAnimationController$createFadeAnimator$1$1 updateListener = new WeatherAnimationController$createFadeAnimator$1$1();
        updateListener.this$0 = this;
        updateListener.$targetIntensity = targetIntensity;
        valueAnimator.addUpdateListener(updateListener);
        // This listener captures the animator itself so it can detach its own listeners once the
        // run is over.
        valueAnimator.addListener(new WeatherAnimationController$createFadeAnimator$1$2(this, description, valueAnimator, targetIntensity, onAnimationEnd));
        String str = TAG;
        Log.d(str, "[ANIMATOR] start animator " + description + ", duration " + durationMillis + ", delay " + delayMillis);
        valueAnimator.start();
    }
}
