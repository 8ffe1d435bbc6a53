/*
 * Runs one of four engine actions as a no-argument function, with classId choosing the action and
 * every value above 2 falling into the weather branch. The engine field is lateinit, so it must be
 * assigned before invoke is called.
 */
package com.google.android.apps.magicportrait.service

/**
 * Callback class for magicPortaitEngine
 */
class MagicPortraitEngineCallback (val classId: kotlin.Byte): kotlin.jvm.functions.Function0<kotlin.Unit> {

    lateinit var engine: com.google.android.apps.magicportrait.service.MagicPortraitEngine

    override fun invoke() {
        when (classId) {
            0.toByte() -> engine.pauseWallpaper()
            1.toByte() -> engine.startUpdateLoop()
            2.toByte() -> engine.stopUpdateLoop()
            else -> {
                val mWeatherViewModel = engine.weatherViewModel
                // Weather stops counting as shown for the first time once more than 500 ms passed since it was last shown.
                if (mWeatherViewModel.isFirstTimeShowingWeather && android.os.SystemClock.elapsedRealtime() - mWeatherViewModel.lastTimeWeatherShown > 500.0) {
                  mWeatherViewModel.isFirstTimeShowingWeather = false
                }
                // The timestamp is refreshed on every call, after the check, so the 500 ms gap is
                // measured between consecutive weather calls.
                mWeatherViewModel.lastTimeWeatherShown = android.os.SystemClock.elapsedRealtime()
            }
        }
    }
}
