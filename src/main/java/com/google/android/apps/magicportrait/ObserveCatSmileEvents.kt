package com.google.android.apps.magicportrait

import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractorCollector

internal suspend fun MagicPortraitActivity.observeCatSmileEvents() {
    val interactor2 = this.editorVideoInteractor
    val service = interactor2.catSmileServiceHelper
    // getAndSet(false) reads and clears the flag in one step, so later calls see false.
    service.isFirstLaunch = interactor2.editorVideoRepository.isFirstLaunch.getAndSet(false)
    val sharedFlow = service.catSmileCallbackEvent
    val flowCollector = EditorVideoInteractorCollector(2).apply { interactor = interactor2 }
    sharedFlow.collect(flowCollector)
}
