/*
 * Five-argument suspend lambda that turns a view size, a weather asset model, a float and a
 * boolean into a weather render model, using the owning EngineWeatherViewModel's crop helper and
 * engine interactor. invoke builds a fresh instance holding the four arguments and runs its body
 * at once; the body makes no suspending calls, so the render model is returned directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.apps.magicportrait.service.weather

import android.util.Size

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function5

internal class EngineWeatherViewModelUserSelectedWeatherRenderModel2(private val owner: EngineWeatherViewModel, continuation: Continuation<Any?>?) : SuspendLambda(5, continuation), Function5<Size, ShapeWeatherAssetsModel, Float, Boolean, Continuation<Any?>, Any?> {
    private var booleanValue: Boolean = false
    private var floatValue: Float = 0.0f
    private lateinit var model: ShapeWeatherAssetsModel
    private lateinit var size: Size

    override fun invoke(size: Size, model: ShapeWeatherAssetsModel, floatValue: Float, booleanValue: Boolean, continuation: Continuation<Any?>): Any? {
        // A new instance per call keeps each invocation's arguments apart, because they are kept
        // in fields rather than passed to invokeSuspend.
        val weatherRenderModel = EngineWeatherViewModelUserSelectedWeatherRenderModel2(owner, continuation)
        weatherRenderModel.size = size
        weatherRenderModel.model = model
        weatherRenderModel.floatValue = floatValue
        weatherRenderModel.booleanValue = booleanValue
        return weatherRenderModel.invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is never read; every input comes from the fields set in invoke.
     */
    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        val bitmapWeather = model.bitmapModel
        // The source size is the bitmap's pixel width and height, for example 1080 by 1920, and
        // getCropMatrix gets it alongside the target size.
        val surSize = Size(bitmapWeather.bitmap.width, bitmapWeather.bitmap.height)
        val weather = model.weather
        val intensity = model.weatherIntensity
        val crop = bitmapWeather.cropModel
        val cropMatrix = owner.cropHelper.getCropMatrix(
                crop,
                size,
                booleanValue,
                surSize,
                floatValue,
                owner.engineInteractor.additionalScale
            )
        val renderModel = EngineWeatherViewModel.createWeatherRenderModel(
                weather, intensity, bitmapWeather, size, cropMatrix,
                weather,
        )
        return renderModel
    }
}
