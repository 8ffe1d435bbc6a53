package com.google.android.apps.magicportrait.service

import android.graphics.Rect
import android.util.Size
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.position.CropModel

/*
 * The copies of the shared models that the engine makes and that the models do not offer
 * themselves: a shape and weather model with another bitmap model, and a crop model with the crop
 * of one display size replaced.
 */

/** This model with [bitmapModel] in place of its own. */
internal fun ShapeWeatherAssetsModel.copy(bitmapModel: BitmapModel = this.bitmapModel) =
  ShapeWeatherAssetsModel(
    wallpaperEffectType,
    bitmapModel,
    weather,
    weatherIntensity,
    shape,
    shapeChipColor,
    shapeColorSliderValue,
    shapeRotationDirection,
    themeSeedColor,
  )

/**
 * This crop model with [crop] as the crop of a surface of [surfaceSize]: the second reference
 * when that is the size it keeps, otherwise the first.
 */
internal fun CropModel.withUpdatedCrop(crop: Rect, surfaceSize: Size) =
  if (surfaceSize == secondReferenceDisplaySize) {
    CropModel(referenceCrop, referenceDisplaySize, crop, surfaceSize)
  } else {
    CropModel(crop, surfaceSize, secondReferenceCrop, secondReferenceDisplaySize)
  }
