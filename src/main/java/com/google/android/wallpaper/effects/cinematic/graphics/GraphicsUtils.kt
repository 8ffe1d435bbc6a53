package com.google.android.wallpaper.effects.cinematic.graphics

import com.google.android.filament.TextureSampler

/** To consolidate other graphics utils. */
internal object GraphicsUtils {
  /**
   * Generates a texture sampler.
   *
   * @param minFilter the minification filter, see TextureSampler.MinFilter
   * @param magFilter the magnification filter, see TextureSampler.MagFilter
   * @param wrapModeS the S-coordinate wrap mode, see TextureSampler.WrapMode
   * @param wrapModeT the T-coordinate wrap mode, see TextureSampler.WrapMode
   * @return the TextureSampler object
   */
  fun getTextureSampler(
    minFilter: TextureSampler.MinFilter = TextureSampler.MinFilter.LINEAR,
    magFilter: TextureSampler.MagFilter = TextureSampler.MagFilter.LINEAR,
    wrapModeS: TextureSampler.WrapMode = TextureSampler.WrapMode.CLAMP_TO_EDGE,
    wrapModeT: TextureSampler.WrapMode = TextureSampler.WrapMode.CLAMP_TO_EDGE,
  ): TextureSampler {
    // With no arguments this gives linear filtering and clamp-to-edge on both axes, so edge texels
    // are not repeated.
    val sampler = TextureSampler()
    // apply changes the sampler in place, and its result is not used.
    sampler.apply {
      setMinFilter(minFilter)
      setMagFilter(magFilter)
      setWrapModeS(wrapModeS)
      setWrapModeT(wrapModeT)
    }
    return sampler
  }
}
