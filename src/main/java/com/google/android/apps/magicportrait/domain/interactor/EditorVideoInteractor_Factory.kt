/*
 * Builds an EditorVideoInteractor by hand from injected providers, then starts two background
 * observers and exposes the video repository's state. The interactor's scope defaults to the main
 * dispatcher, but both observers are launched on the background default dispatcher. Its state
 * flows are read-only views of repository flows. Two derived flows pass the active prefab id, the
 * video status map and the waiting flag to the interactor's own check methods. All lateinit
 * providers must be assigned before get is called.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.content.Context

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.data.repository.EditorVideoRepository
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository
import com.google.android.apps.magicportrait.service.CatSmileServiceHelper

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

class EditorVideoInteractor_Factory : Provider<EditorVideoInteractor> {
  lateinit var editorVideoRepositoryProvider: Provider<EditorVideoRepository>

  lateinit var editorWallpaperRepositoryProvider: Provider<EditorWallpaperRepository>

  /**
   * DoubleCheck returns the same CatSmileServiceHelper on every call, so all interactors built
   * here share it.
   */
  lateinit var catSmileServiceHelperProvider: DoubleCheck<CatSmileServiceHelper>

  lateinit var wallpaperAssetsManagerProvider: Provider<WallpaperAssetsManagerImpl>

  lateinit var contextProvider: InstanceFactory<Context>

  lateinit var backgroundDefaultDispatcherProvider: Provider<CoroutineDispatcher>

  lateinit var mainDispatcherProvider: Provider<CoroutineDispatcher>

  override fun `get`(): EditorVideoInteractor {
    val editorVideoRepository = editorVideoRepositoryProvider.get()
    val editorWallpaperRepository = editorWallpaperRepositoryProvider.get()
    val catSmileServiceHelper = catSmileServiceHelperProvider.get()
    val wallpaperAssetsManager = wallpaperAssetsManagerProvider.get()
    val context = contextProvider.get()
    val backgroundDefaultDispatcher = backgroundDefaultDispatcherProvider.get()
    val mainDispatcher = mainDispatcherProvider.get()

    val interactor = EditorVideoInteractor()
    interactor.editorVideoRepository = editorVideoRepository
    interactor.editorWallpaperRepository = editorWallpaperRepository
    interactor.catSmileServiceHelper = catSmileServiceHelper
    interactor.wallpaperAssetsManager = wallpaperAssetsManager
    interactor.context = context
    val scope = CoroutineScope(mainDispatcher + SupervisorJob())
    interactor.scope = scope
    // The dispatcher passed here replaces the scope's main dispatcher for this coroutine only.
    // Prefab and video observation run as separate children, so under SupervisorJob a failure in
    // one does not cancel the other.
    scope.launch(backgroundDefaultDispatcher) { interactor.observeCinemagraphPrefabs() }
    scope.launch(backgroundDefaultDispatcher) { interactor.observeCinemagraphVideos() }
    interactor.activeCinemagraphPrefabId = editorVideoRepository.activeCinemagraphPrefabId.asStateFlow()
    interactor.cinemagraphPrefabs = editorVideoRepository.cinemagraphPrefabs.asStateFlow()
    interactor.cinemagraphVideoStatusMap = editorVideoRepository.cinemagraphVideoStatusMap.asStateFlow()
    interactor.activeCinemagraphEffect = editorVideoRepository.activeCinemagraphEffect.asStateFlow()
    interactor.waitingForPrefabList = editorVideoRepository.waitingForPrefabList.asStateFlow()
    interactor.isAnimateTabDefault = editorVideoRepository.isAnimateTabDefault.asStateFlow()
    // Emits a new readiness value whenever the active prefab id or the status map changes, passing
    // both current values to isPrefabVideoReady.
    interactor.isVideoReady = combine(interactor.activeCinemagraphPrefabId,
        interactor.cinemagraphVideoStatusMap) { prefabId, statusMap ->
      interactor.isPrefabVideoReady(prefabId, statusMap)
    }
    // Adds the waiting-for-prefab-list flag as a third input, so the generating state is
    // re-evaluated when that flag changes as well as when the prefab id or statuses change.
    interactor.isGeneratingEffect = combine(interactor.activeCinemagraphPrefabId,
        interactor.cinemagraphVideoStatusMap, interactor.waitingForPrefabList) { prefabId,
        statusMap, isWaitingForPrefabList ->
      interactor.isPrefabVideoGenerating(prefabId, statusMap, isWaitingForPrefabList)
    }
    // Assigned as is, without asStateFlow, so the interactor holds the repository's own event
    // object.
    interactor.showVideoGenerationNotificationEvent =
        editorVideoRepository.showVideoGenerationNotificationEvent
    return interactor
  }
}
