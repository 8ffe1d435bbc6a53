/*
 * Maps the engine's asset models to SelectedShapeWeatherAssets and drops repeats. Each new value
 * goes to updateShapeAssetsAndConditions.
 */
package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun MagicPortraitEngine.collectShapeWeatherAssets() {
    val selectedAssets = ShapeWeatherAssetsMapFlow()
    selectedAssets.unsafeTransformInlined = engineInteractor.shapeWeatherAssetsModel
    selectedAssets.distinctUntilChanged().collect { updateShapeAssetsAndConditions(it) }
}
