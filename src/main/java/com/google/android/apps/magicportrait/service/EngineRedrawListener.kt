/*
 * Redraws the engine by rendering through its shape renderer's draw function.
 */
package com.google.android.apps.magicportrait.service

internal class EngineRedrawListener {
  lateinit var engine: MagicPortraitEngine

  fun onRedrawNeeded() {
    val shapeRenderer = engine.shapeRenderer
    engine.render(shapeRenderer::draw)
  }
}
