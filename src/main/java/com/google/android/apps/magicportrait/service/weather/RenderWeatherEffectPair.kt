/*
 * Bundles a weather render model with an animation type into a Pair whose first slot holds the
 * model.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController

object RenderWeatherEffectPair {
    operator fun invoke(
        p0: WeatherRenderModel,
        p1: WeatherAnimationController.AnimationType,
    ): Pair<WeatherRenderModel, WeatherAnimationController.AnimationType> {
        return Pair(p0, p1)
    }
}
