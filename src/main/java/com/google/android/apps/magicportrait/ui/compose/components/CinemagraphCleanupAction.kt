/*
 * Runs one of two cleanups on the cinemagraph video status map, chosen by the byte given at
 * construction. Id 0 keeps only non-error statuses and then sets the THREE_D cinemagraph effect
 * with a null second argument. Any other id drops the active prefab's status and asks for its
 * video to be regenerated. The model field must be set before invoke is called.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlinx.coroutines.flow.update

class CinemagraphCleanupAction(private val classId: Byte) : Function0<Unit> {
    /**
     * As a lateinit property, reading it in invoke before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: MagicPortraitViewModel
    
    override fun invoke() {
        when (classId.toInt()) {
            0 -> {
                val viewModel = model.cinemagraphViewModel
                // Remove errors
                viewModel.editorVideoInteractor.editorVideoRepository.cinemagraphVideoStatusMap.update { cinemagraphVideoStatusMap ->
                    buildMap {
                        // Only non-error entries are copied into the new map, so a map of three
                        // entries with one Error status becomes a two-entry map.
                        cinemagraphVideoStatusMap.forEach { (cinemagraph, states) ->
                            if (states !is CinemagraphVideoStatus.Error) {
                                put(cinemagraph, states)
                            }
                        }
                    }
                }
                // Runs after the map update, so error entries are already gone when the effect is
                // set.
                viewModel.setCinemagraphEffect(Cinemagraph.THREE_D, null)
            }
            else -> {
                val activeEffect = model.cinemagraphViewModel
                val interactor = activeEffect.editorVideoInteractor
                val activePrefabId = interactor.activeCinemagraphPrefabId
                // Drop the status of the active prefab before it is regenerated
                interactor.editorVideoRepository.cinemagraphVideoStatusMap.update { currentMap ->
                    currentMap.filterKeys { it != activePrefabId.value }
                }
                // The status was dropped first, so no old entry for this id remains when
                // regeneration is requested.
                interactor.catSmileServiceHelper.regenerateVideo(activePrefabId.value)
            }
        }
    }
}
