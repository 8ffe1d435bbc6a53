/*
 * Clears the weather or shape editor tooltip flag once that tooltip is hidden. For the selected
 * effect, it checks the matching TooltipState. If the tooltip is not visible, it sets the
 * repository's flow flag to false and writes false to a preference file in device-protected
 * storage, keeping the in-memory and stored values equal. The file opts in to the experimental
 * Material 3 API because TooltipState requires it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.google.android.apps.magicportrait.ui.compose.components

import android.content.Context
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.State
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
import kotlinx.coroutines.flow.update

// Clears the editor tooltip flag of the current effect once its tooltip is no longer visible.
private suspend fun tooltipResetEffect(
    weatherAndShapeAssetsAvailable: Boolean,
    weatherTooltipState: TooltipState,
    viewModel: MagicPortraitViewModel,
    shapeTooltipState: TooltipState,
    wallpaperEffectType: State<com.google.android.apps.magicportrait.shared.model.WallpaperEffectType>,
) {
    // Without weather and shape assets, neither tooltip is handled, so nothing is cleared.
    if (!weatherAndShapeAssetsAvailable) return
    when (wallpaperEffectType.value) {
        WallpaperEffectType.SHAPES ->
            if (!shapeTooltipState.isVisible) {
                val interactor = viewModel.editorWallpaperInteractor
                // The flow is updated first, so collectors see the change before the preference
                // write is queued.
                interactor.repository.showShapeEditorTooltip.update { false }
                // Device-protected storage is usable before the first unlock, and apply() writes
                // asynchronously without blocking the caller.
                interactor.context
                    .createDeviceProtectedStorageContext()
                    .getSharedPreferences("shape_editor_tooltip_shown_shared_preference", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("shape_editor_tooltip_shown", false)
                    .apply()
            }
        WallpaperEffectType.WEATHER ->
            if (!weatherTooltipState.isVisible) {
                val interactor = viewModel.editorWallpaperInteractor
                // These are the same steps as the shape branch, using the weather flag, preference
                // file and key.
                interactor.repository.showWeatherEditorTooltip.update { false }
                interactor.context
                    .createDeviceProtectedStorageContext()
                    .getSharedPreferences("weather_editor_tooltip_shown_shared_preference", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("weather_editor_tooltip_shown", false)
                    .apply()
            }
        // Cinematic and any other effect type have no tooltip handled here, so they do nothing.
        WallpaperEffectType.CINEMATIC -> {}
        else -> {}
    }
}
