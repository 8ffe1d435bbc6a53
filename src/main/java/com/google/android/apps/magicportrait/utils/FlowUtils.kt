package com.google.android.apps.magicportrait.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A collection of utils for [Flow]s */
object FlowUtils {
  /** A derivative from [Flow] that provides the previous and new elements into a [WithPrev]. */
  data class WithPrev<T>(val previousValue: T, val newValue: T)

  /**
   * An operator on a [Flow] that emits consecutive [WithPrev] values, containing the values
   * emitted before and after a change.
   *
   * @return Emitted [WithPrev] values containing the values emitted before and after a change.
   */
  fun <T> Flow<T>.pairwise(): Flow<WithPrev<T>> {
    return flow {
      // A fresh sentinel per collection marks "no value yet", so null can still be a real first
      // value.
      val noVal = Any()
      var initializedFirstValue: T? = noVal as T?
      collect { newValue ->
        if (initializedFirstValue == noVal) {
          initializedFirstValue = newValue
        } else {
          // The first upstream value emits nothing. Values 1, 2, 3 give (1,2) then (2,3).
          emit(WithPrev(initializedFirstValue as T, newValue))
          initializedFirstValue = newValue
        }
      }
    }
  }

  /**
   * An operator on a [Flow] that emits a [WithPrev] for every value, the first one with a null
   * previous value.
   */
  fun <T> Flow<T>.withPrev(): Flow<WithPrev<T?>> {
    return flow {
      var previousValue: T? = null
      collect { newValue ->
        emit(WithPrev(previousValue, newValue))
        previousValue = newValue
      }
    }
  }
}
