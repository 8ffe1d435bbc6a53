/*
 * Pauses weather: stores the last-shown time only if an effect is playing, cancels the animator,
 * then stops updates for any current render model.
 */
package com.google.android.apps.magicportrait.service

internal suspend fun MagicPortraitEngine.pauseWeatherRendering() {
    val weatherRenderer = weatherRenderer

    if (weatherRenderer.isWeatherEffectPlaying()) {
        weatherRenderer.updateLastTimeWeatherShown()
    }

    weatherRenderer.weatherAnimationController.animator.cancel()
    weatherRenderer.currentRenderModel?.let {
        weatherRenderer.stopUpdateAndDrawBitmap(
            it,
        )
    }
}
