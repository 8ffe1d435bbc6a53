/*
 * Turns a ShapeRenderer into a Canvas callback; calling it draws the shape onto the supplied
 * canvas.
 */
package com.google.android.apps.magicportrait.service

import android.graphics.Canvas
import com.google.android.apps.magicportrait.service.shape.ShapeRenderer

internal class RedrawShapeEffectDraw(
    private val receiver: ShapeRenderer,
) : Function1<Canvas, Unit> {
    override fun invoke(canvas: Canvas) {
        receiver.draw(canvas)
    }

}
