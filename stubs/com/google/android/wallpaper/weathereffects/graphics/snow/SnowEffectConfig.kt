// Stand-in for the weather-effects library's snow config, older package (not served by any
// registry): loads the snow assets that the project names; a missing texture stays null.
package com.google.android.wallpaper.weathereffects.graphics.snow

import android.content.res.AssetManager
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils

class SnowEffectConfig(assets: AssetManager, val pixelDensity: Float) {
    val shader = GraphicsUtils.loadShader(assets, "shaders/snow_effect.agsl")
    val accumulatedSnowOutlineShader = GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_outline.agsl")
    val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
    val accumulatedSnowResultShader = GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_result.agsl")
    val snowFlakeSamples = GraphicsUtils.loadShader(assets, "shaders/snow_flake_samples.agsl")
    val noiseTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
    val lut = GraphicsUtils.loadTexture(assets, "textures/snow_lut.png")
}
