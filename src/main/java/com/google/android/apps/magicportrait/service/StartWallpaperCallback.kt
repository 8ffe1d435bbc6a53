package com.google.android.apps.magicportrait.service

import android.util.Size

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Starts the effect given by engine.currentEffectType, which the caller sets to newEffect just
 * before launching this in drawWallpaperJob; the next effect switch cancels that job.
 */
internal class StartWallpaperCallback(private val engine : MagicPortraitEngine, private val previousEffect : WallpaperEffectType?, private val newEffect : WallpaperEffectType, private val newCinematicEnabled : Boolean, private val newAssetsModel : ShapeWeatherAssetsModel, private val surfaceSize : Size, private val rtl : Boolean) {
  @OptIn(ExperimentalCoroutinesApi::class)
  suspend fun run() {
    engine.setFps(engine.targetFps)
    when (engine.currentEffectType) {
        WallpaperEffectType.SHAPES -> {
          // Start animation if necessary.
          if (engine.shapeRenderer.isAnyAnimationRunning()) engine.startUpdateLoop()
          // True so the first shape state is handled as a move from keyguard to home screen; the
          // collector clears it after that state.
          val isMovingFromKeyguardToHomeScreen = Ref.BooleanRef().also { it.element = true }
          engine.shapeViewModel.run {
              // flatMapLatest drops the previous shapeEffectStates flow whenever shouldDrawShape
              // changes.
              combine(shapeAssetsModel, keyguardState, this::shouldDrawShape).distinctUntilChanged().flatMapLatest { shouldDrawShape ->
                  shapeEffectStates(shouldDrawShape)
              }.distinctUntilChanged()
          }.collect(WallpaperEffectCollector(1, engine, isMovingFromKeyguardToHomeScreen))
        }
      WallpaperEffectType.WEATHER -> {
          // Only when the editor switches into weather from another effect, so the render model
          // keeps no previous weather effect.
          if (engine.isEditorEngine && previousEffect != WallpaperEffectType.WEATHER && newEffect == WallpaperEffectType.WEATHER) engine.weatherRenderer.apply {
              currentRenderModel = currentRenderModel?.copy(previousWeatherEffect = null)
          }
          engine.weatherViewModel.run {
              // Nothing renders until a non-null render model arrives; fps is recomputed each time
              // the stress flag changes.
              combine(weatherRenderModelWithWeatherEffect.filterNotNull(), magicPortraitInteractor.isDeviceUnderStress.flatMapLatest { isDeviceUnderStress ->
                  weatherFps(isDeviceUnderStress)
              }) { renderModel, fps -> renderModel to fps }
          }.collect { (renderModel, fps) -> engine.renderWeather(renderModel, fps) }
        }
      WallpaperEffectType.CINEMATIC -> {
          // A static bitmap is drawn only in the editor with cinematic disabled; otherwise nothing
          // is drawn here.
          if (!engine.isEditorEngine || newCinematicEnabled) return
          WallpaperEffectCollector.drawStaticBitmap(newAssetsModel, engine, surfaceSize, rtl)
        }
      WallpaperEffectType.STATIC_IMAGE -> WallpaperEffectCollector.drawStaticBitmap(newAssetsModel, engine, surfaceSize, rtl)
      WallpaperEffectType.PHOTOOLOGY -> throw IllegalArgumentException()
    }
  }
}
