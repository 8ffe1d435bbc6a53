/*
 * Applies the incoming render model and then calls the finish callback. NONE runs it at once, and
 * CLEAR runs it after its fade out.
 */
package com.google.android.apps.magicportrait.ui.view;

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WeatherAnimationController$$ExternalSyntheticLambda1 implements Function0 {
    public WeatherAnimationController f$0;
    public WeatherRenderModel f$1;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        WeatherAnimationController controller = this.f$0;
        WeatherRenderModel renderModel = this.f$1;
        controller.updateWeatherEffects.invoke(renderModel);
        // Runs only after the effects are updated, so the finish listener sees the new model in
        // place.
        controller.onAnimationFinish.invoke();
        return Unit.INSTANCE;
    }
}
