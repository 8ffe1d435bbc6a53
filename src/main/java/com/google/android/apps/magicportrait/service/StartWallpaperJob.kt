package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartWallpaperJob(private val engine : MagicPortraitEngine) {
  /**
   * A wallpaper engine loads its stored assets, which the editor engine takes from the editor.
   * Each switch cancels the running draw job and launches the next one in scope.
   */
  suspend operator fun invoke(scope : CoroutineScope) {
      if (!engine.isEditorEngine) scope.launch { engine.engineInteractor.loadAssetsModel() }
      engine.engineInteractor.wallpaperEffectSwitch.collect(
        WallpaperEffectCollector().also { it.engine = engine; it.engineScope = scope })
  }
}
