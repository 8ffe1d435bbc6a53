/*
 * Connects the view's media player to the surface once it exists, then detaches the player and
 * releases it when the surface is destroyed.
 */
package com.google.android.apps.magicportrait.ui.view

import android.view.SurfaceHolder

class VideoSurfaceCallback : SurfaceHolder.Callback {
    /**
     * Must be set before the surface is created.
     */
    lateinit var view: VideoPreviewView

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        view.mediaPlayer?.setDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        view.mediaPlayer?.setDisplay(null)
        view.releaseMediaPlayer()
    }
}
