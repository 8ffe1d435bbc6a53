package com.google.android.apps.magicportrait.generateeffect.bgseparation

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.Interpreter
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

  fun run(inputs: Array<ByteBuffer>) {
    inputs.forEach { it.rewind() }
    interpreter.runForMultipleInputsOutputs(
      inputs.map { it as Any }.toTypedArray(),
      outputTensorBuffers.indices.associateWith { outputTensorBuffers[it]!!.buffer.rewind() as Any },
    )
  }
}
