// Stand-in for the weather-effects library's rain config, older package (not served by any
// registry): loads the rain assets that the project names; a missing texture stays null.
package com.google.android.wallpaper.weathereffects.graphics.rain

import android.content.res.AssetManager
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils

class RainEffectConfig(assets: AssetManager, val pixelDensity: Float) {
    val rainShowerShader = GraphicsUtils.loadShader(assets, "shaders/rain_shower_layer.agsl")
    val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
    val outlineShader = GraphicsUtils.loadShader(assets, "shaders/outline.agsl")
    val lut = GraphicsUtils.loadTexture(assets, "textures/rain_lut.png")
}
