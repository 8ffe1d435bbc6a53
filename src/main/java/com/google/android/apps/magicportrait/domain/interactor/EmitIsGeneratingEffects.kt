/*
 * Forwards the is-generating flag for the given wallpaper effect type into the collector. Ordinals
 * 0 and 1 share one assets status flow mapped to a GENERATING check. Ordinals 2 and 3 use the
 * cinematic and video interactors' own flags. Ordinal 4 throws an error.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class EmitIsGeneratingEffects(val interactor: EditorWallpaperInteractor) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: WallpaperEffectType) {
        // Picks the generating-state flow for the effect type by its ordinal.
        val nested = when (value.ordinal) {
            0, 1 -> {
                interactor.weatherAndShapeAssetsStatus
                    .map { it == EffectAssetsStatus.GENERATING }
            }

            2 -> interactor.editorCinematicInteractor.isGeneratingEffect
            3 -> interactor.editorVideoInteractor.isGeneratingEffect
            // error throws IllegalStateException, which ends this call for ordinal 4.
            4 -> error("Photo shuffle not supported")
            else -> throw NoWhenBranchMatchedException()
        }

        // emitAll collects the chosen flow until it completes, so this call suspends for as long
        // as that flow keeps emitting.
        collector.emitAll(nested)
    }
}
