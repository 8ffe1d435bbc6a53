/*
 * Picks the wallpaper result for the editor's current effect type. Shape and weather effects wait
 * until their assets are stored, read the current assets model, retain it, and turn it into a
 * wallpaper description. Cinematic and live-video effects hand off to their own interactors
 * instead.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.assets.toWallpaperDescription
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.first

class EditorWallpaperInteractorOnActivityFinish2(
    private val interactor: EditorWallpaperInteractor
) {
    suspend fun invokeSuspend(): Any? {
        // The shape and weather branches produce a (model, hasEffect) pair that the trailing let
        // destructures.
        return when (interactor.wallpaperEffectType.value) {
            WallpaperEffectType.SHAPE -> {
                // Wait until the weather and shape assets are stored
                interactor.repository.weatherAndShapeAssetsStored.first { it }
                // The flag is true only when a shape is chosen, so Shape.NONE yields (model,
                // false): nothing is retained and the result is null.
                interactor.currentAssetsModel().let { it to (it.shape != Shape.NONE) }
            }

            WallpaperEffectType.CINEMATIC -> {
                // This return leaves invokeSuspend at once, so this branch and LIVE_VIDEO skip the
                // retain-and-describe step below.
                return interactor.editorCinematicInteractor.retainAssets()
            }

            WallpaperEffectType.LIVE_VIDEO -> {
                return interactor.editorVideoInteractor.retainAssets()
            }

            WallpaperEffectType.WEATHER -> {
                // Suspends until the flow emits true, so the model read next reflects stored
                // assets.
                interactor.repository.weatherAndShapeAssetsStored.first { it }
                interactor.currentAssetsModel().let { it to (it.weather != Weather.NONE) }
            }

            WallpaperEffectType.PHOTO_SHUFFLE -> TODO("Photo shuffle not supported")
        }
            .let { (assetsModel: ShapeWeatherAssetsModel, hasEffect: Boolean) ->
                if (hasEffect) {
                    interactor.wallpaperAssetsManager.retainAssets(assetsModel)
                }
                if (hasEffect) {
                    assetsModel.toWallpaperDescription(interactor.context)
                } else null
            }
    }
}
