package com.google.android.apps.magicportrait.assets

import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.ImageDecoder
import com.google.android.apps.magicportrait.shared.model.position.CropParameters
import java.io.File

/**
 * Decodes the image in [originalFile], crops it to the specified [cropParameters] rectangle,
 * scales it to the target dimensions, and exports it as [croppedFileName].
 */
suspend fun WallpaperFileUtils.cropImageBlock(
  cropParameters: CropParameters,
  originalFile: File,
  compressFormat: CompressFormat,
  croppedFileName: String,
): Boolean {
  // The crop rectangle is in the file's full-size pixel coordinates, because the decoder is given
  // no target size.
  val absoluteCrop = cropParameters.crop

  val absoluteSourceWidth = cropParameters.size.width
  val absoluteSourceHeight = cropParameters.size.height

  val source = ImageDecoder.createSource(originalFile)

  // Let the decoder crop the image while decoding.
  val cropedImage = ImageDecoder.decodeBitmap(source) { decoder, _, _ -> decoder.crop = absoluteCrop }

  // The cropped region is stretched to cropParameters.size with filtering, so a different aspect
  // ratio distorts it.
  val scaled = Bitmap.createScaledBitmap(cropedImage, absoluteSourceWidth, absoluteSourceHeight, true)

  return exportBitmap(scaled, compressFormat, croppedFileName)
}
