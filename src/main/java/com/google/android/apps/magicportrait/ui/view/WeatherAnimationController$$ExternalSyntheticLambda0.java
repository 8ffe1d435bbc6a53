/*
 * Applies the incoming render model and then starts the fade in. It is the end step of the FADING
 * fade out.
 */
package com.google.android.apps.magicportrait.ui.view;

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherAnimationController$$ExternalSyntheticLambda0 implements Function0 {
    public WeatherAnimationController f$0;
    public WeatherRenderModel f$1;
    public WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1 f$2;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WeatherAnimationController controller = this.f$0;
        WeatherRenderModel renderModel = this.f$1;
        WeatherAnimationController$animateWeatherChange$fadeInOutRunnable$1 fadeInOutRunnable = this.f$2;
        // The runnable applies the same model again at its start, so the effects are switched
        // before the fade in begins.
        controller.updateWeatherEffects.invoke(renderModel);
        fadeInOutRunnable.run();
        return Unit.INSTANCE;
    }
}
