/*
 * Converts each upstream value before forwarding it to downstream, with classId picking the
 * conversion: 0 sends the shape of a ShapeAndRotationDirection, 1 sends whether an
 * EffectAssetsStatus equals GENERATING, and any other id sends a BitmapModel's bitmap. downstream
 * must be set before the first emit.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import kotlinx.coroutines.flow.FlowCollector

class EditorWallpaperInteractorCollector (
  val classId: Byte,
) : FlowCollector<Any?> {
  lateinit var downstream: FlowCollector<Any?>
  override suspend fun emit(value: Any?) {
    if (classId == 0.toByte()) { // Byte 0
      val shape = (value as ShapeAndRotationDirection).shape
      downstream.emit(shape)
    } else if (classId == 1.toByte()) { // Byte 1
      downstream.emit(value as EffectAssetsStatus == EffectAssetsStatus.GENERATING)
    } else { // Byte 2
      // The cast admits null, so a null value falls through to the bitmap check instead of
      // throwing.
      value as BitmapModel?
      // Models without a bitmap are skipped
      val bitmap = value?.bitmap
      if (bitmap != null) {
        downstream.emit(bitmap)
      }
    }
  }
}
