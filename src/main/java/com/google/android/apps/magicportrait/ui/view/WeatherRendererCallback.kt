package com.google.android.apps.magicportrait.ui.view

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel

/**
 * Callback used by [WeatherRenderer]: kind 0 forwards to the wrapped function, any other kind
 * finishes a weather animation on the wrapped [WeatherRenderer].
 */
class WeatherRendererCallback(private val `class`: Int, target: Any) : () -> Unit {
  private val target: Any = target

  override fun invoke() {
    when (this.`class`) {
      // Kind 0 requires target to be a () -> Unit; any other type throws ClassCastException.
      0 -> (this.target as () -> Unit).invoke()
      else -> {
        val instance = this.target as WeatherRenderer
        if (!instance.isWeatherEffectPlaying()) {
          instance.currentRenderModel?.let { model: WeatherRenderModel ->
            instance.stopUpdateAndDrawBitmap(model)
          }
        }
        // This matches the early return in renderWeatherEffects: the pending callback fires once,
        // then the last shown time is recorded.
        instance.engineCallback?.invoke()
        instance.engineCallback = null
        instance.updateLastTimeWeatherShown.invoke()
      }
    }
  }
}
