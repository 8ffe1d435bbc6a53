/*
 * Maps each weather emitted by weatherFlow to its position in the view model's availableWeathers
 * list; both lateinit properties must be set before collecting.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class IndexOfCurWeatherFlow : Flow<Int> {
  lateinit var weatherFlow: StateFlow<Weather>
  lateinit var viewModel: WeatherEditorViewModel

  override suspend fun collect(collector: FlowCollector<Int>) =
    weatherFlow.collect {
      // indexOf gives -1 when the weather is not in the list.
      val index = viewModel.availableWeathers.indexOf(it)
      collector.emit(index)
    }
}
