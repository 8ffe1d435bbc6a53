package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Emits effects that should be displayed based on the current weather and keyguard state.
 *
 * When [weatherEnabled] is enabled and this is neither the editor engine nor a preview, the
 * collector receives a single [AnimationType.CLEAR]. Otherwise, it falls back to
 * [onKeyguardStateChangeAnimationType].
 *
 * @param weatherEnabled Indicates whether weather effects should be applied.
 */
private suspend fun EngineWeatherViewModel.emitWeatherEffect(
    collector: FlowCollector<AnimationType>,
    weatherEnabled: Boolean
) = collector.emitAll(
    when {
        // Checked first: with weather enabled on a live engine, the effect is always cleared,
        // skipping the keyguard and timing logic in onKeyguardStateChangeAnimationType.
        weatherEnabled && !engineInteractor.isEditorEngine && !engineInteractor.isPreview ->
            flow { emitClearEffect() }
        else -> onKeyguardStateChangeAnimationType
    }
)

/**
 * Emits [AnimationType.CLEAR] so that no weather effect is rendered.
 */
internal suspend fun FlowCollector<AnimationType>.emitClearEffect() {
    // A single emission; nothing else is emitted here after CLEAR.
    emit(AnimationType.CLEAR)
}
