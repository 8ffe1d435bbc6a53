/*
 * Produces the weather render models that a shape wallpaper engine draws, and pairs each one with
 * a keyguard animation type. When the assets model's weather is LOCAL, the weather comes from
 * location data; an editor engine can replace it with a timed carousel or a fixed sun preview.
 * Otherwise the user's chosen weather and intensity are used. Both paths join the weather with the
 * surface size, bitmap, x offset and RTL flag to build a crop matrix, and both go through
 * createWeatherRenderModel. renderWeatherEffect is the entry point: it joins that stream with a
 * stress-aware transform that shares the mutable timing fields below.
 */
package com.google.android.apps.magicportrait.service.weather

import android.content.Context
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import android.util.Size
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.provider.WeatherData
import com.google.android.apps.magicportrait.service.ShapeWeatherEngineInteractor
import com.google.android.apps.magicportrait.shared.model.BitmapModel
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.SegmentationModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import com.google.android.apps.magicportrait.utils.CropHelper
import com.google.android.apps.magicportrait.utils.FlowUtils.pairwise
import com.google.android.apps.magicportrait.utils.SystemClockImpl
import com.google.android.torus.math.MathUtils
import java.time.LocalTime
import kotlin.math.cos
import kotlin.math.pow
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * The context is not stored as a property; it is only passed to WeatherEffectsFactory.
 */
class EngineWeatherViewModel(
    val locationBasedWeatherInteractor: LocationBasedWeatherInteractor,
    context: Context,
    val magicPortraitInteractor: MagicPortraitInteractor,
    val cropHelper: CropHelper,
    val engineInteractor: ShapeWeatherEngineInteractor,
    val systemClock: SystemClockImpl,
    val editorWallpaperInteractor: EditorWallpaperInteractor
) {
    /**
     * Public mutable state. It can be reached from the helpers that receive this view model, the
     * map collector and the render transform.
     */
    var wakeUpFromOff = false
    /**
     * Both timestamps start at construction on the elapsedRealtime clock, which counts
     * milliseconds since boot, including deep sleep, so wall-clock changes don't affect them.
     */
    var lastTimeWeatherShown = SystemClock.elapsedRealtime()
    var lastTimeWakeUp = SystemClock.elapsedRealtime()
    var isFirstTimeShowingWeather = true
    /**
     * The factory receives the engine's editor flag at construction, so it can't follow later
     * engine changes.
     */
    val weatherEffectsFactory: WeatherEffectsFactory = WeatherEffectsFactory(context, engineInteractor.isEditorEngine)
    val weatherAssetsModel = engineInteractor.shapeWeatherAssetsModel.map { it }

    // Switches between the location based and the user selected render model.
    val weatherRenderModel = weatherAssetsModel.map { it.weather == Weather.LOCAL }
        .distinctUntilChanged()
        .flatMapLatest { isLocalWeather ->
            if (isLocalWeather) localWeatherRenderModel else userSelectedWeatherRenderModel
        }
    /**
     * A new non-null location reading cancels any emission for the previous one still running,
     * because of flatMapLatest. The result is reduced to a (weather, intensity) pair, and
     * identical consecutive pairs are dropped.
     */
    val locationBasedWeather = locationBasedWeatherInteractor.locationBasedWeather
        .filterNotNull()
        .flatMapLatest { weatherData -> flow { emitWeatherForData(weatherData as WeatherData) } }
        .map { it.weather to it.intensity }
        .distinctUntilChanged()
    /**
     * The crop matrix and model are rebuilt whenever any input changes. Like any combine, nothing
     * is emitted until every input, including a non-null surface size, has produced a value.
     */
    val localWeatherRenderModel =
        combine(
            if (engineInteractor.isEditorEngine) {
                // transformLatest restarts this block on each change of the two editor flags. It
                // cancels a running carousel or location collection, so the animation flag takes
                // priority over the tooltip.
                combine(
                    editorWallpaperInteractor.shouldPlayLocalWeatherAnimation,
                    editorWallpaperInteractor.showWeatherEditorTooltip
                ) { shouldPlayLocalWeatherAnimation, showWeatherEditorTooltip ->
                    Pair(
                        shouldPlayLocalWeatherAnimation,
                        showWeatherEditorTooltip
                    )
                }.transformLatest { (shouldPlayLocalWeatherAnimation, showWeatherEditorTooltip) ->
                    when {
                        shouldPlayLocalWeatherAnimation -> {
                            // Picked once per carousel run, in [0.65, 0.77): a random value of 0.5
                            // gives 0.12 × 0.5 + 0.65 = 0.71. Every carousel weather in that run
                            // shares it.
                            val weatherIntensity =
                                0.120000005f * Random.Default.nextFloat() + 0.65f
                            // The carousel is finite. After its last weather nothing more is
                            // emitted until a flag changes, so the last carousel weather stays
                            // shown.
                            playWeatherCarousel.collect {
                                emit(it to weatherIntensity)
                            }
                        }

                        // Reached only when the animation flag is false.
                        showWeatherEditorTooltip -> {
                            emit(Weather.SUN to 0.75f)
                        }

                        else -> {
                            // Location weather keeps flowing here until either editor flag
                            // changes.
                            locationBasedWeather.collect {
                                emit(it)
                            }
                        }
                    }
                }
            } else {
                // A non-editor engine always shows location weather directly.
                locationBasedWeather
            },
            engineInteractor.surfaceSize.filterNotNull(),
            weatherAssetsModel.map { it.bitmapModel }.distinctUntilChanged(),
            engineInteractor.xOffset,
            magicPortraitInteractor.isRtl
        ) { (weatherType, weatherIntensityMultiplier), surfaceSize, bitmapModel, xOffset, rtl ->
            val matrix = cropHelper.getCropMatrix(bitmapModel.bitmap, surfaceSize, xOffset, rtl)
            // The same value is passed as both weather and effect weather, so the consistency
            // check in createWeatherRenderModel always passes here.
            createWeatherRenderModel(
                weatherType,
                weatherIntensityMultiplier,
                bitmapModel,
                surfaceSize,
                matrix,
                weatherType
            )
        }
    /**
     * Only weather, intensity and bitmap model are compared, so changes to other fields of the
     * assets model don't rebuild the render model.
     */
    val userSelectedWeatherRenderModel = combine(
        engineInteractor.surfaceSize.filterNotNull(),
        weatherAssetsModel.distinctUntilChanged { oldModel, newModel ->
            oldModel.weather == newModel.weather
                    && oldModel.weatherIntensity == newModel.weatherIntensity
                    && oldModel.bitmapModel == newModel.bitmapModel
        },
        engineInteractor.xOffset,
        magicPortraitInteractor.isRtl
    ) { surfaceSize, modeWeatherModel, xOffset, rtl ->
        val matrix = cropHelper.getCropMatrix(modeWeatherModel.bitmapModel.bitmap, surfaceSize, xOffset, rtl)
        // Effect weather equals weather here too, so the check can't fail.
        createWeatherRenderModel(
            modeWeatherModel.weather,
            modeWeatherModel.weatherIntensity,
            modeWeatherModel.bitmapModel,
            surfaceSize,
            matrix,
            modeWeatherModel.weather
        )
    }
    /**
     * The first value is decided by emitKeyguardAnimationType at subscription time. Later values
     * come from every lockscreen state, which gives FORCE, and from each lockscreen-to-gone
     * transition, which gives UNLOCK.
     */
    val onKeyguardStateChangeAnimationType =
        merge(
            magicPortraitInteractor.keyguardState
                .filter { it == KeyguardState.LOCKSCREEN }
                .map { AnimationType.FORCE },
            magicPortraitInteractor.keyguardState.pairwise()
                .filter { (previous, current) -> previous == KeyguardState.LOCKSCREEN && current == KeyguardState.GONE }
                .map { AnimationType.UNLOCK }
        ).onStart { emitKeyguardAnimationType(this) }
            .distinctUntilChanged()
            .map { it ?: AnimationType.NONE }
    /**
     * distinctUntilChanged makes the flag emit only on a switch into or out of LOCAL.
     */
    val shouldConnectWeatherProvider = weatherAssetsModel
        .map {
            // Only LOCAL needs the weather provider: its weather comes from the location's
            // weather data.
            it.weather == Weather.LOCAL
        }
        .distinctUntilChanged()
    /**
     * Each render model is passed through a collector that holds this view model and the
     * downstream collector. Consecutive equal results are then dropped.
     */
    val weatherRenderModelWithWeatherEffect =
        flow { weatherRenderModel.collect(EngineWeatherViewModelMapCollector(this@EngineWeatherViewModel, this)) }
            .distinctUntilChanged()

    /**
     * Emits a pair only after both sides have a value, and again whenever either side changes.
     * Nulls from the render stream never reach the pair.
     */
    fun renderWeatherEffect(): Flow<Pair<WeatherRenderModel, AnimationType>> {
        return combine(
            weatherRenderModelWithWeatherEffect.filterNotNull(),
            magicPortraitInteractor.isDeviceUnderStress.transformLatest { isDeviceUnderStress ->
                // Under stress a live engine clears the weather; otherwise the keyguard decides.
                RenderWeatherEffectTransform(this@EngineWeatherViewModel).invoke(this, isDeviceUnderStress)
            },
            ::Pair
        )
    }

    companion object {
        /**
         * Milliseconds each carousel weather stays before the next one.
         */
        private const val WEATHER_CAROUSEL_INTERVAL = 1300L

        /**
         * A cold flow: every collector starts again from the first carousel weather.
         */
        val playWeatherCarousel: Flow<Weather> =
            flow {
                for (weather in Weather.CAROUSEL_WEATHERS) {
                    emit(weather)
                    // The delay follows every emit, including the last, so the last weather holds
                    // for 1300 ms before the flow completes.
                    delay(WEATHER_CAROUSEL_INTERVAL)
                }
            }

        // Scales the sun effect by the time of day, refreshed every minute.
        fun adjustedSunEffectIntensity(
            originalIntensity: Float
        ): Flow<Float> =
            flow {
                // Runs until the collector is cancelled; the delay is the cancellation point.
                while (true) {
                    val time: LocalTime = LocalTime.now()
                    val h: Float =
                        time.hour.toFloat()
                    val m: Float =
                        time.minute / 60.0f
                    // Seconds are converted to hours (÷3600), so h + m + s is the time in
                    // fractional hours.
                    val s: Float =
                        time.second / 3600.0f
                    // Shifting by 12 hours puts noon at 0 and midnight at 0.5. At 18:00, (18 − 12
                    // + 24) % 24 / 24 = 0.25.
                    val normalised: Float =
                        (h + m + s - 12.0f + 24.0f) % 24.0f / 24.0f
                    // A cosine over one day, scaled to [0, 1]: 1 at noon, 0.5 at 06:00 and 18:00,
                    // 0 at midnight.
                    val cn: Float =
                        (cos(normalised * 6.2831855f) + 1.0f) * 0.5f
                    // A power of 1.0 leaves cn unchanged.
                    val krn: Float =
                        cn.toDouble().pow(1.0).toFloat()
                    // Keeps the factor in [0, 1] against floating-point rounding.
                    val k: Float =
                        MathUtils.clamp(krn, 0.0f, 1.0f)
                    // At 18:00 an intensity of 0.8 becomes 0.8 × 0.5 = 0.4.
                    val newIntensity: Float =
                        originalIntensity * k
                    Log.d("EngineWeatherViewModel", "Adjust sun effect intensity to $newIntensity")
                    emit(newIntensity)
                    // The first value is emitted at once, and a new one follows every 60000 ms.
                    delay(60000L)
                }
            }

        fun createWeatherRenderModel(
            weather: Weather,
            weatherIntensity: Float,
            bitmapModel: BitmapModel,
            size: Size,
            matrix: Matrix,
            effectWeather: Weather
        ): WeatherRenderModel {
            // The effect must belong to the weather that is shown.
            when (effectWeather) {
                // check throws IllegalStateException on a mismatch. Effect weathers outside these
                // four are not checked.
                Weather.FOG -> check(weather == Weather.FOG)
                Weather.RAIN -> check(weather == Weather.RAIN)
                Weather.SNOW -> check(weather == Weather.SNOW)
                Weather.SUN -> check(weather == Weather.SUN)
                else -> {}
            }
            // Only a Loaded segmentation supplies a mask bitmap; any other state gives null.
            val segmentationModel = bitmapModel.segmentationModel
            // Arguments are positional, so their order must match the WeatherRenderModel
            // constructor.
            return WeatherRenderModel(
                (segmentationModel as? SegmentationModel.Loaded)?.bitmap,
                bitmapModel.bitmap,
                weather,
                null,
                weatherIntensity,
                size,
                matrix,
                effectWeather
            )
        }
    }
}
