/*
 * Picks the editor composable for a given effect type. Shapes and weather get their editors with
 * consumeHorizontalDragGestures applied to the modifier. Cinematic and video show the animated
 * wallpaper editor when the state list is non-empty, and the cinematic editor otherwise. The
 * lateinit fields must be assigned before composition, while the flags default to false.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures

import kotlinx.coroutines.CoroutineScope

class EditorContent {
    lateinit var model: com.google.android.apps.magicportrait.ui.viewmodel.MagicPortraitViewModel
    var flag: Boolean = false
    lateinit var scope: CoroutineScope
    var secondFlag: Boolean = false
    /**
     * Only its emptiness is read, and reading value during composition recomposes this call when
     * the list changes.
     */
    lateinit var state: State<kotlin.collections.List<*>>

    @Composable
    operator fun invoke(@Suppress("unused") animatedContentScope: AnimatedContentScope, p1: WallpaperEffectType) {
        val modifier = Modifier
        when (p1) {
            WallpaperEffectType.SHAPES -> {
                ShapeEditor(model.shapeEditorViewModel, flag, scope, secondFlag, modifier.consumeHorizontalDragGestures())
            }
            WallpaperEffectType.WEATHER -> {
                WeatherEditor(model.weatherEditorViewModel, flag, scope, modifier.consumeHorizontalDragGestures())
            }
            WallpaperEffectType.CINEMATIC, WallpaperEffectType.VIDEO -> {
                // For example, an empty list shows CinematicEditor, while a list with one item
                // switches to AnimatedWallpaperEditor.
                if (state.value.isNotEmpty()) {
                    AnimatedWallpaperEditor(model.cinemagraphViewModel, model.cinematicEditorViewModel)
                } else {
                    CinematicEditor(model.cinematicEditorViewModel)
                }
            }
            // PHOTO_SHUFFLE and SIMPLE have no editor and must not reach this point.
            WallpaperEffectType.PHOTO_SHUFFLE, WallpaperEffectType.SIMPLE -> {
                throw IllegalArgumentException()
            }
        }
    }
}
