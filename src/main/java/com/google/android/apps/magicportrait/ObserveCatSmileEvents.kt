/*
 * Passes the first-launch flag to the cat smile service helper, then collects its callback events
 * into an editor video collector.
 */
package com.google.android.apps.magicportrait

import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractorCollector

internal suspend fun MagicPortraitActivity.observeCatSmileEvents() {
    val videoInteractor = this.editorVideoInteractor
    val serviceHelper = videoInteractor.catSmileServiceHelper
    // getAndSet(false) returns the stored flag and clears it, so only the first call sees true.
    serviceHelper.isFirstLaunch = videoInteractor.editorVideoRepository.isFirstLaunch.getAndSet(false)
    val sharedFlow = serviceHelper.catSmileCallbackEvent
    val flowCollector = EditorVideoInteractorCollector(2).apply { interactor = videoInteractor }
    sharedFlow.collect(flowCollector)
}
