/*
 * Routes flow values into the cinematic engine, choosing the handling by classId. With 0, each
 * value is a nullable assets model that gets applied. Otherwise it is a Boolean that, when true
 * and preview animation is on, resets preview start values. The cinematicEngine must be set before
 * collection begins.
 */
package com.google.android.apps.magicportrait.cinematic

import com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel
import kotlinx.coroutines.flow.FlowCollector

class CinematicEngineLoadNewAssetsCollector(val classId: Byte): FlowCollector<Any?> {
    lateinit var cinematicEngine: CinematicEngine

    override suspend fun emit(value: Any?) {
        when (classId) {
            // The cast selects the typed overload below instead of calling this method again.
            0.toByte() -> emit(value as com.google.android.apps.magicportrait.shared.model.CinematicAssetsModel?)
            else ->
                    if (value as Boolean) {
                        if (cinematicEngine.previewAnimationEnabled) {
                            cinematicEngine.resetToPreviewStartValues()
                        }
                    }
        }
    }

    suspend fun emit(model: CinematicAssetsModel?) {
        // A null model is ignored. Assets are applied before the wallpaper colors are loaded.
        model ?: return
        cinematicEngine.applyNewAssets(model.assetId, model.assets)
        cinematicEngine.loadWallpaperColors(model.bitmapColors)
    }
}
