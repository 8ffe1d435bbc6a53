/*
 * Feeds the shouldConnectWeatherProvider flow into a MagicPortraitEngineOnCreate6Collector for
 * this engine.
 */
package com.google.android.apps.magicportrait.service

internal suspend fun MagicPortraitEngine.collectWeatherProviderConnection() {
    weatherViewModel.shouldConnectWeatherProvider.collect(MagicPortraitEngineOnCreate6Collector(this, 2))
}
