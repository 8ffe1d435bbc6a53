/*
 * Waits 100 milliseconds and then sets the engine's frame rate back to its targetFps.
 * invokeSuspend works as a resumable state machine: label 0 starts the delay, label 1 is where a
 * suspended delay resumes, and both paths end at the single setFps call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.google.android.apps.magicportrait.service

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class `MagicPortraitEngine$onOffsetChanged$1`    constructor(
    val engine: MagicPortraitEngine,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Records the resume point: 0 before the delay and 1 after it. Any other value makes
     * invokeSuspend throw.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return `MagicPortraitEngine$onOffsetChanged$1`(engine, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as `MagicPortraitEngine$onOffsetChanged$1`).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // This is set before calling delay, so a resume enters branch 1 instead of
                // starting a second delay.
                label = 1
                // Delay with this lambda as the continuation; resumes at label 1 when suspended
                val delayCall: suspend (Long) -> Unit = ::delay
                if ((delayCall as (Long, Continuation<Unit>) -> Any?)(100L, this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // Rethrows any failure delivered with the resume, so setFps is skipped when the delay
            // ends in failure.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        engine.setFps(engine.targetFps)
        return Unit
    }
}
