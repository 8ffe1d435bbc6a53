package com.google.android.apps.magicportrait.service.weather

import android.util.Log

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that logs the incoming [AnimationType] and passes it downstream.
 *
 * For each value it receives:
 * 1. It logs the animation type using [Log.d].
 * 2. It forwards the original, unmodified value to the `downstream` [FlowCollector].
 *
 * @param downstream The next [FlowCollector] in the chain that will receive the value after
 * it has been logged.
 */
@JvmInline
value class AnimationTypeLogCollector(
  val downstream: FlowCollector<AnimationType?>
) : FlowCollector<AnimationType?> {

  override suspend fun emit(value: AnimationType?) {
    // Logging comes before forwarding, so the message is written even if downstream then suspends
    // or throws; a null value logs as "null" and is still forwarded.
    Log.d(
      "EngineWeatherViewModel",
      "onKeyguardStateChangeAnimationType $value",
    )
    downstream.emit(value)
  }
}
