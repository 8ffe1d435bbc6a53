/*
 * Hands each collected shape effect state to the shape renderer. The shared flag forces a redraw
 * for the next state that sees it set.
 */
package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.service.shape.ShapeEffectState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class MagicPortraitEngineCollectShapeEffect2(
  val engine: MagicPortraitEngine,
  val forceRedraw: Ref.BooleanRef,
) : FlowCollector<ShapeEffectState> {

  override suspend fun emit(value: ShapeEffectState) {
    val shapeRenderer = engine.shapeRenderer
    val shouldForceRedraw = forceRedraw.element
    // Drops any pending end-of-animation callback before the new state is applied.
    shapeRenderer.onAnimationEndCallback = null
    shapeRenderer.handleShapeRenderModelChanged(value, shouldForceRedraw)
    // Cleared after use, so one setting of the flag forces only one redraw.
    forceRedraw.element = false
  }
}
