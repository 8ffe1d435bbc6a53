package com.google.android.apps.magicportrait.service.weather

import com.google.android.apps.magicportrait.shared.model.ShapeWeatherAssetsModel
import com.google.android.apps.magicportrait.shared.model.weather.Weather

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that maps a stream of [ShapeWeatherAssetsModel] to a [Boolean] value
 * indicating local weather.
 *
 * This collector receives a [ShapeWeatherAssetsModel], checks if its `weather` property is
 * [Weather.LOCAL], and emits the resulting boolean to the downstream collector.
 *
 * @param downstream The next [FlowCollector] in the chain that will receive the boolean result.
 */
@JvmInline
value class LocalWeatherCollector(
  val downstream: FlowCollector<Boolean?>
) : FlowCollector<ShapeWeatherAssetsModel?> {

  /**
   * The parameter type admits null, but the non-null cast throws on it, so null never reaches
   * downstream; every weather other than LOCAL emits false.
   */
  override suspend fun emit(value: ShapeWeatherAssetsModel?) =
    downstream.emit(
      (value as ShapeWeatherAssetsModel).weather == Weather.LOCAL
    )
}
