/*
 * Maps each ShapeAndRotationDirection to its shape alone and drops the rotation direction;
 * consecutive equal shapes are still each emitted downstream.
 */
package com.google.android.apps.magicportrait.domain.interactor

import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.shape.ShapeAndRotationDirection
import kotlinx.coroutines.flow.FlowCollector

internal class EditorWallpaperInteractorSpecialMap1Collector(
    val collector: FlowCollector<Shape>,
) : FlowCollector<ShapeAndRotationDirection> {
    override suspend fun emit(value: ShapeAndRotationDirection) {
        collector.emit(value.shape)
    }
}
