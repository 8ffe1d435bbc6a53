/*
 * Sets up the render targets for post-processing: two Fbo targets of equal size that share one
 * clamp-to-edge sampler, plus a FullQuad built from the same engine, renderer, assets holder and
 * size. The passes list starts empty.
 */
package com.google.android.wallpaper.effects.cinematic.graphics.postprocessing

import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.TextureSampler.WrapMode
import com.google.android.wallpaper.effects.cinematic.graphics.Fbo
import com.google.android.wallpaper.effects.cinematic.graphics.GraphicsUtils
import com.google.android.wallpaper.effects.cinematic.graphics.RefCountedFilamentAssetsHolder

class EffectComposer(
    engine: Engine,
    private val renderer: Renderer,
    assetsHolder: RefCountedFilamentAssetsHolder,
    width: Int,
    height: Int,
) {
    private val passes = ArrayList<EffectComposerPass>()

    private var writeBuffer: Fbo

    private var readBuffer: Fbo

    init {
        // Both buffers share one sampler.
        val sampler =
            GraphicsUtils.getTextureSampler(WrapMode.CLAMP_TO_EDGE, WrapMode.CLAMP_TO_EDGE)
        // Both targets take the width and height given to the constructor.
        writeBuffer = Fbo(width, height, engine, sampler)
        readBuffer = Fbo(width, height, engine, sampler)
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so fullQuad is
     * built after both Fbos exist.
     */
    val fullQuad = FullQuad(engine, renderer, assetsHolder, width, height)
}
