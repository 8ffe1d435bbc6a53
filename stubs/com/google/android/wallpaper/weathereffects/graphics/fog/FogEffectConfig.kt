// Stand-in for the weather-effects library's fog config, older package (not served by any
// registry): loads the fog assets that the project names; a missing texture stays null.
package com.google.android.wallpaper.weathereffects.graphics.fog

import android.content.res.AssetManager
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils

class FogEffectConfig(assets: AssetManager, val pixelDensity: Float) {
    val shader = GraphicsUtils.loadShader(assets, "shaders/fog_effect.agsl")
    val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
    val lut = GraphicsUtils.loadTexture(assets, "textures/fog_lut.png")
    val cloudsTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
    val fogTexture = GraphicsUtils.loadTexture(assets, "textures/fog.png")
}
