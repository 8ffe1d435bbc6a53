package com.google.android.apps.magicportrait.ui.compose.components

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.cinemagraph.Cinemagraph
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

/**
 * Other effect types are passed through unchanged.
 */
fun selectEffectType(viewModel: MagicPortraitViewModel, effectType: WallpaperEffectType) {
  var selectedEffectType = effectType
  // For cinemagraph effect types, select the variant matching the active cinemagraph effect.
  if (effectType == WallpaperEffectType.CINEMATIC) {
    // CINEMATIC becomes VIDEO when the active cinemagraph is VIDEO.
    selectedEffectType =
      if (
        viewModel.cinemagraphViewModel.activeCinemagraphEffect.value == Cinemagraph.VIDEO
      ) {
        WallpaperEffectType.VIDEO
      } else {
        WallpaperEffectType.CINEMATIC
      }
  }

  viewModel.editorWallpaperInteractor.selectWallpaperEffectType(selectedEffectType)
}
