/*
 * Marks the pan-and-zoom tooltip for the selected weather or shapes effect as dismissed. It clears
 * that effect's show flag in the editor wallpaper repository and stores false under that effect's
 * own key in device-protected shared preferences, so the choice persists and can be read before
 * the device is unlocked. Other effect types are ignored.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import android.content.Context
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.flow.update

fun dismissPanZoomTooltip(
  weatherAndShapeAssetsAvailable: Boolean,
  weatherTooltipState: TooltipState,
  viewModel: MagicPortraitViewModel,
  shapeTooltipState: TooltipState,
  wallpaperEffectType: MutableState<WallpaperEffectType>,
) {
  // Without these assets neither tooltip is ever shown, so there is nothing to dismiss.
  if (!weatherAndShapeAssetsAvailable) {
    return
  }
  when (wallpaperEffectType.value) {
    WallpaperEffectType.WEATHER ->
      if (weatherTooltipState.isVisible) {
        // A tooltip that is still visible is left alone; the flag and the stored preference change
        // only once it is hidden.
        return
      } else {
        val editorWallpaperInteractor = viewModel.editorWallpaperInteractor
        editorWallpaperInteractor.repository.showWeatherEditorTooltip.update { false }
        // Persist the dismissal in device-protected storage.
        val sharedPreferences =
          editorWallpaperInteractor.context
            .createDeviceProtectedStorageContext()
            .getSharedPreferences("weather_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_weather_pan_zoom_tooltip", false)
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // the caller is not blocked.
        editor.apply()
      }

    WallpaperEffectType.SHAPES ->
      if (shapeTooltipState.isVisible) {
          return
      } else {
        val editorWallpaperInteractor = viewModel.editorWallpaperInteractor
        editorWallpaperInteractor.repository.showShapeEditorTooltip.update { false }
        // Persist the dismissal in device-protected storage.
        val sharedPreferences =
          editorWallpaperInteractor.context
            .createDeviceProtectedStorageContext()
            .getSharedPreferences("shapes_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("show_shapes_pan_zoom_tooltip", false)
        editor.apply()
      }

    else -> return
  }
}
