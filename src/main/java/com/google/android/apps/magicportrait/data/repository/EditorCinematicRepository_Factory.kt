/*
 * Builds an EditorCinematicRepository and gives every state holder its starting value: a buffered
 * channel whose receive side is exposed as a flow, plus state flows for the stored flag, model
 * status, enabled flag, generation error and assets status. Each call to get creates a new
 * repository with its own channel and flows, so separate instances share no state.
 */
package com.google.android.apps.magicportrait.data.repository

import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicModelStatus
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsGenerationError
import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

public class EditorCinematicRepository_Factory : Provider<EditorCinematicRepository> {
    override fun `get`(): EditorCinematicRepository {
        val editorCinematicRepository = EditorCinematicRepository()
        val `cinematicAssetsChannel`: Channel<CinematicAssetsModel> =
                Channel<CinematicAssetsModel>(Channel.BUFFERED)
        editorCinematicRepository.cinematicAssetsChannel = `cinematicAssetsChannel`
        // The flow wraps the same channel, so values sent on cinematicAssetsChannel come out here;
        // with receiveAsFlow, each element goes to only one collector when several collect at
        // once.
        editorCinematicRepository.cinematicAssets = `cinematicAssetsChannel`.receiveAsFlow()
        val `cinematicAssetsStored`: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
        editorCinematicRepository.cinematicAssetsStored = `cinematicAssetsStored`
        val `cinematicModelStatus`: MutableStateFlow<CinematicModelStatus> =
                MutableStateFlow<CinematicModelStatus>(CinematicModelStatus.FG_DOWNLOAD_AVAILABLE)
        editorCinematicRepository.cinematicModelStatus = `cinematicModelStatus`
        val `isCinematicEnabled`: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)
        editorCinematicRepository.isCinematicEnabled = `isCinematicEnabled`
        val `cinematicGenerationError`: MutableStateFlow<CinematicAssetsGenerationError> =
                MutableStateFlow<CinematicAssetsGenerationError>(CinematicAssetsGenerationError.NONE)
        editorCinematicRepository.cinematicGenerationError = `cinematicGenerationError`
        val `cinematicAssetsStatus`: MutableStateFlow<EffectAssetsStatus> =
                MutableStateFlow<EffectAssetsStatus>(EffectAssetsStatus.NOT_AVAILABLE)
        editorCinematicRepository.cinematicAssetsStatus = `cinematicAssetsStatus`
        return editorCinematicRepository
    }
}
