package com.google.android.apps.magicportrait.service


/** Observes changes to determine a weather provider that should be connected */
internal suspend fun MagicPortraitEngine.observeWeatherConnection() {
  // Each emission connects (true) or disconnects (false) the weather provider, and this suspends
  // for as long as the flow runs.
  weatherViewModel.shouldConnectWeatherProvider.collect(MagicPortraitEngineOnCreate6Collector(this, 2))
}
