/*
 * Continuation object for weather.clickBounceAnimate: when resumed it records the result, sets the
 * top bit of label, and calls clickBounceAnimate again on weather with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.google.android.apps.magicportrait.shared.model.weather

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class WeatherClickBounceAnimate1(val weather: Weather, continuation: ContinuationImpl) : ContinuationImpl(continuation) {
  var result: Any? = null
  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Integer.MIN_VALUE
    return weather.clickBounceAnimate(this)
  }
}
