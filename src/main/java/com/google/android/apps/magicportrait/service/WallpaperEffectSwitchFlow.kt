/*
 * Wraps upstream so that each collect builds a fresh WallpaperEffectSwitchCollector. classId
 * SWITCH_0 maps to the collector's SWITCH_0 and any other value maps to SWITCH_1. upstream must be
 * set before collect.
 */
package com.google.android.apps.magicportrait.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A [Flow] that passes the values of [upstream] through a [WallpaperEffectSwitchCollector]. */
class WallpaperEffectSwitchFlow(private val classId: Byte) : Flow<Any?> {
  lateinit var upstream: Flow<Any?>

  override suspend fun collect(collector: FlowCollector<Any?>) {
    val downstream =
      WallpaperEffectSwitchCollector(
        if (classId != SWITCH_0)
          WallpaperEffectSwitchCollector.SWITCH_1
        else
          WallpaperEffectSwitchCollector.SWITCH_0
      )
    downstream.downstream = collector
    // Suspends until upstream completes. Each collect has its own collector, so separate
    // collections do not share a downstream.
    upstream.collect(downstream)
  }

  companion object {
    const val SWITCH_0: Byte = 0

    const val SWITCH_1: Byte = 1
  }
}
