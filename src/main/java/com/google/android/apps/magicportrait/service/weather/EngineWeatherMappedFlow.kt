/*
 * Lets one Flow class act as either of two mapped flows. A caller assigns unsafeTransform and
 * model, then collect wraps the downstream collector in a mapping collector and collects the
 * upstream flow into it. Both lateinit fields must be set before collect runs, or access throws
 * UninitializedPropertyAccessException.
 */
package com.google.android.apps.magicportrait.service.weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream flow through one of two collectors; classId picks which one.
class EngineWeatherMappedFlow(val classId: Int) : Flow<Any?> {
   lateinit var unsafeTransform: Flow<Any?>
   lateinit var model: Any

   override suspend fun collect(collector: FlowCollector<Any?>) {
      // Any classId other than 0 takes the second branch, so model must then be a
      // WeatherEditorModel or the cast throws ClassCastException.
      when (classId) {
         0 -> {
            val viewModel = model as EngineWeatherViewModel
            val mappedCollector = `EngineWeatherViewModel$special$$inlined$map$7$2`()
            mappedCollector.`$this_unsafeFlow` = collector
            mappedCollector.`this$0` = viewModel
            unsafeTransform.collect(mappedCollector)
         }
         else -> {
            val weatherEditorModel = model as WeatherEditorModel
            val mappedCollector = `EngineWeatherViewModel$locationBasedWeather$lambda$4$$inlined$map$1$2`()
            mappedCollector.`$this_unsafeFlow` = collector
            mappedCollector.`$weatherEditorModel$inlined` = weatherEditorModel
            unsafeTransform.collect(mappedCollector)
         }
      }
   }
}
