/*
 * Clears the editor tooltip flag for the current effect once that effect's tooltip is no longer
 * visible, both in the repository flow and in device-protected shared preferences. Nothing happens
 * unless the weather and shape assets are available, and only the shape or weather flag is
 * touched, chosen by the effect's ordinal. The in-memory flow is updated first, so observers see
 * the change at once, and then the matching preference key is set to false.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import android.content.Context
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.flow.update

private fun clearEditorTooltipFlags(
    weatherAndShapeAssetsAvailable: Boolean,
    weatherTooltipState: TooltipState,
    shapeTooltipState: TooltipState,
    viewModel: MagicPortraitViewModel,
    wallpaperEffectType: State<WallpaperEffectType>,
) {
    // Without these assets showEditorTooltips never shows either tooltip, so there is nothing to
    // clear.
    if (weatherAndShapeAssetsAvailable) {
        // Ordinal 0 is the shape effect, ordinal 1 the weather effect.
        when (wallpaperEffectType.value.ordinal) {
            0 -> {
                // A tooltip still on screen keeps its flag; only a hidden one is cleared.
                if (!shapeTooltipState.isVisible) {
                    val editorWallpaperInteractor = viewModel.editorWallpaperInteractor
                    editorWallpaperInteractor.repository.showShapeEditorTooltip.update { false }
                    // apply() writes to disk asynchronously, after the
                    // in-memory flag above has already changed.
                    editorWallpaperInteractor.context.createDeviceProtectedStorageContext()
                        .getSharedPreferences("shape_editor_tooltip_shown_shared_preference", Context.MODE_PRIVATE).edit()
                        .putBoolean("shape_editor_tooltip_shown", false).apply()
                }
            }
            1 -> {
                if (!weatherTooltipState.isVisible) {
                    val editorWallpaperInteractor = viewModel.editorWallpaperInteractor
                    editorWallpaperInteractor.repository.showWeatherEditorTooltip.update { false }
                    // Device-protected storage keeps this value readable before the user first
                    // unlocks the device.
                    editorWallpaperInteractor.context.createDeviceProtectedStorageContext()
                        .getSharedPreferences("weather_editor_tooltip_shown_shared_preference", Context.MODE_PRIVATE).edit()
                        .putBoolean("weather_editor_tooltip_shown", false).apply()
                }
            }
            else -> {}
        }
    }
}
