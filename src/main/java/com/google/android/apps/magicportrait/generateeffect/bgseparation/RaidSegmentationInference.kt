package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import android.graphics.Bitmap
import java.nio.ByteBuffer
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.image.TensorImage

/** The first stage: a coarse foreground mask. */
class RaidSegmentationInference(context: Context) : ModelInference(context) {
  override val modelFile = "mobile_bg_removal_mosaic_dm1_w_metadata.f16.tflite"

  /** The bitmap at the model's input size, as floats from 0 to 1. */
  suspend fun convertBitmapToInputTensorImage(bitmap: Bitmap): TensorImage =
    withContext(Dispatchers.Default) { processInputImage(TensorImage(DataType.UINT8).apply { load(bitmap) }) }

  /** The mask output as an ALPHA_8 bitmap at the model's output size. */
  suspend fun convertMaskOutputTensorToBitmap(): Bitmap =
    withContext(Dispatchers.Default) {
      val shape = interpreter.getOutputTensor(0).shape()
      val values = outputTensorBuffers[0]!!.floatArray
      val alpha = ByteBuffer.allocate(values.size)
      values.forEach { alpha.put((it.coerceIn(0f, 1f) * 255f).roundToInt().toByte()) }
      alpha.rewind()
      Bitmap.createBitmap(shape[2], shape[1], Bitmap.Config.ALPHA_8).apply { copyPixelsFromBuffer(alpha) }
    }
}
