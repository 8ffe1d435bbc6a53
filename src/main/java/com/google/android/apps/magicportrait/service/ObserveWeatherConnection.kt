package com.google.android.apps.magicportrait.service


/** Observes changes to determine a weather provider that should be connected */
internal suspend fun MagicPortraitEngine.observeWeatherConnection() {
  // The emitted value is ignored: every emission calls connectWeatherProvider, and this suspends
  // for as long as the flow runs.
  weatherViewModel.shouldConnectWeatherProvider.collect { weatherViewModel.connectWeatherProvider() }
}
