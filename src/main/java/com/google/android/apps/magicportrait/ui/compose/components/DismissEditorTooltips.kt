/*
 * Clears the pan-and-zoom editor tooltip flag for the current wallpaper effect once that tooltip
 * is no longer visible, both in the interactor's repository flow and in a device-protected
 * preferences file.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import androidx.core.content.edit
import com.google.android.apps.magicportrait.domain.interactor.EditorWallpaperInteractor
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.flow.update

/**
 * Marks the appropriate editor tooltip as dismissed, both in the repository state
 * and in device protected shared preferences.
 */
suspend fun dismissEditorTooltips(
    weatherAndShapeAssetsAvailable: Boolean,
    weatherTooltipState: TooltipState,
    viewModel: MagicPortraitViewModel,
    shapeTooltipState: TooltipState,
    wallpaperEffectType: State<WallpaperEffectType>,
) {
    // When weather and shape assets are unavailable, nothing is changed.
    if (weatherAndShapeAssetsAvailable) {
        // Only SHAPES and WEATHER have a tooltip here; any other effect type reaches the empty
        // else branch and leaves everything unchanged.
        when (wallpaperEffectType.value) {
            WallpaperEffectType.SHAPES -> {
                // The dismissal is recorded only after the tooltip has stopped showing; while it
                // is still visible, this call does nothing.
                if (!shapeTooltipState.isVisible) {
                    val editorWallpaperInteractor: EditorWallpaperInteractor = viewModel.editorWallpaperInteractor
                    // The update extension on this mutable state flow sets the value atomically,
                    // so collectors see false right away.
                    editorWallpaperInteractor.repository.showShapeEditorTooltip.update { false }
                    // Device protected storage can be read before the user unlocks the device,
                    // unlike the default credential-protected storage.
                    val sharedPreferences: SharedPreferences = editorWallpaperInteractor.context
                        .createDeviceProtectedStorageContext()
                        .getSharedPreferences("shapes_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE)
                    // The core-ktx edit extension defaults to commit = false, so the write is
                    // applied asynchronously.
                    sharedPreferences.edit { putBoolean("show_shapes_pan_zoom_tooltip", false) }
                }
            }
            WallpaperEffectType.WEATHER -> {
                if (!weatherTooltipState.isVisible) {
                    val editorWallpaperInteractor: EditorWallpaperInteractor = viewModel.editorWallpaperInteractor
                    // Same steps as the SHAPES branch, with the weather flag, preferences file and
                    // key.
                    editorWallpaperInteractor.repository.showWeatherEditorTooltip.update { false }
                    val sharedPreferences: SharedPreferences = editorWallpaperInteractor.context
                        .createDeviceProtectedStorageContext()
                        .getSharedPreferences("weather_pan_zoom_tooltip_shared_pref", Context.MODE_PRIVATE)
                    sharedPreferences.edit { putBoolean("show_weather_pan_zoom_tooltip", false) }
                }
            }
            else -> {}
        }
    }
}
