/*
 * Pairs a weather render model with an animation type, keeping the render model first.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType

val renderWeatherPairer: (WeatherRenderModel, AnimationType) -> Pair<WeatherRenderModel, AnimationType> = { it1: WeatherRenderModel, it2: AnimationType ->
  Pair(it1, it2)
}
