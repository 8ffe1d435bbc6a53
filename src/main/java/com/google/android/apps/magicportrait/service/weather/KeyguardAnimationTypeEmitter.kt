/*
 * Decides whether the keyguard weather animation plays in full (FORCE) or as CLEAR, and emits that
 * one value to the collector. Editor, preview and lockscreen states always force it; otherwise the
 * choice rests on view-model state about the last shown weather and the last wake-up.
 */
package com.google.android.apps.magicportrait.service.weather

import android.os.SystemClock
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun EngineWeatherViewModel.emitKeyguardAnimationType(
  collector: FlowCollector<AnimationType>
) {
  val animationType =
    if (engineInteractor.isEditorEngine || engineInteractor.isPreview) {
      AnimationType.FORCE
    } else if (magicPortraitInteractor.keyguardState.value == KeyguardState.LOCKSCREEN) {
      AnimationType.FORCE
    } else {
      // The same weather was shown within the last 5 minutes.
      val isSameWeatherRecentlyShown =
        SystemClock.elapsedRealtime() - lastTimeWeatherShown <= 300000L &&
          locationBasedWeatherInteractor.run {
            !useLocalWeather.value || lastShownWeatherData == locationBasedWeather.value
          }

      val type =
        if (
          isSameWeatherRecentlyShown &&
            !isFirstTimeShowingWeather &&
            (!wakeUpFromOff || SystemClock.elapsedRealtime() - lastTimeWakeUp >= 500.0)
        ) {
          AnimationType.CLEAR
        } else {
          AnimationType.FORCE
        }
      wakeUpFromOff = false
      type
    }

  collector.emit(animationType)
}
