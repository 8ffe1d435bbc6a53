/*
 * Wraps an upstream flow so that each collection passes through a map collector whose code is
 * translated from this flow's code.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class EngineWeatherViewModelMapFlow public constructor(
	private val classId: Byte
) : Flow<Any?> {
	/**
	 * Must be assigned before collect is called; each collect builds its own collector around the
	 * caller's.
	 */
	public lateinit var upstream: Flow<Any?>

	override suspend fun collect(collector: FlowCollector<Any?>) {
		// Maps to the weather, the bitmap model, or whether the weather is local.
		val collectorId: Byte = when (classId.toInt()) {
			0 -> 0
			1 -> 5
			else -> 9
		}
		val mapCollector = EngineWeatherViewModelMapCollector(collectorId)
		mapCollector.downstream = collector
		upstream.collect(mapCollector)
	}
}
