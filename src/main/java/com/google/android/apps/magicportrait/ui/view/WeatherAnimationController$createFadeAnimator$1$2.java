/*
 * Lifecycle listener for one fade run, created by createFadeAnimator with that run's target,
 * description and follow-up step. On start it captures the current intensity as the base that the
 * update listener interpolates from. On cancel or end it detaches itself and the update listeners,
 * then records where the intensity stopped. On end it either runs the next step of the chain or
 * reports the finish.
 */
package com.google.android.apps.magicportrait.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.util.Log;

import androidx.compose.ui.util.MathHelpersKt;

public final class WeatherAnimationController$createFadeAnimator$1$2 extends AnimatorListenerAdapter {
    public final WeatherAnimationController this$0;
    public final String $description;
    public final Runnable $onAnimationEnd;
    public final float $targetIntensity;
    public final ValueAnimator $this_apply;

    public WeatherAnimationController$createFadeAnimator$1$2(WeatherAnimationController animationController, String description, ValueAnimator valueAnimator, float targetIntensity, Runnable onAnimationEnd) {
        this.this$0 = animationController;
        this.$description = description;
        this.$this_apply = valueAnimator;
        this.$targetIntensity = targetIntensity;
        this.$onAnimationEnd = onAnimationEnd;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        // Taking the base from currentIntensity means a fade that replaced another starts from the
        // intensity actually reached, not from the old base.
        this.this$0.rebasedIntensity = this.this$0.currentIntensity;
        String tag = WeatherAnimationController.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("[ANIMATOR] onAnimationStart ").append(this.$description).append(" rebasedIntensity: ");
        float f = this.this$0.rebasedIntensity;
        Log.d(tag, sb.append(f).toString());
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        // Detaching here stops this run's update listener from writing currentIntensity once the
        // shared animator is reused.
        this.$this_apply.removeAllUpdateListeners();
        this.$this_apply.removeListener(this);
        // The fraction only reflects progress while the animator is running. For example, a base
        // of 0, a target of 1 and a cancel at 0.25 leave the base at 0.25.
        if (this.$this_apply.isRunning()) {
            WeatherAnimationController weatherAnimationController = this.this$0;
            weatherAnimationController.rebasedIntensity = MathHelpersKt.lerp(weatherAnimationController.rebasedIntensity, this.$targetIntensity, this.$this_apply.getAnimatedFraction());
        }
        String tag = WeatherAnimationController.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("[ANIMATOR] onAnimationCancel ").append(this.$description).append(" rebasedIntensity: ");
        float f = this.this$0.rebasedIntensity;
        Log.d(tag, sb.append(f).toString());
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        this.$this_apply.removeAllUpdateListeners();
        this.$this_apply.removeListener(this);
        // Records the exact target as the reached intensity, so the next fade in the chain starts
        // from it.
        this.this$0.rebasedIntensity = this.$targetIntensity;
        String tag = WeatherAnimationController.TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("[ANIMATOR] onAnimationEnd ").append(this.$description).append(" rebasedIntensity: ");
        float f = this.this$0.rebasedIntensity;
        Log.d(tag, sb.append(f).toString());
        Runnable runnable = this.$onAnimationEnd;
        // A follow-up step takes over the chain. Only when there is none is onAnimationFinish
        // called.
        if (runnable != null) {
            runnable.run();
        } else {
            this.this$0.onAnimationFinish.invoke();
        }
    }
}
