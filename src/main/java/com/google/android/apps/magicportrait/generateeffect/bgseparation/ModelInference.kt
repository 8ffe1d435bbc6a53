package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.common.TensorOperator
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

/**
 * Holds the TFLite interpreter of one model, loaded from the app's assets, and a buffer for each of
 * its outputs.
 */
abstract class ModelInference(val context: Context) {
  abstract val modelFile: String

  val interpreter: Interpreter by lazy {
    val bytes = context.assets.open(modelFile).use { it.readBytes() }
    Interpreter(ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).put(bytes))
  }

  /** Filled by [run], one per output tensor. */
  val outputTensorBuffers: Array<TensorBuffer?> by lazy {
    Array(interpreter.outputTensorCount) {
      TensorBuffer.createFixedSize(interpreter.getOutputTensor(it).shape(), interpreter.getOutputTensor(it).dataType())
    }
  }

  /** [image], after [ops], at the size of input 0, as floats from 0 to 1. */
  fun processInputImage(image: TensorImage, vararg ops: TensorOperator): TensorImage {
    val shape = interpreter.getInputTensor(0).shape()
    return ImageProcessor.Builder().apply { ops.forEach { add(it) } }
      .add(ResizeOp(shape[1], shape[2], ResizeOp.ResizeMethod.BILINEAR))
      .add(CastOp(DataType.FLOAT32))
      .add(NormalizeOp(0f, 255f))
      .build()
      .process(image)
  }

  fun run(inputs: Array<ByteBuffer>) {
    inputs.forEach { it.rewind() }
    interpreter.runForMultipleInputsOutputs(
      inputs.map { it as Any }.toTypedArray(),
      outputTensorBuffers.indices.associateWith { outputTensorBuffers[it]!!.buffer.rewind() as Any },
    )
  }
}
