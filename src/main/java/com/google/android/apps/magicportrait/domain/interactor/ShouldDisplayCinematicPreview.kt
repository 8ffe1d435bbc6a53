package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/**
 * Rule for allowing the preview of the cinematic effect type.
 */
fun shouldDisplayCinematicPreview(
  effectType: WallpaperEffectType,
  livePreviewSupportedDevice: Boolean,
  animationBundleStatus: EffectAssetsStatus,
): Boolean = effectType == WallpaperEffectType.CINEMATIC
      && livePreviewSupportedDevice
      && animationBundleStatus == EffectAssetsStatus.AVAILABLE
