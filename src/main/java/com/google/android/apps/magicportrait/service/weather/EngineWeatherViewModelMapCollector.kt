/*
 * Maps each WeatherRenderModel arriving on a flow to a copy that carries a ready
 * WeatherEffectBase, then hands that copy to the downstream collector. Effects are cached in the
 * weatherEffectsMap of the view model's weatherEffectsFactory, keyed by weather. On every emit,
 * all cached effects receive the new foreground and background bitmaps. A cached match is only
 * resized and repositioned, while a miss builds a fresh effect from shaders and textures in the
 * app assets. Outside the editor the map is emptied before a new effect is stored, so at most one
 * effect stays cached; in the editor, effects for several weathers accumulate.
 */
package com.google.android.apps.magicportrait.service.weather

import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.util.Log

import com.android.wallpaper.weathereffects.graphics.FrameBuffer
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import com.android.wallpaper.weathereffects.graphics.clouds.CloudsEffect
import com.android.wallpaper.weathereffects.graphics.clouds.CloudsEffectConfig
import com.android.wallpaper.weathereffects.graphics.fog.FogEffect
import com.android.wallpaper.weathereffects.graphics.fog.FogEffectConfig
import com.android.wallpaper.weathereffects.graphics.rain.RainEffect
import com.android.wallpaper.weathereffects.graphics.rain.RainEffectConfig
import com.android.wallpaper.weathereffects.graphics.snow.SnowEffect
import com.android.wallpaper.weathereffects.graphics.snow.SnowEffectConfig
import com.android.wallpaper.weathereffects.graphics.sun.SunEffect
import com.android.wallpaper.weathereffects.graphics.sun.SunEffectConfig
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils

import kotlinx.coroutines.flow.FlowCollector

// Attaches the matching weather effect to each render model, creating it when none is cached.
internal class EngineWeatherViewModelMapCollector(
    private val viewModel: EngineWeatherViewModel,
    private val downstream: FlowCollector<WeatherRenderModel>,
) : FlowCollector<WeatherRenderModel> {
    /**
     * Runs once per upstream model, and the downstream emit at the end waits for any effect
     * building. If building throws, for example on a missing mandatory texture, nothing is emitted
     * downstream and the exception leaves this method.
     */
    override suspend fun emit(value: WeatherRenderModel) {
        val model = value
        val weatherEffectsFactory = viewModel.weatherEffectsFactory
        val foregroundBitmap = model.foreground
        val backgroundBitmap = model.background
        val weather = model.weather
        val surfaceSize = model.surfaceSize
        val positionMatrix = model.matrix
        // Effects take the surface size as floats, so a 1080x2400 surface becomes SizeF(1080f,
        // 2400f).
        val sizeF = android.util.SizeF(surfaceSize.getWidth().toFloat(), surfaceSize.getHeight().toFloat())
        // Every cached effect gets the current bitmaps before the lookup, including effects for
        // other weathers kept in editor mode, so switching back to one of those renders the latest
        // images.
        for (otherEntry in (weatherEffectsFactory.weatherEffectsMap.entries)) {
            val effect =(otherEntry).value
            (effect).setBitmaps(foregroundBitmap, backgroundBitmap)
        }
        // A cache hit skips all asset loading and only refreshes the size and position matrix. The
        // bitmaps were already pushed above, and weatherIntensity is applied only when an effect
        // is built.
        var weatherEffect: WeatherEffectBase? = (weatherEffectsFactory.weatherEffectsMap)[weather]
        if (weatherEffect != null) {
            val effect = weatherEffect
            (effect).resize(sizeF)
            (effect).setPositionMatrix(positionMatrix)
        } else {
            val weatherIntensity = model.weatherIntensity
            // New effects draw over the foreground bitmap when there is one, otherwise over the
            // background.
            val weatherContextBitmap = if (foregroundBitmap != null) foregroundBitmap else backgroundBitmap
            // Branches are chosen by enum ordinal, not by constant: 2 builds fog, 3 rain, 4 snow,
            // 5 sun and 6 clouds. Reordering the weather enum's declarations changes which effect
            // each weather gets.
            when (weather.ordinal) {
                // Ordinal 0 yields no effect, so nothing is cached and the downstream model
                // carries a null effect.
                0 ->  {
                    weatherEffect = null
                }
                1 ->  {
                    // This case is expected to be resolved upstream; reaching it only logs an
                    // error and leaves the effect null.
                    Log.e("WeatherEffectsFactory", "Weather.USE_LIVE should be mapped to actual weather type before this step")
                    weatherEffect = null
                }
                // Fog requires both the clouds and the fog textures and aborts the whole emit when
                // either is absent, while a missing LUT only skips binding the lut input.
                2 ->  {
                    val factory = weatherEffectsFactory
                    val assets = factory.context.getAssets()
                    val dm = factory.context.getResources().getDisplayMetrics()
                    // Pixel density is DisplayMetrics.density of the factory context, for example
                    // 1.0 at baseline density and 3.0 on a 480 dpi screen.
                    val pixelDensity = dm.density
                    var fogShader = GraphicsUtils.loadShader(assets, "shaders/fog_effect.agsl")
                    var colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
                    val lut = GraphicsUtils.loadTexture(assets, "textures/fog_lut.png")
                    var cloudsTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                    if (cloudsTexture == null) {
                        throw RuntimeException("Clouds texture is missing.")
                    }
                    var fogTexture = GraphicsUtils.loadTexture(assets, "textures/fog.png")
                    if (fogTexture == null) {
                        throw RuntimeException("Fog texture is missing.")
                    }
                    val fogConfig = (FogEffectConfig())
                    (fogConfig).shader = fogShader
                    (fogConfig).colorGradingShader = colorGradingShader
                    (fogConfig).lut = lut
                    (fogConfig).cloudsTexture = cloudsTexture
                    (fogConfig).fogTexture = fogTexture
                    (fogConfig).pixelDensity = pixelDensity
                    val contextBitmap = if (weatherContextBitmap != null) weatherContextBitmap else backgroundBitmap
                    // Config and paint are attached right after construction and before
                    // updateTextureUniforms and adjustCropping are called, the same order every
                    // branch keeps.
                    val effect = FogEffect(contextBitmap, backgroundBitmap, sizeF, positionMatrix)
                    (effect).fogConfig = fogConfig
                    val paint = Paint()
                    (paint).setShader(colorGradingShader)
                    (effect).fogPaint = paint
                    (effect).updateTextureUniforms()
                    (effect).adjustCropping()
                    // The grading shader takes the fog shader as its texture input, so the fog
                    // paint draws fog output graded through the LUT. Its intensity uniform is
                    // fixed at 0.3 here, against 0.4 for clouds and 0.18 for sun.
                    colorGradingShader.setInputShader("texture", fogShader)
                    if (lut != null) {
                        // MIRROR tiling on both axes makes LUT samples outside its bounds reflect
                        // back into the image rather than wrap around.
                        colorGradingShader.setInputShader("lut", BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
                    }
                    colorGradingShader.setFloatUniform("intensity", 0.3f)
                    (effect).updateGridSize(sizeF)
                    (effect).setIntensity(weatherIntensity)
                    weatherEffect = effect
                }
                3 ->  {
                    val factory = weatherEffectsFactory
                    val assets = factory.context.getAssets()
                    val dm = factory.context.getResources().getDisplayMetrics()
                    val pixelDensity = dm.density
                    // Rain has no mandatory texture: the shower, grading and outline shaders are
                    // loaded, and a missing LUT is tolerated.
                    var rainShower = GraphicsUtils.loadShader(assets, "shaders/rain_shower_layer.agsl")
                    var colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
                    val outline = GraphicsUtils.loadShader(assets, "shaders/outline.agsl")
                    val lut = GraphicsUtils.loadTexture(assets, "textures/rain_lut.png")
                    val rainConfig = (RainEffectConfig())
                    (rainConfig).rainShowerShader = rainShower
                    (rainConfig).colorGradingShader = colorGradingShader
                    (rainConfig).outlineShader = outline
                    (rainConfig).lut = lut
                    (rainConfig).pixelDensity = pixelDensity
                    val contextBitmap = if (weatherContextBitmap != null) weatherContextBitmap else backgroundBitmap
                    val mainExecutor = (factory.context).getMainExecutor()
                    val effect = RainEffect(contextBitmap, backgroundBitmap, sizeF, positionMatrix)
                    (effect).rainConfig = rainConfig
                    (effect).mainExecutor = mainExecutor
                    val paint = Paint()
                    (paint).setShader(colorGradingShader)
                    (effect).rainPaint = paint
                    // The outline buffer is sized to the full background bitmap, not scaled by
                    // bitmapScale.
                    val outlineBuffer = FrameBuffer(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), 1)
                    // The blur radius is divided by the effect's bitmapScale, so a bitmapScale of
                    // 0.5 gives a radius of 4f in each direction.
                    val blurRadius = 2.0f / (effect).bitmapScale
                    val blurEffect = android.graphics.RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
                    (outlineBuffer).node.setRenderEffect(blurEffect)
                    (effect).outlineBuffer = outlineBuffer
                    val outlineBufferPaint = Paint()
                    (outlineBufferPaint).setShader(outline)
                    (effect).outlineBufferPaint = outlineBufferPaint
                    (effect).updateTextureUniforms()
                    (effect).adjustCropping()
                    // As with fog, the rain shower shader becomes the texture input of the grading
                    // shader drawn by rainPaint, but no intensity uniform is set on it here.
                    colorGradingShader.setInputShader("texture", rainShower)
                    if (lut != null) {
                        colorGradingShader.setInputShader("lut", BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
                    }
                    (effect).updateGridSize(sizeF)
                    (effect).setIntensity(weatherIntensity)
                    weatherEffect = effect
                }
                4 ->  {
                    val factory = weatherEffectsFactory
                    val assets = factory.context.getAssets()
                    val dm = factory.context.getResources().getDisplayMetrics()
                    val pixelDensity = dm.density
                    // Snow loads five shaders and reuses the clouds texture as accumulation noise;
                    // only that noise texture is mandatory.
                    val snowLayer0 = GraphicsUtils.loadShader(assets, "shaders/snow_effect.agsl")
                    val snowOutline = GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_outline.agsl")
                    val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
                    val snowResultShader = GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_result.agsl")
                    val snowLayer1Shader = GraphicsUtils.loadShader(assets, "shaders/snow_flake_samples.agsl")
                    val snowAccumulationNoise = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                    if (snowAccumulationNoise == null) {
                        throw RuntimeException("Noise texture is missing.")
                    }
                    val snowLut = GraphicsUtils.loadTexture(assets, "textures/snow_lut.png")
                    val snowConfig = SnowEffectConfig()
                    (snowConfig).shader = snowLayer0
                    (snowConfig).accumulatedSnowOutlineShader = snowOutline
                    (snowConfig).colorGradingShader = colorGradingShader
                    (snowConfig).accumulatedSnowResultShader = snowResultShader
                    (snowConfig).snowFlakeSamples = snowLayer1Shader
                    (snowConfig).noiseTexture = snowAccumulationNoise
                    (snowConfig).lut = snowLut
                    (snowConfig).pixelDensity = pixelDensity
                    val contextBitmap = if (weatherContextBitmap != null) weatherContextBitmap else backgroundBitmap
                    val mainExecutor = (factory.context).getMainExecutor()
                    val effect = SnowEffect(contextBitmap, backgroundBitmap, sizeF, positionMatrix)
                    (effect).snowConfig = snowConfig
                    (effect).intensity = weatherIntensity
                    (effect).mainExecutor = mainExecutor
                    (effect).snowSpeed = 0.8f
                    val snowPaint = Paint()
                    (snowPaint).setShader(colorGradingShader)
                    (effect).snowPaint = snowPaint
                    (effect).outlineFrameBuffer = FrameBuffer(backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), 1)
                    val snowOutlinePaint = Paint()
                    (snowOutlinePaint).setShader(snowOutline)
                    (effect).outlineFrameBufferPaint = snowOutlinePaint
                    // The accumulation buffer is the background scaled by bitmapScale and
                    // truncated. A 1000x2000 background with bitmapScale 0.5 gives 500x1000, while
                    // the outline buffer above keeps the full size.
                    val accumulationWidth = (backgroundBitmap.getWidth() * (effect).bitmapScale).toInt().toInt()
                    val accumulationHeight = (backgroundBitmap.getHeight() * (effect).bitmapScale).toInt().toInt()
                    (effect).accumulationFrameBuffer = FrameBuffer(accumulationWidth, accumulationHeight, 1)
                    val accumulationPaint = Paint()
                    (accumulationPaint).setShader(snowResultShader)
                    (effect).accumulationFrameBufferPaint = accumulationPaint
                    // The flake sample buffer has a fixed size of 1400x400, independent of the
                    // surface and bitmaps.
                    val samplesWidth = 1400
                    val samplesHeight = 400
                    // samplesPerLayer is 3 when HardwareBuffer.isSupported accepts the probe for a
                    // 1400x400 buffer with these arguments, otherwise 1.
                    val samplesPerLayer = if (HardwareBuffer.isSupported(1400, 400, 3, 1, 768L)) 3 else 1
                    (effect).snowFlakeSamplesBuffer = FrameBuffer(samplesWidth, samplesHeight, samplesPerLayer)
                    val snowFlakeSamplesPaint = Paint()
                    (snowFlakeSamplesPaint).setShader(snowLayer1Shader)
                    // The snow outline blur doubles the rain numerator: 4 divided by bitmapScale,
                    // so 8f at a bitmapScale of 0.5.
                    val outlineBlurRadius = 4.0f / (effect).bitmapScale
                    val outlineBlurEffect = android.graphics.RenderEffect.createBlurEffect(outlineBlurRadius, outlineBlurRadius, Shader.TileMode.CLAMP)
                    (effect).outlineFrameBuffer.node.setRenderEffect(outlineBlurEffect)
                    (effect).updateTextureUniforms()
                    (effect).adjustCropping()
                    colorGradingShader.setInputShader("texture", snowLayer0)
                    if (snowLut != null) {
                        colorGradingShader.setInputShader("lut", BitmapShader(snowLut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
                    }
                    (effect).updateGridSize(sizeF)
                    (effect).setIntensity((effect).intensity)
                    (effect).generateAccumulatedSnow()
                    // Flake samples come from one full-canvas draw of the sample shader, recorded
                    // into the buffer's render node with canvasSize matching the buffer's
                    // 1400x400.
                    val recordingCanvas = (effect).snowFlakeSamplesBuffer.node.beginRecording()
                    (snowLayer1Shader).setFloatUniform("canvasSize", 1400.0f, 400.0f)
                    recordingCanvas.drawPaint(snowFlakeSamplesPaint)
                    (effect).snowFlakeSamplesBuffer.node.endRecording()
                    (effect).snowFlakeSamplesBuffer.tryObtainingImage({ samples -> effect.updateSnowFlakeSamples(samples) }, mainExecutor)
                    weatherEffect = effect
                }
                // Clouds load the same mandatory clouds and fog textures as fog, with fog.png
                // stored as the config's fogTexture; branch order here does not matter because
                // each branch matches a single ordinal.
                6 ->  {
                    val factory = weatherEffectsFactory
                    val assets = factory.context.getAssets()
                    val dm = factory.context.getResources().getDisplayMetrics()
                    val pixelDensity = dm.density
                    var cloudsShader = GraphicsUtils.loadShader(assets, "shaders/clouds_effect.agsl")
                    var colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
                    val lut = GraphicsUtils.loadTexture(assets, "textures/cloud_lut.png")
                    var cloudsTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                    if (cloudsTexture == null) {
                        throw RuntimeException("Clouds texture is missing.")
                    }
                    var fogBand = GraphicsUtils.loadTexture(assets, "textures/fog.png")
                    if (fogBand == null) {
                        throw RuntimeException("Fog texture is missing.")
                    }
                    val cloudsConfig = CloudsEffectConfig()
                    (cloudsConfig).shader = cloudsShader
                    (cloudsConfig).colorGradingShader = colorGradingShader
                    (cloudsConfig).lut = lut
                    (cloudsConfig).cloudsTexture = cloudsTexture
                    (cloudsConfig).fogTexture = fogBand
                    (cloudsConfig).pixelDensity = pixelDensity
                    val contextBitmap = if (weatherContextBitmap != null) weatherContextBitmap else backgroundBitmap
                    val effect = CloudsEffect(contextBitmap, backgroundBitmap, sizeF, positionMatrix)
                    (effect).cloudsConfig = cloudsConfig
                    val cloudsPaint = Paint()
                    (cloudsPaint).setShader(colorGradingShader)
                    (effect).cloudsPaint = cloudsPaint
                    (effect).updateTextureUniforms()
                    (effect).adjustCropping()
                    colorGradingShader.setInputShader("texture", cloudsShader)
                    if (lut != null) {
                        colorGradingShader.setInputShader("lut", BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
                    }
                    // A grading intensity of 0.4 gives clouds the strongest LUT grade of the three
                    // branches that set one.
                    colorGradingShader.setFloatUniform("intensity", 0.4f)
                    (effect).updateGridSize(sizeF)
                    (effect).setIntensity(weatherIntensity)
                    weatherEffect = effect
                }
                5 ->  {
                    val factory = weatherEffectsFactory
                    val assets = factory.context.getAssets()
                    val dm = factory.context.getResources().getDisplayMetrics()
                    val pixelDensity = dm.density
                    // Sun needs no mandatory texture and, unlike the other branches, never calls
                    // updateGridSize.
                    var sunShader = GraphicsUtils.loadShader(assets, "shaders/sun_effect.agsl")
                    var colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
                    val sunLut = GraphicsUtils.loadTexture(assets, "textures/sun_lut.png")
                    val sunConfig = SunEffectConfig()
                    (sunConfig).shader = sunShader
                    (sunConfig).colorGradingShader = colorGradingShader
                    (sunConfig).lut = sunLut
                    (sunConfig).pixelDensity = pixelDensity
                    val contextBitmap = if (weatherContextBitmap != null) weatherContextBitmap else backgroundBitmap
                    val effect = SunEffect(contextBitmap, backgroundBitmap, sizeF, positionMatrix)
                    (effect).sunConfig = sunConfig
                    val sunnyPaint = Paint()
                    (sunnyPaint).setShader(colorGradingShader)
                    (effect).sunnyPaint = sunnyPaint
                    (effect).updateTextureUniforms()
                    (effect).adjustCropping()
                    colorGradingShader.setInputShader("texture", sunShader)
                    if (sunLut != null) {
                        colorGradingShader.setInputShader("lut", BitmapShader(sunLut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR))
                    }
                    colorGradingShader.setFloatUniform("intensity", 0.18f)
                    (effect).setIntensity(weatherIntensity)
                    weatherEffect = effect
                }
                else -> throw NoWhenBranchMatchedException()
            }

            if (!(weatherEffectsFactory.isEditor)) {
                // Outside the editor only the newest weather effect is kept
                weatherEffectsFactory.weatherEffectsMap.clear()
            }
            // A null effect, from ordinals 0 and 1, is never stored, yet outside the editor the
            // cache was still emptied above.
            if (weatherEffect != null) {
                weatherEffectsFactory.weatherEffectsMap.put(weather, weatherEffect)
            }
        }

        // The model is copied rather than mutated, so downstream receives the effect found or
        // built here, or null.
        downstream.emit(model.copy(weatherEffect = weatherEffect))
    }
}
