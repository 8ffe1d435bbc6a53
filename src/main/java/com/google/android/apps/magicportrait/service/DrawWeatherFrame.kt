/*
 * Advances the current weather effect by the time since the last weather frame, applies the
 * controller's intensity, then draws the effect.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Canvas

class DrawWeatherFrame(
  val engine: MagicPortraitEngine,
  val defaultDeltaMillis: Long,
  val frameTimeNanos: Long,
) : (Canvas) -> Unit {

  override fun invoke(canvas: Canvas) {
    val weatherRenderer = engine.weatherRenderer
    val lastFrameTimeNanos = weatherRenderer.lastFrameTimeNanos
    // -1 means no frame has been drawn yet.
    val deltaMillis: Number =
      if (lastFrameTimeNanos == -1L) defaultDeltaMillis else (frameTimeNanos - lastFrameTimeNanos) * 1e-6
    // For example, frames 16,666,667 ns apart give 16.67 ms, which is truncated to 16.
    weatherRenderer.getCurrentWeatherEffect()?.update(deltaMillis.toLong(), frameTimeNanos)
    weatherRenderer.getCurrentWeatherEffect()?.setIntensity(weatherRenderer.weatherAnimationController.currentIntensity)
    // Stored after the update, so the next frame's delta is measured from this frame.
    weatherRenderer.lastFrameTimeNanos = frameTimeNanos
    engine.weatherRenderer.getCurrentWeatherEffect()?.draw(canvas)
  }
}
