/*
 * Decides, for each incoming WeatherRenderModel, whether to animate a weather change or to stop
 * the frame loop and draw the plain background bitmap. renderWeatherEffects compares the incoming
 * model with currentRenderModel and picks an AnimationType. It then either hands the model to
 * WeatherAnimationController or returns early after drawing the bitmap. Both the controller's
 * completion lambda and the early-return path invoke and then clear the one-shot engineCallback,
 * which fadeOutWeather sets. isInUpdateLoop ensures that a Trace section is begun once per loop
 * run and ended by stopUpdateAndDrawBitmap.
 */
package com.google.android.apps.magicportrait.ui.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Trace
import android.util.Log
import com.android.wallpaper.weathereffects.graphics.WeatherEffectBase
import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlin.random.Random

class WeatherRenderer(
    private val inPreviewOrEditor: Boolean,
    private val startUpdateLoop: () -> Unit,
    private val stopUpdateLoop: () -> Unit,
    private val drawBitmapWithoutEffects: (Bitmap, Matrix) -> Unit,
    val updateLastTimeWeatherShown: () -> Unit
) {

    /**
     * Stays null until the first model is adopted; while null, there is nothing to fade out or
     * compare against.
     */
    var currentRenderModel: WeatherRenderModel? = null
    var engineCallback: (() -> Unit)? = null

    var lastFrameTimeNanos: Long = -1
    private var isInUpdateLoop: Boolean = false

    val weatherAnimationController =
        WeatherAnimationController(
            inPreviewOrEditor,
            {
                // Completion lambda passed to the controller. If intensity ended at 0 or there is
                // no effect, the loop stops and the static bitmap is drawn. The pending callback
                // is then run and cleared so it fires only once.
                if (!isWeatherEffectPlaying()) {
                    currentRenderModel?.let { stopUpdateAndDrawBitmap(it) }
                }
                engineCallback?.invoke()
                engineCallback = null
                updateLastTimeWeatherShown()
            },
            ::updateWeatherRenderModel
        )

    fun fadeOutWeather(callback: () -> Unit) {
        // With a model, the callback is deferred until the controller finishes fading to a null
        // effect. Without one there is nothing to fade, so the callback runs immediately.
        currentRenderModel?.let { currentRenderModel: WeatherRenderModel ->
            engineCallback = { callback() }
            renderWeatherEffects(
                weatherRenderModel = currentRenderModel.copy(weatherEffect = null),
                animationType = WeatherAnimationController.AnimationType.FADING
            )
        } ?: run {
            callback()
        }
    }

    fun getCurrentWeatherEffect(): WeatherEffectBase? {
        return currentRenderModel?.weatherEffect
    }

    fun isWeatherEffectPlaying(): Boolean {
        // Both conditions must hold: an effect at zero controller intensity, or a nonzero
        // intensity with no effect, counts as not playing.
        return weatherAnimationController.currentIntensity != 0f && getCurrentWeatherEffect() != null
    }

    fun renderWeatherEffects(
        weatherRenderModel: WeatherRenderModel,
        animationType: WeatherAnimationController.AnimationType
    ) {
        val intensity: Float = weatherRenderModel.weatherIntensity
        var newAnimationType = animationType
        Log.d(
            TAG,
            "RenderWeatherEffects animationType: $animationType " +
                "weatherRenderModel change: $currentRenderModel -> $weatherRenderModel"
        )

        val incomingWeatherEffect: WeatherEffectBase? = weatherRenderModel.weatherEffect

        // The loop starts only when there is something visible to animate. The flag keeps repeated
        // calls from opening nested trace sections.
        if (incomingWeatherEffect != null && intensity != 0F) {
            Log.d(TAG, "Start update loop")
            if (!isInUpdateLoop) {
                isInUpdateLoop = true
                Trace.beginSection(
                    "MagicPortrait#renderWeatherEffects" +
                        if (inPreviewOrEditor) "#inPreviewOrEditor" else ""
                )
            }
            startUpdateLoop()
        }

        // If weatherEffect was not created yet, or we are in the fading animation, then do not
        // create new weatherEffect.
        if (currentRenderModel == null && animationType != WeatherAnimationController.AnimationType.FADING) {
            // The very first model is adopted directly unless this call is a fade-out.
            updateWeatherRenderModel(weatherRenderModel)
        } else if (currentRenderModel != weatherRenderModel) {
            val previousRenderModel = currentRenderModel
            val isForegroundCleared = weatherRenderModel.foreground == null
            val isForegroundAdded =
                previousRenderModel?.foreground == null && weatherRenderModel.foreground != null
            val isSameIntensity = previousRenderModel?.weatherIntensity == intensity
            val isWeatherEffectChanged = previousRenderModel?.weatherEffect != incomingWeatherEffect
            // Earlier branches win. For example, previous intensity 0.5 and new 0.5, with the same
            // effect and a foreground on both sides, yield NONE, so only the position matrix is
            // updated below. If the foreground becomes null, the result is CLEAR even when the
            // effect also changed.
            newAnimationType =
                when {
                    isForegroundCleared -> WeatherAnimationController.AnimationType.CLEAR
                    isForegroundAdded || isWeatherEffectChanged ->
                        WeatherAnimationController.AnimationType.FADING
                    isSameIntensity -> WeatherAnimationController.AnimationType.NONE
                    weatherRenderModel.editorSelection != Weather.LOCAL ->
                        WeatherAnimationController.AnimationType.FORCE
                    inPreviewOrEditor -> WeatherAnimationController.AnimationType.ONLY_INTENSITY
                    else -> animationType
                }
            Log.d(
                TAG,
                "[WEATHER RENDER MODEL CHANGES] change animationType from " +
                    "$animationType to $newAnimationType"
            )

            // If we are fading, the new weatherEffect is set once the fade-out ends.
            if (newAnimationType != WeatherAnimationController.AnimationType.FADING) {
                updateWeatherRenderModel(weatherRenderModel)
            }

            // Only matrix changes.
            if (newAnimationType == WeatherAnimationController.AnimationType.NONE) {
                getCurrentWeatherEffect()?.setPositionMatrix(weatherRenderModel.matrix)
            }
        }

        if (incomingWeatherEffect == null ||
            newAnimationType == WeatherAnimationController.AnimationType.NONE ||
            (intensity == 0F && newAnimationType == WeatherAnimationController.AnimationType.FORCE)
        ) {
            // No need to animate. Just stop the loop and draw the bitmap without the effect.
            if (!isWeatherEffectPlaying()) {
                // No animation is needed and nothing is playing. The model is adopted, and the
                // bitmap is drawn only if the effect still isn't playing. The pending callback
                // then fires, because the controller's completion lambda will not run on this
                // path.
                Log.d(TAG, "[EARLY RETURN] neither running nor incoming weather effects")
                updateWeatherRenderModel(weatherRenderModel)
                // Checked again because adopting the model can change which effect
                // isWeatherEffectPlaying sees.
                if (!isWeatherEffectPlaying()) {
                    currentRenderModel?.let { stopUpdateAndDrawBitmap(it) }
                }
                engineCallback?.invoke()
                engineCallback = null
                return
            }
        }

        // From here, the controller's completion lambda handles stopping the loop and firing
        // engineCallback.
        weatherAnimationController.animateWeatherChange(weatherRenderModel, newAnimationType)
    }

    fun stopUpdateAndDrawBitmap(model: WeatherRenderModel) {
        Log.d(TAG, "stopUpdateAndDrawBitmap")

        // The bitmap is drawn with the model's matrix so the static frame keeps the same placement
        // as the animated one.
        drawBitmapWithoutEffects(model.background, model.matrix)

        // Ends the trace section only if renderWeatherEffects opened one, keeping begin and end
        // paired.
        if (isInUpdateLoop) {
            isInUpdateLoop = false
            Trace.endSection()
        }
        stopUpdateLoop()

        // Randomize the particle positions so they don't look identical on next update.
        getCurrentWeatherEffect()?.elapsedTime = Random.nextFloat() * 90
    }

    // Update the current render model to incoming render model and update
    // weather effects. It will also set weather effects intensity to 0.
    fun updateWeatherRenderModel(weatherRenderModel: WeatherRenderModel) {
        val currentWeatherEffect = getCurrentWeatherEffect()
        val incomingWeatherEffect = weatherRenderModel.weatherEffect
        // Only a newly swapped-in effect is reset: it starts at intensity 0 with a random elapsed
        // time in [0, 90). Keeping the same effect leaves its state untouched.
        if (currentWeatherEffect != incomingWeatherEffect) {
            // Randomize the particle positions so they don't look identical on next update.
            incomingWeatherEffect?.elapsedTime = Random.nextFloat() * 90
            incomingWeatherEffect?.setIntensity(0f)
        }
        // Replaced even when the effect is unchanged, so matrix, foreground and intensity updates
        // are kept.
        currentRenderModel = weatherRenderModel
    }

    companion object {
        val TAG = WeatherRenderer::class.simpleName
    }
}
