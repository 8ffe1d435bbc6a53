/*
 * Advances and draws the current weather effect for one frame. engine must be set before invoke,
 * and the frame fields are read as last assigned.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Canvas

internal class WeatherFrameDrawer : (Canvas) -> Unit {
  @JvmField var frameTimeNanos: Long = 0

  @JvmField var startTimeNanos: Long = 0
  lateinit var engine: MagicPortraitEngine

  override operator fun invoke(canvas: Canvas) {
    val weatherRenderer = engine.weatherRenderer
    // With no previous frame (-1) startTimeNanos is the delta. Otherwise nanoseconds convert to
    // milliseconds, so 16,666,667 ns gives 16.67 ms, which is truncated to 16.
    val delta: Number =
      if (weatherRenderer.lastFrameTimeNanos == -1L) this.startTimeNanos
      else (frameTimeNanos - weatherRenderer.lastFrameTimeNanos) * 1.0e-6
    weatherRenderer.getCurrentWeatherEffect()?.update(
      delta.toLong(),
      this.frameTimeNanos,
    )
    weatherRenderer.getCurrentWeatherEffect()?.setIntensity(
      weatherRenderer.weatherAnimationController
        .currentIntensity
    )
    weatherRenderer.lastFrameTimeNanos = frameTimeNanos
    engine.weatherRenderer.getCurrentWeatherEffect()?.draw(canvas)
  }
}
