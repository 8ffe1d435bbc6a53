/*
 * Collects the assigned upstream flow through one of four wrapping collectors, chosen by classId
 * when collect runs, and passes the results on to the caller's collector.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that collects [upstream] through the collector selected by [classId].
 */
class EngineWeatherFlowMapper3(
  @JvmField val classId: Int,
) : Flow<Any?> {
  /**
   * This must be assigned before collect runs; if it is still null, the !! throws
   * NullPointerException.
   */
  @JvmField
  public var upstream: Flow<*>? = null

  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (classId) {
      0 -> {
        val flow = upstream
        flow!!.collect(WeatherMap3Collector(collector))
      }
      1 -> {
        val flow = upstream
        flow!!.collect(WeatherFilter2Collector(collector))
      }
      2 -> {
        val flow = upstream
        flow!!.collect(WeatherFilter3Collector(collector))
      }
      else -> {
        // Any classId other than 0, 1 or 2 lands here, and each upstream item is replaced by
        // AnimationType.UNLOCK.
        val flow = upstream
        flow!!.collect(UnlockAnimationCollector(collector))
      }
    }
  }
}
