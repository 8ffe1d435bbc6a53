/*
 * Chooses the animation stream used to render weather and forwards all of it downstream. It sends
 * one CLEAR when weather should animate on a real engine, otherwise the keyguard-state animation
 * flow.
 */
package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

private suspend fun FlowCollector<AnimationType>.renderWeatherFlatMap(
  animateWeather: Boolean,
  isEditorEngine: Boolean,
  isPreview: Boolean,
  onKeyguardStateChangeAnimationType: Flow<AnimationType>,
): Unit =
  emitAll(
    when {
      // This one-item flow completes right after CLEAR, so emitAll returns without waiting on
      // keyguard changes.
      animateWeather && !isEditorEngine && !isPreview -> flow { emit(AnimationType.CLEAR) }
      else -> onKeyguardStateChangeAnimationType
    },
  )
