/*
 * Builds an EditorCinematicInteractor by hand: it takes one instance from most injected providers,
 * assigns them to the interactor, then sets up the interactor's own coroutine scope, a two-permit
 * semaphore and its derived flows. The interactor's state flows are read-only views over the
 * repository's mutable flows, so the repository stays the writer. Two computed flows combine
 * repository and wallpaper state through the interactor's own decision methods. Each get call
 * yields a fresh interactor with a new scope and semaphore.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.content.Context

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.data.repository.EditorCinematicRepository
import com.google.android.apps.magicportrait.data.repository.EditorVideoRepository
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository
import com.google.android.apps.magicportrait.generateeffect.cinematic.CinematicLocalPipelineHelper
import com.google.android.apps.magicportrait.utils.ConnectivityUtils

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Semaphore

class EditorCinematicInteractor_Factory : Provider<EditorCinematicInteractor> {
  /**
   * Each provider property is lateinit, so calling get before all of them are assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var repositoryProvider: Provider<EditorCinematicRepository>

  lateinit var editorWallpaperRepositoryProvider: Provider<EditorWallpaperRepository>

  lateinit var editorVideoRepositoryProvider: Provider<EditorVideoRepository>

  lateinit var wallpaperAssetsManagerProvider: Provider<WallpaperAssetsManagerImpl>

  lateinit var cinematicGenerationHelperProvider: Provider<CinematicLocalPipelineHelper>

  lateinit var backgroundIODispatcherProvider: Provider<CoroutineDispatcher>

  lateinit var backgroundDefaultDispatcherProvider: Provider<CoroutineDispatcher>

  lateinit var mainDispatcherProvider: Provider<CoroutineDispatcher>

  lateinit var contextProvider: InstanceFactory<Context>

  /**
   * DoubleCheck caches the first instance it creates, so every interactor built here receives the
   * same ConnectivityUtils.
   */
  lateinit var connectivityUtilsProvider: DoubleCheck<ConnectivityUtils>

  override fun `get`(): EditorCinematicInteractor {
    val repository = repositoryProvider.get()
    val editorWallpaperRepository = editorWallpaperRepositoryProvider.get()
    val editorVideoRepository = editorVideoRepositoryProvider.get()
    val wallpaperAssetsManager = wallpaperAssetsManagerProvider.get()
    val backgroundIODispatcher = backgroundIODispatcherProvider.get()
    val backgroundDefaultDispatcher = backgroundDefaultDispatcherProvider.get()
    val mainDispatcher = mainDispatcherProvider.get()
    val context = contextProvider.get()
    val connectivityUtils = connectivityUtilsProvider.get()

    val interactor = EditorCinematicInteractor()
    interactor.repository = repository
    interactor.editorWallpaperRepository = editorWallpaperRepository
    interactor.editorVideoRepository = editorVideoRepository
    interactor.wallpaperAssetsManager = wallpaperAssetsManager
    // Unlike the other dependencies, the provider itself is handed over, so no
    // CinematicLocalPipelineHelper is created while the interactor is being built.
    interactor.cinematicGenerationHelperProvider = cinematicGenerationHelperProvider
    interactor.backgroundIODispatcher = backgroundIODispatcher
    interactor.backgroundDefaultDispatcher = backgroundDefaultDispatcher
    interactor.context = context
    interactor.connectivityUtils = connectivityUtils
    // Allows at most two cinematic generations at the same time.
    interactor.cinematicGenerationSemaphore = Semaphore(2)
    // SupervisorJob keeps a failing child coroutine from cancelling the scope or its siblings, and
    // children run on the main dispatcher unless they name another one.
    interactor.scope = CoroutineScope(mainDispatcher + SupervisorJob())
    interactor.scope.launch { interactor.observeCinematicAssets() }
    interactor.cinematicAssets = repository.cinematicAssets
    // asStateFlow gives read-only views of the repository's mutable flows, so callers of the
    // interactor cannot change these values.
    interactor.cinematicModelStatus = repository.cinematicModelStatus.asStateFlow()
    interactor.cinematicAssetsStatus = repository.cinematicAssetsStatus.asStateFlow()
    interactor.cinematicGenerationError = repository.cinematicGenerationError.asStateFlow()
    interactor.isCinematicEnabled = repository.isCinematicEnabled.asStateFlow()
    // Recomputed whenever either the assets status or the enabled flag emits; both sources are
    // state flows, so each has a current value as soon as collection starts and combine can emit
    // at once.
    interactor.isGeneratingEffect = combine(repository.cinematicAssetsStatus,
        repository.isCinematicEnabled) { assetsStatus, isEnabled ->
      interactor.isGeneratingCinematic(assetsStatus, isEnabled)
    }
    // distinctUntilChanged drops repeated results, so collectors react only when the preview
    // decision changes, not on every upstream emission that leaves it the same.
    interactor.shouldDisplayCinematicPreview = combine(editorWallpaperRepository.wallpaperEffectType,
        interactor.isCinematicEnabled, repository.cinematicAssetsStatus) { effectType, isEnabled,
        assetsStatus ->
      interactor.canDisplayCinematicPreview(effectType, isEnabled, assetsStatus)
    }.distinctUntilChanged()
    return interactor
  }
}
