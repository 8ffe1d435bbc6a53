/*
 * Builds a fresh MagicPortraitInteractor on each get() call by taking the repository from its
 * provider and filling the interactor's fields from repository state. Mutable repository flows are
 * handed out read-only through asStateFlow. The power-save and thermal streams are conflated,
 * deduplicated and wrapped, then merged into one combined flow. repositoryProvider must be
 * assigned before get() runs.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.data.repository.MagicPortraitRepository
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex

class MagicPortraitInteractor_Factory : Provider<MagicPortraitInteractor> {
    
    /**
     * Lateinit, so calling get() before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var repositoryProvider: DoubleCheck<MagicPortraitRepository>

    override fun get(): MagicPortraitInteractor {
        val repository = repositoryProvider.get()
        
        val interactor = MagicPortraitInteractor()
        interactor.repository = repository
        interactor.isRtl = repository.isRtl.asStateFlow()
        interactor.keyguardState = repository.keyguardState.asStateFlow()
        interactor.themeStyle = repository.themeStyle
        
        // A slow collector sees only the latest power-save value.
        val isPowerSaveModeFlow = repository.isPowerSaveMode.buffer(Channel.CONFLATED)

        // Consecutive equal thermal statuses are dropped, so the wrapping flow sees only changes.
        val thermalStatusFlow = repository.thermalStatus.distinctUntilChanged()
        
        val thermalMap = MagicPortraitInteractorFlow(0x00).apply { source = thermalStatusFlow }
        interactor.isThermalStatusSevereOrHigher = thermalMap as Flow<Boolean>
        
        // Combine waits until both inputs have emitted once, then passes the latest pair to
        // StressPairCombiner on each new value.
        val combineFlow = combine(
            isPowerSaveModeFlow,
            thermalMap as Flow<Boolean>,
            StressPairCombiner::invoke
        )
        
        interactor.isDeviceUnderStress = MagicPortraitInteractorFlow(0x01).apply { source = combineFlow } as Flow<Boolean>
        interactor.customCropModel = repository.customCropModel.asStateFlow()
        interactor.customForegroundPositionModel = repository.customForegroundPositionModel.asStateFlow()
        interactor.editedForegroundPositionData = repository.editedForegroundPositionData.asStateFlow()
        // Each interactor gets its own Mutex, so locking serializes callers of that instance only.
        interactor.recomputePositionDataMutex = Mutex()
        interactor.lastPreviewForegroundOverlap = repository.lastPreviewForegroundOverlap.asStateFlow()
        
        return interactor
    }
}
