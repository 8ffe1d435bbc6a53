package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [AnimationType.CLEAR] so that no weather effect is rendered.
 */
internal suspend fun FlowCollector<AnimationType>.emitClearEffect() {
    // A single emission; nothing else is emitted here after CLEAR.
    emit(AnimationType.CLEAR)
}
