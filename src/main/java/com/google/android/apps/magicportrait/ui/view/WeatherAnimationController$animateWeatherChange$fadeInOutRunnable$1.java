/*
 * Second half of a FADING change. It applies the incoming model, fades its intensity in from zero
 * over 500 ms, and then chains the last fade out.
 */
package com.google.android.apps.magicportrait.ui.view;

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel;
import com.google.android.apps.magicportrait.shared.model.weather.Weather;

public final class WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1 implements Runnable {
    public WeatherAnimationController this$0;
    public WeatherRenderModel $incomingRenderModel;

    @Override // java.lang.Runnable
    public final void run() {
        this.this$0.updateWeatherEffects.invoke(this.$incomingRenderModel);
        // Sets the base to zero because the fade out has just ended there. The start callback
        // later overwrites the base with currentIntensity.
        this.this$0.rebasedIntensity = 0.0f;
        // FADING has a zero delay base, so this delay is always 0 ms.
        long fadeInDelayMillis = WeatherAnimationController$Companion.getDelay(WeatherAnimationController.AnimationType.FADING, Weather.NONE);
        float targetIntensity = this.$incomingRenderModel.getWeatherIntensity();
        WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1$1 lastFadeOut = new WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1$1();
        lastFadeOut.this$0 = this.this$0;
        this.this$0.createFadeAnimator(500L, fadeInDelayMillis, targetIntensity, lastFadeOut, "FADE IN");
    }
}
