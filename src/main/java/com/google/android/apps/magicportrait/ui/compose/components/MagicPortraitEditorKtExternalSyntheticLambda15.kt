package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures
import com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel

import kotlinx.coroutines.CoroutineScope

class MagicPortraitEditorKtExternalSyntheticLambda15 {
    lateinit var model: MagicPortraitViewModel
    var enabled: Boolean = false
    lateinit var scope: CoroutineScope
    var shapeEditorFlag: Boolean = false

    // Shows the editor that belongs to the given effect type.
    @Composable
    operator fun invoke(contentScope: AnimatedContentScope, type: WallpaperEffectType) {
        // This branches on ordinal, so reordering WallpaperEffectType constants changes which
        // editor appears. An ordinal above 2 throws NoWhenBranchMatchedException.
        when (type.ordinal) {
            // The shape and weather editors consume horizontal drags. The cinematic editor gets
            // its default modifier and no enabled flag or scope.
            0 -> ShapeEditor(
                model.shapeEditorViewModel,
                enabled,
                scope,
                shapeEditorFlag,
                Modifier.consumeHorizontalDragGestures(),
            )
            1 -> WeatherEditor(
                model.weatherEditorViewModel,
                enabled,
                scope,
                Modifier.consumeHorizontalDragGestures(),
            )
            2 -> CinematicEditor(model.cinematicEditorViewModel)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
