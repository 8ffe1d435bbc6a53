/*
 * Stops the engine's weather effect without ever suspending. If the effect is playing, it first
 * calls updateLastTimeWeatherShown. It then cancels the weather animator and, when a render model
 * exists, passes that model to stopUpdateAndDrawBitmap. create wraps the same engine in a fresh
 * instance, and invoke runs the body at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.service.weather.WeatherRenderModel
import com.google.android.apps.magicportrait.ui.view.WeatherRenderer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class `MagicPortraitEngine$pauseWallpaper$1`    constructor(val engine: MagicPortraitEngine, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Only label 0 is valid, because the body has no suspension point and so never needs a resume
     * state.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return `MagicPortraitEngine$pauseWallpaper$1`(engine, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as `MagicPortraitEngine$pauseWallpaper$1`).invokeSuspend(Result.success(Unit))
        // Returns Unit whatever the body returned. The body cannot suspend, so it has already
        // finished by this point.
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val weatherRenderer: WeatherRenderer = engine.weatherRenderer
        // This check happens before the animator is cancelled below, so it sees the effect's state
        // as it was at pause time.
        if (weatherRenderer.isWeatherEffectPlaying()) {
            weatherRenderer.updateLastTimeWeatherShown.invoke()
        }
        weatherRenderer.weatherAnimationController.animator.cancel()
        val currentRenderModel: WeatherRenderModel? = weatherRenderer.currentRenderModel
        // With no render model, only the animator cancel applies.
        if (currentRenderModel != null) {
            weatherRenderer.stopUpdateAndDrawBitmap(currentRenderModel)
        }
        return Unit
    }
}
