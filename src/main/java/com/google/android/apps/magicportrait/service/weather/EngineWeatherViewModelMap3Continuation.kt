/*
 * Continuation object for an EngineWeatherViewModelMap1Collector's emit call: it carries a label,
 * the latest resume result and six saved-value fields, and resuming it runs emit again with this
 * same object.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EngineWeatherViewModelMap3Continuation(val owner: EngineWeatherViewModelMap1Collector, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    var savedInt0: Int = 0
    var savedValue0: Any? = null
    var savedValue1: Any? = null
    var savedValue2: Any? = null
    var savedValue3: Any? = null
    var savedValue4: Any? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Flag the continuation as resumed before re-entering emit
        label = label or Int.MIN_VALUE
        // Passes null as the value and this object as the continuation; whatever emit returns,
        // including COROUTINE_SUSPENDED, goes straight back to ContinuationImpl's resume loop.
        return owner.emit(null, this)
    }
}
