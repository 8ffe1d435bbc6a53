/*
 * Turns a ShapeRenderer into a Canvas callback; each call draws the renderer onto the given
 * canvas.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Canvas

import com.google.android.apps.magicportrait.service.shape.ShapeRenderer

internal class OnUpdateShapeDrawer3(private val renderer: ShapeRenderer) : (Canvas) -> Unit {
  override fun invoke(canvas: Canvas) = renderer.draw(canvas)
}
