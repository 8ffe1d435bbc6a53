package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class RenderWeatherEffectTransform(
    private val viewModel: EngineWeatherViewModel,
) {
    // When the flag is set outside the editor and preview, only CLEAR is emitted;
    // otherwise the keyguard animation types are forwarded.
    suspend fun invoke(
        collector: FlowCollector<WeatherAnimationController.AnimationType>,
        it: Boolean,
    ) {
        // emitAll suspends here until the chosen flow completes, so nothing after it runs while
        // the keyguard flow is still emitting.
        collector.emitAll(
            if (
                it &&
                    !viewModel.engineInteractor.isEditorEngine &&
                    !viewModel.engineInteractor.isPreview
            ) {
                // A one-value flow completes right after emitting CLEAR.
                flow { emit(WeatherAnimationController.AnimationType.CLEAR) }
            } else {
                viewModel.onKeyguardStateChangeAnimationType
            }
        )
    }
}
