/*
 * Applies one map or filter step to each emitted value and passes the result to unsafeFlow, which
 * must be set before the first emit. Each step casts its input without checking first, so a value
 * of the wrong type throws ClassCastException instead of being skipped. The steps pull out a
 * field, wrap a value, drop values that fail a test, or turn keyguard states into animation types.
 * The filter steps emit nothing for values they reject.
 */
package com.google.android.apps.magicportrait.service.weather

import android.util.Log
import com.google.android.apps.magicportrait.shared.model.KeyguardState
import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController
import com.google.android.apps.magicportrait.utils.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

// classId selects which map or filter step this collector applies before forwarding downstream.
class EngineWeatherViewModelMapFlow1Collector(private val classId: Byte) : FlowCollector<Any?> {
    /**
     * Downstream target. EngineWeatherViewModelMapFlow1 assigns it before collection starts; an
     * earlier emit throws UninitializedPropertyAccessException.
     */
    lateinit var unsafeFlow: FlowCollector<Any?>

    override suspend fun emit(value: Any?) {
        when (classId) {
            0.toByte() -> {
                val shapeWeatherAssetsModel = value as ShapeWeatherAssetsModel
                unsafeFlow.emit(shapeWeatherAssetsModel.weather)
            }
            1.toByte() -> {
                val weather = value as Weather
                // Wraps the weather with a fixed second argument of 1f.
                val weatherEditorModel = WeatherEditorModel(weather, 1f)
                unsafeFlow.emit(weatherEditorModel)
            }
            2.toByte() -> {
                val shapeWeatherAssetsModel = value as ShapeWeatherAssetsModel
                // Any other effect type is dropped, so downstream sees only weather-effect models.
                if (shapeWeatherAssetsModel.wallpaperEffectType == WallpaperEffectType.WEATHER) {
                    unsafeFlow.emit(shapeWeatherAssetsModel)
                }
            }
            3.toByte() -> {
                val gone = value as KeyguardState
                // Every other keyguard state is dropped; the LOCKSCREEN value itself is forwarded.
                if (gone == KeyguardState.LOCKSCREEN) {
                    unsafeFlow.emit(gone)
                }
            }
            4.toByte() -> {
                val flowUtilsWithPrev = value as FlowUtils.WithPrev<KeyguardState>
                val previousState = flowUtilsWithPrev.previousValue
                val newState = flowUtilsWithPrev.newValue
                // Passes only a LOCKSCREEN to GONE transition and forwards the whole pair, not
                // just the new state.
                if (previousState == KeyguardState.LOCKSCREEN && newState == KeyguardState.GONE) {
                    unsafeFlow.emit(flowUtilsWithPrev)
                }
            }
            5.toByte() -> {
                val shapeWeatherAssetsModel = value as ShapeWeatherAssetsModel
                unsafeFlow.emit(shapeWeatherAssetsModel.bitmapModel)
            }
            6.toByte() -> {
                // The cast only checks that the value is GONE. Any GONE value becomes FORCE, and
                // its content is not used.
                val it = value as KeyguardState.GONE
                unsafeFlow.emit(WeatherAnimationController.AnimationType.FORCE)
            }
            7.toByte() -> {
                // Type erasure means the cast checks only WithPrev, not its element type. The pair
                // itself is ignored, and each one becomes UNLOCK.
                val it = value as FlowUtils.WithPrev<KeyguardState.GONE>
                unsafeFlow.emit(WeatherAnimationController.AnimationType.UNLOCK)
            }
            8.toByte() -> {
                val it = value as WeatherAnimationController.AnimationType
                // Logs the type, then forwards it unchanged.
                Log.d("EngineWeatherViewModel", "onKeyguardStateChangeAnimationType $it")
                unsafeFlow.emit(it)
            }
            else -> {
                val shapeWeatherAssetsModel = value as ShapeWeatherAssetsModel
                // Emits a Boolean: true for Weather.LOCAL and false for any other weather.
                unsafeFlow.emit(shapeWeatherAssetsModel.weather == Weather.LOCAL)
            }
        }
    }
}
