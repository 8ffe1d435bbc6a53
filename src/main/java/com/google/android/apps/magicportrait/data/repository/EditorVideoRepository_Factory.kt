/*
 * Supplies EditorVideoRepository instances through the Provider interface, creating each with no
 * arguments and then assigning every state holder its starting value.
 */
package com.google.android.apps.magicportrait.data.repository

import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import dagger.internal.Provider
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class EditorVideoRepository_Factory : Provider<EditorVideoRepository> {

  /**
   * Each call builds a new repository with its own flows, so nothing is shared between calls.
   */
  override fun get(): EditorVideoRepository {
    val result = EditorVideoRepository()
    result.activeCinemagraphPrefabId = MutableStateFlow("None")
    result.cinemagraphPrefabs = MutableStateFlow(emptyList())
    result.cinemagraphVideoStatusMap = MutableStateFlow(emptyMap())
    result.activeCinemagraphEffect = MutableStateFlow(Cinemagraph.THREE_D)
    result.waitingForPrefabList = MutableStateFlow(false)
    result.isAnimateTabDefault = MutableStateFlow(false)
    // With default arguments this flow has no replay, so events emitted before anyone collects are
    // dropped.
    result.showVideoGenerationNotificationEvent = MutableSharedFlow()
    result.isFirstLaunch = AtomicBoolean(true)
    return result
  }

  abstract class InstanceHolder {
    companion object {
      /**
       * One factory instance shared by all callers.
       */
      @JvmField
      val INSTANCE: EditorVideoRepository_Factory = EditorVideoRepository_Factory()
    }
  }
}
