package com.google.android.apps.magicportrait.service

import android.util.Size

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

import kotlin.jvm.internal.Ref


/**
 * Starts the effect given by engine.currentEffectType, which the caller sets to newEffect just
 * before launching this in drawWallpaperJob; the next effect switch cancels that job.
 */
internal class StartWallpaperCallback(private val engine : MagicPortraitEngine, private val previousEffect : WallpaperEffectType?, private val newEffect : WallpaperEffectType, private val newCinematicEnabled : Boolean, private val newAssetsModel : ShapeWeatherAssetsModel, private val surfaceSize : Size, private val rtl : Boolean) {
  suspend fun run() {
    engine.setFps(engine.getTargetFps())
    when (engine.currentEffectType) {
        WallpaperEffectType.SHAPES -> {
          // Start animation if necessary.
          if (engine.shapeRenderer.isAnyAnimationRunning()) engine.startUpdateLoop()
          // True so the first shape state is handled as a move from keyguard to home screen; the
          // collector clears it after that state.
          val isMovingFromKeyguardToHomeScreen = Ref.BooleanRef().also { it.element = true }
          // The states follow whether the shape is drawn, dropping the previous state flow
          // whenever that changes.
          engine.shapeViewModel.shapeEffectState()
              .collect(ShapeEffectStateCollector().also { it.engine = engine; it.isFirstState = isMovingFromKeyguardToHomeScreen })
        }
      WallpaperEffectType.WEATHER -> {
          // Only when the editor switches into weather from another effect, so the render model
          // keeps no previous weather effect.
          if (engine.isEditorEngine && previousEffect != WallpaperEffectType.WEATHER && newEffect == WallpaperEffectType.WEATHER) engine.weatherRenderer.apply {
              currentRenderModel = currentRenderModel?.copy(weatherEffect = null)
          }
          // Nothing renders until a non-null render model arrives; the animation type is
          // recomputed each time the stress flag changes.
          engine.weatherViewModel.renderWeatherEffect().collect(MagicPortraitEngineOnCreate6Collector(engine, 1))
        }
      WallpaperEffectType.CINEMATIC -> {
          // A static bitmap is drawn only in the editor with cinematic disabled; otherwise nothing
          // is drawn here.
          if (!engine.isEditorEngine || newCinematicEnabled) return
          engine.drawStaticBitmap(newAssetsModel, surfaceSize, rtl)
        }
      WallpaperEffectType.SIMPLE -> engine.drawStaticBitmap(newAssetsModel, surfaceSize, rtl)
      // A video plays in the editor's video preview, so this engine draws nothing for it.
      WallpaperEffectType.VIDEO -> {}
      WallpaperEffectType.PHOTO_SHUFFLE, null -> throw IllegalArgumentException()
    }
  }
}
