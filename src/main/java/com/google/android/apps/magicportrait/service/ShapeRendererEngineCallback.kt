/*
 * Redraw callback that asks the engine to render with the shape renderer's draw function.
 */
package com.google.android.apps.magicportrait.service

class ShapeRendererEngineCallback(
  val engine: MagicPortraitEngine,
) {

  fun onRedrawNeeded() {
    val shapeRenderer = engine.shapeRenderer
    engine.render(shapeRenderer::draw)
  }
}
