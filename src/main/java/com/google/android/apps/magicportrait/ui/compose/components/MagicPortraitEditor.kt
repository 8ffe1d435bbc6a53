/*
 * Builds the full-screen wallpaper-effect editor overlay. It reads state flows from the view model
 * and its weather, shape and cinematic sub-models, then lays out a top dimming gradient, a
 * swipe-sensitive area, a bottom column with tooltips and the effect editor, and an effect
 * selector. Horizontal drags are summed and, on release, turned into a swipe result for
 * model.onSwipe, but only while weather-and-shape assets are AVAILABLE. A local loading flag
 * starts true, is cleared by the editor's onLoadingFinished callback, and each of its values is
 * reported to model.onLoadingChanged.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.ShapeSwipeResult
import com.google.android.apps.magicportrait.shared.model.SwipeResult
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.WeatherSwipeResult
import com.google.android.apps.magicportrait.shared.model.shape.Shape
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.launch

/**
 * Recomposes whenever any of the flows collected below emits, so every derived flag in the body
 * reflects the latest model state.
 */
@Composable
fun MagicPortraitEditor(
  model: MagicPortraitViewModel,
  onWeatherTooltipDismiss: () -> Unit,
  onShapeTooltipDismiss: () -> Unit,
  onEditorClick: () -> Unit,
  onIndexChanged: (Int) -> Unit,
  selectedIndex: Int,
  shapeIndex: Int,
  onAnimationEnd: () -> Unit,
  isEditorVisible: Boolean,
  modifier: Modifier = Modifier
) {
  val shapeEditorViewModel = model.shapeEditorViewModel
  val weatherEditorViewModel = model.weatherEditorViewModel
  val configuration = LocalConfiguration.current
  // Both thresholds compare raw configuration sizes in dp. A 1280dp-wide screen gives isWide true,
  // which later lets the shapes editor grow to 1100dp.
  val isWide = configuration.screenWidthDp.dp >= 1200.dp
  val isTall = configuration.screenHeightDp.dp >= 1200.dp
  val wallpaperEffectType by
  model.wallpaperEffectType.collectAsState()
  val weatherAndShapeAssetsStatus by model.weatherAndShapeAssetsStatus.collectAsState()
  val cinematicAssetsStatus by model.cinematicAssetsStatus.collectAsState()
  // Only the AVAILABLE status counts. Any other status, GENERATING included, hides the editor and
  // selector and blocks swipes and tooltips.
  val isAssetsAvailable = weatherAndShapeAssetsStatus == EffectAssetsStatus.AVAILABLE
  val isCinematicAvailable = cinematicAssetsStatus == EffectAssetsStatus.AVAILABLE
  // Until the index flows emit, index 0 is used. The shape flow falls back to Shape.PILL the same
  // way.
  val weatherIndex = weatherEditorViewModel.indexOfCurWeather.collectAsState(initial = 0)
  val weathers = weatherEditorViewModel.availableWeathers
  val selectedWeather = weatherEditorViewModel.selectedWeather.collectAsState()
  val shapeIndex = shapeEditorViewModel.indexOfCurShape.collectAsState(initial = 0)
  val shapes = Shape.AVAILABLE_SHAPES
  val currentShape = shapeEditorViewModel.selectedShape.collectAsState(initial = Shape.PILL)
  val isCinematicEnabled by model.cinematicEditorViewModel.isCinematicEnabled.collectAsState()
  // Starts as an empty rectangle and is replaced by the tooltip's callback. It is also a key of
  // the pointerInput block, so each new rectangle restarts gesture detection.
  val weatherRect = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
  val showWeatherTooltip = model.showWeatherTooltip.collectAsState()
  val showShapeTooltip = model.showShapeTooltip.collectAsState()
  // A tooltip is persistent only when its "show" flag is set and the assets are available.
  val weatherTooltipState =
    rememberTooltipState(isPersistent = showWeatherTooltip.value && isAssetsAvailable)
  val shapeTooltipState =
    rememberTooltipState(isPersistent = showShapeTooltip.value && isAssetsAvailable)
  val weatherTooltipScope = rememberCoroutineScope()
  val shapeTooltipScope = rememberCoroutineScope()
  // Written on every layout pass with the overlay's bounds in root coordinates.
  val editorBoundsInRoot = remember { mutableStateOf<Rect?>(null) }
  val isLoading = remember { mutableStateOf(true) }
  // Keyed on the flag itself, so the model hears true on first composition and false once the
  // editor reports it has finished loading.
  LaunchedEffect(isLoading.value) { model.onLoadingChanged(isLoading.value) }
  val localWeatherData = weatherEditorViewModel.localWeatherData.collectAsState()
  val shouldPlayLocalWeatherAnimation = weatherEditorViewModel.shouldPlayLocalWeatherAnimation.collectAsState()
  val isGenerating = weatherAndShapeAssetsStatus == EffectAssetsStatus.GENERATING
  // Thirteen evenly spaced stops span twelve intervals. Black fades from 0.6 through 0.4 to 0.2
  // alpha and reaches transparent at stop 3, which is 3/12 of the height, so only the top quarter
  // is darkened.
  Box(
    modifier =
      Modifier
        .background(
          androidx.compose.ui.graphics.Brush.verticalGradient(
            listOf(
              Color.Black.copy(alpha = 0.6f),
              Color.Black.copy(alpha = 0.4f),
              Color.Black.copy(alpha = 0.2f),
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent,
              Color.Transparent
            )
          )
        )
        .fillMaxSize()
        .onGloballyPositioned { editorBoundsInRoot.value = it.boundsInRoot() }
        // Horizontal swipes over the editor switch to the next or previous effect.
        .pointerInput(listOf(wallpaperEffectType, isGenerating, weatherRect.value)) {
          // Reset at each drag start and increased by every horizontal delta, so at drag end the
          // sign gives the net direction and the size gives the distance.
          var totalDrag = 0f
          detectHorizontalDragGestures(
            onDragStart = { totalDrag = 0f },
            onDragEnd = {
              if (weatherAndShapeAssetsStatus == EffectAssetsStatus.AVAILABLE) {
                val result =
                  if (wallpaperEffectType == WallpaperEffectType.WEATHER) {
                    // Weather swipes pass null as the fourth argument. Shape swipes pass whether
                    // the net drag went right, so totalDrag of -120f passes false.
                    updateEffectIndexWithGesture(totalDrag, weathers, weatherIndex.value, null, wallpaperEffectType)
                  } else {
                    updateEffectIndexWithGesture(totalDrag, shapes, shapeIndex.value, totalDrag > 0f, wallpaperEffectType)
                  }
                // The drag-end callback is not a coroutine, so the model call is launched in a
                // composition-bound scope.
                weatherTooltipScope.launch { model.onSwipe(result) }
              }
            }
          ) { _, dragAmount -> totalDrag += dragAmount }
        }
  ) {
    LoadingScrim(model)
    // The band behind the editor is highlighted only while all five conditions hold: weather
    // effect, LOCAL weather selected, local animation not requested, no weather tooltip pending,
    // and still loading.
    val localWeatherAnimatedBackgroundActive =
      wallpaperEffectType == WallpaperEffectType.WEATHER &&
          selectedWeather.value == Weather.LOCAL &&
          !shouldPlayLocalWeatherAnimation.value &&
          !showWeatherTooltip.value &&
          isLoading.value
    // When the band turns on, the color waits 67ms and then fades over 150ms, finishing at 217ms.
    // When it turns off, it fades in 83ms with no delay. The end color below uses the same timing.
    val localWeatherStartColor = animateColorAsState(
      targetValue =
        if (localWeatherAnimatedBackgroundActive) Color.Black.copy(alpha = 0.3f) else Color.Transparent,
      animationSpec =
        tween(
          durationMillis = if (localWeatherAnimatedBackgroundActive) 150 else 83,
          delayMillis = if (localWeatherAnimatedBackgroundActive) 67 else 0,
          easing = LinearEasing
        )
    )
    val localWeatherEndColor = animateColorAsState(
      targetValue =
        if (localWeatherAnimatedBackgroundActive) Color.Black.copy(alpha = 0.5f) else Color.Transparent,
      animationSpec =
        tween(
          durationMillis = if (localWeatherAnimatedBackgroundActive) 150 else 83,
          delayMillis = if (localWeatherAnimatedBackgroundActive) 67 else 0,
          easing = LinearEasing
        )
    )
    val effectPickColBottomAlignment = Alignment.BottomCenter
    // Its gradient's six stops put the start, end and start colors at 20%, 40% and 60% of the
    // column height. The darker end color peaks at 40%, and the bottom 20% stays transparent.
    Column(
      modifier =
        Modifier.fillMaxWidth()
          .align(effectPickColBottomAlignment)
          .background(
            brush =
              Brush.verticalGradient(
                colors =
                  listOf(
                    Color.Transparent,
                    localWeatherStartColor.value,
                    localWeatherEndColor.value,
                    localWeatherStartColor.value,
                    Color.Transparent,
                    Color.Transparent
                  )
              )
          )
          .safeDrawingPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Re-runs when availability or effect type changes and shows only the tooltip that matches
      // the current effect.
      LaunchedEffect(isAssetsAvailable, wallpaperEffectType) {
        if (isAssetsAvailable) {
          if (wallpaperEffectType == WallpaperEffectType.WEATHER && showWeatherTooltip.value) {
            weatherTooltipState.show()
          } else if (wallpaperEffectType == WallpaperEffectType.SHAPES && showShapeTooltip.value) {
            shapeTooltipState.show()
          }
        }
      }
      // Re-runs whenever either tooltip's visibility changes, reporting a shown tooltip to the
      // model only if it matches the current effect type.
      LaunchedEffect(weatherTooltipState.isVisible, shapeTooltipState.isVisible) {
        if (isAssetsAvailable) {
          if (wallpaperEffectType == WallpaperEffectType.WEATHER && weatherTooltipState.isVisible) {
            model.onWeatherTooltipShown()
          } else if (wallpaperEffectType == WallpaperEffectType.SHAPES && shapeTooltipState.isVisible) {
            model.onShapeTooltipShown()
          }
        }
      }
      // At most one tooltip is composed, and only the one matching the current effect. Both
      // tooltips feed the same weatherRect setter.
      if (wallpaperEffectType == WallpaperEffectType.SHAPES && shapeTooltipState.isVisible) {
        EditorTooltip(
          wallpaperEffectType,
          shapeTooltipState,
          { shapeTooltipState.dismiss() },
          isTall,
          { weatherRect.value = it },
          isLoading.value
        )
      } else if (wallpaperEffectType == WallpaperEffectType.WEATHER && weatherTooltipState.isVisible) {
        EditorTooltip(
          wallpaperEffectType,
          weatherTooltipState,
          { weatherTooltipState.dismiss() },
          isTall,
          { weatherRect.value = it },
          isLoading.value
        )
      }
      // The editor is 1100dp wide only for a shape other than NONE on a wide screen, and 380dp
      // otherwise. Width changes animate rather than jump.
      val editorWidth =
        animateDpAsState(
          targetValue =
            if (wallpaperEffectType == WallpaperEffectType.SHAPES && isWide && currentShape.value != Shape.NONE) {
              1100.dp
            } else {
              380.dp
            }
        )
      // On enter, the fade (167ms) finishes well before the 500ms expansion. On exit, the fade
      // starts at 100ms and ends at 233ms, inside the 300ms shrink.
      androidx.compose.animation.AnimatedVisibility(
        visible = isAssetsAvailable,
        enter =
          expandVertically(
            animationSpec =
              tween(
                durationMillis = 500,
                easing = EmphasizedDeceleratedEasing
              )
          ) +
              fadeIn(
                animationSpec =
                  tween(
                    durationMillis = 167, // Set to 0.333 * 500
                    easing = LinearEasing
                  )
              ),
        exit =
          shrinkVertically(
            animationSpec =
              tween(
                durationMillis = 300,
                easing = EmphasizedAcceleratedEasing
              )
          ) +
              fadeOut(
                animationSpec =
                  tween(
                    durationMillis = 133,
                    delayMillis = 100,
                    easing = LinearEasing
                  )
              ),
        label = "Hide editor and editor selector during loading animation"
      ) {
        // Clearing isLoading through onLoadingFinished re-triggers the loading effect above and
        // ends the local-weather highlight.
        EffectEditor(
          model = model,
          wallpaperEffectType = wallpaperEffectType,
          localWeatherData = localWeatherData.value,
          isLocalWeatherHighlighted = localWeatherAnimatedBackgroundActive,
          isWide = isWide,
          isLoading = isLoading.value,
          onLoadingFinished = { isLoading.value = false },
          modifier = Modifier.width(editorWidth.value)
        )
      }
    }
    // Shares the editor's visibility condition but only fades, over 500ms in and 300ms out.
    AnimatedVisibility(
      visible = isAssetsAvailable,
      enter = fadeIn(animationSpec = tween(durationMillis = 500, easing = LinearEasing)),
      exit = fadeOut(animationSpec = tween(durationMillis = 300, easing = LinearEasing))
    ) {
      // isEnabled uses the same flag as visible, so the selector is enabled whenever it is shown.
      EffectSelector(
        wallpaperEffectType = wallpaperEffectType,
        weatherIndex = weatherIndex.value,
        shapeIndex = shapeIndex.value,
        isCinematicEnabled = isCinematicEnabled,
        isCinematicAvailable = isCinematicAvailable,
        isEnabled = isAssetsAvailable,
        onWeatherTooltipDismiss = onWeatherTooltipDismiss,
        onAnimationEnd = onAnimationEnd
      )
    }
  }
}
