// Stand-in for the weather-effects library's sun config, older package (not served by any
// registry): loads the sun assets that the project names; a missing texture stays null.
package com.google.android.wallpaper.weathereffects.graphics.sun

import android.content.res.AssetManager
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils

class SunEffectConfig(assets: AssetManager, val pixelDensity: Float) {
    val shader = GraphicsUtils.loadShader(assets, "shaders/sun_effect.agsl")
    val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
    val lut = GraphicsUtils.loadTexture(assets, "textures/sun_lut.png")
}
