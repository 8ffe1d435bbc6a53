/*
 * Collects the weather view model's shouldConnectWeatherProvider flow and passes each value to a
 * collector bound to the engine. invokeSuspend has two states. Label 0 builds the collector and
 * starts the collect with this lambda as the continuation. Label 1 is reached only when a
 * suspended collect resumes, and it then ends the coroutine with Unit. create wraps the same
 * engine in a fresh instance, so each invoke starts again at label 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.apps.magicportrait.service

import com.google.android.apps.magicportrait.service.weather.EngineWeatherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class `MagicPortraitEngine$onCreate$7`
    constructor(val engine: MagicPortraitEngine,
        completion: Continuation<Any?>?,
    ) :
    SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    // Holds 0 before the collect starts and 1 after a suspended collect. Any other value throws.
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return `MagicPortraitEngine$onCreate$7`(engine, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as `MagicPortraitEngine$onCreate$7`).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val weatherViewModel: EngineWeatherViewModel = engine.weatherViewModel
                val shouldConnectWeatherProvider: Flow<Any?> = weatherViewModel.shouldConnectWeatherProvider
                // This is the same collector class the start callback uses for weather rendering,
                // here constructed with byte 2 rather than 1.
                val collector = `MagicPortraitEngine$onCreate$6$2`(2.toByte())
                collector.`this$0` = engine
                // The label is advanced before collect is called, so a resume goes to branch 1
                // instead of starting a second collect.
                label = 1
                // Collect with this lambda as the continuation; resumes at label 1 when suspended
                val collect: suspend (FlowCollector<Any?>) -> Unit = shouldConnectWeatherProvider::collect
                if ((collect as (FlowCollector<Any?>, Continuation<Unit>) -> Any?)(
                        collector as FlowCollector<Any?>,
                        this as Continuation<Unit>,
                    ) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows any failure delivered when the collect resumes. Otherwise, the coroutine
            // returns Unit.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
