/*
 * A no-argument callback that, when invoked, copies the assets model's effect type onto the engine
 * and launches a coroutine in the given scope. That coroutine builds a StartWallpaperCallback from
 * the stored constructor values and runs it. ResetShapeForWallpaper passes this callback to the
 * shape renderer.
 */
package com.google.android.apps.magicportrait.service

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes over the effect type of the assets model and launches the wallpaper drawing job.
 */
internal class LaunchWallpaperDraw(
    val engine: MagicPortraitEngine,
    val assetsModel: ShapeWeatherAssetsModel,
    val scope: CoroutineScope,
    val previousEffectType: WallpaperEffectType,
    val newEffectType: WallpaperEffectType,
    val defaultEffect: Boolean,
    val wallpaperSize: Size,
    val shouldAnimateWallpaperDraw: Boolean
): Function0<Unit> {
    override fun invoke() {
        // The effect type comes from the assets model, not from newEffectType, and it is set
        // before the job starts.
        engine.currentEffectType = assetsModel.wallpaperEffectType
        // The engine keeps the launched Job as drawWallpaperJob.
        engine.drawWallpaperJob =
            scope.launch {
                StartWallpaperCallback(
                    engine,
                    previousEffectType,
                    newEffectType,
                    defaultEffect,
                    assetsModel,
                    wallpaperSize,
                    shouldAnimateWallpaperDraw
                ).run()
            }
    }
}
