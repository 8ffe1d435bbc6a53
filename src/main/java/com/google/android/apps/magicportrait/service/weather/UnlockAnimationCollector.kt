package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.ui.view.WeatherAnimationController.AnimationType
import com.google.android.apps.magicportrait.utils.FlowUtils.WithPrev

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that emits [AnimationType.UNLOCK] while discarding the source value.
 *
 * When this collector receives a value of type [WithPrev], it ignores the value itself and
 * directly emits [AnimationType.UNLOCK] to the downstream [FlowCollector].
 *
 * @param downstream The next [FlowCollector] in the chain that will receive the emitted
 * [AnimationType.UNLOCK] value.
 */
@JvmInline
value class UnlockAnimationCollector(
  val downstream: FlowCollector<
    AnimationType>
) : FlowCollector<WithPrev<Boolean>> {

  /**
   * The WithPrev payload is never read, so every upstream item, even one repeating the last,
   * yields exactly one UNLOCK downstream.
   */
  override suspend fun emit(value: WithPrev<Boolean>) =
    downstream.emit(
      AnimationType.UNLOCK
    )
}
