/*
 * Builds the editor screen's state. A Factory creates the view model, fills its lateinit fields
 * from shared interactors and builds four child editor view models that all use the same
 * EditorWallpaperInteractor. It also derives combined flows, such as the active video's Uri, the
 * abort-dialog flag and the loading-text flag, from the wallpaper and video interactors. The
 * screen reports cluster choices back through uiEvent, which holds only the latest one. A view
 * model not built by Factory.create has its lateinit fields unset, and reading any of them throws.
 */
package com.google.android.apps.magicportrait.ui.viewmodel

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.apps.magicportrait.domain.interactor.EditorCinematicInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorVideoInteractor
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.domain.interactor.LocationBasedWeatherInteractor
import com.google.android.apps.magicportrait.domain.interactor.MagicPortraitInteractor
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

class MagicPortraitViewModel : ViewModel() {
  lateinit var editorWallpaperInteractor: EditorWallpaperInteractor

  lateinit var cinematicEditorViewModel: CinematicEditorViewModel
  lateinit var weatherEditorViewModel: WeatherEditorViewModel
  lateinit var shapeEditorViewModel: ShapeEditorViewModel
  lateinit var cinemagraphViewModel: CinemagraphEditorViewModel
  lateinit var wallpaperEffectType: StateFlow<WallpaperEffectType>
  lateinit var themeSeedColor: Flow<Int?>
  lateinit var themeStyle: Flow<Int>
  lateinit var cinematicAssetsStatus: StateFlow<EffectAssetsStatus>
  lateinit var weatherAndShapeAssetsStatus: StateFlow<EffectAssetsStatus>
  lateinit var bitmap: Flow<Bitmap?>
  lateinit var showWeatherTooltip: StateFlow<Boolean>
  lateinit var showShapeTooltip: StateFlow<Boolean>
  lateinit var isGeneratingEffects: Flow<Boolean>
  lateinit var isPanAndZoomEnabled: StateFlow<Boolean>
  lateinit var showLoadingText: Flow<Boolean>
  lateinit var isUserPanningOrZooming: StateFlow<Boolean>

  /** What the editor screen reports back. */
  val uiEvent = UiEvent()

  /** Keeps the cluster the user chose last. */
  class UiEvent {
    // This is null until the first store call. Because it is a StateFlow, storing the same id
    // twice in a row does not notify collectors again.
    val clusterSelectionResult = MutableStateFlow<Int?>(null)

    fun storeClusterSelectionResult(clusterId: Int) {
      clusterSelectionResult.value = clusterId
    }
  }

  class Factory(
      val editorWallpaperInteractor: EditorWallpaperInteractor,
      val editorCinematicInteractor: EditorCinematicInteractor,
      val editorVideoInteractor: EditorVideoInteractor,
      val magicPortraitInteractor: MagicPortraitInteractor,
      val locationBasedWeatherInteractor: LocationBasedWeatherInteractor,
  ) : ViewModelProvider.Factory {
      /**
       * Both overloads that take extras end in the single-argument create. That call ignores the
       * extras and the requested class.
       */
      override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
          create(modelClass.java, extras)

      override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
          create(modelClass)

      /**
       * The view model built here is always a MagicPortraitViewModel. Asking for any other class
       * fails with a ClassCastException where the result is used, not at this unchecked cast.
       */
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
          return MagicPortraitViewModel().apply {
              this.editorWallpaperInteractor = this@Factory.editorWallpaperInteractor
              weatherEditorViewModel = WeatherEditorViewModel().apply {
                  editorInteractor = this@Factory.editorWallpaperInteractor
                  selectedWeather = editorWallpaperInteractor.weather
                  weatherIntensity = editorWallpaperInteractor.weatherIntensity
                  availableWeathers = Weather.AVAILABLE_WEATHERS
                  // The index is the position of the selected weather in AVAILABLE_WEATHERS. A
                  // weather missing from that list maps to -1.
                  indexOfCurWeather =
                      selectedWeather.map { weather -> availableWeathers.indexOf(weather) }
                  localWeatherData = locationBasedWeatherInteractor.locationBasedWeather
                  shouldPlayLocalWeatherAnimation =
                      editorWallpaperInteractor.shouldPlayLocalWeatherAnimation
              }

              shapeEditorViewModel = ShapeEditorViewModel().apply {
                  interactor = this@Factory.editorWallpaperInteractor
                  selectedShape = editorWallpaperInteractor.shape
                  chipColors = editorWallpaperInteractor.chipColors
                  selectedChipColor = editorWallpaperInteractor.shapeColorModel
                  // Unlike the weather index, this one follows the Shape declaration order
                  // (ordinal), not its position in any list.
                  indexOfCurShape =
                      selectedShape.map { shape -> shape.ordinal }
              }

              cinematicEditorViewModel = CinematicEditorViewModel().apply {
                  interactor = editorCinematicInteractor
                  cinematicModelStatus = editorCinematicInteractor.cinematicModelStatus
                  isCinematicEnabled = editorCinematicInteractor.isCinematicEnabled
                  cinematicAssetsStatus = editorCinematicInteractor.cinematicAssetsStatus
                  cinematicGenerationError = editorCinematicInteractor.cinematicGenerationError
              }

              cinemagraphViewModel = CinemagraphEditorViewModel().apply {
                  this.editorWallpaperInteractor = this@Factory.editorWallpaperInteractor
                  this.editorVideoInteractor = this@Factory.editorVideoInteractor
                  activeCinemagraphEffect = editorVideoInteractor.activeCinemagraphEffect
                  activeCinemagraphPrefabId = editorVideoInteractor.activeCinemagraphPrefabId
                  cinemagraphPrefabs = editorVideoInteractor.cinemagraphPrefabs
                  cinemagraphVideoStatusMap = editorVideoInteractor.cinemagraphVideoStatusMap
                  isVideoReady = editorVideoInteractor.isVideoReady
                  // scan starts at false and stays true once VIDEO has been emitted. For the
                  // effects A, VIDEO, B it emits false, false, true, true.
                  animatedTabHasBeenSelected = editorWallpaperInteractor
                      .wallpaperEffectType
                      .scan(false) {
                              previousValue: Boolean,
                              wallpaperEffectType: WallpaperEffectType,
                          ->
                          previousValue || wallpaperEffectType == WallpaperEffectType.VIDEO
                      }
                  // The effect type is combined only so that the result recomputes on every tab
                  // change, and its value is ignored. Nothing is emitted until all three sources
                  // have emitted once. The result is true when VIDEO was ever chosen and any
                  // prefab's status is Loading.
                  shouldShowAbortVideoGenerationDialog = combine(
                      animatedTabHasBeenSelected,
                      editorWallpaperInteractor.wallpaperEffectType,
                      cinemagraphVideoStatusMap,
                  ) { animatedTabHasBeenSelected, _, statusMap ->
                      val isLoading = statusMap.containsValue(CinemagraphVideoStatus.Loading)
                      animatedTabHasBeenSelected && isLoading
                  }
                  // The active prefab's entry in the status map gives a Uri only when it is Ready.
                  // Any other status, or a missing key, gives null. distinctUntilChanged drops
                  // repeats, so status changes on other prefabs that leave the same Uri do not
                  // re-emit.
                  videoUri = activeCinemagraphPrefabId.combine(
                      cinemagraphVideoStatusMap,
                  ) { activeCinemagraphPrefabId, statusMap ->
                      val videoStatus = statusMap[activeCinemagraphPrefabId]
                      (videoStatus as? CinemagraphVideoStatus.Ready)?.let {
                          Uri.parse(it.uri)
                      }
                  }
                      .distinctUntilChanged()

                  /**
                   * keeps track of whether we're waiting for the prefabs list or
                   * already have it.
                   */
                  waitingForPrefabList = editorVideoInteractor.waitingForPrefabList
              }

              wallpaperEffectType = editorWallpaperInteractor.wallpaperEffectType

              // filterNotNull keeps null asset models away from ThemeSeedColorFlow.
              // distinctUntilChanged stops the same seed colour from being emitted twice in a row.
              themeSeedColor = ThemeSeedColorFlow(editorWallpaperInteractor.editorShapeWeatherAssetsModel.filterNotNull())
                  .distinctUntilChanged()
              themeStyle = magicPortraitInteractor.themeStyle
              cinematicAssetsStatus = editorCinematicInteractor.cinematicAssetsStatus
              weatherAndShapeAssetsStatus = editorWallpaperInteractor.weatherAndShapeAssetsStatus

              this.bitmap = editorWallpaperInteractor.bitmap

              this.showWeatherTooltip = editorWallpaperInteractor.showWeatherEditorTooltip
              this.showShapeTooltip = editorWallpaperInteractor.showShapeEditorTooltip

              // Only Boolean values pass, so any other emission, such as null, is dropped.
              this.isGeneratingEffects = editorWallpaperInteractor.isGeneratingEffects.filterIsInstance<Boolean>()
              // Loading text needs all three conditions: the effect is VIDEO, at least one prefab
              // exists, and a video effect is being generated. For example, VIDEO with an empty
              // prefab list and generating true gives false.
              this.showLoadingText = combine(
                  editorWallpaperInteractor.wallpaperEffectType,
                  cinemagraphViewModel.cinemagraphPrefabs,
                  editorVideoInteractor.isGeneratingEffect,
              ) { wp, cinemagraphList, isGenerating ->
                  val cinemagraphPrefabsExist = cinemagraphList.isNotEmpty()
                  (wp == WallpaperEffectType.VIDEO) && cinemagraphPrefabsExist && isGenerating
              }
              this.isUserPanningOrZooming = editorWallpaperInteractor.isUserPanningOrZooming
          } as T
      }
  }
}
