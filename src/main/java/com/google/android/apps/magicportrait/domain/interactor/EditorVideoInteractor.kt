/*
 * Keeps the editor's video and cinemagraph state and turns user selections into repository updates
 * and calls to the CatSmile service helper. EditorVideoInteractor_Factory stores its dependencies,
 * launches two observers in the scope, derives two flags from the repository flows and exposes
 * read-only views of the repository state. Those observers feed the original-bitmap and
 * wallpaper-effect flows into EditorVideoInteractorCollector, which reads the lateinit fields.
 * Video status is kept per prefab id in a map, and the derived flags look up the entry for the
 * active id.
 */
package com.google.android.apps.magicportrait.domain.interactor

import android.app.wallpaper.WallpaperDescription
import android.content.Context

import com.google.android.apps.magicportrait.assets.WallpaperAssetsManagerImpl
import com.google.android.apps.magicportrait.assets.WallpaperDescriptionUtils
import com.google.android.apps.magicportrait.data.repository.EditorVideoRepository
import com.google.android.apps.magicportrait.data.repository.EditorWallpaperRepository
import com.google.android.apps.magicportrait.service.CatSmileServiceHelper
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.PrefabModel
import com.google.android.apps.magicportrait.shared.model.VideoAssetsModel
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Interactor for the video and cinemagraph effects of the editor. */
class EditorVideoInteractor {
  lateinit var context: Context
  lateinit var editorVideoRepository: EditorVideoRepository
  lateinit var editorWallpaperRepository: EditorWallpaperRepository
  lateinit var wallpaperAssetsManager: WallpaperAssetsManagerImpl
  lateinit var catSmileServiceHelper: CatSmileServiceHelper
  lateinit var scope: CoroutineScope

  /**
   * True only when the active prefab's entry in the status map is Ready; an absent entry gives
   * null, so the result is false.
   */
  lateinit var isVideoReady: Flow<Boolean>

  /**
   * True while the active prefab's status is Loading or while the first prefab list is still
   * awaited, so a missing entry still counts as generating before prefabs arrive.
   */
  lateinit var isGeneratingEffect: Flow<Boolean>
  lateinit var activeCinemagraphPrefabId: StateFlow<String>
  lateinit var activeCinemagraphEffect: StateFlow<Cinemagraph>
  lateinit var isAnimateTabDefault: StateFlow<Boolean>
  lateinit var cinemagraphPrefabs: StateFlow<List<PrefabModel>>
  lateinit var waitingForPrefabList: StateFlow<Boolean>
  lateinit var cinemagraphVideoStatusMap: StateFlow<Map<String, CinemagraphVideoStatus>>

  lateinit var showVideoGenerationNotificationEvent: SharedFlow<Unit>

  /** Tells the CatSmile helper about each image stored as the original bitmap. */
  suspend fun observeCinemagraphPrefabs() = EditorVideoInteractorOriginalBitmapObserver(this).observe()

  /** Tells the CatSmile helper whether its tab is selected on each wallpaper effect type. */
  suspend fun observeCinemagraphVideos() = EditorVideoInteractorWallpaperEffectObserver(this).observe()

  fun isPrefabVideoReady(activeCinemagraphPrefabId: String, cinemagraphVideoStatusMap: Map<String, CinemagraphVideoStatus>) =
    cinemagraphVideoStatusMap[activeCinemagraphPrefabId] is CinemagraphVideoStatus.Ready

  fun isPrefabVideoGenerating(
    activeCinemagraphPrefabId: String,
    cinemagraphVideoStatusMap: Map<String, CinemagraphVideoStatus>,
    waitingForPrefabList: Boolean,
  ) =
    cinemagraphVideoStatusMap[activeCinemagraphPrefabId] == CinemagraphVideoStatus.Loading ||
      waitingForPrefabList

  fun onLifeCycleStateChanged(lifecycleState: Int) {
    // Passes the current active prefab id along with the lifecycle state, so the helper always
    // sees the selection at the moment of the change.
    catSmileServiceHelper.onLifeCycleStateChanged(activeCinemagraphPrefabId.value, lifecycleState)
  }

  suspend fun retainAssets(): WallpaperDescription? {
    // Looked up before the asset check, so a status that is absent, Loading or Error falls through
    // to the null return.
    val status = cinemagraphVideoStatusMap.value[activeCinemagraphPrefabId.value]
    val wallpaperImageId =
      editorWallpaperRepository.bitmapModel.value?.assetId ?: return null
    // Only a Ready status carries a video uri; the video and image are retained together and
    // described as one wallpaper.
    if (status is CinemagraphVideoStatus.Ready) {
      val videoAssetsModel = VideoAssetsModel(status.uri, wallpaperImageId)
      wallpaperAssetsManager.retainAssets(videoAssetsModel)
      return WallpaperDescriptionUtils.toWallpaperDescription(videoAssetsModel, context)
    }
    return null
  }

  /**
   * For example, with "a" active, selecting "a" with toggle on sets "None", while selecting "b" or
   * selecting "a" with toggle off sets the given id.
   */
  fun setActiveCinemagraphPrefabId(prefabId: String, toggle: Boolean) {
    editorVideoRepository.activeCinemagraphPrefabId.update { current ->
      // Selecting the active prefab again with toggle on clears the selection.
      if (prefabId == current && toggle) {
        "None"
      } else {
        prefabId
      }
    }
    // Reads the value after the update, so the helper receives "None" when the selection was
    // cleared.
    catSmileServiceHelper.onPrefabSelected(activeCinemagraphPrefabId.value)
  }

  /**
   * Same toggle rule as the prefab id: choosing the current effect with toggle on resets it to
   * NONE.
   */
  fun setCinemagraphEffect(cinemagraph: Cinemagraph, toggle: Boolean) {
    editorVideoRepository.activeCinemagraphEffect.update { current ->
      if (toggle && cinemagraph == current) {
        Cinemagraph.NONE
      } else {
        cinemagraph
      }
    }
  }
}
