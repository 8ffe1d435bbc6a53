/*
 * Passes each new surface size to the attached view's cinematic engine, if it has one; create and
 * destroy do nothing.
 */
package com.google.android.apps.magicportrait.ui.view

import android.view.SurfaceHolder

class CinematicSurfaceCallback() : SurfaceHolder.Callback {
    /**
     * Must be set before the surface changes, or reading it throws.
     */
    lateinit var view: CinematicPreviewView

    override fun surfaceCreated(holder: SurfaceHolder) { }
    override fun surfaceDestroyed(holder: SurfaceHolder) { }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        view.cinematicEngine?.resize(width, height)
    }
}
