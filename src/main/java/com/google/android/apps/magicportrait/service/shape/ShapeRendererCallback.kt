/*
 * Turns animation start and stop events into engine work. A start while nothing runs opens an
 * async trace section, and every start asks for the update loop. A stop once nothing runs closes
 * the section, stops the loop, requests a redraw and runs the end callback.
 */
package com.google.android.apps.magicportrait.service.shape

import android.os.Trace

internal class ShapeRendererCallback {
  lateinit var renderer: ShapeRenderer

  fun onAnimationStart() {
    if (!renderer.isAnyAnimationRunning()) {
      Trace.beginAsyncSection("MagicPortrait#shapeRendererAnimation", ShapeRenderer.TRACE_COOKIE.toInt())
    }

    renderer.shapeRendererCallback.engine.startUpdateLoop()
  }

  fun onAnimationStop() {
    with(renderer) {
      with(shapeRendererCallback) {
        if (!isAnyAnimationRunning()) {
          Trace.endAsyncSection("MagicPortrait#shapeRendererAnimation", ShapeRenderer.TRACE_COOKIE.toInt())
          engine.stopUpdateLoop()
          onRedrawNeeded()
          onAnimationEndCallback?.invoke()
        }
      }
    }
  }

  fun onRedrawNeeded() {
    renderer.redrawNeeded = true
  }
}
