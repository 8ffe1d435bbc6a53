/*
 * Decides which weather animation type to emit when the keyguard state changes. Editor engines,
 * previews and a GONE keyguard always get FORCE. On the lock screen, CLEAR is emitted only when
 * the conditions below hold, and each such decision resets the view model's wakeUpFromOff flag.
 */
package com.google.android.apps.magicportrait.service.weather

import android.os.SystemClock
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<AnimationType>.emitKeyguardAnimationType(
  viewModel: EngineWeatherViewModel,
): Unit =
  emit(
    if (!viewModel.engineInteractor.isEditorEngine && !viewModel.engineInteractor.isPreview) {
      if (viewModel.magicPortraitInteractor.keyguardState.value == KeyguardState.GONE) {
        AnimationType.FORCE
      } else {
        // For example, weather last shown 200000 ms ago and unchanged gives CLEAR, while 400000 ms
        // ago exceeds the 300000 ms window and gives FORCE.
        val weatherInteractor = viewModel.locationBasedWeatherInteractor
        // CLEAR only when the weather was shown recently, is unchanged and the device did not
        // just wake up from off; otherwise FORCE.
        val shouldRefreshWithLatestWeatherUpdate =
          SystemClock.elapsedRealtime() - viewModel.lastTimeWeatherShown <= 300000L &&
            (!weatherInteractor.useLocalWeather.value ||
              (weatherInteractor.lastShownWeatherData == weatherInteractor.locationBasedWeather.value)) &&
            !viewModel.isFirstTimeShowingWeather &&
            (!viewModel.wakeUpFromOff || SystemClock.elapsedRealtime() - viewModel.lastTimeWakeUp >= 500.0)

        val animationType =
          if (shouldRefreshWithLatestWeatherUpdate) AnimationType.CLEAR else AnimationType.FORCE
        // Reset here so that only the first decision after waking from off waits for the 500 ms
        // settle period.
        viewModel.wakeUpFromOff = false
        animationType
      }
    } else {
      AnimationType.FORCE
    },
  )
