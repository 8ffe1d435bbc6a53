/*
 * Maps each effect type to the flow reporting whether that effect is still generating.
 * flatMapLatest collects only the newest type's flow and cancels the previous one.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/** Follows the generating state of the effect selected by the latest effect type. */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun EditorWallpaperInteractor.flatMapLatestEffectTransform(
  effectTypes: Flow<WallpaperEffectType>
): Flow<Boolean> =
  effectTypes.flatMapLatest { effectType ->
    when (effectType) {
      // A null assets status is reported as false, meaning not generating.
      WallpaperEffectType.NONE,
      WallpaperEffectType.STATIC -> weatherAndShapeAssetsStatus.map { it ?: false }

      WallpaperEffectType.CINEMATIC -> editorCinematicInteractor.isGeneratingEffect

      WallpaperEffectType.VEO -> editorVideoInteractor.isGeneratingEffect

      // Selecting SHUFFLE throws inside the transform, which fails the whole resulting flow.
      WallpaperEffectType.SHUFFLE -> error("Photo shuffle not supported")
    }
  }
