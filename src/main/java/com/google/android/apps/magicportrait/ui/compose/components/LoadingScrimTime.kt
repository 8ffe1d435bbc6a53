/*
 * Supplies a clock in seconds to a produced state, updating the value on every frame for as long
 * as the producing coroutine runs.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.coroutineContext

class LoadingScrimTime {
  suspend fun ProduceStateScope<Float>.produceTime() {
    while (true) {
      // An infinite animation policy is not supported in this context.
      if (coroutineContext[InfiniteAnimationPolicy.Key] != null) throw ClassCastException()
      // Nanoseconds are truncated to whole milliseconds before dividing, so 1_234_567_890 ns
      // becomes 1234 ms and then 1.234 s.
      withFrameNanos { nanos -> value = nanos.nanosToMillis().millisToSeconds() }
    }
  }

  private fun Long.nanosToMillis(): Long = this / 1_000_000

  private fun Long.millisToSeconds(): Float = this / 1000f
}
