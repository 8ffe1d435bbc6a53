/*
 * Adapts values flowing through a flow map step and forwards each result to thisUnsafeFlow, with
 * classId choosing between two behaviours. With classId 0, each WeatherRenderModel first hands its
 * bitmaps to every effect cached in the view model's factory, then reuses the cached effect for
 * its weather or builds a new one from asset shaders and textures, and emits a copy of the model
 * carrying that effect. Any other classId turns each emitted number into a WeatherEditorModel that
 * keeps the weather held by receiver. The factory's weatherEffectsMap is shared state that this
 * collector both reads and rewrites, and receiver and thisUnsafeFlow must be assigned before the
 * first emit.
 */
package com.google.android.apps.magicportrait.service.weather

import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.RenderEffect
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.util.Log
import android.util.SizeF
import com.android.wallpaper.weathereffects.graphics.FrameBuffer
import com.android.wallpaper.weathereffects.graphics.clouds.CloudsEffect
import com.android.wallpaper.weathereffects.graphics.clouds.CloudsEffectConfig
import com.android.wallpaper.weathereffects.graphics.fog.FogEffect
import com.android.wallpaper.weathereffects.graphics.fog.FogEffectConfig
import com.android.wallpaper.weathereffects.graphics.rain.RainEffect
import com.android.wallpaper.weathereffects.graphics.rain.RainEffectConfig
import com.android.wallpaper.weathereffects.graphics.snow.SnowEffect
import com.android.wallpaper.weathereffects.graphics.snow.`SnowEffect$$ExternalSyntheticLambda0`
import com.android.wallpaper.weathereffects.graphics.snow.SnowEffectConfig
import com.android.wallpaper.weathereffects.graphics.sun.SunEffect
import com.android.wallpaper.weathereffects.graphics.sun.SunEffectConfig
import com.android.wallpaper.weathereffects.graphics.utils.GraphicsUtils
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.FlowCollector

/**
 * Special-purpose collector for map operations within EngineWeatherViewModel flows.
 *
 * With class id 0 it attaches the matching weather effect to each [WeatherRenderModel];
 * otherwise it turns each emitted intensity into a [WeatherEditorModel].
 */
class EngineWeatherViewModelSpecialMapCollector(
  val classId: Byte
) : FlowCollector<Any?> {

  /**
   * Set before emit runs; reading it unset throws. With classId 0 it must be an
   * EngineWeatherViewModel, otherwise a WeatherEditorModel, or the casts in emit throw
   * ClassCastException.
   */
  lateinit var receiver: Any
  /**
   * Downstream collector that receives every mapped value; it must also be assigned before the
   * first emit.
   */
  lateinit var thisUnsafeFlow: FlowCollector<Any?>

  /**
   * Suspends until the downstream emit returns, so emissions are handled one at a time in the
   * order they arrive.
   */
  override suspend fun emit(value: Any?) {
    when (classId) {
      0.toByte() -> {
        // With classId 0 every value must be a WeatherRenderModel; a value of any other type fails
        // this cast.
        val renderModel = value as WeatherRenderModel
        val factory = (receiver as EngineWeatherViewModel).weatherEffectsFactory
        // Editor or preview mode changes two things below: whether the crop matrix is applied to a
        // cached effect, and whether old effects are released before a new one is cached.
        val isPreview = (receiver as EngineWeatherViewModel).engineInteractor.isPreview
        val isEditor = factory.isEditor

        val foreground = renderModel.foreground
        val background = renderModel.background
        val weather = renderModel.weather
        val size = renderModel.surfaceSize
        val matrix = renderModel.matrix

        // Starts false, so an empty effect map leaves it false and the cached-effect path below
        // applies both matrices.
        var updated = false

        // Every cached effect receives the new bitmaps, not only the one for the current weather;
        // updated ends up holding what the final setBitmaps call returned in map iteration order.
        for (entry in factory.weatherEffectsMap.entries) {
          updated = entry.value.setBitmaps(foreground, background)
        }
        // Looks up a cached effect for this weather; a hit skips all asset loading below.
        var effect = factory.weatherEffectsMap[weather]
        if (effect != null) {
          // The surface size is resized on every emission, e.g. a 1080 by 2400 surface becomes
          // SizeF(1080f, 2400f).
          effect.resize(SizeF(size.width.toFloat(), size.height.toFloat()))
          // When setBitmaps reported true the matrices are left unchanged; otherwise the position
          // matrix is always set, and the crop matrix is set as well in editor or preview.
          if (updated) {
          } else {
            if (isEditor || isPreview) {
              effect.setCustomCropMatrix(matrix)
            }
            effect.setPositionMatrix(matrix)
          }
        } else {
          val fg = renderModel.foreground
          val bg = renderModel.background
          val intensity = renderModel.weatherIntensity
          val surface = renderModel.surfaceSize
          val wMatrix = renderModel.matrix
          effect = when (weather) {
            // NONE produces no effect, and the emitted model then carries a null weatherEffect.
            Weather.NONE -> null
            Weather.LOCAL -> {
              // LOCAL is logged as an error and also yields null, since it is expected to have
              // been resolved to a concrete weather earlier.
              Log.e(
                "WeatherEffectsFactory",
                "Weather.LOCAL should be mapped to actual weather type before this step",
              )
              null
            }
            Weather.FOG -> {
              val assets = factory.context.assets
              val pd = factory.context.resources.displayMetrics.density
              val shader = GraphicsUtils.loadShader(assets, "shaders/fog_effect.agsl")
              val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
              val lut = GraphicsUtils.loadTexture(assets, "textures/fog_lut.png")
              // A missing clouds or fog texture throws and aborts this emission, while a missing
              // LUT only leaves the color grading without its lut input.
              val cloudsTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                ?: throw RuntimeException("Clouds texture is missing.")
              val fogTexture = GraphicsUtils.loadTexture(assets, "textures/fog.png")
                ?: throw RuntimeException("Fog texture is missing.")
              val config = FogEffectConfig()
              config.shader = shader
              config.colorGradingShader = colorGradingShader
              config.lut = lut
              config.cloudsTexture = cloudsTexture
              config.fogTexture = fogTexture
              config.pixelDensity = pd
              // A null foreground falls back to the background bitmap, so the effect always gets
              // two bitmaps.
              val actualFg = fg ?: bg
              val surfaceSize = SizeF(surface.width.toFloat(), surface.height.toFloat())
              // The effect's paint draws through the color-grading shader, which takes the fog
              // shader as its texture input and the LUT, mirrored at the edges, as its lut input.
              FogEffect(actualFg, bg, surfaceSize, wMatrix).also {
                it.fogConfig = config
                val paint = Paint()
                paint.shader = colorGradingShader
                it.fogPaint = paint
                it.updateTextureUniforms()
                it.adjustCropping()
                colorGradingShader.setInputShader("texture", shader)
                if (lut != null) {
                  colorGradingShader.setInputShader(
                    "lut",
                    BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                  )
                }
                // The color-grading strength is a fixed constant here, separate from the model's
                // weatherIntensity passed to setIntensity two lines below.
                colorGradingShader.setFloatUniform("intensity", 0.3f)
                it.updateGridSize(surfaceSize)
                it.setIntensity(intensity)
              }
            }
            Weather.RAIN -> {
              val assets = factory.context.assets
              val pd = factory.context.resources.displayMetrics.density
              val shader = GraphicsUtils.loadShader(assets, "shaders/rain_shower_layer.agsl")
              val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
              val outlineShader = GraphicsUtils.loadShader(assets, "shaders/outline.agsl")
              val lut = GraphicsUtils.loadTexture(assets, "textures/rain_lut.png")
              val config = RainEffectConfig()
              config.rainShowerShader = shader
              config.colorGradingShader = colorGradingShader
              config.outlineShader = outlineShader
              config.lut = lut
              config.pixelDensity = pd
              val actualFg = fg ?: bg
              val surfaceSize = SizeF(surface.width.toFloat(), surface.height.toFloat())
              // The main executor is handed to the rain effect, just as it is for snow.
              val mainExecutor = factory.context.mainExecutor
              RainEffect(actualFg, bg, surfaceSize, wMatrix).also { re ->
                re.rainConfig = config
                re.mainExecutor = mainExecutor
                val paint = Paint()
                paint.shader = colorGradingShader
                re.rainPaint = paint
                // The outline buffer matches the background bitmap's width and height, e.g. a 1080
                // by 2400 background gives a buffer of that size.
                val outlineBuffer = FrameBuffer(bg.width, bg.height, 1)
                // Blur radius scales inversely with the bitmap scale.
                val blurRadius = 2.0f / re.bitmapScale
                // With a bitmapScale of 0.5 the blur radius is 2 / 0.5 = 4 on both axes, and edges
                // clamp rather than wrap.
                outlineBuffer.node.setRenderEffect(
                  RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
                )
                re.outlineBuffer = outlineBuffer
                val outlinePaint = Paint()
                outlinePaint.shader = outlineShader
                re.outlineBufferPaint = outlinePaint
                re.updateTextureUniforms()
                re.adjustCropping()
                // As for fog, the rain shower shader becomes the color-grading shader's texture
                // input, so the rain paint renders the shower through the LUT.
                colorGradingShader.setInputShader("texture", shader)
                if (lut != null) {
                  colorGradingShader.setInputShader(
                    "lut",
                    BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                  )
                }
                re.updateGridSize(surfaceSize)
                re.setIntensity(intensity)
              }
            }
            Weather.SNOW -> {
              val assets = factory.context.assets
              val pd = factory.context.resources.displayMetrics.density
              val shader = GraphicsUtils.loadShader(assets, "shaders/snow_effect.agsl")
              val accumulatedSnowOutlineShader =
                GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_outline.agsl")
              val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
              val accumulatedSnowResultShader =
                GraphicsUtils.loadShader(assets, "shaders/snow_accumulation_result.agsl")
              val snowFlakeSamplesShader = GraphicsUtils.loadShader(assets, "shaders/snow_flake_samples.agsl")
              // The clouds texture also serves as the snow noise texture, and its absence throws
              // just as for fog and clouds.
              val noiseTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                ?: throw RuntimeException("Noise texture is missing.")
              val lut = GraphicsUtils.loadTexture(assets, "textures/snow_lut.png")
              val config = SnowEffectConfig()
              config.shader = shader
              config.accumulatedSnowOutlineShader = accumulatedSnowOutlineShader
              config.colorGradingShader = colorGradingShader
              config.accumulatedSnowResultShader = accumulatedSnowResultShader
              config.snowFlakeSamples = snowFlakeSamplesShader
              config.noiseTexture = noiseTexture
              config.lut = lut
              config.pixelDensity = pd
              val actualFg = fg ?: bg
              val surfaceSize = SizeF(surface.width.toFloat(), surface.height.toFloat())
              val mainExecutor = factory.context.mainExecutor
              SnowEffect(actualFg, bg, surfaceSize, wMatrix).also { se ->
                se.snowConfig = config
                // Intensity is stored on the effect before setup and passed back through
                // setIntensity after the grid size is updated.
                se.intensity = intensity
                se.mainExecutor = mainExecutor
                // Snow speed is a fixed constant and does not come from the render model.
                se.snowSpeed = 0.8f
                val snowPaint = Paint()
                snowPaint.shader = colorGradingShader
                se.snowPaint = snowPaint
                // The outline and accumulation buffers are both sized to the background bitmap,
                // just like the rain outline buffer.
                se.outlineFrameBuffer = FrameBuffer(bg.width, bg.height, 1)
                val outlinePaint = Paint()
                outlinePaint.shader = accumulatedSnowOutlineShader
                se.outlineFrameBufferPaint = outlinePaint
                se.accumulationFrameBuffer = FrameBuffer(bg.width, bg.height, 1)
                val accumulationPaint = Paint()
                accumulationPaint.shader = accumulatedSnowResultShader
                se.accumulationFrameBufferPaint = accumulationPaint
                // Use format 3 for the flake samples when supported, otherwise fall back to 1.
                val samplesBuffer = if (HardwareBuffer.isSupported(1400, 400, 3, 1, 768L)) {
                  // Either branch gives a 1400 by 400 buffer, the same size later passed to the
                  // samples shader as canvasSize.
                  FrameBuffer(1400, 400, 3)
                } else {
                  FrameBuffer(1400, 400, 1)
                }
                se.snowFlakeSamplesBuffer = samplesBuffer
                val samplesPaint = Paint()
                samplesPaint.shader = snowFlakeSamplesShader
                val outlineFrameBuffer = se.outlineFrameBuffer
                // Blur radius scales inversely with the bitmap scale.
                val blurRadius = 4.0f / se.bitmapScale
                outlineFrameBuffer.node.setRenderEffect(
                  RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.CLAMP)
                )
                se.updateTextureUniforms()
                se.adjustCropping()
                colorGradingShader.setInputShader("texture", shader)
                if (lut != null) {
                  colorGradingShader.setInputShader(
                    "lut",
                    BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                  )
                }
                se.updateGridSize(surfaceSize)
                se.setIntensity(se.intensity)
                // Accumulated snow is generated only after the texture uniforms, cropping,
                // color-grading inputs and grid size have been set.
                se.generateAccumulatedSnow()
                // Records a single full-canvas draw of the flake samples shader into the samples
                // buffer's render node; canvasSize is set before drawPaint so the draw uses it.
                val canvas = samplesBuffer.node.beginRecording()
                snowFlakeSamplesShader.setFloatUniform("canvasSize", 1400.0f, 400.0f)
                canvas.drawPaint(samplesPaint)
                samplesBuffer.node.endRecording()
                // The callback is bound to this snow effect and passed, together with the main
                // executor, to tryObtainingImage for the recorded samples buffer.
                val samplesCallback = `SnowEffect$$ExternalSyntheticLambda0`(1.toByte())
                samplesCallback.`f$0` = se
                samplesBuffer.tryObtainingImage(samplesCallback, mainExecutor)
              }
            }
            // Sun setup differs from the other weathers in that it makes no updateGridSize call.
            Weather.SUN -> {
              val assets = factory.context.assets
              val pd = factory.context.resources.displayMetrics.density
              val shader = GraphicsUtils.loadShader(assets, "shaders/sun_effect.agsl")
              val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
              val lut = GraphicsUtils.loadTexture(assets, "textures/sun_lut.png")
              val config = SunEffectConfig()
              config.shader = shader
              config.colorGradingShader = colorGradingShader
              config.lut = lut
              config.pixelDensity = pd
              val actualFg = fg ?: bg
              val surfaceSize = SizeF(surface.width.toFloat(), surface.height.toFloat())
              SunEffect(actualFg, bg, surfaceSize, wMatrix).also {
                it.sunConfig = config
                val paint = Paint()
                paint.shader = colorGradingShader
                it.sunnyPaint = paint
                it.updateTextureUniforms()
                it.adjustCropping()
                colorGradingShader.setInputShader("texture", shader)
                if (lut != null) {
                  colorGradingShader.setInputShader(
                    "lut",
                    BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                  )
                }
                // Sun uses its own fixed color-grading strength, again separate from
                // weatherIntensity.
                colorGradingShader.setFloatUniform("intensity", 0.18f)
                it.setIntensity(intensity)
              }
            }
            Weather.CLOUDS -> {
              val assets = factory.context.assets
              val pd = factory.context.resources.displayMetrics.density
              val shader = GraphicsUtils.loadShader(assets, "shaders/clouds_effect.agsl")
              val colorGradingShader = GraphicsUtils.loadShader(assets, "shaders/color_grading_lut.agsl")
              val lut = GraphicsUtils.loadTexture(assets, "textures/cloud_lut.png")
              // Clouds load the same clouds and fog textures as fog, with the same exceptions when
              // either is missing.
              val cloudsTexture = GraphicsUtils.loadTexture(assets, "textures/clouds.png")
                ?: throw RuntimeException("Clouds texture is missing.")
              val fogTexture = GraphicsUtils.loadTexture(assets, "textures/fog.png")
                ?: throw RuntimeException("Fog texture is missing.")
              val config = CloudsEffectConfig()
              config.shader = shader
              config.colorGradingShader = colorGradingShader
              config.lut = lut
              config.cloudsTexture = cloudsTexture
              config.fogTexture = fogTexture
              config.pixelDensity = pd
              val actualFg = fg ?: bg
              val surfaceSize = SizeF(surface.width.toFloat(), surface.height.toFloat())
              CloudsEffect(actualFg, bg, surfaceSize, wMatrix).also { ce ->
                ce.cloudsConfig = config
                val paint = Paint()
                paint.shader = colorGradingShader
                ce.cloudsPaint = paint
                ce.updateTextureUniforms()
                ce.adjustCropping()
                colorGradingShader.setInputShader("texture", shader)
                if (lut != null) {
                  colorGradingShader.setInputShader(
                    "lut",
                    BitmapShader(lut, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR),
                  )
                }
                // Clouds use their own fixed color-grading strength, distinct from the fog and sun
                // constants.
                colorGradingShader.setFloatUniform("intensity", 0.4f)
                ce.updateGridSize(surfaceSize)
                ce.setIntensity(intensity)
              }
            }
          }
          // Outside the editor and preview, every cached effect is released and the map cleared
          // before the new one is stored, so at most one effect stays alive. In the editor or
          // preview, effects for different weathers pile up so switching back reuses them. For
          // NONE or LOCAL this still releases the old effects, and nothing new is cached.
          if (!isEditor && !isPreview) {
            for (oldEntry in factory.weatherEffectsMap.entries) {
              oldEntry.value.release()
            }
            factory.weatherEffectsMap.clear()
          }
          if (effect != null) {
            factory.weatherEffectsMap.put(weather, effect)
          }
        }
        // The emitted model keeps every other field and carries the effect, which is null for NONE
        // and LOCAL.
        val rm = renderModel.copy(
          weatherEffect = effect
        )
        // The copy is emitted whether the effect was reused, newly built or null.
        thisUnsafeFlow.emit(rm)
      }
      else -> {
        // With any other classId each value must be a Number; an Int 1, for example, becomes
        // intensity 1.0f.
        val intensity = (value as Number).toFloat()
        val weather = (receiver as WeatherEditorModel).weather
        // Every emission builds a fresh model that pairs the receiver's current weather with the
        // new intensity.
        val now = WeatherEditorModel(weather, intensity)
        thisUnsafeFlow.emit(now)
      }
    }
  }
}
