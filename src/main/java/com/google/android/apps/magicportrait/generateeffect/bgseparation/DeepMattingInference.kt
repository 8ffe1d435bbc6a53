/*
 * Prepares the two inputs of a TFLite matting model, an image at input index 0 and a mask at index
 * 1, and decodes its output into bitmaps. Both input converters read their target size from the
 * interpreter's tensor shapes and scale byte values from 0..255 down to 0..1 floats. After
 * inference has filled outputTensorBuffers[0], the output converter turns each float into a
 * thresholded ARGB pixel and an 8-bit alpha pixel.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.TensorProcessor
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

class DeepMattingInference(context: Context) : ModelInference(context) {
  override val modelFile = "deep_matting.tflite"

  /**
   * Converts the input bitmap to the resolution and pixel format expected by this model's first
   * input tensor.
   */
  suspend fun convertBitmapToInputTensorImage(bitmap: Bitmap) =
    withContext(Dispatchers.Default) {
      // Shape entries 1 and 2 are passed to ResizeOp as its target height and width.
      val modelInputTensorShape = interpreter.getInputTensor(0).shape()

      // NormalizeOp with mean 0 and stddev 255 divides each channel by 255, so a byte value of 128
      // becomes about 0.502.
      ImageProcessor.Builder()
        .add(ResizeOp(modelInputTensorShape[1], modelInputTensorShape[2], ResizeOp.ResizeMethod.BILINEAR))
        .add(CastOp(DataType.FLOAT32))
        .add(NormalizeOp(floatArrayOf(0f, 0f, 0f), floatArrayOf(255f, 255f, 255f)))
        .build()
        .process(TensorImage(DataType.UINT8).apply { load(bitmap) })
    }

  /** Converts the input bitmap to the resolution and pixel format expected by the model's mask input tensor */
  suspend fun convertBitmapToInputMaskBuffer(bitmap: Bitmap): ByteBuffer {
    return withContext(Dispatchers.Default) {
      // Get dims from the mask input tensor
      val modelInputTensorShape = interpreter.getInputTensor(1).shape()
      val modelInputTensorBuffer = TensorBuffer.createFixedSize(
        modelInputTensorShape, DataType.UINT8
      )

      // Convert and rewind to fit into TFLite format
      val scaledBitmap = Bitmap.createScaledBitmap(
        bitmap,
        modelInputTensorShape[1],
        modelInputTensorShape[2],
        true
      )
      // Rewinding makes the copy start at position 0 of the tensor's backing buffer.
      modelInputTensorBuffer.buffer.rewind()
      // This copies raw bytes in the scaled bitmap's own config, so the buffer's capacity must be
      // at least the bitmap's byte count.
      scaledBitmap.copyPixelsToBuffer(modelInputTensorBuffer.buffer)
      // The UINT8 mask is cast to FLOAT32 and divided by 255, and the float tensor's backing
      // ByteBuffer is returned.
      TensorProcessor.Builder().add(CastOp(DataType.FLOAT32)).add(NormalizeOp(0f, 255f)).build()
        .process(modelInputTensorBuffer)
        .buffer
    }
  }

  /**
   * Converts the output tensor to bitmaps.
   *
   * @return The first bitmap is the data mask, the second is the alpha mask
   */
  suspend fun convertMaskOutputTensorToBitmaps() = withContext(Dispatchers.Default) {
    val modelOutputTensor = interpreter.getOutputTensor(0)
    val width = modelOutputTensor.shape()[1]
    val height = modelOutputTensor.shape()[2]

    // This throws if no output buffer exists at index 0, so inference must run first.
    val modelOutputTensorBuffer = outputTensorBuffers[0]!!.buffer
    modelOutputTensorBuffer.rewind()

    // Four bytes per element are needed because each output float becomes one ARGB int.
    val dataMaskPixels = ByteBuffer.allocateDirect(4 * modelOutputTensor.shape().reduce { acc, dim ->
      acc * dim
    })
    dataMaskPixels.order(ByteOrder.nativeOrder())

    // One byte per element matches the ALPHA_8 config.
    val alphaMaskPixels = ByteBuffer.allocateDirect(modelOutputTensor.shape().reduce { acc, dim ->
      acc * dim
    })
    alphaMaskPixels.order(ByteOrder.nativeOrder())

    while (modelOutputTensorBuffer.hasRemaining()) {
      // Each float read advances four bytes, and for the alpha byte a value of 0.5 becomes 127.5,
      // which rounds to 128.
      val pixel = modelOutputTensorBuffer.float

      // data mask
      val colorComponent = when {
        // A value of 0.995 gives opaque black, while exactly 0.99 gives a fully transparent pixel.
        pixel > 0.99f -> 1f
        else -> 0f
      }
      dataMaskPixels.putInt(
        Color.argb(
          colorComponent,
          0f,
          0f,
          0f
        )
      )

      // alpha mask
      alphaMaskPixels.put((pixel * 255f).roundToInt().toByte())
    }

    // copyPixelsFromBuffer reads from the current position, so the buffer must be rewound after
    // filling.
    dataMaskPixels.rewind()
    val dataMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    dataMask.copyPixelsFromBuffer(dataMaskPixels)

    alphaMaskPixels.rewind()
    val alphaMask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8)
    alphaMask.copyPixelsFromBuffer(alphaMaskPixels)

    arrayOf(dataMask, alphaMask)
  }
}
