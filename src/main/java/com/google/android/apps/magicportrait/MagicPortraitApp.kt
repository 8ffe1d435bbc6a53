package com.google.android.apps.magicportrait

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddPhotoAlternate
import androidx.compose.material.icons.outlined.Wallpaper
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.shared.model.CinemagraphVideoStatus
import com.google.android.apps.magicportrait.shared.model.EffectAssetsStatus
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.shared.model.weather.Weather
import com.google.android.apps.magicportrait.theme.WallpaperPreviewTheme
import com.google.android.apps.magicportrait.ui.compose.components.AbortVideoGenerationDialog
import com.google.android.apps.magicportrait.ui.compose.components.CinemagraphCleanupAction
import com.google.android.apps.magicportrait.ui.compose.components.EditorColumnContent
import com.google.android.apps.magicportrait.ui.compose.components.LoadingScrim
import com.google.android.apps.magicportrait.ui.compose.components.TopBar
import com.google.android.apps.magicportrait.ui.compose.components.VideoGenerationErrorDialog
import com.google.android.apps.magicportrait.ui.compose.components.updateEditorVisibility
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import com.google.ux.material.libmonet.dynamiccolor.ColorSpec
import com.google.ux.material.libmonet.dynamiccolor.ColorSpecs
import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme
import com.google.ux.material.libmonet.dynamiccolor.Variant
import com.google.ux.material.libmonet.hct.Hct
import com.google.ux.material.libmonet.scheme.SchemeContent
import com.google.ux.material.libmonet.scheme.SchemeExpressive
import com.google.ux.material.libmonet.scheme.SchemeFruitSalad
import com.google.ux.material.libmonet.scheme.SchemeMonochrome
import com.google.ux.material.libmonet.scheme.SchemeNeutral
import com.google.ux.material.libmonet.scheme.SchemeRainbow
import com.google.ux.material.libmonet.scheme.SchemeTonalSpot
import com.google.ux.material.libmonet.scheme.SchemeVibrant

/**
 * The editor's Compose root. It is themed by the colours of the wallpaper being edited and shows,
 * over the live preview, the loading scrim, the top bar (back and Done), and at the bottom the
 * panel of the selected effect with the effect selector under it. Done applies the selected
 * effect; the two buttons under the top bar open the photo picker and the live wallpaper chooser.
 * While a preview is active only the preview shows. None of the editor's screens offers an easter
 * egg or a choice of cluster, so showEasterEgg and onClusterSelected are not used.
 */
@Composable
fun MagicPortraitApp(
  viewModel: MagicPortraitViewModel,
  isPreviewActive: Boolean,
  showEasterEgg: Boolean,
  onNavigatePhotoPicker: () -> Unit,
  onClickApplyEffect: (WallpaperEffectType) -> Unit,
  onClusterSelected: (Int) -> Unit,
  onClickApplyLiveWallpaper: () -> Unit,
) {
  val seedColor by
    viewModel.themeSeedColor.collectAsState(
      initial = viewModel.editorWallpaperInteractor.fallbackThemeSeed
    )
  // Style 1 (tonal spot) is used until the flow first emits.
  val themeStyle by viewModel.themeStyle.collectAsState(initial = 1)
  val isDarkMode =
    (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
      Configuration.UI_MODE_NIGHT_YES
  val seed = seedColor ?: viewModel.editorWallpaperInteractor.fallbackThemeSeed
  val scheme = remember(seed, themeStyle, isDarkMode) { wallpaperScheme(seed, themeStyle, isDarkMode) }
  WallpaperPreviewTheme(scheme = scheme) {
    if (!isPreviewActive) {
      MagicPortraitEditorScreen(viewModel, onNavigatePhotoPicker, onClickApplyEffect, onClickApplyLiveWallpaper)
    }
  }
}

@Composable
private fun MagicPortraitEditorScreen(
  viewModel: MagicPortraitViewModel,
  onNavigatePhotoPicker: () -> Unit,
  onClickApplyEffect: (WallpaperEffectType) -> Unit,
  onClickApplyLiveWallpaper: () -> Unit,
) {
  val wallpaperEffectType = viewModel.wallpaperEffectType.collectAsState()
  val weatherAndShapeAssetsStatus by viewModel.weatherAndShapeAssetsStatus.collectAsState()
  val cinematicAssetsStatus by viewModel.cinematicAssetsStatus.collectAsState()
  val isCinematicEnabled by viewModel.cinematicEditorViewModel.isCinematicEnabled.collectAsState()
  val weatherIndex by viewModel.weatherEditorViewModel.indexOfCurWeather.collectAsState(initial = 0)
  val shapeIndex by viewModel.shapeEditorViewModel.indexOfCurShape.collectAsState(initial = 0)
  val selectedWeather by viewModel.weatherEditorViewModel.selectedWeather.collectAsState()
  val localWeather = viewModel.weatherEditorViewModel.localWeatherData.collectAsState()
  val videoStatusMap by viewModel.cinemagraphViewModel.cinemagraphVideoStatusMap.collectAsState()
  val activePrefabId by viewModel.cinemagraphViewModel.activeCinemagraphPrefabId.collectAsState()
  val weatherAndShapeAssetsAvailable = weatherAndShapeAssetsStatus == EffectAssetsStatus.AVAILABLE
  // Done is enabled as the editor's top bar enables it: shapes and weather need their assets and a
  // selected item, cinematic needs its assets and the toggle on, an animation needs its video.
  val canApply =
    when (wallpaperEffectType.value) {
      WallpaperEffectType.SHAPES -> weatherAndShapeAssetsAvailable && shapeIndex != -1
      WallpaperEffectType.WEATHER -> weatherAndShapeAssetsAvailable && weatherIndex != -1
      WallpaperEffectType.CINEMATIC ->
        cinematicAssetsStatus == EffectAssetsStatus.AVAILABLE && isCinematicEnabled
      WallpaperEffectType.VIDEO -> videoStatusMap[activePrefabId] is CinemagraphVideoStatus.Ready
      else -> false
    }
  val isEditorVisible = remember { mutableStateOf(true) }
  // The engine reads whether the editor panel is open.
  LaunchedEffect(isEditorVisible.value) { updateEditorVisibility(viewModel, isEditorVisible) }
  val bounceScope = rememberCoroutineScope()
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  val shouldAskBeforeBack by
    viewModel.cinemagraphViewModel.shouldShowAbortVideoGenerationDialog.collectAsState(initial = false)
  var isAbortDialogShown by remember { mutableStateOf(false) }
  var isAbortConfirmed by remember { mutableStateOf(false) }
  // Back while a video is generating asks first. Stop goes on with the activity's back handling,
  // which cancels the generation, once this handler is off.
  BackHandler(enabled = shouldAskBeforeBack && !isAbortConfirmed) { isAbortDialogShown = true }
  if (isAbortConfirmed) LaunchedEffect(Unit) { backDispatcher?.onBackPressed() }
  val isLargeScreen = LocalConfiguration.current.screenWidthDp >= 600
  val editorMaxWidth = remember(isLargeScreen) { mutableStateOf(if (isLargeScreen) 1100.dp else 380.dp) }

  Box(modifier = Modifier.fillMaxSize()) {
    LoadingScrim(viewModel)
    Column(
      modifier = Modifier.align(Alignment.TopCenter).safeDrawingPadding(),
      horizontalAlignment = Alignment.End,
    ) {
      TopBar(
        onDone = { onClickApplyEffect(wallpaperEffectType.value) },
        // Back goes through the activity's back handling, as the system back does.
        onBack = { backDispatcher?.onBackPressed() },
        enabled = canApply,
        modifier = Modifier.padding(top = 8.dp).consumeHorizontalDragGestures(),
      )
      Row(modifier = Modifier.padding(horizontal = 20.dp)) {
        IconButton(onClick = onNavigatePhotoPicker, modifier = Modifier.testTag("choose_image_btn")) {
          Icon(Icons.Outlined.AddPhotoAlternate, stringResource(R.string.choose_image_button_description), tint = Color.White)
        }
        IconButton(
          onClick = onClickApplyLiveWallpaper,
          modifier = Modifier.testTag("live_wallpaper_chooser_btn"),
        ) {
          Icon(Icons.Outlined.Wallpaper, stringResource(R.string.live_wallpaper_chooser_button_description), tint = Color.White)
        }
      }
    }
    // The editor and its selector appear once the effect assets are ready, under the local
    // weather's information while the local weather is selected.
    AnimatedVisibility(
      visible = weatherAndShapeAssetsAvailable,
      modifier = Modifier.align(Alignment.BottomCenter).safeDrawingPadding(),
      enter = fadeIn(tween(durationMillis = 500, easing = LinearEasing)),
      exit = fadeOut(tween(durationMillis = 300, easing = LinearEasing)),
    ) {
      EditorColumnContent(
        displayLocalWeatherTooltip =
          wallpaperEffectType.value == WallpaperEffectType.WEATHER && selectedWeather == Weather.LOCAL,
        viewModel = viewModel,
        localWeather = localWeather,
        bottomSheetWidth = editorMaxWidth,
        // White, as the editor's other labels over the preview.
        useDarkText = false,
        isEditorVisible = isEditorVisible,
        weatherAndShapeAssetsAvailable = weatherAndShapeAssetsAvailable,
        bounceableAnimationCoroutineScope = bounceScope,
        isLargeHorizontalScreen = isLargeScreen,
        wallpaperEffectType = wallpaperEffectType,
      )
    }
    if (isAbortDialogShown) {
      AbortVideoGenerationDialog(
        onDismissRequest = { isAbortDialogShown = false },
        onConfirm = {
          isAbortDialogShown = false
          isAbortConfirmed = true
        },
      )
    }
    // A failed video of the active prefab: Retry asks for it again, Cancel drops the errors.
    val activeVideoStatus = videoStatusMap[activePrefabId]
    if (activeVideoStatus is CinemagraphVideoStatus.Error) {
      VideoGenerationErrorDialog(
        onDismiss = remember(viewModel) { CinemagraphCleanupAction(0).also { it.model = viewModel } },
        onConfirm = remember(viewModel) { CinemagraphCleanupAction(1).also { it.model = viewModel } },
        message = activeVideoStatus.message,
        errorKind = activeVideoStatus.uiType,
      )
    }
  }
}

/**
 * The scheme of the wallpaper's seed colour in the style the system theme uses: 0 neutral, 1 tonal
 * spot, 2 vibrant, 3 expressive, 4 rainbow, 5 fruit salad, 6 content, 7 monochrome.
 */
private fun wallpaperScheme(seedColor: Int, style: Int, isDark: Boolean): DynamicScheme {
  val seeds = listOf(Hct.fromInt(seedColor))
  val platform = DynamicScheme.Platform.PHONE
  val version = ColorSpec.SpecVersion.SPEC_2025
  val spec = ColorSpecs.get(version)
  val variant =
    when (style) {
      0 -> Variant.NEUTRAL
      1 -> Variant.TONAL_SPOT
      2 -> Variant.VIBRANT
      3 -> Variant.EXPRESSIVE
      4 -> Variant.RAINBOW
      5 -> Variant.FRUIT_SALAD
      6 -> Variant.CONTENT
      7 -> Variant.MONOCHROME
      else -> error("Unknown style: $style")
    }
  val primary = spec.getPrimaryPalette(variant, seeds[0], isDark, platform, 0.0)
  val secondary = spec.getSecondaryPalette(variant, seeds[0], isDark, platform, 0.0)
  val tertiary = spec.getTertiaryPalette(variant, seeds[0], isDark, platform, 0.0)
  val neutral = spec.getNeutralPalette(variant, seeds[0], isDark, platform, 0.0)
  val neutralVariant = spec.getNeutralVariantPalette(variant, seeds[0], isDark, platform, 0.0)
  val error = spec.getErrorPalette(variant, seeds[0], isDark, platform, 0.0)
  return when (variant) {
    Variant.NEUTRAL -> SchemeNeutral(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.TONAL_SPOT -> SchemeTonalSpot(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.VIBRANT -> SchemeVibrant(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.EXPRESSIVE -> SchemeExpressive(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.RAINBOW -> SchemeRainbow(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.FRUIT_SALAD -> SchemeFruitSalad(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    Variant.CONTENT -> SchemeContent(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
    else -> SchemeMonochrome(seeds, variant, isDark, 0.0, platform, version, primary, secondary, tertiary, neutral, neutralVariant, error)
  }
}
