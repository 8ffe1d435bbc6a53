package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.position.CropModel
import com.google.android.apps.magicportrait.shared.model.position.ForegroundPositionModel

/** Apply [cropModel] and [positionModel] to a [model]. */
fun withCropAndPosition(
  model: ShapeWeatherAssetsModel,
  cropModel: CropModel,
  positionModel: ForegroundPositionModel,
): ShapeWeatherAssetsModel =
  model.copy(
    bitmapModel =
      model.bitmapModel.copy(cropModel = cropModel, foregroundPositionModel = positionModel)
  )
