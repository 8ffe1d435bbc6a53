/*
 * Forwards one of the model's two state streams: with-shape states when useShape is true,
 * otherwise without-shape states.
 */
package com.google.android.apps.magicportrait.service.shape

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ShapeEffectStateFlatMapper(
  private val model: EngineShapeViewModel,
) {
  suspend operator fun invoke(
    collector: FlowCollector<ShapeEffectState?>,
    useShape: Boolean,
  ) = collector.emitAll(if (useShape) model.stateWithShape else model.stateWithoutShape)
}
