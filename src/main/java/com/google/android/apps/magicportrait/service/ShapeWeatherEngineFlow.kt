/*
 * Wraps upstream so that each collect call creates a new ShapeWeatherEngineCollector bound to the
 * caller's collector. classId 0 builds the casting pass-through collector, and any other value
 * builds the filtering one. upstream must be assigned before collect is called.
 */
package com.google.android.apps.magicportrait.service

/**
 * Flow that passes the upstream values through a ShapeWeatherEngineCollector.
 */
class ShapeWeatherEngineFlow(val classId: kotlin.Byte): kotlinx.coroutines.flow.Flow<Any?> {

  lateinit var upstream: kotlinx.coroutines.flow.Flow<Any?>

  override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) = when (classId) {
    0.toByte() -> {
      val shapeWeatherCollector = ShapeWeatherEngineCollector(0.toByte())
      shapeWeatherCollector.downstream = collector
      this.upstream.collect(shapeWeatherCollector)
    }
    else -> {
      val shapeWeatherCollector = ShapeWeatherEngineCollector(1.toByte())
      shapeWeatherCollector.downstream = collector
      this.upstream.collect(shapeWeatherCollector)
    }
  }
}
