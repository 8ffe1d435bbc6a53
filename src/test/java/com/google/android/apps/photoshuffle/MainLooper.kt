package com.google.android.apps.photoshuffle

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Keeps the test's main looper running what the app posts to it until [condition] holds. */
fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
  val deadline = System.currentTimeMillis() + timeoutMs
  while (!condition()) {
    check(System.currentTimeMillis() < deadline) { "Timed out" }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    Thread.sleep(5)
  }
}

/** The first value of [flow], read off the main thread while the main looper keeps running. */
fun <T> firstOf(flow: Flow<T>): T {
  val value = CompletableDeferred<T>()
  CoroutineScope(Dispatchers.IO).launch { value.complete(flow.first()) }
  waitUntil { value.isCompleted }
  @OptIn(ExperimentalCoroutinesApi::class) return value.getCompleted()
}
