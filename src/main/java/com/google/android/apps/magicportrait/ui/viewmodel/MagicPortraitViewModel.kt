package com.google.android.apps.magicportrait.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Every property is lateinit and filled only by Factory.create; reading one on an instance built
 * any other way throws UninitializedPropertyAccessException.
 */
class MagicPortraitViewModel : ViewModel() {
  lateinit var editorWallpaperInteractor: EditorWallpaperInteractor

  lateinit var cinematicEditorViewModel: CinematicEditorViewModel
  lateinit var weatherEditorViewModel: WeatherEditorViewModel
  lateinit var shapeEditorViewModel: ShapeEditorViewModel
  lateinit var wallpaperEffectType: ReadonlyStateFlow<*>
  lateinit var themeSeedColor: Flow<Int?>
  lateinit var themeStyle: Flow<*>
  lateinit var cinematicAssetsStatus: ReadonlyStateFlow<*>
  lateinit var weatherAndShapeAssetsStatus: ReadonlyStateFlow<*>
  lateinit var bitmap: Flow<*>
  lateinit var showWeatherTooltip: ReadonlyStateFlow<Boolean>
  lateinit var showShapeTooltip: ReadonlyStateFlow<Boolean>
  lateinit var isGeneratingEffects: Flow<Boolean>
  lateinit var isPanAndZoomEnabled: ReadonlyStateFlow<Boolean>

  class Factory : ViewModelProvider.Factory {
    lateinit var editorWallpaperInteractor: EditorWallpaperInteractor
    lateinit var magicPortraitInteractor: MagicPortraitInteractor
    lateinit var locationBasedWeatherInteractor: LocationBasedWeatherInteractor

    // modelClass is ignored, so the cast holds only when a MagicPortraitViewModel is requested.
    // The three Factory properties must be assigned before create runs.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MagicPortraitViewModel().apply {
      // Set before the nested editors, because their blocks read editorWallpaperInteractor
      // unqualified, which resolves to this property.
      this.editorWallpaperInteractor = this@Factory.editorWallpaperInteractor
      this.weatherEditorViewModel = WeatherEditorViewModel().apply {
        editorInteractor = editorWallpaperInteractor.also { interactor ->
          selectedWeather = interactor.weather
          weatherIntensity = interactor.weatherIntensity
          availableWeathers = Weather.AVAILABLE_WEATHERS
          // indexOf gives -1 for a weather not in availableWeathers; the list is read when each
          // value is mapped, not here.
          indexOfCurWeather = interactor.weather.map { weather -> availableWeathers.indexOf(weather) }
          localWeatherData = locationBasedWeatherInteractor.locationBasedWeather
          shouldPlayLocalWeatherAnimation = interactor.shouldPlayLocalWeatherAnimation
        }
      }
      this.shapeEditorViewModel = ShapeEditorViewModel().apply {
        interactor = editorWallpaperInteractor.also {
          selectedShape = it.shape
          chipColors = it.chipColors
          selectedChipColor = it.shapeColorModel
          // Gives -1 when the shape is not in AVAILABLE_SHAPES.
          indexOfCurShape = it.shape.map { shape -> Shape.AVAILABLE_SHAPES.indexOf(shape) }
        }
      }
      this.cinematicEditorViewModel = CinematicEditorViewModel().apply {
        interactor = editorWallpaperInteractor.also { interactor ->
          cinematicModelStatus = interactor.cinematicModelStatus
          isCinematicEnabled = interactor.isCinematicEnabled
          cinematicAssetsStatus = interactor.cinematicAssetsStatus
          cinematicGenerationError = interactor.cinematicGenerationError
        }
      }
      this.wallpaperEffectType = editorWallpaperInteractor.wallpaperEffectType
      // Only the seed color is kept, and distinctUntilChanged stops other asset-model updates from
      // re-emitting an unchanged color.
      this.themeSeedColor = editorWallpaperInteractor.editorShapeWeatherAssetsModel.map { model ->
        model.themeSeedColor
      }
        .distinctUntilChanged()
      this.themeStyle = magicPortraitInteractor.themeStyle
      this.cinematicAssetsStatus = editorWallpaperInteractor.cinematicAssetsStatus
      this.weatherAndShapeAssetsStatus = editorWallpaperInteractor.weatherAndShapeAssetsStatus
      this.bitmap = editorWallpaperInteractor.bitmap
      this.showWeatherTooltip = editorWallpaperInteractor.showWeatherEditorTooltip
      this.showShapeTooltip = editorWallpaperInteractor.showShapeEditorTooltip
      this.isGeneratingEffects = editorWallpaperInteractor.isGeneratingEffects
      isPanAndZoomEnabled = editorWallpaperInteractor.isPanAndZoomEnabled
    } as T
  }
}
