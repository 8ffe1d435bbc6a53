/*
 * Decides whether the editor's Done action is allowed for the selected wallpaper effect and draws
 * the top bar with that result. The enabled flag is recomputed from the passed states on each
 * recomposition, so a change in effect type, weather or shape index, or the cinematic toggle
 * updates the bar. The bar sits at the top center of the enclosing Box and consumes horizontal
 * drags.
 */
package com.google.android.apps.magicportrait.ui.compose.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.apps.magicportrait.shared.model.WallpaperEffectType
import com.google.android.apps.magicportrait.ui.compose.modifiers.consumeHorizontalDragGestures

@Composable
private fun BoxScope.MagicPortraitEditorAnimatedContent(
    scope: AnimatedVisibilityScope,
    weatherAndShapeAssetsAvailable: Boolean,
    cinematicAssetsStatusAvailable: Boolean,
    onDoneButtonClicked: () -> Unit,
    onBackButtonPressed: () -> Unit,
    useDarkText: Boolean,
    wallpaperEffectType: MutableState<WallpaperEffectType>,
    weatherIndex: State<Int>,
    shapeIndex: State<Int>,
    isCinematicToggledOn: State<Boolean>,
) {
    // Each branch needs both the assets for its effect and a choice within it; for example,
    // WEATHER with assets present but weatherIndex -1 gives false.
    val canApply =
        when (wallpaperEffectType.value) {
            WallpaperEffectType.WEATHER ->
                weatherAndShapeAssetsAvailable && weatherIndex.value != -1

            WallpaperEffectType.SHAPES ->
                weatherAndShapeAssetsAvailable && shapeIndex.value != -1

            // Cinematic ignores both indices and depends only on its asset status and the toggle.
            WallpaperEffectType.CINEMATIC ->
                cinematicAssetsStatusAvailable && isCinematicToggledOn.value

            else -> false
        }
    // The 8 dp top padding and the safe-drawing insets both apply, so the offset adds to the
    // insets rather than replacing them.
    TopBar(
        onDone = onDoneButtonClicked,
        onBack = onBackButtonPressed,
        enabled = canApply,
        modifier =
            Modifier
                .padding(top = 8.dp)
                .consumeHorizontalDragGestures()
                .align(Alignment.TopCenter)
                .safeDrawingPadding(),
    )
}
