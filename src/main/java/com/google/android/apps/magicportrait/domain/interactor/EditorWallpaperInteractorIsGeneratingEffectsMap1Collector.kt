/*
 * Forwards, for each effect assets status, whether that status is GENERATING, so the downstream
 * collector sees a Boolean flag.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import kotlinx.coroutines.flow.FlowCollector

internal class EditorWallpaperInteractorIsGeneratingEffectsMap1Collector(
    val collector: FlowCollector<Boolean>,
) : FlowCollector<EffectAssetsStatus> {
    override suspend fun emit(value: EffectAssetsStatus) {
        // Any status other than GENERATING, including finished ones, becomes false.
        collector.emit(value == EffectAssetsStatus.GENERATING)
    }
}
