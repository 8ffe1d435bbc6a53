/*
 * Runs three TensorFlow Lite models in sequence to turn a bitmap into a foreground bitmap. A
 * segmentation mask feeds a matting model, whose alpha and foreground outputs feed a
 * foreground-colour estimation model. Preprocessing for later stages is launched as concurrent
 * child coroutines, so it overlaps earlier inference, and each result is awaited only where the
 * next stage needs it. The final colours are scaled back to the input size and combined with
 * confident original pixels. The context field must be set before the call.
 */
package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import java.nio.ByteBuffer
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * Provides functions to run the multi-stage image segmentation process.
 */
class TFLiteImageSegmenter {
  /**
   * Must be assigned before getForegroundImage runs, because every inference helper is built from
   * it; reading it unset throws.
   */
  lateinit var context: Context
  suspend fun getForegroundImage(bitmap: Bitmap): Bitmap = coroutineScope {
    val tStart = System.currentTimeMillis()

    val raidSegmentation = RaidSegmentationInference(context)
    val deepMatting = DeepMattingInference(context)
    val foregroundEst = ForegroundEstimationInference(context)
    try {
    // Both input conversions run concurrently as children of coroutineScope, so a failure in
    // either cancels the whole scope and reaches the finally block.
    val prepProcessingDeferred: Deferred<TensorImage> = async {
      raidSegmentation.convertBitmapToInputTensorImage(bitmap)
    }
    val matPrepProcessingDeferred: Deferred<TensorImage> = async {
      deepMatting.convertBitmapToInputTensorImage(bitmap)
    }

    val prepProcessing = prepProcessingDeferred.await()
    // Between stages, this throws CancellationException if the caller was cancelled, so no further
    // inference starts.
    ensureActive()
    // Start FGEC pre-processing asyncronously.
    val prepProcessingFGEC: Deferred<TensorImage> = async {
      // This normalisation reuses the segmentation input tensor, so it can start only after that
      // tensor has been awaited.
      foregroundEst.normalizeInputTensorImage(prepProcessing)
    }

    val inputBuffers: Array<ByteBuffer> = arrayOf(prepProcessing.tensorBuffer.buffer)
    raidSegmentation.run(inputBuffers)
    ensureActive()

    val segmentationMask = raidSegmentation.convertMaskOutputTensorToBitmap()

    var t = System.currentTimeMillis() - tStart
    // The duration is converted from nanoseconds to milliseconds by dividing by 1000 twice, for
    // example 45,000,000 ns becomes 45 ms.
    var nativeElapsed =
      raidSegmentation.interpreter.lastNativeInferenceDurationNanoseconds / 1000 / 1000
    Log.d("TFLiteImageSegmenter", "Segmantation complete $t; segmentation inference duration: $nativeElapsed")

    // Close the interpreter when it's no longer used to release resources
    raidSegmentation.interpreter.close()

    val segmentation = segmentationMask

    val foreground_frombuffer = deepMatting.convertBitmapToInputMaskBuffer(segmentation)

    val inputBuffersDM: Array<ByteBuffer> =
      arrayOf(matPrepProcessingDeferred.await().tensorBuffer.buffer, foreground_frombuffer)
    deepMatting.run(inputBuffersDM)
    ensureActive()

    val (alpha, foreground) = deepMatting.convertMaskOutputTensorToBitmaps()
    // Alpha mask scaled to the original image size
    val confidentFG = async {
      val originalImgScaled =
        Bitmap.createScaledBitmap(alpha, bitmap.width, bitmap.height, true)
      // The alpha is rescaled to the input's width and height so it lines up pixel for pixel with
      // the original bitmap.
      getConfidentOriginalBitmapPixels(originalImgScaled, bitmap)
    }

    t = System.currentTimeMillis() - tStart
    nativeElapsed = deepMatting.interpreter.lastNativeInferenceDurationNanoseconds / 1000 / 1000
    Log.d("TFLiteImageSegmenter", "Matting complete $t; matting inference duration: $nativeElapsed")

    // Close the interpreter when it's no longer used to release resources
    deepMatting.interpreter.close()

    val fgByteBuffer = foregroundEst.convertBitmapToInputMask(foreground)

    val inputBuffersFGEc: Array<ByteBuffer> =
      arrayOf(prepProcessingFGEC.await().tensorBuffer.buffer, fgByteBuffer.buffer)

    foregroundEst.run(inputBuffersFGEc)
    ensureActive()

    t = System.currentTimeMillis() - tStart
    nativeElapsed = foregroundEst.interpreter.lastNativeInferenceDurationNanoseconds / 1000 / 1000
    Log.d("TFLiteImageSegmenter", "Foreground Colors Estimation complete $t; fg estimation inference time: $nativeElapsed")

    /* Get Masked FG Colors from the outputTensorBuffers.*/
    val fgColorsTensorBuffer: TensorBuffer = foregroundEst.outputTensorBuffers[0]!!
    // The colours come from the first output tensor and are combined with the same mask buffer
    // that was fed to the model.
    val fgMaskedBitmap = getMaskedFGColors(fgColorsTensorBuffer, fgByteBuffer)
    // Close the interpreter when it's no longer used to release resources
    foregroundEst.interpreter.close()

    /* Scale Masked FG Colors to the original image size*/
    val fgMaskedBitmapScaled =
      Bitmap.createScaledBitmap(fgMaskedBitmap, bitmap.width, bitmap.height, true)

    // Awaiting here joins the alpha job started after matting; the confident pixels are then
    // layered over the scaled estimated colours.
    val fgBitmap = drawConfidentFGOverMaskedFGColors(fgMaskedBitmapScaled, confidentFG.await())

    t = System.currentTimeMillis() - tStart
    Log.d("TFLiteImageSegmenter", "Final foreground composition complete $t")

    // As the last expression of the try block, this becomes the result returned by coroutineScope.
    fgBitmap
    } finally {
      raidSegmentation.interpreter.close()
      deepMatting.interpreter.close()
      foregroundEst.interpreter.close()
    }
  }

}
