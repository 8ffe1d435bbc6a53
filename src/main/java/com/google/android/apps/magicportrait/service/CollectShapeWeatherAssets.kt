package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

/**
 * Emits the non-null [loadedAssetsModel] values and, unless [hasPreview], applies the custom crop
 * and position to them while the model is not temporarily cropped.
 */
suspend fun ShapeWeatherEngineInteractor.collectShapeWeatherAssets(
  collector: FlowCollector<Any?>,
  hasPreview: Boolean,
  repository: ShapeWeatherEngineRepository,
) {
  val flow =
    if (hasPreview) {
      loadedAssetsModel.filterNotNull()
    } else {
      // combine waits until all three flows have emitted, then re-emits whenever any one of them
      // changes.
      combine(
        loadedAssetsModel.filterNotNull(),
        magicPortraitInteractor.customCropModel,
        magicPortraitInteractor.customForegroundPositionModel,
      ) { assetsModel, customCropModel, customPositionModel ->
        if (!isTemporarilyCropped) {
          withCropAndPosition(assetsModel, customCropModel, customPositionModel)
        } else {
          assetsModel
        }
      }
    }

  // loadedAssetsModel is a StateFlow and never completes, so this suspends until cancelled.
  collector.emitAll(flow)
}
