package com.google.android.apps.magicportrait.service.weather

import android.os.SystemClock
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a Flow that emits the [AnimationType] to use, based on the engine type, the current
 * [KeyguardState] and when the weather was last shown.
 */
private fun EngineWeatherViewModel.keyguardStateAnimationTypeFlow(): Flow<AnimationType> =
    flow {
        // Decided when collection starts and emitted once per collection.
        val animationType =
            if (engineInteractor.isEditorEngine || engineInteractor.isPreview) {
                AnimationType.FORCE
            } else {
                when (magicPortraitInteractor.keyguardState.value) {
                    KeyguardState.LOCKSCREEN -> {
                        AnimationType.FORCE
                    }
                    else -> {
                        // Compared against 60 * 5 * 1000 = 300000 ms. Both times come from
                        // elapsedRealtime, which counts from boot including deep sleep.
                        val elapsedTime = SystemClock.elapsedRealtime() - lastTimeWeatherShown

                        // If last shown time is greater than 5 minutes, or the local weatherData
                        // has changed, then force update.
                        val shouldReplay =
                            elapsedTime > 60L * 5 * 1000 ||
                                locationBasedWeatherInteractor.run {
                                    // Changed location weather only counts when local weather is
                                    // in use.
                                    useLocalWeather.value &&
                                        lastShownWeatherData != locationBasedWeather.value
                                }

                        // Also force on the first showing, or right after waking up from off.
                        val updateFile =
                            if (shouldReplay ||
                                isFirstTimeShowingWeather ||
                                (wakeUpFromOff &&
                                    SystemClock.elapsedRealtime() - lastTimeWakeUp < 500.0)
                            ) {
                                // A wake from off only forces the animation if it happened less
                                // than 500 ms ago.
                                AnimationType.FORCE
                            } else {
                                AnimationType.CLEAR
                            }

                        // The wake flag is consumed on every non-lockscreen check, so one wake can
                        // force at most once.
                        wakeUpFromOff = false
                        updateFile
                    }
                }
            }
        emit(animationType)
    }
