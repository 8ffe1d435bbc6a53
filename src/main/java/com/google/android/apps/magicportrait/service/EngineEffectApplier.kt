/*
 * Picks a frame rate from the engine's current effect type, applies it to the engine's surface and
 * frame limit, then drives rendering for that effect. For shapes and weather, run suspends while
 * it collects a view-model flow and hands each emission to the engine's render callbacks, so it
 * does not return while that flow keeps emitting. For cinematic, it only acts in the editor when
 * cinematic is turned off, drawing the new bitmap once through a crop.
 */
package com.google.android.apps.magicportrait.service

import android.util.Size
import android.view.Surface
import com.google.android.apps.magicportrait.assets.WallpaperAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType

/** Renders the effect (shapes / weather / cinematic crop) selected by the engine's current effect type. */
class EngineEffectApplier(
    private val engine: MagicPortraitEngine,
    private val service: MagicPortraitWallpaperService,
    private val previousEffect: WallpaperEffectType?,
    private val newEffect: WallpaperEffectType,
    private val newCinematicEnabled: Boolean,
    private val newWallpaperAssetsModel: WallpaperAssetsModel,
    private val surfaceSize: Size,
    private val rtl: Boolean,
) {
    suspend fun run() {
        // Weather on the unfolded screen size, in a foldable non-editor preview, gets 18; any
        // other weather case gets 30; shapes and cinematic get 60.
        val fps =
            if (engine.currentEffectType == WallpaperEffectType.WEATHER) {
                if (engine.screenSize == service.displayHelper.unfolded) {
                    // Lower frame rate for the unfolded-screen preview on foldables.
                    if (service.displayHelper.isFoldable && engine.isPreview && !engine.isEditorEngine) {
                        18f
                    } else {
                        30f
                    }
                } else {
                    30f
                }
            } else {
                60f
            }
        // The surface hint is skipped when the holder or surface is null, but fpsLimit below is
        // still set.
        engine.engineSurfaceHolder?.surface?.setFrameRate(fps, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE)
        engine.fpsLimit = fps
        when (engine.currentEffectType) {
            WallpaperEffectType.SHAPES -> {
                if (engine.shapeRenderer.isAnyAnimationRunning) {
                    engine.startUpdateLoop()
                }
                // The first emission is applied without animation, and later ones animate.
                var isFirstEmit = true
                engine.shapeViewModel.shapeEffectState().collect { shapeEffectState ->
                    if (engine.shapeRenderCallback == null) return@collect
                    // A null render model draws an empty frame instead of keeping the last shapes.
                    if (shapeEffectState.shapeRenderModel == null) {
                        engine.shapeRenderCallback?.renderEmpty()
                    } else {
                        engine.shapeRenderer.setEffectModel(
                            shapeEffectState.shapeRenderModel,
                            scaleRandomness = engine.isPreview,
                            animate = !isFirstEmit,
                            assetBitmap = engine.wallpaperAssetsModel.bitmapModel.bitmap,
                        )
                    }
                    // An ended state stops the update loop, but collection goes on and later
                    // emissions are still handled.
                    if (shapeEffectState.isEnded) {
                        engine.endUpdateLoop()
                    }
                    if (isFirstEmit) {
                        isFirstEmit = false
                    }
                }
            }
            WallpaperEffectType.WEATHER -> {
                if (engine.isEditorEngine &&
                    previousEffect != WallpaperEffectType.WEATHER &&
                    newEffect == WallpaperEffectType.WEATHER
                ) {
                    // Only when the editor switches into weather from another effect is the
                    // current model replaced by a copy; a null model stays null.
                    engine.weatherRenderer.currentRenderModel = engine.weatherRenderer.currentRenderModel?.copy()
                }
                // Null models are skipped, so the previous weather frame stays on screen.
                engine.weatherViewModel.renderWeatherEffect().collect { weatherRenderModel ->
                    weatherRenderModel?.let {
                        engine.weatherRenderCallback?.renderWeatherEffect(
                            it,
                        )
                    }
                }
            }
            WallpaperEffectType.CINEMATIC -> {
                if (engine.isEditorEngine && !newCinematicEnabled) {
                    val bitmapWrapper = newWallpaperAssetsModel.bitmapModel
                    val bitmap = bitmapWrapper.bitmap
                    // The matrix is built from the crop model, surface size, layout direction, the
                    // bitmap's own pixel size and the interactor's additional scale.
                    val matrix =
                        service.cropHelper.getCropMatrix(
                            bitmapWrapper.cropModel,
                            surfaceSize,
                            rtl,
                            Size(bitmap.width, bitmap.height),
                            0f,
                            engine.engineInteractor.additionalScale,
                        )
                    // Draws one frame and does not start an update loop.
                    engine.render(CropRenderCallback(bitmap, matrix))
                }
            }
        }
    }
}
