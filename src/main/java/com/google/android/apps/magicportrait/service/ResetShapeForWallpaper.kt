/*
 * A callback that clears the engine's shape renderer and then sends it to its shapeless state. It
 * passes the assets model, size, animate flag and LaunchWallpaperDraw callback through unchanged.
 */
package com.google.android.apps.magicportrait.service

import android.util.Size
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

internal class ResetShapeForWallpaper(
    val engine: MagicPortraitEngine,
    val assetsModel: ShapeWeatherAssetsModel,
    val wallpaperSize: Size,
    val animate: Boolean,
    val callback: LaunchWallpaperDraw
) : Function0<Unit> {
    override fun invoke() {
        // Reset runs first, so goToStateWithoutShape starts from a cleared renderer.
        engine.shapeRenderer.reset()
        engine.shapeRenderer.goToStateWithoutShape(
            assetsModel,
            wallpaperSize,
            animate,
            callback
        )
    }
}
