package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/** The last stage: the foreground's colours under a matte. */
class ForegroundEstimationInference(context: Context) : ModelInference(context) {
  override val modelFile = "foreground_estimator_5680_512_512.tflite"

  /** A copy of a 0..1 image at this model's input size, as floats from 0 to 1. */
  suspend fun normalizeInputTensorImage(image: TensorImage): TensorImage =
    withContext(Dispatchers.Default) {
      processInputImage(TensorImage.createFrom(image, DataType.FLOAT32), NormalizeOp(0f, 1f / 255f))
    }

  /** An ALPHA_8 matte at the size of this model's mask input, as floats from 0 to 1. */
  suspend fun convertBitmapToInputMask(mask: Bitmap): TensorBuffer =
    withContext(Dispatchers.Default) {
      val shape = interpreter.getInputTensor(1).shape()
      val buffer = TensorBuffer.createFixedSize(shape, DataType.UINT8)
      buffer.buffer.rewind()
      Bitmap.createScaledBitmap(mask, shape[2], shape[1], true).copyPixelsToBuffer(buffer.buffer)
      TensorProcessor.Builder().add(CastOp(DataType.FLOAT32)).add(NormalizeOp(0f, 255f)).build().process(buffer)
    }
}
