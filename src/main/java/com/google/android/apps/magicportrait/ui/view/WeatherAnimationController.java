/*
 * Drives weather effect transitions by fading one intensity value with a single reused
 * ValueAnimator. animateWeatherChange picks a sequence of fades for the animation type.
 * createFadeAnimator resets the animator and starts one timed fade toward a target. The fade's
 * listeners write currentIntensity on each frame, and on end they run the next step or call
 * onAnimationFinish. rebasedIntensity is the value a fade starts from and currentIntensity is the
 * latest value, and the listener classes read and write both. updateWeatherEffects applies a
 * render model, and inPreviewOrEditor suppresses the final fade out.
 */
package com.google.android.apps.magicportrait.ui.view;

import android.animation.ValueAnimator;
import android.util.Log;

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

public final class WeatherAnimationController {
    public static final WeatherAnimationController$Companion Companion = null;
    /**
     * Latest intensity, written by the update listener on each frame and read as the base when a
     * fade starts.
     */
    public float currentIntensity;
    /**
     * Start point of the running fade. It is set on start, on a cancel while running, on end, and
     * to 0 before a FADING fade in.
     */
    public float rebasedIntensity;
    /**
     * Applies a render model to the effects. Depending on the animation type it is called before a
     * fade or after one.
     */
    public Function1 updateWeatherEffects;
    public static final String TAG = Reflection.getOrCreateKotlinClass(WeatherAnimationController.class).getSimpleName();
    public ValueAnimator animator;
    /**
     * When true, the FORCE, UNLOCK and FADING sequences stop after their fade in and skip the last
     * fade out.
     */
    public boolean inPreviewOrEditor = false;
    /**
     * Called when a fade ends with no follow-up step, and at once for NONE.
     */
    public Function0 onAnimationFinish;
    public long wakeTime;

    /**
     * The Companion timing tables switch on these ordinals, so reordering the constants changes
     * the delays and durations.
     */
    public enum AnimationType {
        FORCE,
        UNLOCK,
        FADING,
        ONLY_INTENSITY,
        CLEAR,
        NONE
    }

    public WeatherAnimationController(boolean inPreviewOrEditor, Function0 onAnimationFinish, Function1 updateWeatherEffects) {
        this.inPreviewOrEditor = inPreviewOrEditor;
        this.onAnimationFinish = onAnimationFinish;
        this.updateWeatherEffects = updateWeatherEffects;
        // One animator is shared by every fade; createFadeAnimator re-times it for each run.
        this.animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    }

    /**
     * Moves the shown weather to incomingRenderModel. FORCE and UNLOCK apply it and fade its
     * intensity in with their delay and duration, then fade it out again outside the editor and
     * previews. FADING fades the current effect out, then swaps in the new one and fades it in.
     * ONLY_INTENSITY applies it and fades to its intensity. CLEAR fades out, then applies it and
     * finishes. NONE applies it and finishes at once.
     */
    public final void animateWeatherChange(WeatherRenderModel incomingRenderModel, AnimationType animationType) {
        float targetIntensity = incomingRenderModel.getWeatherIntensity();
        // Every type except FORCE and UNLOCK fades with the FADING duration for the incoming
        // weather, which is 130 ms before scaling.
        long fadeMillis = WeatherAnimationController$Companion.getDuration(AnimationType.FADING, incomingRenderModel.getWeather());
        switch (animationType) {
            case FORCE:
            case UNLOCK: {
                // The new model is applied before the fade, so the intensity rises on the new
                // effects.
                this.updateWeatherEffects.invoke(incomingRenderModel);
                WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1$1 lastFadeOut = new WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1$1();
                lastFadeOut.this$0 = this;
                // Example: FORCE with weather ordinal 2 waits 1200 ms, then fades over 1800 ms.
                // Its end runs the last fade out rather than the finish callback.
                createFadeAnimator(WeatherAnimationController$Companion.getDuration(animationType, incomingRenderModel.getWeather()), WeatherAnimationController$Companion.getDelay(animationType, incomingRenderModel.getWeather()), targetIntensity, lastFadeOut, animationType.name() + " FADE IN");
                break;
            }
            case FADING: {
                WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1 fadeInOutRunnable = new WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1();
                fadeInOutRunnable.this$0 = this;
                fadeInOutRunnable.$incomingRenderModel = incomingRenderModel;
                WeatherAnimationController$$ExternalSyntheticLambda0 swap = new WeatherAnimationController$$ExternalSyntheticLambda0();
                swap.f$0 = this;
                swap.f$1 = incomingRenderModel;
                swap.f$2 = fadeInOutRunnable;
                // Fades to zero with no delay. Its end applies the new model and runs the fade in.
                createFadeAnimator(fadeMillis, 0L, 0.0f, runnable(swap), "FADE OUT");
                break;
            }
            case ONLY_INTENSITY:
                this.updateWeatherEffects.invoke(incomingRenderModel);
                // This fade has no follow-up step, so its end calls onAnimationFinish.
                createFadeAnimator(fadeMillis, 0L, targetIntensity, null, "ONLY INTENSITY");
                break;
            case CLEAR:
            case NONE: {
                WeatherAnimationController$$ExternalSyntheticLambda1 applyAndFinish = new WeatherAnimationController$$ExternalSyntheticLambda1();
                applyAndFinish.f$0 = this;
                applyAndFinish.f$1 = incomingRenderModel;
                if (animationType == AnimationType.CLEAR) {
                    // The model is applied only after the intensity reaches zero, so the old
                    // effects fade out fully first.
                    createFadeAnimator(fadeMillis, 0L, 0.0f, runnable(applyAndFinish), "CLEAR");
                } else {
                    // Applies the model and reports the finish at once, without touching the
                    // animator.
                    applyAndFinish.invoke();
                }
                break;
            }
        }
    }

    /**
     * Wraps a Kotlin function as a Runnable so it can serve as the end step of a fade.
     */
    private static Runnable runnable(Function0 function) {
        WeatherAnimationControllerKt$sam$java_lang_Runnable$0 runnable = new WeatherAnimationControllerKt$sam$java_lang_Runnable$0();
        runnable.function = function;
        return runnable;
    }

    // Holder for the annotations of the animationType property.
    public static void getAnimationType$annotations() {
    }

    // Holder for the annotations of the animator property.
    public static void getAnimator$annotations() {
    }

    // Holder for the annotations of the rebasedIntensity property.
    public static void getRebasedIntensity$annotations() {
    }

    public final void createFadeAnimator(final long durationMillis, long delayMillis, final float targetIntensity, Runnable onAnimationEnd, final String description) {
        // Listeners are removed before the cancel, so the interrupted run gets no cancel or end
        // callback and its follow-up step never runs. The new run then takes its base from
        // currentIntensity.
        this.animator.removeAllListeners();
        this.animator.removeAllUpdateListeners();
        this.animator.cancel();
        ValueAnimator valueAnimator = this.animator;
        // Duration and delay are set on the shared animator each time, so every run sets its own.
        valueAnimator.setDuration(durationMillis);
        valueAnimator.setStartDelay(delayMillis);
        WeatherAnimationController$createFadeAnimator$1$1 updateListener = new WeatherAnimationController$createFadeAnimator$1$1();
        updateListener.this$0 = this;
        updateListener.$targetIntensity = targetIntensity;
        // Each run gets a fresh update listener that carries its own target.
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.addListener(new WeatherAnimationController$createFadeAnimator$1$2(this, description, valueAnimator, targetIntensity, onAnimationEnd));
        String str = TAG;
        Log.d(str, "[ANIMATOR] start animator " + description + ", duration " + durationMillis + ", delay " + delayMillis);
        valueAnimator.start();
    }
}
