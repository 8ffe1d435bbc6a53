/*
 * Collects upstream through one of three wrapping collectors picked by classId, reading upstream
 * anew on each collection; for case 0, each AnimationType is logged and passed on unchanged.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that collects [upstream] through the collector selected by [classId].
 */
class EngineWeatherFlowMapper5(
  @JvmField val classId: Int,
) : Flow<Any?> {
  /**
   * This is null until assigned, so collecting first throws NullPointerException.
   */
  @JvmField
  public var upstream: Flow<*>? = null

  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      0 -> {
        val flow = upstream
        flow!!.collect(AnimationTypeLogCollector(collector))
      }
      1 -> {
        val flow = upstream
        flow!!.collect(LocalWeatherEditorCollector(collector))
      }
      else -> {
        // Every classId other than 0 or 1, negatives included, takes this branch.
        val flow = upstream
        flow!!.collect(WeatherFilter1Collector(collector))
      }
    }
  }
}
